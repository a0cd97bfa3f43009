/*
 * Binds SalesTeamFragment's four view fields to views in the inflated layout by ID, and clears
 * them again on unbind. Each lookup fails at bind time if its view is missing or has a different
 * class.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class SalesTeamFragment_ViewBinding implements Unbinder {
    private SalesTeamFragment target;

    public SalesTeamFragment_ViewBinding(SalesTeamFragment target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.sales_team_back_image, "field 'backBtn'", FontTextView.class);
        target.salesTeamList = Utils.findRequiredViewAsType(source, R.id.sales_team_list, "field 'salesTeamList'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sales_team_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        SalesTeamFragment target = this.target;
        // Guards against a second unbind: the first call nulled target, so a repeat throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the four assignments made in the constructor; keep both lists in step.
        target.backBtn = null;
        target.salesTeamList = null;
        target.swipeRefreshLayout = null;
        target.emptyView = null;
    }
}
