/*
 * Shows the current shop's admins in a searchable, pull-to-refresh list and opens admin
 * registration. Loading goes through presenter.getShopAdmins(). The result comes back as an Event
 * on the bus and is handled in onEvent on the UI thread, which creates or refreshes the adapter.
 * The search box filters that adapter once it exists. An AddAdminOk event triggers a fresh load,
 * so a newly registered admin appears without a manual refresh.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.ShopAdminResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.ShopAdminsAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.RegisterAdminFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class ShopAdminsFragment extends BaseFragment {

  @BindView(R.id.shop_admins_back_image)
  FontTextView backImage;
  @BindView(R.id.shop_admins_list)
  RecyclerView adminsList;
  @BindView(R.id.shop_admins_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.shop_admins_search)
  SearchView searchView;
  @BindView(R.id.shop_admins_add_admin)
  TextView addAdminBtn;

  ShopAdminsAdapter shopAdminsAdapter;

  List<ShopAdminResponse> shopAdmins;

  /**
   * Arguments stay an empty bundle; the fragment needs no parameters.
   */
  public static ShopAdminsFragment newInstance() {
    Bundle args = new Bundle();
    ShopAdminsFragment fragment = new ShopAdminsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_shop_admins, container, false);
    ButterKnife.bind(this, view);
    TooltipCompat.setTooltipText(backImage, getString(R.string.back));

    // The request is sent before the list has an adapter. Its result is picked up asynchronously
    // in onEvent, which creates the adapter.
    presenter.getShopAdmins();

    backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackButtonPressed();
      }
    });

    // The application context is used, so the layout manager holds no reference to the activity.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
    adminsList.setLayoutManager(layoutManager);
    adminsList.addItemDecoration(new DividerItemDecoration(adminsList.getContext(), DividerItemDecoration.VERTICAL));

    // Casts the host to BaseActivity to push RegisterAdminFragment with the activity's city list.
    // Any other host activity throws ClassCastException on tap.
    addAdminBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((BaseActivity)getActivity()).addFragment(RegisterAdminFragment.newInstance(
                ((BaseActivity) getActivity()).getCities()));
      }
    });

    // Expanding the field and then clearing focus shows the search box open without focusing it on
    // entry.
    searchView.setIconified(false);
    searchView.setIconifiedByDefault(false);
    searchView.setQueryHint(getString(R.string.search_for_admin));
    searchView.clearFocus();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // the adapter exists only once the admins have been loaded
        if (shopAdminsAdapter != null)
          shopAdminsAdapter.getFilter().filter(query);
        // Returning false leaves the SearchView's default handling in place after filtering.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String query) {
        if (shopAdminsAdapter != null)
          shopAdminsAdapter.getFilter().filter(query);
        return false;
      }
    });

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        presenter.getShopAdmins();
      }
    });
    return view;
  }

  /**
   * Otto calls this for each posted Event. The body is posted to the UI thread because every
   * branch touches views.
   */
  @Subscribe
  public void onEvent(Event event) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        switch (event.event) {
          case GetShopAdminsOk:
            swipeRefreshLayout.setRefreshing(false);
            // The payload is cast unchecked to a list of admins; a null payload becomes an empty
            // list, so the adapter never receives null.
            if (event.data != null)
              shopAdmins = (ArrayList<ShopAdminResponse>) event.data;
            else
              shopAdmins = new ArrayList<>();
            // The adapter is created once per view and then reused. Later loads from refresh or
            // AddAdminOk replace its data through setData.
            if (shopAdminsAdapter == null || adminsList.getAdapter() != shopAdminsAdapter) {
              // The getAdapter() comparison covers a recreated view. The field may still hold the
              // adapter from the old view while the new RecyclerView has none, so a new adapter is
              // built for it.
              shopAdminsAdapter = new ShopAdminsAdapter(getContext(), bus, shopAdmins, adminsList);
              adminsList.setAdapter(shopAdminsAdapter);
            }
            else
              shopAdminsAdapter.setData(shopAdmins);
            break;
          case GetShopAdminsError:
            // On failure only the spinner stops; whatever list is already shown stays.
            swipeRefreshLayout.setRefreshing(false);
            break;
          case AddAdminOk:
            // After an admin is added, the whole list is reloaded; the result comes back through
            // GetShopAdminsOk.
            presenter.getShopAdmins();
            break;
        }
      }
    });
  }
}
