/*
 * Feeds an expandable list in which each group is a category row with a title and thumbnail. Each
 * group has a single child: a wrapping grid of its subcategories drawn by
 * CategorySubcategoriesAdapter. The adapter keeps two copies of the categories passed in: a full
 * list that is left unchanged, and a shown list that filterData rebuilds from it by a
 * case-insensitive query. Every group and child lookup reads the shown list, so after each filter
 * call positions refer to the filtered result.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Categories currently shown; filterData empties and refills it, and all position lookups read
     * it.
     */
    private List<CategoryResponse> expandableListDetail;
    /**
     * The full set from the constructor, left unchanged so that an empty query can restore
     * everything.
     */
    private List<CategoryResponse> mainListDetail;
    private SubCategoryResponse prevSelectedSubCat;

    public CustomExpandableListAdapter(Context context, List<CategoryResponse> expandableListDetail,
                                       SubCategoryResponse prevSelectedSubCat) {
        this.context = context;
        // Both lists copy the incoming elements into new lists, so clearing the shown list never
        // touches the caller's list.
        this.expandableListDetail = new ArrayList<>();
        this.expandableListDetail.addAll(expandableListDetail);
        this.mainListDetail = new ArrayList<>();
        this.mainListDetail.addAll(expandableListDetail);
        this.prevSelectedSubCat = prevSelectedSubCat;
    }

    @Override
    public SubCategoryResponse getChild(int listPosition, int expandedListPosition) {
        return expandableListDetail.get(listPosition).getSubcategories()
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // The child position serves as the id; with one child per group it is 0.
        return expandedListPosition;
    }

    @Override
    public View getChildView(final int listPosition, final int expandedListPosition, boolean b, View view, ViewGroup viewGroup) {
        CategoryResponse category = getGroup(listPosition);
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_child_subcategory, null);
        }
        // A new layout manager and a new subcategory adapter are set on every call, recycled views
        // included, so the grid always reflects the current group.
        RecyclerView recyclerView = view.findViewById(R.id.child_recyclerview);

        // Items flow left to right and wrap onto new lines, stretched across each line's height.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);

        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(new CategorySubcategoriesAdapter(context,category, prevSelectedSubCat));

        return view;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // Each category has exactly one child, the grid holding all its subcategories, however
        // many there are.
        return 1;
    }

    @Override
    public CategoryResponse getGroup(int listPosition) {
        return expandableListDetail.get(listPosition);
    }


    @Override
    public int getGroupCount() {
        return expandableListDetail.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // The category id, narrowed through intValue, serves as the group id, so a group keeps its
        // id when filtering moves it to a new position.
        return expandableListDetail.get(listPosition).getId().intValue();
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View view, ViewGroup parent) {
        CategoryResponse category = getGroup(listPosition);
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.list_group_category, null);
        }
        TextView listTitle = view.findViewById(R.id.list_title);
        FontTextView listArrow = view.findViewById(R.id.list_arrow);
        ImageView imageView = view.findViewById(R.id.category_image);

        listTitle.setText(category.getName());

        Glide.with(context).load("https://images.example" + category.getThumpImageUrl()).into(imageView);

        // Both branches set both weight and arrow, because a recycled view may carry the other
        // state.
        if(isExpanded){
            listTitle.setTypeface(null, Typeface.BOLD);
            listArrow.setText(R.string.fa_angle_up_solid);
        }
        else
        {
            listTitle.setTypeface(null, Typeface.NORMAL);
            listArrow.setText(R.string.fa_angle_down_solid);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    public void filterData(String query){
        // Matching lowercases both sides, so the query "Shoe" matches a category named "Running
        // Shoes".
        query = query.toLowerCase();
        expandableListDetail.clear();
        if(query.isEmpty()){
            expandableListDetail.addAll(mainListDetail);
        }
        else{
            for(CategoryResponse category : mainListDetail){
                if(category.getName().toLowerCase().contains(query)){
                    // A category whose name matches is kept whole, with all its subcategories.
                    expandableListDetail.add(category);
                }
                else{
                    // Keep the category when any of its subcategories matches
                    final List<SubCategoryResponse> subCategoryResponses = category.getSubcategories();
                    if (subCategoryResponses == null) continue;
                    final List<SubCategoryResponse> filteredModelList = new ArrayList<>();
                    for (SubCategoryResponse subCategoryResponse : subCategoryResponses) {
                        final String subCategotyName = subCategoryResponse.getName().toLowerCase();
                        if (subCategotyName.contains(query)) {
                            filteredModelList.add(subCategoryResponse);
                        }
                    }
                    // A category with only matching subcategories is still added unchanged;
                    // filteredModelList only decides inclusion, and its grid still shows every
                    // subcategory.
                    if(filteredModelList.size()>0)
                    {
                        expandableListDetail.add(category);
                    }

                }
            }
        }
        // Redraws the list so the group views are rebuilt from the new shown list.
        notifyDataSetChanged();
    }

}
