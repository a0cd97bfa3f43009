/*
 * Shows a paged, pull-to-refresh list of posts for the list kind chosen by adsType. onCreateView
 * wires the views and calls updateList, which asks the presenter for page 1. The answer comes back
 * as a ListAdsOk event on the bus: the first page builds a PostsAdapter, and later pages are
 * appended to it. Reaching the end of the list fires the adapter's onLoading, which requests the
 * next page until the last one. Other bus events change favourite flags or online markers, or
 * remove rows, in the adapter already shown.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.PostsAdapter;
import com.evrorel.view.components.ItemDecoration;
import com.evrorel.view.fragments.BaseFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class AdsListFragment extends BaseFragment {
    /**
     * The page last requested. updateList resets it to 1 and onLoading sets it to the next page;
     * the empty-view check in ListAdsOk reads it.
     */
    int page = 1;
    int adsType;
    /**
     * Null means the next ListAdsOk is a first page and builds a new adapter; non-null means its
     * results are appended.
     */
    PostsAdapter postsAdapter;
    /**
     * Paging info from the latest ListAdsOk, read by onLoading to decide whether another page
     * exists.
     */
    PaginationResponse pagination;
    @BindView(R.id.ads_list_back_image)
    FontTextView backImage;
    @BindView(R.id.ads_list_title_text)
    TextView titleText;
    @BindView(R.id.ads_list_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ads_list_recyclerview)
    RecyclerView adsList;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.ads_shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * adsType is stored straight on the field before the fragment is shown. onCreateView and both
     * listAds calls read it.
     */
    public static AdsListFragment newInstance(int adsType) {
        AdsListFragment frag = new AdsListFragment();
        frag.adsType = adsType;

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_ads_list, container, false);
        ButterKnife.bind(this, v);

        TooltipCompat.setTooltipText(backImage, getString(R.string.back));

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        adsList.setLayoutManager(mLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
        adsList.addItemDecoration(new ItemDecoration(spacingInPixels));

        // Issues the first request; the list stays behind the shimmer placeholder until ListAdsOk
        // hides the shimmer.
        updateList();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Because updateList drops the adapter, the refreshed page 1 replaces the old rows
                // instead of being appended to them.
                updateList();
            }
        });

        // Only 3, 4 and 5 set the title and empty text, using the favourite, recently viewed and
        // my-ads strings; any other value keeps the layout's text.
        switch (adsType) {
            case 3: {
                titleText.setText(R.string.favourite_ads);
                emptyView.setText(R.string.no_data_favourite_ads);
                break;
            }

            case 4: {
                titleText.setText(R.string.recently_viewed_ads);
                emptyView.setText(R.string.no_data_recently_viewed_ads);
                break;
            }

            case 5: {
                titleText.setText(R.string.my_ads);
                emptyView.setText(R.string.no_data_my_ads);
                break;
            }
        }

        return v;
    }

    /**
     * Order matters: page and postsAdapter are reset before the request, so the reply is handled
     * as a fresh first page.
     */
    private void updateList() {
        page = 1;
        postsAdapter = null;
        presenter.listAds(adsType, page);
    }

    @Subscribe
    public void onEvent(final Event busEvent) {
        // The work is posted with runOnUiThread so that the view changes run on the UI thread,
        // whichever thread posted the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (busEvent.event) {
                    case ListAdsOk: {
                        shimmerFrameLayout.hideShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);

                        // The payload is a two-item list: item 0 holds this page's posts and item
                        // 1 its PaginationResponse.
                        ArrayList<ListPostsResponse> data = (ArrayList) ((List) busEvent.data).get(0);
                        pagination = ((List<PaginationResponse>) busEvent.data).get(1);
                        // A null post list skips the adapter and visibility updates, although the
                        // shimmer and refresh spinner were already stopped above.
                        if (data != null) {
                            // Example: after a refresh postsAdapter is null, so a new adapter is
                            // created and set on the list; for page 3 the existing adapter
                            // receives the new rows through loadMoreDataLoaded.
                            if (postsAdapter == null) {
                                postsAdapter = new PostsAdapter(getActivity(), adsList, bus, data, pagination, adsType, presenter, null);
                                postsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListPostsResponse>() {
                                    @Override
                                    public void onLoading() {
                                        // Asks for more only when pagination is known, the network
                                        // is up and the last page has not been reached; intValue()
                                        // compares the numbers, not the Integer objects. Example:
                                        // pageNumber 2 of 5 requests page 3, while 5 of 5 stops.
                                        if (pagination != null && Utils.isNetworkAvailable(getActivity()) && pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue()) {
                                            // The check guards against the adapter field having
                                            // been cleared by a refresh in updateList.
                                            if (postsAdapter != null) {
                                                postsAdapter.showLoadingView();
                                            }

                                            page = pagination.getPageNumber() + 1;
                                            presenter.listAds(adsType, page);
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<ListPostsResponse> listPosts) {

                                    }
                                });

                                adsList.setAdapter(postsAdapter);
                                postsAdapter.notifyDataSetChanged();
                            } else {
                                postsAdapter.loadMoreDataLoaded(data, pagination);
                                postsAdapter.notifyDataSetChanged();
                            }

                            // An empty first page shows the empty text. An empty later page
                            // leaves the rows already loaded on screen.
                            if (data.isEmpty() && page == 1) {
                                adsList.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                adsList.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }

                        }

                        break;
                    }

                    case AdsAddToFav: {
                        // An event that arrives before the first page has built an adapter is
                        // ignored.
                        if (postsAdapter != null)
                            postsAdapter.setFavOk((Integer) busEvent.data);
                        break;
                    }

                    case AdsRemoveFromFav: {
                        if (postsAdapter == null) {
                            break;
                        }
                        // In the favourites list (adsType 3) an unfavourited post drops out of the
                        // list; in the other lists only its favourite flag is cleared.
                        if (adsType == 3) {
                            postsAdapter.removePost((Integer) busEvent.data);
                        } else {
                            postsAdapter.unSetFavOk((Integer) busEvent.data);
                        }
                        break;
                    }

                    case OnlineStatusChanged: {
                        // The payload casts sit inside the try, so an event carrying other types
                        // is logged and skipped instead of crashing the UI thread.
                        try {
                            int userId = (Integer) busEvent.data;
                            boolean isOnline = (boolean) busEvent.contextData;

                            if (postsAdapter != null)
                                postsAdapter.updateOnline(userId, isOnline);
                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged AdsList ", e);
                        }

                        break;
                    }

                    case RemovePostFromRecentViewedOk: {
                        if (postsAdapter != null)
                            postsAdapter.removePost((Integer) busEvent.data);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the animation only while the placeholder is still visible, which is before the
        // first ListAdsOk has hidden it.
        if (shimmerFrameLayout.isShimmerVisible()) {
            shimmerFrameLayout.startShimmer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops a running shimmer while the fragment is paused; onResume restarts it if the
        // placeholder is still showing.
        if (shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
        }
    }
}
