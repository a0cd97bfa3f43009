/*
 * Connects SelectCategoryFragment to its layout by finding the expandable list and the search view
 * by id, each required to exist with that type; unbind clears both fields and throws if called a
 * second time.
 */
package com.evrorel.view.fragments.addPost;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class SelectCategoryFragment_ViewBinding implements Unbinder {
    private SelectCategoryFragment target;

    public SelectCategoryFragment_ViewBinding(SelectCategoryFragment target, View source) {
        this.target = target;

        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.select_category_search, "field 'searchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        SelectCategoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
        target.searchView = null;
    }
}
