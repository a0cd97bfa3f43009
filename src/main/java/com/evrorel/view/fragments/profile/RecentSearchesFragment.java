/*
 * Lists the user's recent searches in a paged, pull-to-refresh RecyclerView. onCreateView requests
 * page 1 from the presenter, and results come back as a ListRecentSearchesOk event that onEvent
 * handles. The first result after creation or a refresh builds a new RecentSearchesAdapter, and
 * later pages are appended with loadMoreDataLoaded. onEvent and the adapter's load listener share
 * the pagination and page fields, and the listener asks for the next page when the list needs
 * more.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.RecentSearchResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.RecentSearchesAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchesFragment extends BaseFragment {
    @BindView(R.id.recent_search_list)
    RecyclerView recyclerView;

    @BindView(R.id.recent_search_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recent_search_back_image)
    FontTextView backImage;

    /**
     * A null adapter means the next result starts a fresh list instead of appending.
     */
    RecentSearchesAdapter recentSearchesAdapter;
    ArrayList<RecentSearchResponse> searches;

    PaginationResponse pagination;

    /**
     * The page last requested; a refresh resets it to 1.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recent_searches, container, false);
        ButterKnife.bind(this, rootView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackButtonPressed();
            }
        });

        recyclerView.setLayoutManager(mLayoutManager);
        searches = new ArrayList<>();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Dropping the adapter makes the coming result replace the list rather than append
                // to it.
                recentSearchesAdapter = null;
                page = 1;
                presenter.listRecentSearches(page);
            }
        });

        presenter.listRecentSearches(page);

        return rootView;
    }

    @Subscribe
    public void onEvent(final Event event) {
        // Handling goes through runOnUiThread because it changes the swipe layout, the recycler
        // view and the adapter.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Object> data;
                switch (event.event) {
                    case ListRecentSearchesOk:
                        swipeRefreshLayout.setRefreshing(false);
                        // The payload is a list that holds the page of searches at index 0 and its
                        // pagination at index 1.
                        data = (List<Object>) event.data;
                        searches = (ArrayList<RecentSearchResponse>) data.get(0);
                        pagination = (PaginationResponse) data.get(1);

                        // A null page leaves the list as it was, although the refresh spinner has
                        // already been stopped.
                        if (searches != null) {
                            if (recentSearchesAdapter == null) {
                                recentSearchesAdapter = new RecentSearchesAdapter(getContext(), recyclerView, bus,
                                        searches, pagination, RecentSearchesFragment.this);
                                recentSearchesAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<RecentSearchResponse>() {
                                    @Override
                                    public void onLoading() {
                                        // Compares with intValue because != on two Integer objects
                                        // would compare references. Example: on page 2 of 5 this
                                        // requests page 3; on page 5 of 5 it requests nothing.
                                        if (pagination != null && Utils.isNetworkAvailable(getActivity())
                                                && (pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue())) {
                                            if (recentSearchesAdapter != null) {
                                                recentSearchesAdapter.showLoadingView();
                                            }
                                            page = pagination.getPageNumber().intValue() + 1;
                                            presenter.listRecentSearches(page);
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<RecentSearchResponse> recentSearches) {

                                    }
                                });

                                recyclerView.setAdapter(recentSearchesAdapter);
                                recentSearchesAdapter.notifyDataSetChanged();
                            } else {
                                // Later pages go to the existing adapter along with the new
                                // pagination.
                                recentSearchesAdapter.loadMoreDataLoaded(searches, pagination);
                            }
                        }
                        break;
                }
            }
        });
    }
}
