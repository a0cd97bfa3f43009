/*
 * Links ChooseCityFragment's five @BindView fields, covering the location row, search box, list,
 * back icon and select button, to views in an inflated layout, and clears them again. The
 * constructor looks up each view by id and throws if one is missing or has the wrong type, so the
 * fragment's layout must contain all five.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class ChooseCityFragment_ViewBinding implements Unbinder {
    private ChooseCityFragment target;

    @UiThread
    public ChooseCityFragment_ViewBinding(ChooseCityFragment target, View source) {
        this.target = target;

        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.choose_city_location_layout, "field 'locationLayout'", RelativeLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.choose_city_search, "field 'searchView'", SearchView.class);
        target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_city_recyclerview, "field 'cityRecyclerView'", RecyclerView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.choose_city_back_image, "field 'backImageView'", FontTextView.class);
        target.selectBtn = Utils.findRequiredViewAsType(source, R.id.choose_city_select, "field 'selectBtn'", TextView.class);
    }

    /**
     * Can run once per binding. The first call drops target and nulls every field, and any later
     * call throws IllegalStateException, so the fragment must not touch these views afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChooseCityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.locationLayout = null;
        target.searchView = null;
        target.cityRecyclerView = null;
        target.backImageView = null;
        target.selectBtn = null;
    }
}
