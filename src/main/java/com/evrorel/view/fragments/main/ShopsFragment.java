/*
 * Shows a searchable, pull-to-refresh list of shops that can be narrowed to one category and that
 * grows page by page as the user scrolls. Every reload goes through updateList, which resets to
 * page 1, drops the adapter and asks the presenter for shops using the trimmed search text and the
 * current category. Results arrive as bus events in onEvent, which builds a new ShopsAdapter for a
 * first page or appends to the existing one, and the adapter's load-more callback requests the
 * next page. A category chosen in ChooseCategoryFragment also returns as a bus event, which stores
 * the filter, reloads the list and swaps the filter icon for the category thumbnail.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.ShopResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.ShopsAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.profile.UpgradeAccountFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class ShopsFragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView fills these fields, and they must not be used before that
     * call.
     */
    @BindView(R.id.shops_recyclerview)
    RecyclerView shopsRecyclerView;
    @BindView(R.id.shops_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.search_editttext)
    SearchView searchView;
    @BindView(R.id.shops_cartegory_filter)
    ImageView filterCategoryImageView;
    @BindView(R.id.shops_cartegory_filter_img)
    FontTextView filterCategoryImg;
    @BindView(R.id.shops_add_your_shop)
    RelativeLayout addYourShop;
    @BindView(R.id.adView)
    AdView adView;
    /**
     * Paging info from the latest ListShopsOk result; onLoading reads it to decide whether another
     * page exists and which one to request.
     */
    PaginationResponse pagination;
    /**
     * Null means the next result starts a fresh list, so after updateList even a later-page result
     * rebuilds the list rather than appending.
     */
    ShopsAdapter shopsAdapter;
    /**
     * Category used to filter the list; null means no category filter is sent.
     */
    CategoryResponse filterCategory;

    int page = 1;


    public static ShopsFragment newInstance(){
        ShopsFragment fragment = new ShopsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops, container, false);
        ButterKnife.bind(this, view);

        // HOVER TEXT
        TooltipCompat.setTooltipText(filterCategoryImg, getString(R.string.filter_shops));
        TooltipCompat.setTooltipText(filterCategoryImageView, getString(R.string.filter_shops));


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Requests the first page at once, but the shops appear only when the ListShopsOk event
        // arrives.
        updateList();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        shopsRecyclerView.setLayoutManager(layoutManager);

        filterCategoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).addFragment(ChooseCategoryFragment.newInstance(null, 0));
            }
        });

        filterCategoryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).addFragment(ChooseCategoryFragment.newInstance(null, 0));
            }
        });

        addYourShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user without a shop owner id goes to the upgrade flow to add a shop, and a
                // user who already owns one only sees an informational dialog.
                if (getCurrentUser().getShopOwnerId() == null) {
                    ((BaseActivity) getActivity()).addFragment(UpgradeAccountFragment.newInstance("addshop", false));
                } else {
                    Utils.openDialog(getContext(), getString(R.string.add_shop), getString(R.string.already_have_shop), getString(R.string.ok), null, null, null);
                }
            }
        });

        // Opens the search field expanded, without keyboard focus.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_shops));
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                updateList();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every keystroke restarts the list from page 1 with the new text, so each change
                // sends a new request.
                updateList();
                return false;
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateList();
            }
        });


        return view;
    }

    /**
     * Resetting the page and dropping the adapter together makes the next ListShopsOk replace the
     * list instead of adding to the old results.
     */
    public void updateList() {
        page = 1;
        shopsAdapter = null;
        presenter.getShopsList(searchView.getQuery().toString().trim(), filterCategory, page);
    }

    private List<ShopResponse> getList() {
        List<ShopResponse> list = new ArrayList<>();
        for (int i=0; i<5; i++) {
            list.add(new ShopResponse());
        }
        return list;
    }


    @Subscribe
    public void onEvent(final Event busEvent) {
        // View work is posted to the UI thread because Otto delivers the event on whichever thread
        // posted it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (busEvent.event) {
                    case ListShopsOk:
                        // Stops the pull-to-refresh spinner for every result, even when the shop
                        // list is null and nothing else changes.
                        swipeRefreshLayout.setRefreshing(false);
                        // The payload is a two-item list, with the shops at index 0 and the paging
                        // info at index 1.
                        List<Object> response = (List<Object>) busEvent.data;
                        ArrayList<ShopResponse> list = (ArrayList<ShopResponse>) response.get(0);
                        pagination = (PaginationResponse) response.get(1);

                        if (list != null) {
                            // A new adapter is built when none exists or when the result is page
                            // 1, and any other page is appended. For example, after updateList a
                            // page-1 result builds a new adapter, and a following page-2 result
                            // goes to loadMoreDataLoaded.
                            if (shopsAdapter == null || (pagination != null && pagination.getPageNumber() != null
                                    && pagination.getPageNumber().intValue() == 1)) {
                                shopsAdapter = new ShopsAdapter(getActivity(), shopsRecyclerView,
                                        bus, list, pagination);
                                shopsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ShopResponse>() {
                                    @Override
                                    public void onLoading() {
                                        // Asks for the next page only when the network is
                                        // available and the current page is not the last. With
                                        // page 2 of 5 it requests page 3; with page 5 of 5 it does
                                        // nothing.
                                        if (pagination != null && Utils.isNetworkAvailable(getActivity()) && pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue()) {
                                            if (shopsAdapter != null)
                                                shopsAdapter.showLoadingView();

                                            page = pagination.getPageNumber() + 1;
                                            presenter.getShopsList(searchView.getQuery().toString().trim(), filterCategory,
                                                    page);
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<ShopResponse> list) {

                                    }
                                });
                                shopsRecyclerView.setAdapter(shopsAdapter);
                                shopsAdapter.notifyDataSetChanged();
                            } else {
                                shopsAdapter.loadMoreDataLoaded(list, pagination);
                                shopsAdapter.notifyDataSetChanged();
                            }
                        }


                        break;
                    case ChooseCategoryOk:
                        // The filter is cleared first so that a null payload leaves no filter, and
                        // onBackButtonPressed runs before the reload.
                        filterCategory = null;
                        onBackButtonPressed();
                        if (busEvent.data != null) {
                            filterCategory = (CategoryResponse) busEvent.data;
                            updateList();
                            // A non-empty thumbnail path shows the category image in place of the
                            // icon; otherwise the icon stays visible.
                            if (filterCategory.getThumpImageUrl() != null && filterCategory.getThumpImageUrl().length() > 0) {
                                filterCategoryImg.setVisibility(View.GONE);
                                filterCategoryImageView.setVisibility(View.VISIBLE);

                                if (filterCategory.getThumpImageUrl() != null) {
                                    // The stored path is relative, so it is appended to a fixed
                                    // base address before Picasso loads it into the filter image.
                                    Picasso.with(getContext()).load("https://s3-sa-east-1.amazonaws.com/assets.example" + filterCategory.getThumpImageUrl()).into(filterCategoryImageView);
                                }
                            } else {
                                filterCategoryImageView.setVisibility(View.GONE);
                                filterCategoryImg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A null payload removes the filter, reloads all shops and restores
                            // the default icon.
                            updateList();
                            filterCategoryImageView.setVisibility(View.GONE);
                            filterCategoryImg.setVisibility(View.VISIBLE);
                        }

                        break;


                    default:
                        break;
                }
            }
        });
    }
}
