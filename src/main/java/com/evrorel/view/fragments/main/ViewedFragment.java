/*
 * Shows the user's viewed posts as a paged vertical list with pull-to-refresh and a shimmer
 * placeholder until the first page arrives. Creating the view asks the presenter for page 1.
 * Results come back as bus events in onEvent: the first ListViewedPostsOk builds a PostsAdapter,
 * and later ones append pages to it. The adapter's load-more callback requests the next page while
 * the last pagination says more remain. Banners, taken from the parent MainFragment or passed to
 * loadBanner, are kept in a field and pushed into the adapter whenever both exist.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.evrorel.view.fragments.home.MainFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ViewedFragment extends BaseFragment {

    @BindView(R.id.images_horizontal_scroll)
    RecyclerView imagesRecyclerView;
    @BindView(R.id.viewed_main_recyclerview)
    RecyclerView mainRecyclerView;
    @BindView(R.id.viewed_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.viewed_shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Pagination from the most recent ListViewedPostsOk; the load-more callback reads it to decide
     * whether, and which, page to request next.
     */
    PaginationResponse pagination;
    /**
     * Page number last requested; reset to 1 on view creation and on refresh.
     */
    int page;
    /**
     * Null means the next ListViewedPostsOk builds a fresh adapter instead of appending to the
     * current one.
     */
    PostsAdapter viewedsAdapter;
    /**
     * Kept so banners that arrive before the adapter exists can be applied when it is created.
     */
    ArrayList<BannersResponse> banners;

    public static ViewedFragment newInstance() {
        return new ViewedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_viewed, container, false);
        ButterKnife.bind(this, v);

        page = 1;
        // The response is handled in onEvent's ListViewedPostsOk case, which creates the adapter
        // and hides the shimmer.
        this.presenter.listViewedPosts(page);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setSmoothScrollbarEnabled(true);
        mainRecyclerView.setLayoutManager(layoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
        mainRecyclerView.addItemDecoration(new ItemDecoration(spacing));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                updateList();
            }
        });

        // Banners the parent already holds are applied now, since a banner load that happened
        // before this fragment existed would otherwise be missed.
        if(getParentFragment() instanceof MainFragment){
            MainFragment mainFragment = (MainFragment)getParentFragment();
            if(mainFragment.bannersResponses != null){
                loadBanner(mainFragment.bannersResponses);
            }
        }
        return v;
    }

    /**
     * Clearing the adapter makes the next ListViewedPostsOk replace the whole list with a new
     * adapter, instead of appending page 1 to the old data.
     */
    public void updateList(){
        page = 1;
        viewedsAdapter = null;
        presenter.listViewedPosts(page);
    }

    @Override
    public void loadBanner(ArrayList<BannersResponse> list) {
        banners = list;
        if(viewedsAdapter != null){
            viewedsAdapter.showBanners(banners);
        }
    }

    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case ListViewedPostsOk:
                        shimmerFrameLayout.hideShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // event.data must be a List with the posts list at index 0 and the
                        // PaginationResponse at index 1; any other shape throws here.
                        ArrayList<ListPostsResponse> listResponse = (ArrayList<ListPostsResponse>) ((List)(event.data)).get(0);
                        // Pagination is replaced even when the posts list is null, so the
                        // load-more check always sees the latest server page.
                        pagination = (PaginationResponse)((List)(event.data)).get(1);
                        if (listResponse != null) {
                            // A null adapter means this is the first page after creation or after
                            // updateList.
                            if (viewedsAdapter == null) {

                                viewedsAdapter = new PostsAdapter(getActivity(), mainRecyclerView, bus, listResponse, pagination,7, presenter,null);
                                if(banners != null){
                                    viewedsAdapter.showBanners(banners);
                                }
                                viewedsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListPostsResponse>() {
                                    @Override
                                    public void onLoading() {
                                        // Example: pageNumber 2 of totalPagesNum 5 requests page
                                        // 3; on page 5 of 5, offline, or with no pagination,
                                        // nothing is requested.
                                        if (pagination != null && Utils.isNetworkAvailable(getActivity()) && pagination.getPageNumber() < pagination.getTotalPagesNum()) {
                                            if(viewedsAdapter != null) {
                                                viewedsAdapter.showLoadingView();
                                            }
                                            // The next page comes from the server's page number,
                                            // not from the local counter.
                                            page = pagination.getPageNumber() + 1;
                                            presenter.listViewedPosts(page);
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<ListPostsResponse> posts) {

                                    }
                                });
                                mainRecyclerView.setAdapter(viewedsAdapter);
                            } else {
                                // Later pages are appended together with their pagination.
                                viewedsAdapter.loadMoreDataLoaded(listResponse, pagination);
                            }
                        }
                        break;
                    // event.data must be an Integer; events arriving before the adapter exists are
                    // dropped.
                    case ViewedAddToFavOk:
                        if (viewedsAdapter != null) {
                            viewedsAdapter.setFavOk((Integer) event.data);
                        }
                        break;
                    case ViewedRemoveFromFavOk:
                        if (viewedsAdapter != null) {
                            viewedsAdapter.unSetFavOk((Integer) event.data);
                        }
                        break;
                    case OnlineStatusChanged:
                        // Bad casts, such as data that is not an Integer or a null or non-Boolean
                        // contextData, are logged instead of crashing the UI thread.
                        try {
                            int userId = (Integer) event.data;
                            boolean isOnline = (Boolean) event.contextData;
                            if (viewedsAdapter != null) {
                                viewedsAdapter.updateOnline(userId, isOnline);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged viewed ", ex);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a list of ten copies of the same relative image path.
     */
    private List<String> getHorizontalImagesList(){
        List<String> images = new ArrayList<>();
        for(int i=0;i<10;i++){
            images.add("img/shops/cars.jpeg");
        }
        return images;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation only while it is still shown; after the first page,
        // hideShimmer makes this false.
        if (shimmerFrameLayout.isShimmerVisible()) {
            shimmerFrameLayout.startShimmer();
        }
    }

    @Override
    public void onPause() {
        // Stops the animation while the fragment is paused; onResume starts it again if it is
        // still visible.
        if (shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
        }
        super.onPause();
    }
}
