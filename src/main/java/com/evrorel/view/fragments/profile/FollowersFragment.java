/*
 * Shows a list of followers in a RecyclerView. With no shop id the list comes from
 * presenter.listFollowers, otherwise from presenter.listShopFollowers for that shop. The fragment
 * asks the presenter when its view is created and on each swipe-to-refresh. The answer arrives
 * later as a ListFollowersOk event on the bus, which onEvent handles on the UI thread. A shimmer
 * placeholder runs while the fragment is resumed and is hidden when a result arrives; shopId is
 * read in onCreate, before onCreateView sends the first request.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.FollowersResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.view.adapter.FollowAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;

public class FollowersFragment extends BaseFragment {
  /**
   * Zero selects listFollowers. Any other value selects listShopFollowers for that shop and is
   * compared with the id each incoming result carries.
   */
  int shopId = 0;

  /**
   * Leaves shop_id out of the arguments, so onCreate reads 0 from them.
   */
  public static FollowersFragment newInstance() {
    Bundle args = new Bundle();

    FollowersFragment fragment = new FollowersFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.followers_list)
  RecyclerView followersList;

  @BindView(R.id.followers_back_image)
  FontTextView backImage;

  @BindView(R.id.followers_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.followers_title_layout)
  RelativeLayout headerLayout;

  @BindView(R.id.followers_shimmer_view_container)
  ShimmerFrameLayout shimmerFrameLayout;

  ArrayList<FollowersResponse> followers;

  FollowAdapter followAdapter;

  public static FollowersFragment newInstance(int shopId) {
    Bundle args = new Bundle();
    args.putInt("shop_id", shopId);
    FollowersFragment fragment = new FollowersFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments take precedence, and saved state is consulted only when there are none; a bundle
    // without shop_id yields 0.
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
    View view = inflater.inflate(R.layout.fragment_followers, container, false);
    ButterKnife.bind(this, view);
    // A fresh view has an empty RecyclerView, so the adapter from an earlier view is dropped and
    // onEvent builds a new one for this list.
    followAdapter = null;

    TooltipCompat.setTooltipText(backImage, getString(R.string.back));
    backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackButtonPressed();
      }
    });

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
    followersList.setLayoutManager(layoutManager);
    followersList.addItemDecoration(new DividerItemDecoration(followersList.getContext(),
            DividerItemDecoration.VERTICAL));
    if (shopId == 0) {
      presenter.listFollowers();
    } else {
      presenter.listShopFollowers(shopId);
      // For a shop's followers the title bar with the back button is hidden.
      headerLayout.setVisibility(View.GONE);
    }

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        if (shopId == 0) {
          presenter.listFollowers();
        } else {
          presenter.listShopFollowers(shopId);
        }
      }
    });

    return view;
  }

  /**
   * Every Event posted on the bus reaches this method, but only ListFollowersOk is acted on. Its
   * contextData carries the id the list was requested for and is compared with shopId. For
   * example, with shopId 5, a result tagged 0 hides the shimmer but leaves the list and the
   * refresh spinner untouched.
   */
  @Subscribe
  public void onEvent(Event event) {
    // Events may be delivered off the main thread, and the views below must only be touched on it.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        switch (event.event) {
          case ListFollowersOk:
            shimmerFrameLayout.hideShimmer();
            shimmerFrameLayout.setVisibility(View.GONE);
            if ((int) event.contextData == shopId) {
              swipeRefreshLayout.setRefreshing(false);
              followers = (ArrayList<FollowersResponse>) event.data;

              // The adapter is built once per view; later refreshes only swap its data.
              if (followAdapter == null) {
                followAdapter = new FollowAdapter(getContext(), bus, followers, followersList);
                followersList.setAdapter(followAdapter);
              } else {
                followAdapter.setData(followers);
              }
            }
            break;
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // The shimmer animates only while the fragment is in the foreground; onPause stops it again.
    shimmerFrameLayout.startShimmer();
  }

  @Override
  public void onPause() {
    super.onPause();
    shimmerFrameLayout.stopShimmer();
  }

}
