/*
 * Shows the accounts being followed and lets the user filter them by text. With no shop id the
 * list comes from presenter.listFollowings, otherwise from presenter.listShopFollowings for that
 * shop. Each request passes an ObjectCallBack whose onSuccess hands the list, tagged with the
 * requested id, to listFollowingsOk, which hides the shimmer and fills or updates the adapter.
 * Requests go out when the view is created and on each swipe-to-refresh. The search box filters
 * through the adapter, so it does nothing until the first list has arrived; banners already loaded
 * by a MainFragment parent are shown as well.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.model.FollowersResponse;
import com.evrorel.view.adapter.FollowAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.home.MainFragment;
import com.facebook.shimmer.ShimmerFrameLayout;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class FollowingFragment extends BaseFragment {
  /**
   * Zero selects listFollowings. Any other value selects listShopFollowings and hides the header
   * and the search box.
   */
  int shopId = 0;
  public static FollowingFragment newInstance() {
    Bundle args = new Bundle();

    FollowingFragment fragment = new FollowingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.following_list)
  RecyclerView followingsList;

  @BindView(R.id.following_back_image)
  FontTextView backImage;

  @BindView(R.id.following_title_layout)
  RelativeLayout headerLayout;

  @BindView(R.id.following_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.following_search)
  SearchView searchView;

  @BindView(R.id.followers_shimmer_view_container)
  ShimmerFrameLayout shimmerFrameLayout;

  List<FollowersResponse> followings;

  FollowAdapter followAdapter;

  public static FollowingFragment newInstance(int shopId) {
    Bundle args = new Bundle();
    args.putInt("shop_id", shopId);
    FollowingFragment fragment = new FollowingFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments come first, then saved state; a missing shop_id reads as 0.
    Bundle bundle = this.getArguments();
    if (bundle == null)
      bundle = savedInstanceState;
    if (bundle != null) {
      shopId = bundle.getInt("shop_id");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_following, container, false);
    ButterKnife.bind(this, view);

    TooltipCompat.setTooltipText(backImage, getString(R.string.back));
    backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackButtonPressed();
      }
    });

    if (shopId == 0) {
      // In this branch shopId is 0, so the tag 0 matches this.shopId and listFollowingsOk applies
      // the result.
      presenter.listFollowings(new ObjectCallBack() {
        @Override
        public void onSuccess(Object result) {
          listFollowingsOk(0, (ArrayList<FollowersResponse>) result);
        }
      });
    } else {
      presenter.listShopFollowings(shopId, new ObjectCallBack() {
        @Override
        public void onSuccess(Object result) {
          listFollowingsOk(shopId, (ArrayList<FollowersResponse>) result);
        }
      });
      // For a shop's followings both the header and the search box are hidden, so filtering is
      // offered only for the shopId 0 list.
      headerLayout.setVisibility(View.GONE);
      searchView.setVisibility(View.GONE);
    }

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
    followingsList.setLayoutManager(layoutManager);
    followingsList.addItemDecoration(new DividerItemDecoration(followingsList.getContext(),
            DividerItemDecoration.VERTICAL));

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        if (shopId == 0) {
          presenter.listFollowings(new ObjectCallBack() {
            @Override
            public void onSuccess(Object result) {
              listFollowingsOk(0, (ArrayList<FollowersResponse>) result);
            }
          });
        } else {
          presenter.listShopFollowings(shopId, new ObjectCallBack() {
            @Override
            public void onSuccess(Object result) {
              listFollowingsOk(shopId, (ArrayList<FollowersResponse>) result);
            }
          });
        }
      }
    });

    // Shows the search field expanded from the start, then drops its focus so it is not focused as
    // soon as the screen opens.
    searchView.setIconified(false);
    searchView.setIconifiedByDefault(false);
    searchView.setQueryHint(getString(R.string.search_for_user));
    searchView.clearFocus();

    // Both submit and each text change run the adapter's filter with the current text. Returning
    // false leaves the SearchView's own handling in place.
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String newText) {
        // The adapter only exists once the list has loaded
        if (followAdapter != null) {
          followAdapter.getFilter().filter(newText);
        }
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        if (followAdapter != null) {
          followAdapter.getFilter().filter(newText);
        }
        return false;
      }
    });

    // Banners are loaded only when the parent is a MainFragment whose bannersResponses is already
    // set; otherwise none are loaded here.
    if (getParentFragment() instanceof MainFragment) {
      MainFragment mainFragment = (MainFragment) getParentFragment();
      if (mainFragment.bannersResponses != null) {
        loadBanner(mainFragment.bannersResponses);
      }
    }

    return view;
  }

  /**
   * Handles a loaded list tagged with shopId. The shimmer goes away on any result, but list and
   * refresh state change only when shopId equals this.shopId. The adapter is created on the first
   * result for each view and reused after.
   */
  private void listFollowingsOk(int shopId, ArrayList<FollowersResponse> result) {
    shimmerFrameLayout.hideShimmer();
    shimmerFrameLayout.setVisibility(View.GONE);
    if (shopId == this.shopId) {
      swipeRefreshLayout.setRefreshing(false);
      followings = result;
      // The second check covers a new view after the old one was destroyed. followAdapter still
      // holds the old adapter, but the new RecyclerView has none, so a new adapter is built and
      // attached instead of updating one that nothing shows.
      if (followAdapter == null || followingsList.getAdapter() == null) {
        followAdapter = new FollowAdapter(getContext(), bus, followings, followingsList);
        followingsList.setAdapter(followAdapter);
      } else {
        followAdapter.setData(followings);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Once a result has hidden the shimmer, resuming does not start it again.
    if (shimmerFrameLayout.isShimmerVisible()) {
      shimmerFrameLayout.startShimmer();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops the animation only when one is running.
    if (shimmerFrameLayout.isShimmerStarted()) {
      shimmerFrameLayout.stopShimmer();
    }
  }
}
