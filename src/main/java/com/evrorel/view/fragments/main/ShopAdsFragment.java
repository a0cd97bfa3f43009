/*
 * Lists a shop's ads page by page, with an optional search word, in one of three layouts. Requests
 * go through the presenter, and the results arrive as ListShopAdsOk events on the bus. A first
 * page builds a new PostsAdapter. Later pages are appended when the adapter scrolls to its end.
 * Search edits reset the adapter and page and start again from page 1. The list, big and grid
 * buttons swap the layout manager and item decoration. The selected button decides the adapter's
 * view type.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.PostsAdapter;
import com.evrorel.view.components.GridSpacingItemDecoration;
import com.evrorel.view.components.ItemDecoration;
import com.evrorel.view.fragments.BaseFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Also acts as the listener for the SearchView given to newInstance and for its own three
 * view-type buttons.
 */
public class ShopAdsFragment extends BaseFragment implements SearchView.OnQueryTextListener,
        SearchView.OnCloseListener, View.OnClickListener {

  @BindView(R.id.shop_ads_list)
  RecyclerView adsList;
  @BindView(R.id.ads_view)
  LinearLayout viewTypesLayout;
  @BindView(R.id.ads_view_big)
  FontTextView bigView;
  @BindView(R.id.ads_view_grid)
  FontTextView gridView;
  @BindView(R.id.ads_view_list)
  FontTextView listView;

  /**
   * The page last requested. It resets to 1 on each new search.
   */
  int page = 1;
  PostsAdapter shopAdsAdapter;
  /**
   * Paging data from the latest reply. It is read by the load-more listener to pick the next page.
   */
  PaginationResponse pagination;
  /**
   * Both layout managers and both decorations are made once and swapped in and out by setupView.
   */
  LinearLayoutManager mainLayoutManager;
  GridLayoutManager gridLayoutManager;
  ItemDecoration itemDecoration;
  GridSpacingItemDecoration gridSpacingItemDecoration;
  SearchView searchView;
  int shopId;
  /**
   * Passed with every request and compared with each reply's context data. It is null when no
   * search is active.
   */
  String searchWord;

  /**
   * The search view is kept only in a field. It may be null, and then no search listeners are set.
   */
  public static ShopAdsFragment newInstance(int shopId, SearchView searchView) {
    ShopAdsFragment fragment = new ShopAdsFragment();
    Bundle args = new Bundle();
    args.putInt("shopId", shopId);
    fragment.setArguments(args);
    fragment.shopId = shopId;
    fragment.searchView = searchView;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shop_ads, container, false);
    ButterKnife.bind(this, view);
    if (getArguments() != null)
      shopId = getArguments().getInt("shopId", shopId);

    int spanCount = 2; // 2 columns
    // The same spacing value is given to both the list decoration and the grid decoration.
    int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);

    mainLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
    itemDecoration = new ItemDecoration(spacing);
    gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, true);

    // The list starts in list mode, matching the list button being selected below, with exactly
    // one decoration at index 0.
    adsList.setLayoutManager(mainLayoutManager);
    adsList.addItemDecoration(itemDecoration);

    bigView.setOnClickListener(this::onClick);
    gridView.setOnClickListener(this::onClick);
    listView.setOnClickListener(this::onClick);

    // Requests page 1 with the current search word, which is null on first creation.
    presenter.listShopAds(page, shopId, searchWord);
    // The view-type buttons stay hidden until a first page builds an adapter.
    viewTypesLayout.setVisibility(View.GONE);
    listView.setSelected(true);
    if (searchView != null) {
      searchView.setOnQueryTextListener(this);
      searchView.setOnCloseListener(this);
    }
    return view;
  }

  /**
   * Results may arrive off the main thread, so the view work is posted to the UI thread.
   */
  @Subscribe
  public void onEvent(Event event) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        switch (event.event) {
          case ListShopAdsOk:
            // A reply to an earlier search is dropped, so the list always shows the current search.
            if (!Objects.equals(event.contextData, searchWord))
              break;
            // The event data is a two-item list: the ads at index 0 and the paging info at index
            // 1.
            List<ListPostsResponse> posts = ((List<ArrayList<ListPostsResponse>>) event.data).get(0);
            pagination = ((List<PaginationResponse>) event.data).get(1);
            if (posts != null) {
              // No adapter or a first page means a fresh search, so a new adapter replaces the old
              // list instead of appending to it.
              if (shopAdsAdapter == null || (pagination != null && pagination.getPageNumber() != null
                      && pagination.getPageNumber().intValue() == 1)) {
                viewTypesLayout.setVisibility(View.VISIBLE);
                shopAdsAdapter = new PostsAdapter(getActivity(), adsList, bus, posts, pagination, 6, presenter, null);
                shopAdsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListPostsResponse>() {
                  @Override
                  public void onLoading() {
                    // Requests the next page only while the current page is not the last. For
                    // example, page 2 of 5 shows the loading row and requests page 3. On the last
                    // page, or with no network, nothing is requested.
                    if (pagination != null) {
                      if (Utils.isNetworkAvailable(getActivity())) {
                        if (pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue()) {
                          if (shopAdsAdapter != null)
                            shopAdsAdapter.showLoadingView();
                          page = pagination.getPageNumber() + 1;
                          presenter.listShopAds(page, shopId, searchWord);
                        }
                      }
                    }
                  }

                  @Override
                  public void onLoaded(List<ListPostsResponse> data) {
                  }
                });
                // A new adapter gets the currently selected view type. List mode sets none and
                // keeps the adapter's own default.
                if (gridView.isSelected())
                  shopAdsAdapter.setViewTp(3);
                else if (bigView.isSelected())
                  shopAdsAdapter.setViewTp(2);
                adsList.setAdapter(shopAdsAdapter);
                shopAdsAdapter.notifyDataSetChanged();
              } else {
                // A later page with an existing adapter is appended to the rows already shown.
                shopAdsAdapter.loadMoreDataLoaded(posts, pagination);
                shopAdsAdapter.notifyDataSetChanged();
              }
            }
            break;
          default:
            break;
        }
      }
    });
  }

  @Override
  public void onClick(View v) {
    // Each button selects itself and deselects the other two. The layout is rebuilt only once an
    // adapter exists. View types are 1 for list, 2 for big and 3 for grid.
    switch (v.getId()) {
      case R.id.ads_view_big:
        gridView.setSelected(false);
        listView.setSelected(false);
        bigView.setSelected(true);
        if (shopAdsAdapter != null)
          setupView(2);
        break;
      case R.id.ads_view_grid:
        gridView.setSelected(true);
        listView.setSelected(false);
        bigView.setSelected(false);
        if (shopAdsAdapter != null)
          setupView(3);
        break;
      case R.id.ads_view_list:
        gridView.setSelected(false);
        listView.setSelected(true);
        bigView.setSelected(false);
        if (shopAdsAdapter != null)
          setupView(1);
        break;
    }
  }

  /**
   * Detaches the adapter and layout manager before swapping, then re-attaches them so the new view
   * type and spacing apply to every row. Only one decoration is ever kept, so removing the one at
   * index 0 clears the previous one.
   */
  private void setupView(int viewType) {
    adsList.setAdapter(null);
    adsList.setLayoutManager(null);
    adsList.removeItemDecorationAt(0);
    shopAdsAdapter.setViewTp(viewType);
    if (viewType == 3) {
      adsList.setLayoutManager(gridLayoutManager);
      adsList.addItemDecoration(gridSpacingItemDecoration);
    } else {
      adsList.setLayoutManager(mainLayoutManager);
      adsList.addItemDecoration(itemDecoration);
    }
    adsList.setAdapter(shopAdsAdapter);
    shopAdsAdapter.notifyDataSetChanged();
  }

  /**
   * Closing the search clears the word and reloads the full list. Returning false lets SearchView
   * carry out its default close behaviour.
   */
  @Override
  public boolean onClose() {
    searchWord = null;
    refreshList();
    return false;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    searchWord = query;
    refreshList();
    return false;
  }

  /**
   * A null adapter makes the next ListShopAdsOk reply build a fresh adapter instead of appending
   * to the old rows.
   */
  private void refreshList() {
    shopAdsAdapter = null;
    page = 1;
    presenter.listShopAds(page, shopId, searchWord);
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    searchWord = newText;
    refreshList();
    return false;
  }
}
