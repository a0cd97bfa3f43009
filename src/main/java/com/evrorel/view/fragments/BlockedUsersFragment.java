/*
 * Screen listing the users the current user has blocked, with a search box that filters the list.
 * The view asks the presenter for the list when it is created and on each swipe to refresh. The
 * result arrives later as a ListBlockedUsersOk event on the bus. It is handled on the handler's
 * thread, where it stops the refresh spinner and fills or updates the adapter. Search text goes to
 * the adapter's filter once the adapter exists.
 */
package com.evrorel.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.BlockersResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.view.adapter.BlockedUsersAdapter;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;

public class BlockedUsersFragment extends BaseFragment {

    @BindView(R.id.blocked_users_list)
    RecyclerView blockedUsersList;

    @BindView(R.id.blocked_users_back_image)
    FontTextView backImage;

    @BindView(R.id.blocked_users_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.blocked_users_title_layout)
    RelativeLayout headerLayout;

    @BindView(R.id.blocked_users_search_view)
    SearchView searchView;

    ArrayList<BlockersResponse> blockedUsers;

    BlockedUsersAdapter blockedUsersAdapter;

    public BlockedUsersFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle; the fragment takes no parameters.
     */
    public static BlockedUsersFragment newInstance() {

        Bundle args = new Bundle();

        BlockedUsersFragment fragment = new BlockedUsersFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_blocked_users, container, false);

        ButterKnife.bind(this, view);

        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        // Rows are laid out vertically, with a divider drawn between them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        blockedUsersList.setLayoutManager(layoutManager);

        blockedUsersList.addItemDecoration(new DividerItemDecoration(blockedUsersList.getContext(), DividerItemDecoration.VERTICAL));

        // The request goes out before the search view is configured, and its reply is handled in
        // onEvent.
        presenter.listBlockedUsers();

        // The search view is shown expanded and stays that way, while clearFocus keeps it from
        // starting focused when the screen appears.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_for_user));

        searchView.clearFocus();

        // Both callbacks filter on every text change and on submit, and return false to leave the
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The adapter only exists once the list has been loaded
                if (blockedUsersAdapter != null) {
                    blockedUsersAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (blockedUsersAdapter != null) {
                    blockedUsersAdapter.getFilter().filter(newText);
                }

                return false;
            }
        });

        // A pull requests the list again; the spinner stops only when ListBlockedUsersOk arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.listBlockedUsers();
            }
        });


        return view;
    }


    /**
     * Otto delivers each Event posted on the shared bus here. The work is posted to the handler so
     * views are touched on its thread, and event kinds other than ListBlockedUsersOk are ignored.
     */
    @Subscribe
    public void onEvent(final Event busEvent) {

        runOnUiThread(new Runnable() {
            public void run() {

                switch (busEvent.event) {
                    case ListBlockedUsersOk:
                        swipeRefreshLayout.setRefreshing(false);
                        // The payload is cast, unchecked, to the list type this event carries.
                        blockedUsers = (ArrayList<BlockersResponse>) busEvent.data;
                        // The adapter is created once per view. Later loads replace its data instead of
                        // attaching a new adapter.
                        if(blockedUsersAdapter == null || blockedUsersList.getAdapter() != blockedUsersAdapter) {

                            // A recreated view has a new RecyclerView without this adapter, so the
                            // identity check builds a fresh adapter for it; otherwise setData
                            // swaps the rows in place.
                            blockedUsersAdapter = new BlockedUsersAdapter(getContext(), bus, blockedUsers, blockedUsersList);
                            blockedUsersList.setAdapter(blockedUsersAdapter);

                        } else {
                            blockedUsersAdapter.setData(blockedUsers);
                        }
                        break;
                }
            }
        });

    }

}
