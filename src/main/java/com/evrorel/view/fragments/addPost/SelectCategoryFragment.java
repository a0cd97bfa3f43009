/*
 * Lets the user pick a category and subcategory from the category list cached in shared
 * preferences, shown as an expandable list whose groups follow that list. A preset category is
 * expanded on open. When the user expands a group, the listener collapses the one expanded before
 * it, tracked in lastExpandedPosition. Typing in the search field filters the adapter and opens
 * every remaining group, while an empty query or closing the search folds them all.
 */
package com.evrorel.view.fragments.addPost;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.view.adapter.CustomExpandableListAdapter;
import com.evrorel.view.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.select_category_search)
    SearchView searchView;
    CustomExpandableListAdapter expandableListAdapter;
    List<CategoryResponse> expandableListDetail;
    /**
     * Group index last expanded, or -1 when nothing should be collapsed on the next expansion.
     */
    private int lastExpandedPosition = -1;
    CategoryResponse category;
    SubCategoryResponse subcategory;

    public SelectCategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Values are kept for onCreateView: the subcategory goes to the adapter and the category, when
     * non-null, is expanded.
     */
    public static SelectCategoryFragment newInstance(CategoryResponse cat, SubCategoryResponse subcat) {
        SelectCategoryFragment fragment = new SelectCategoryFragment();
        fragment.category = cat;
        fragment.subcategory = subcat;

        return fragment;

    }

    /**
     * Reads the category list cached as JSON under "categories". Returns an empty list when
     * nothing is cached.
     */
    private List<CategoryResponse> getCategories() {
        SharedPreferences sharedPreferences = EvrorelApplication.get().getSharedPreferences();
        String categories = sharedPreferences.getString("categories", "");
        List<CategoryResponse> list = new ArrayList<>();

        if (!categories.equals("")) {
            list = JsonUtil.deserializeToList(categories, CategoryResponse.class);
        }
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_category, container, false);
        ButterKnife.bind(this, view);

        // setup search
        searchView.setIconified(false);
        // Keeps the search field expanded while dropping its focus when the screen opens.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_categories_subcategories));
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);


        expandableListDetail = getCategories();
        expandableListAdapter = new CustomExpandableListAdapter(getContext(), expandableListDetail, subcategory);
        expandableListView.setAdapter(expandableListAdapter);

        // Runs before the expand listener is attached, so it only records the position and
        // collapses nothing.
        if(category!=null){
            expandCategory(category);
        }

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 open, expanding group 5 collapses 2 and stores 5.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

        return view;
    }

    private void expandCategory(CategoryResponse response) {
        for(int i =0; i< expandableListDetail.size(); i++){
            // Ids are compared as int values, so equal Integer ids match even when they are
            // distinct objects.
            if(expandableListDetail.get(i).getId().intValue() == response.getId().intValue()){
                expandableListView.expandGroup(i);
                lastExpandedPosition =i;
            }
        }
    }

    private void expandAll() {
        int count = expandableListAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            // Reset before each expansion because the listener stores every expanded group;
            // without it, expanding group 1 would collapse group 0 and only the last group would
            // stay open.
            lastExpandedPosition = -1;
            expandableListView.expandGroup(i);
        }
    }

    private void collapseAll() {
        int count = expandableListAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            expandableListView.collapseGroup(i);
        }
    }

    @Override
    public boolean onClose() {
        expandableListAdapter.filterData("");
        collapseAll();
        // Returning false lets the SearchView carry out its default close handling after the list
        // is reset.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        expandableListAdapter.filterData(query);

        // An empty query shows the full list folded; any text shows every matching group opened.
        if (query.length() == 0) {
            collapseAll();
        } else {
            expandAll();
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting applies the same filter and expansion as typing.
        expandableListAdapter.filterData(query);
        if (query.length() == 0) {
            collapseAll();
        } else {
            expandAll();
        }
        return false;
    }

}
