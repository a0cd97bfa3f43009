/*
 * Lets the user choose a city and neighborhood from a list fetched through the presenter each time
 * the view is created, shown as an expandable list whose groups follow that list. The list arrives
 * as a ListCitiesAndNeighborhoodsOk event; only then is the adapter built with the preset city and
 * neighborhood, and the preset city expanded. Until then the adapter is null, so each search
 * callback checks it before filtering. Expanding one group collapses the one expanded before it,
 * and search filters the list and opens or folds all groups.
 */
package com.evrorel.view.fragments.addPost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.TooltipCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CityNeighborhoodsResponse;
import com.evrorel.presenter.client.model.CityUserResponse;
import com.evrorel.presenter.client.model.NeighborhoodsResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.view.adapter.CitiesAndNeighborhoodsAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class SelectCityNeighborhoodsFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;
    @BindView(R.id.select_city_search)
    SearchView searchView;
    @BindView(R.id.select_city_select)
    TextView selectBtn;
    @BindView(R.id.choose_city_back_image)
    FontTextView backImg;
    CitiesAndNeighborhoodsAdapter expandableListAdapter;
    List<CityNeighborhoodsResponse> expandableListDetail;
    /**
     * Group index last expanded, or -1 when nothing should be collapsed on the next expansion.
     */
    private int lastExpandedPosition = -1;
    CityUserResponse city;
    NeighborhoodsResponse neighborhood;

    public SelectCityNeighborhoodsFragment() {
        // Required empty public constructor
    }

    /**
     * The preset city and neighborhood are kept until the list arrives and are then handed to the
     * adapter.
     */
    public static SelectCityNeighborhoodsFragment newInstance(CityUserResponse cit, NeighborhoodsResponse ne) {
        SelectCityNeighborhoodsFragment fragment = new SelectCityNeighborhoodsFragment();
        fragment.city = cit;
        fragment.neighborhood = ne;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_city_neighborhoods, container, false);
        ButterKnife.bind(this, view);

        TooltipCompat.setTooltipText(backImg, getString(R.string.back));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        // setup search
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search));
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        // The list view stays without an adapter until the event below supplies the data.
        presenter.getCitiesAndNeighborhoods();

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    expandableListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });
        return view;
    }

    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case ListCitiesAndNeighborhoodsOk: {
                        // A null list leaves the adapter null and the list empty, so search has no
                        // effect.
                        expandableListDetail =(List<CityNeighborhoodsResponse>) event.data;
                        if (expandableListDetail != null) {
                            expandableListAdapter = new CitiesAndNeighborhoodsAdapter(getContext(), expandableListDetail, city, neighborhood);
                            expandableListView.setAdapter(expandableListAdapter);

                            // Expanding here records the preset city as the last expanded group,
                            // so a later manual expansion collapses it.
                            if (city != null) {
                                expandCity(city);
                            }
                        }
                    }
                    break;
                }
            }
        });
    }


    private void expandCity(CityUserResponse city) {
        for (int i = 0; i < expandableListDetail.size(); i++) {
            // Ids are compared as int values, so equal Integer ids match even when they are
            // distinct objects.
            if (expandableListDetail.get(i).getId().intValue() == city.getId().intValue()) {
                expandableListView.expandGroup(i);
                lastExpandedPosition = i;
            }
        }
    }

    private void expandAll() {
        int count = expandableListAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            // Reset before each expansion because the listener stores every expanded group;
            // without it each new expansion would collapse the previous one.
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
        // Covers a close that happens before the list has arrived.
        if (expandableListAdapter != null) {
            expandableListAdapter.filterData("");
            collapseAll();
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (expandableListAdapter != null) {
            expandableListAdapter.filterData(query);

            // An empty query folds the full list; any text opens every matching group.
            if (query.length() == 0) {
                collapseAll();
            } else {
                expandAll();
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting applies the same filter and expansion as typing.
        if (expandableListAdapter != null) {
            expandableListAdapter.filterData(query);
            if (query.length() == 0) {
                collapseAll();
            } else {
                expandAll();
            }
        }
        return false;
    }

}
