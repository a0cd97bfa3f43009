/*
 * Connects a ShopAdsFragment to its layout. The constructor finds each required view by id in the
 * given root view and stores it in the matching fragment field. unbind sets those fields back to
 * null and drops the target reference.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class ShopAdsFragment_ViewBinding implements Unbinder {
    private ShopAdsFragment target;

    public ShopAdsFragment_ViewBinding(ShopAdsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong class, and
        // the quoted field name appears in that error.
        target.adsList = Utils.findRequiredViewAsType(source, R.id.shop_ads_list, "field 'adsList'", RecyclerView.class);
        target.bigView = Utils.findRequiredViewAsType(source, R.id.ads_view_big, "field 'bigView'", FontTextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.ads_view_list, "field 'listView'", FontTextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.ads_view_grid, "field 'gridView'", FontTextView.class);
        target.viewTypesLayout = Utils.findRequiredViewAsType(source, R.id.ads_view, "field 'viewTypesLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopAdsFragment target = this.target;
        // A second unbind call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adsList = null;
        target.bigView = null;
        target.listView = null;
        target.gridView = null;
        target.viewTypesLayout = null;
    }
}
