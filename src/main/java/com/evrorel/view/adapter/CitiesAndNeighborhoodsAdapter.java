/*
 * Drives an expandable list in which each group is a city. Each city has a single child row that
 * holds a wrapping flexbox RecyclerView of its neighborhoods, filled by CityNeighborhoodsAdapter.
 * The constructor copies the given cities into two separate lists: mainListDetail keeps the full
 * set, and expandableListDetail is what the list shows. filterData refills expandableListDetail
 * from mainListDetail and notifies the view. The previously chosen city and neighborhood are
 * passed down to each child adapter so the right chip is highlighted.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CityNeighborhoodsResponse;
import com.evrorel.presenter.client.model.CityUserResponse;
import com.evrorel.presenter.client.model.NeighborhoodsResponse;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class CitiesAndNeighborhoodsAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Cities currently shown; cleared and refilled on each filterData call.
     */
    private List<CityNeighborhoodsResponse> expandableListDetail;
    /**
     * Full list used as the source for every filter pass; never changed after construction.
     */
    private List<CityNeighborhoodsResponse> mainListDetail;
    private NeighborhoodsResponse prevSelectedNeighborhood;
    private CityUserResponse prevSelectedCity;

    public CitiesAndNeighborhoodsAdapter(Context context, List<CityNeighborhoodsResponse> expandableListDetail, CityUserResponse prevSelectedCity, NeighborhoodsResponse prevSelectedNeighborhood) {
        this.context = context;
        this.expandableListDetail = new ArrayList<>();
        this.expandableListDetail.addAll(expandableListDetail);
        this.mainListDetail = new ArrayList<>();
        this.mainListDetail.addAll(expandableListDetail);
        this.prevSelectedNeighborhood = prevSelectedNeighborhood;
        this.prevSelectedCity = prevSelectedCity;
    }

    @Override
    public NeighborhoodsResponse getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(listPosition).getNeighborhoods().get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Each group has one child, so this is always 0 within a group.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The group's city supplies the neighborhoods for the child's inner list.
        CityNeighborhoodsResponse category = getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated with no parent, so the root layout parameters from the XML are
            // not applied.
            convertView = layoutInflater.inflate(R.layout.list_child_subcategory, null);
        }

        // A reused convertView still gets a fresh layout manager and adapter, so the inner list
        // always reflects the city at this group position.
        RecyclerView childRecyclerview = (RecyclerView) convertView.findViewById(R.id.child_recyclerview);
        FlexboxLayoutManager manager = new  FlexboxLayoutManager(context);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setFlexWrap(FlexWrap.WRAP);
        childRecyclerview.setLayoutManager(manager);
        // Only the group whose id equals the previously chosen city is flagged. The child adapter
        // uses this flag to decide whether its "all neighborhoods" chip shows as selected.
        boolean prevSelected = prevSelectedCity != null && prevSelectedCity.getId().intValue() == category.getId().intValue();
        childRecyclerview.setAdapter(new CityNeighborhoodsAdapter(context, category, prevSelectedNeighborhood, prevSelected));
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        // One child per city: the whole neighborhood grid is a single child row.
        return 1;
    }

    @Override
    public CityNeighborhoodsResponse getGroup(int listPosition) {
        return expandableListDetail.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return expandableListDetail.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        // Uses the city id as the group id, which hasStableIds relies on to keep expansion state
        // across filter passes.
        return expandableListDetail.get(listPosition).getId().intValue();
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        CityNeighborhoodsResponse category = getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group_city, null);
        }
        TextView listTitle = (TextView) convertView.findViewById(R.id.list_title);
        FontTextView listArrow = (FontTextView) convertView.findViewById(R.id.list_arrow);
        listTitle.setText(category.getName());
        // Expanded groups get a bold title and an up arrow; collapsed ones get a normal title and
        // a down arrow.
        if (isExpanded) {
            listTitle.setTypeface(null, Typeface.BOLD);
            listArrow.setText(R.string.fa_angle_up_solid);
        } else {
            listTitle.setTypeface(null, Typeface.NORMAL);
            listArrow.setText(R.string.fa_angle_down_solid);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }

    /**
     * Matching is case-insensitive substring. An empty query restores the full list.
     */
    public void filterData(String query) {
        query = query.toLowerCase();
        expandableListDetail.clear();
        if (query.isEmpty()) {
            expandableListDetail.addAll(mainListDetail);
        } else {

            for (CityNeighborhoodsResponse city : mainListDetail) {

                // A city whose name matches is kept whole, with all its neighborhoods.
                if (city.getName().toLowerCase().contains(query)) {
                    expandableListDetail.add(city);
                } else {

                    // Otherwise the city is kept only if at least one neighborhood name matches.
                    // newList serves only to count matches, so the city is still added with its
                    // full neighborhood list. A city with a null list and a non-matching name is
                    // dropped.
                    List<NeighborhoodsResponse> neighborhoods = city.getNeighborhoods();
                    if (neighborhoods == null) continue;
                    List<NeighborhoodsResponse> newList = new ArrayList<>();
                    for (NeighborhoodsResponse neighborhoodsResponse : neighborhoods) {

                        if (neighborhoodsResponse.getName().toLowerCase().contains(query)) {
                            newList.add(neighborhoodsResponse);
                        }
                    }
                    if (newList.size() > 0) {
                        expandableListDetail.add(city);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }
}
