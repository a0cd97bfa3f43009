/*
 * Shows the user's notifications as a paged, pull-to-refresh list in a NotificationsDaysAdapter,
 * with All, Mine and Others tabs and a search box. Unlike the chat list, search text never reaches
 * the server: typing filters the rows already loaded through the adapter's Filter, and refreshList
 * will not reload while text is present but empties the box instead. Server pages arrive as
 * ListNotificationsOk bus events, which either build a new adapter for page 1 or append to the
 * current one, and the adapter's onLoading callback asks for the next page. A broadcast receiver
 * registered in onCreateView and removed in onDestroy reloads the list and the unseen counts when
 * a notification-count broadcast comes in.
 */
package com.evrorel.view.fragments.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.ListNotificationResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.receiver.NotificationReceiver;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.NotificationsDaysAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.notices.NotificationSettingsFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class NoticesFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener {

    /**
     * Null from a reload until the next page-1 reply; while it is null, typed search text filters
     * nothing.
     */
    NotificationsDaysAdapter notificationsDaysAdapter;
    ArrayList<ListNotificationResponse> notices;
    PaginationResponse pagination;
    NotificationReceiver notificationReceiver;

    /**
     * Only feeds the adapter's local filter; list requests carry the filter and page number but no
     * search text.
     */
    String searchWord = null;
    int page = 1;
    String noticesFilter = "All";

    @BindView(R.id.notice_list) RecyclerView noticesList;
    @BindView(R.id.notices_search_view) SearchView searchView;
    @BindView(R.id.notices_swipe_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.notices_settings_img) FontTextView settingsImg;
    @BindView(R.id.notices_menu) FontTextView menuImg;
    @BindView(R.id.notices_all_ads) TextView allAdsText;
    @BindView(R.id.notices_my_ads) TextView myAdsText;
    @BindView(R.id.notices_other_ads) TextView otherAdsText;

    /**
     * Attaches an empty argument bundle; the filter starts as All from its field default.
     */
    public static NoticesFragment newInstance() {

        Bundle args = new Bundle();

        NoticesFragment fragment = new NoticesFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notices, container, false);
        ButterKnife.bind(this, v);

        TooltipCompat.setTooltipText(menuImg, getString(R.string.more_options));
        TooltipCompat.setTooltipText(settingsImg, getString(R.string.settings));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        noticesList.setLayoutManager(mLayoutManager);

        // On a freshly inflated view the search box is empty, so this call takes the reload branch
        // of refreshList.
        refreshList();

        settingsImg.setOnClickListener(this :: onClick);
        allAdsText.setOnClickListener(this :: onClick);
        myAdsText.setOnClickListener(this :: onClick);
        otherAdsText.setOnClickListener(this :: onClick);
        menuImg.setOnClickListener(this :: onClick);

        // Matches the current filter, so the highlighted tab agrees with the first request.
        allAdsText.setSelected("All".equals(noticesFilter));
        myAdsText.setSelected("Mine".equals(noticesFilter));
        otherAdsText.setSelected("Others".equals(noticesFilter));

        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search));
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // On a notification-count broadcast this reloads the list and asks for fresh unseen
        // counts; any other action goes to the base receiver's handling.
        notificationReceiver = new NotificationReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equalsIgnoreCase(NotificationReceiver.GET_NOTIFICATION_COUNT)) {
                    refreshList();
                    presenter.getUnseenCounts();
                }
                else super.onReceive(context, intent);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationReceiver.GET_NOTIFICATION_COUNT);
        // Registered on the activity, so it has to be removed again, which onDestroy does.
        getActivity().registerReceiver(notificationReceiver, filter);

        return v;
    }

    @Override
    public void onDestroy() {
        if (notificationReceiver != null) {
            // The try keeps a failed unregister, for example for a receiver the activity no longer
            // holds, down to a printed stack trace instead of a crash during teardown.
            try {
                getActivity().unregisterReceiver(notificationReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notices_settings_img:
                ((BaseActivity)getActivity()).addFragment(NotificationSettingsFragment.newInstance());
                break;
            case R.id.notices_all_ads:
                allAdsText.setSelected(true);
                myAdsText.setSelected(false);
                otherAdsText.setSelected(false);
                noticesFilter = "All";
                refreshList();
                break;
            case R.id.notices_my_ads:
                allAdsText.setSelected(false);
                myAdsText.setSelected(true);
                otherAdsText.setSelected(false);
                noticesFilter = "Mine";
                refreshList();
                break;
            case R.id.notices_other_ads:
                allAdsText.setSelected(false);
                myAdsText.setSelected(false);
                otherAdsText.setSelected(true);
                noticesFilter = "Others";
                refreshList();
                break;
            case R.id.notices_menu:
                PopupMenu popupMenu = new PopupMenu(getContext(), menuImg, Gravity.NO_GRAVITY,
                        R.attr.actionOverflowMenuStyle, 0);
                popupMenu.getMenuInflater().inflate(R.menu.notices_popup_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only item one has an action here; any other item is consumed with no
                        // effect.
                        if (item.getItemId() == R.id.one) {

                            String title = getString(R.string.mark_all_as_read);
                            String message = getString(R.string.confirm_mark_all_notices);

                            Utils.openDialog(getActivity(), title, message,
                                    getString(R.string.yes), getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 0 is the code that the MarkAllAsSeenOk case below
                                            // checks before it reloads and clears the notice
                                            // badge.
                                            presenter.markAllAsRead(0);
                                        }
                                    }, null);

                        }
                        return true;
                    }
                });

                popupMenu.show();
                break;
        }
    }

    private void refreshList() {
        // With search text present this only empties the box; SearchView reports that change to
        // onQueryTextChange with an empty query, which calls back here and takes the reload
        // branch. With no text it nulls the adapter, resets to page 1 and requests that page for
        // the current filter.
        if (searchView.getQuery().length() > 0) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
        else {
            notificationsDaysAdapter = null;
            page = 1;
            presenter.listNotifications(noticesFilter, page);
        }
    }

    @Override
    public boolean onClose() {
        // Clears the local filter text, then through refreshList either empties the box or reloads
        // page 1.
        searchWord = null;
        refreshList();

        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        searchWord = s;

        // An empty box reloads from the server; otherwise the text filters the rows already
        // loaded, so typing one letter narrows the current adapter without a request. Before the
        // first reply the adapter is null and nothing is filtered.
        if (searchView.getQuery().length() == 0)
            refreshList();
        else if (notificationsDaysAdapter != null)
            notificationsDaysAdapter.getFilter().filter(searchWord);

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        searchWord = s;

        // Submitting behaves like typing: there is no request unless the box is empty.
        if (searchView.getQuery().length() == 0)
            refreshList();
        else if (notificationsDaysAdapter != null)
            notificationsDaysAdapter.getFilter().filter(searchWord);

        return false;
    }

    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case ListNotificationsOk:
                        // The spinner is stopped whether or not the reply holds any notices.
                        swipeRefreshLayout.setRefreshing(false);

                        // The payload is a two-item list: element 0 holds this page's notices and
                        // element 1 holds its pagination.
                        notices = (ArrayList<ListNotificationResponse>) ((List) event.data).get(0);
                        pagination = (PaginationResponse) ((List) event.data).get(1);

                        if (notices != null) {

                            // Appends when an adapter exists and the reply is not page 1; a null
                            // adapter or a page-1 reply rebuilds the list from scratch.
                            if (notificationsDaysAdapter != null && pagination.getPageNumber() != 1) {
                                notificationsDaysAdapter.loadMoreDataLoaded(notices, pagination);
                            }
                            else {
                                notificationsDaysAdapter = new NotificationsDaysAdapter(getContext(), noticesList, bus, notices, pagination);
                                notificationsDaysAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListNotificationResponse>() {
                                    @Override
                                    public void onLoading() {
                                        // Loads more only with an empty search box, a network
                                        // connection and a current page that differs from the
                                        // total; for example, page 1 of 3 requests page 2. The
                                        // Integer values are compared with equals, so their values
                                        // are compared rather than their references.
                                        if (pagination != null && searchView.getQuery().length() == 0 && Utils.isNetworkAvailable(getActivity()) && !pagination.getPageNumber().equals(pagination.getTotalPagesNum())) {
                                            if (notificationsDaysAdapter != null)
                                                notificationsDaysAdapter.showLoadingView();

                                            page = pagination.getPageNumber() + 1;
                                            presenter.listNotifications(noticesFilter, page);
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<ListNotificationResponse> data) {

                                    }
                                });

                                noticesList.setAdapter(notificationsDaysAdapter);
                                notificationsDaysAdapter.notifyDataSetChanged();
                            }

                        }

                        break;
                    case MarkAllAsSeenOk:
                        // Code 1 belongs to the chat list; only 0 reloads this list and sets the
                        // notices badge in HomeActivity to zero.
                        if ((int)event.data == 0) { // notices
                            refreshList();
                            ((HomeActivity)getActivity()).setNoticeCount(0);
                        }

                        break;
                    case ListNotificationsError:
                        // The spinner is stopped on failure as well, so a failed load does not
                        // leave it showing.
                        swipeRefreshLayout.setRefreshing(false);
                        break;
                }
            }
        });
    }

}
