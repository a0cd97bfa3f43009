/*
 * Links ChooseCategoryFragment's two @BindView fields to views in an inflated layout and clears
 * them again. The constructor fills each field by id and throws if a view is missing or has
 * another type. unbind nulls the fields, and a second call throws.
 */
package com.evrorel.view.fragments.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class ChooseCategoryFragment_ViewBinding implements Unbinder {
    private ChooseCategoryFragment target;

    @UiThread
    public ChooseCategoryFragment_ViewBinding(ChooseCategoryFragment target, View source) {
        this.target = target;

        target.categoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.choose_categories_recyclerview, "field 'categoriesRecyclerView'", RecyclerView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.choose_category_back_image, "field 'backImageView'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the null check.
        this.target = null;

        target.categoriesRecyclerView = null;
        target.backImageView = null;
    }
}
