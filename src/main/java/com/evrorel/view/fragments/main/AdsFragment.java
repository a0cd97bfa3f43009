/*
 * Shows ad posts grouped by category in a vertical list, with a looping banner carousel and a
 * shimmer placeholder shown until posts arrive. onCreateView binds the views and, when categories
 * are cached, hides the list and asks the presenter for posts; pull-to-refresh repeats that
 * request. A successful answer, or a PostCategorizedResponse delivered through the Otto bus,
 * reaches setCategoryPosts, which builds a fresh adapter and swaps the placeholder for the list.
 * Banners come from the parent MainFragment, and onResume and onPause start and stop the
 * carousel's auto-scroll and the shimmer.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.InlineResponse20036Body;
import com.evrorel.presenter.client.model.PostCategorizedResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.adapter.AdsAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.home.MainFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rd.PageIndicatorView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class AdsFragment extends BaseFragment {

    @BindView(R.id.images_horizontal_scroll)
    RecyclerView imagesRecyclerView;
    @BindView(R.id.ads_main_recyclerview)
    RecyclerView mainRecyclerView;

    @BindView(R.id.ads_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Rebuilt on each successful load. It is null from the start of a request until its result,
     * while the adapter already attached to the list keeps showing.
     */
    AdsAdapter adsAdapter;
    @BindView(R.id.dots_indicator)
    PageIndicatorView dotsIndicator;
    @BindView(R.id.ads_images_view_pager)
    LoopingViewPager bannerViewpager;
    @BindView(R.id.ads_viewpager_layout)
    RelativeLayout bannerLayout;

    /**
     * Parsed from the cached JSON in onCreateView, and stays null when no categories are cached.
     */
    ArrayList<CategoryResponse> categories;
    @BindView(R.id.ads_shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    private InlineResponse20036Body stripAds;

    public static AdsFragment newInstance() {
        return new AdsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ads, container, false);
        // ButterKnife.bind fills every @BindView field through AdsFragment_ViewBinding, and throws
        // if a required view is missing from the layout.
        ButterKnife.bind(this, view);
            // Posts are requested only when a non-empty "categories" string is cached. When it is
            // missing, no request is made, and only the banner setup below runs.
            String categoryPrefsSaved = EvrorelApplication.get().getSharedPreferences().getString("categories", "");
            // The list gets its layout manager either way, since a refresh can fill it later.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mainRecyclerView.setLayoutManager(linearLayoutManager);
            if (!categoryPrefsSaved.equals("")) {
                categories = (ArrayList<CategoryResponse>) JsonUtil.deserializeToList(categoryPrefsSaved, CategoryResponse.class);
                // INVISIBLE rather than GONE keeps the list's space in the layout until
                // setCategoryPosts shows it.
                mainRecyclerView.setVisibility(View.INVISIBLE);

                presenter.showLoading();
                getPostsForCategories();
            }
            swipeRefreshLayout.setOnRefreshListener(this::getPostsForCategories);
            // The instanceof test is also false when there is no parent fragment, so banners are
            // set here only when hosted by MainFragment. If its bannersResponses is still null,
            // nothing is set until loadBanner is called.
            if (getParentFragment() instanceof MainFragment) {
                MainFragment mainFragment = (MainFragment) getParentFragment();
                if (mainFragment.bannersResponses != null) {
                    loadBanner(mainFragment.bannersResponses);
                }
            }

        return view;
    }

    /**
     * The result comes back through the callback below, not as a return value.
     */
    private void getPostsForCategories() {
        adsAdapter = null;
        // setCategoryPosts hides the loading state and stops the refresh spinner. A failure stops
        // both too, and the list keeps what it showed.
        presenter.listPostsPerCategory(new SuccessFailCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The success payload must be a PostCategorizedResponse, or this cast throws.
                PostCategorizedResponse postCategorizedResponse = (PostCategorizedResponse) object;
                setCategoryPosts(postCategorizedResponse);
            }

            @Override
            public void onFail(Object data) {
                presenter.hideLoading();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns ten copies of the same relative image path: the loop runs for i from 0 to 9 and adds
     * one entry each time.
     */
    private List<String> getHorizontalImagesList(){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++){
            list.add("img/shops/clothes.jpeg");
        }

        return list;
    }

    @Override
    public void loadBanner(ArrayList<BannersResponse> bannersResponses) {
        try {
            if (bannerLayout != null) {
                bannerLayout.setVisibility(View.VISIBLE);
                Utils.setBannerLayout(getContext(), bannerViewpager, dotsIndicator, bannersResponses);
            }
        } catch (Exception e){
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: get banner ok ", e);
        }
    }

    @Subscribe
    public void setCategoryPosts(PostCategorizedResponse postCategorizedResponse) {
        adsAdapter = new AdsAdapter(getActivity(), postCategorizedResponse.getCategories(), bus, postCategorizedResponse.getStripAds());
        mainRecyclerView.setAdapter(adsAdapter);
        presenter.hideLoading();
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.hideShimmer();
        swipeRefreshLayout.setRefreshing(false);
        mainRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerViewpager.resumeAutoScroll();
        // isShimmerVisible is false once setCategoryPosts has hidden the shimmer, so the animation
        // restarts only while posts are still loading.
        if (shimmerFrameLayout.isShimmerVisible()) {
            shimmerFrameLayout.startShimmer();
        }
    }

    @Override
    public void onPause() {
        // Auto-scroll is paused before super.onPause so the carousel stops paging while the
        // fragment is off screen. stopShimmer runs only when the animation is running.
        bannerViewpager.pauseAutoScroll();
        if (shimmerFrameLayout.isShimmerStarted())
            shimmerFrameLayout.stopShimmer();
        super.onPause();
    }
}
