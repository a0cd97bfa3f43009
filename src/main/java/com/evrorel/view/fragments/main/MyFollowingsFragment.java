/*
 * Shows a paged, pull-to-refresh list of posts from followed users. onCreateView requests page 1
 * through the presenter, and results come back as bus events that onEvent handles on the UI
 * thread. The first page hides the shimmer placeholder and builds the PostsAdapter, and later
 * pages are appended to it. When the list runs out, onLoading asks for the next page while the
 * last PaginationResponse reports more. A refresh resets page to 1 and drops the adapter so the
 * next result rebuilds it, and banners from loadBanner are kept so an adapter created afterwards
 * still shows them.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.BannersResponse;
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

import java.util.ArrayList;
import java.util.List;

public class MyFollowingsFragment extends BaseFragment {
    @BindView(R.id.following_main_recyclerview)
    RecyclerView mainRecyclerView;
    @BindView(R.id.following_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.followings_shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Null until a ListFollowingPostsOk result arrives, and again after updateList; whether it is
     * null decides if a result builds a new list or appends a page.
     */
    PostsAdapter followingAdapter;
    /**
     * Banners kept from loadBanner and applied when an adapter is created after they arrived.
     */
    ArrayList<BannersResponse> banners;
    /**
     * Page last requested, starting at 1; onEvent compares it with 1 to decide whether an empty
     * result means there are no posts at all.
     */
    int page;
    /**
     * Pagination from the latest result; onLoading reads it to decide whether a next page exists
     * and which number it has.
     */
    PaginationResponse pagination;

    public static MyFollowingsFragment newInstance() {
        Bundle args = new Bundle();
        MyFollowingsFragment myFavoritesFragment = new MyFollowingsFragment();
        myFavoritesFragment.setArguments(args);
        return myFavoritesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_my_followings, container, false);
        ButterKnife.bind(this, mView);

        // The first page is requested here, and its result comes back through onEvent, which
        // creates and sets the adapter.
        page = 1;
        presenter.listFollowingPosts(page);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mainRecyclerView.setLayoutManager(mLayoutManager);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
        mainRecyclerView.addItemDecoration(new ItemDecoration(spacingInPixels));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                updateList();
            }
        });

        return mView;
    }

    /**
     * Restarts from page 1, and clearing the adapter makes the next ListFollowingPostsOk build a
     * fresh adapter, so old rows are replaced rather than extended; onEvent also stops the refresh
     * spinner.
     */
    public void updateList() {
        page = 1;
        followingAdapter = null;
        presenter.listFollowingPosts(page);
    }

    @Override
    public void loadBanner(ArrayList<BannersResponse> result) {
        this.banners = result;
        if (followingAdapter != null)
            followingAdapter.showBanners(result);
    }

    @Subscribe
    public void onEvent(final Event busEvent) {
        // All handling runs inside a Runnable given to runOnUiThread, so the views are only
        // touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (busEvent.event) {
                    case ListFollowingPostsOk:
                        shimmerFrameLayout.hideShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);

                        // The payload is a List whose element 0 is the page of posts and element 1
                        // its PaginationResponse; any other shape fails these casts.
                        ArrayList<ListPostsResponse> followingPosts = (ArrayList<ListPostsResponse>) ((List) busEvent.data).get(0);
                        pagination = ((PaginationResponse) ((List) busEvent.data).get(1));
                        // A null post list shows the empty view, as an empty first page does, but
                        // leaves any existing adapter untouched. An empty later page keeps the
                        // loaded rows.
                        if (followingPosts != null) {
                            // Example: page 1 with zero posts shows the empty view, while page 3
                            // with zero posts keeps the list visible.
                            if (followingPosts.isEmpty() && page == 1) {
                                mainRecyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                mainRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }

                            // First result after creation or a refresh: the adapter takes this
                            // page and its pagination as its initial data.
                            if (followingAdapter == null) {
                                // 12 is the list type of following posts
                                followingAdapter = new PostsAdapter(getActivity(), mainRecyclerView, bus, followingPosts, pagination, 12, presenter, null);
                                if (banners != null)
                                    followingAdapter.showBanners(banners);
                                followingAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListPostsResponse>() {
                                    @Override
                                    public void onLoaded(List<ListPostsResponse> data) {

                                    }

                                    @Override
                                    public void onLoading() {
                                        // Asks for the next page only if a pagination is known,
                                        // the network is available and pageNumber is below
                                        // totalPagesNum. Example: page 2 of 5 requests page 3, and
                                        // page 5 of 5 requests nothing.
                                        if (pagination != null && Utils.isNetworkAvailable(getActivity()) && pagination.getPageNumber() < pagination.getTotalPagesNum()) {
                                            if (followingAdapter != null)
                                                followingAdapter.showLoadingView();
                                            page = pagination.getPageNumber() + 1;
                                            presenter.listFollowingPosts(page);
                                        }
                                    }
                                });
                                mainRecyclerView.setAdapter(followingAdapter);
                            } else {
                                // Later pages go to the existing adapter together with their
                                // pagination, which onLoading then reads for the next request.
                                followingAdapter.loadMoreDataLoaded(followingPosts, pagination);
                            }
                        } else {
                            mainRecyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case FollowingsAddToFavOk:
                        // Favourite changes are passed on only when an adapter exists; the payload
                        // is an Integer handed to the adapter.
                        if (followingAdapter != null)
                            followingAdapter.setFavOk((Integer) busEvent.data);
                        break;
                    case FollowingsRemoveFromFavOk:
                        if (followingAdapter != null)
                            followingAdapter.unSetFavOk((Integer) busEvent.data);
                        break;
                    case OnlineStatusChanged:
                        // The casts of data and contextData sit inside the try, so a payload of
                        // another type or a null is logged and the event is skipped instead of
                        // throwing on the UI thread.
                        try {
                            int userId = (Integer) busEvent.data;
                            boolean onLineStatus = (boolean) busEvent.contextData;
                            if (followingAdapter != null)
                                followingAdapter.updateOnline(userId, onLineStatus);
                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged followings ", e);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes the placeholder animation only while the shimmer is marked visible.
        if (shimmerFrameLayout.isShimmerVisible())
            shimmerFrameLayout.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the placeholder animation while the fragment is paused; onResume starts it again.
        if (shimmerFrameLayout.isShimmerStarted())
            shimmerFrameLayout.stopShimmer();
    }


}
