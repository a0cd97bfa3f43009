/*
 * Shows one paged list of the user's ads for a single ads type, with a shimmer placeholder until
 * the first page arrives. onCreateView requests page 1 from the presenter. Results come back as
 * bus events to onEvent, which builds the PostsAdapter on the first page and appends later pages
 * to it. The adapter's onLoading callback requests the next page, a package subscription event
 * reloads from page 1, and a delete event removes a post. Each event is matched against adsType
 * before its data is used.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
import com.evrorel.view.components.ItemDecoration;
import com.evrorel.view.fragments.BaseFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 *  the child fragments disclosed in
 *  the ads tab of user profile
 */
public class MyAdsTabFragment extends BaseFragment {
    /**
     * Chosen by the caller; MyAdsFragment passes 8, 9, 10 or 11. It is sent with every list
     * request and compared with contextData in the events.
     */
    int adsType;
    /**
     * Paging info from the latest matching result; onLoading uses it to decide whether a next page
     * exists.
     */
    PaginationResponse pagination;
    /**
     * Page number of the latest request; it starts at 1.
     */
    int page = 1;
    /**
     * Null until the first matching page arrives; resetting it to null makes the next result build
     * a fresh adapter instead of appending.
     */
    PostsAdapter adsAdapter;
    @BindView(R.id.ads_shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.my_ads_list)
    RecyclerView adsList;

    /**
     * initialize new instance of the class
     * with the given ads type
     */
    public static MyAdsTabFragment newInstance(int param1) {
        MyAdsTabFragment fragment = new MyAdsTabFragment();
        fragment.adsType = param1;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ads_tab, container, false);
        ButterKnife.bind(this, view);

        //layout management
        LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false);
        adsList.setLayoutManager(linearLayoutMgr);

        //adding item decoration
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
        // Rows are spaced by half the grid spacing. Right after this, page 1 of adsType is
        // requested, and the answer arrives later through onEvent.
        adsList.addItemDecoration(new ItemDecoration(spacingInPixels));

        //ask for ads
        presenter.listAds(adsType, page);

        return view;
    }

    /**
     * get notified for each action done on this screen
     */
    @Subscribe
    public void onEvent(Event event) {
        // The handler touches views and the adapter, so it is posted to the UI thread whichever
        // thread the bus delivers on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    // Clears the adapter and resets the page so the reloaded first page replaces
                    // the list instead of being appended.
                    case PackageSubscriptionPostOk:
                        adsAdapter = null;
                        page = 1;
                        presenter.listAds(adsType, page);
                        break;
                    case ListAdsTabOk:
                        // The shimmer is hidden for any list result, even one for another type
                        // that is skipped below.
                        shimmerFrameLayout.hideShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        int type = (Integer) event.contextData;
                        if (adsType == type) {
                            // event.data holds the post list at index 0 and the pagination at
                            // index 1.
                            ArrayList<ListPostsResponse> response =
                                    (ArrayList<ListPostsResponse>) ((List) event.data).get(0);
                            pagination = (PaginationResponse) ((List) event.data).get(1);
                            if (response != null) {
                                // On the first page for this fragment, the adapter is built and
                                // the loading hook attached; later pages go to loadMoreDataLoaded.
                                if(adsAdapter == null) {
                                    adsAdapter = new PostsAdapter(getActivity(),
                                            adsList, bus, response, pagination, adsType, presenter, null);
                                    adsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListPostsResponse>() {
                                        @Override
                                        public void onLoading() {
                                            // A next page is requested only when pagination is
                                            // known, a network connection is available and the
                                            // current page is not the last. For example, page 2 of
                                            // 5 requests page 3, while page 5 of 5 requests
                                            // nothing. intValue is used because != on two boxed
                                            // numbers compares references.
                                            if (pagination != null) {
                                                if (Utils.isNetworkAvailable(getActivity()))
                                                    if (pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue()) {
                                                        if(adsAdapter != null) adsAdapter.showLoadingView();
                                                        // The next page is derived from the server's page
                                                        // number, not from the local counter.
                                                        page = pagination.getPageNumber() + 1;
                                                        presenter.listAds(adsType, page);
                                                    }//if
                                            }//if
                                        }

                                        @Override
                                        public void onLoaded(List<ListPostsResponse> data) {

                                        }
                                    });
                                    adsList.setAdapter(adsAdapter);
                                }
                                else {
                                    adsAdapter.loadMoreDataLoaded(response, pagination);
                                }
                            }
                        }
                        break;
                    // Removes the post only if the deletion was for this fragment's type and a
                    // list exists; event.data carries the Integer handed to removePost.
                    case DeletePostOk :
                        if(adsType == (int)event.contextData && adsAdapter != null)
                        adsAdapter.removePost((Integer)event.data);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the shimmer only while it is still shown, that is, before the first result hid
        // it.
        if(shimmerFrameLayout.isShimmerVisible())
            shimmerFrameLayout.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the animation while paused; onResume starts it again if it is still visible.
        if(shimmerFrameLayout.isShimmerStarted())
            shimmerFrameLayout.stopShimmer();
    }
}
