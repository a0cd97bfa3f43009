/*
 * Shows the user's chats as a paged, pull-to-refresh RecyclerView, with a search box whose text is
 * sent to the server and three tabs that narrow the list to All, Mine or Others. Every change of
 * tab or search text, and every refresh, goes through refreshList, which drops the adapter, resets
 * page to 1 and asks the presenter for that page. Results come back later as a ListMychatsOk bus
 * event. That handler either builds a fresh MyChatsAdapter for page 1 or appends to the current
 * one, and the adapter's onLoading callback requests the next page with the same chatFilter and
 * searchWord. Other bus events about chats, blocking, online status and read state either reload
 * the list or patch the adapter in place.
 */
package com.evrorel.view.fragments.home;

import android.content.DialogInterface;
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

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.MyChatsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.MyChatsAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.BlockedUsersFragment;
import com.github.nkzawa.socketio.client.Socket;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class MyChatFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, View.OnClickListener {

    /**
     * Null between a refreshList call and the next ListMychatsOk reply; a null value makes that
     * reply build a new adapter instead of appending.
     */
    MyChatsAdapter myChatsAdapter;
    /**
     * Paging data from the most recent reply; onLoading reads it each time it fires to choose the
     * next page number.
     */
    PaginationResponse pagination;
    List<MyChatsResponse> myChatsList;

    /**
     * Last page number requested; only refreshList (back to 1) and onLoading (current page plus
     * one) change it.
     */
    int page = 1;
    /**
     * Filter sent with every list request; onClick switches it among All, Mine and Others.
     */
    String chatFilter = "All";
    String unread = null;
    /**
     * Search text sent with every request: null after the search is closed, otherwise the latest
     * typed text, which may be empty.
     */
    String searchWord = null;

    @BindView(R.id.my_chats_list) RecyclerView myChatsListview;
    @BindView(R.id.mychats_search) SearchView searchView;
    @BindView(R.id.mychats_all_ads) TextView allAdsFilter;
    @BindView(R.id.mychats_my_ads) TextView myAdsFilter;
    @BindView(R.id.mychats_other_ads) TextView otherAdsFilter;
    @BindView(R.id.my_chats_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.my_chat_menu) FontTextView menuBtn;

    private Socket socket;

    /**
     * Sets the starting filter to All, so the first request after the view is built lists every
     * chat.
     */
    public static MyChatFragment newInstance() {
        MyChatFragment f = new MyChatFragment();
        f.chatFilter = "All";
        f.unread = null;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_chat, container, false);
        ButterKnife.bind(this, v);

        TooltipCompat.setTooltipText(menuBtn, getString(R.string.more_options));

        socket =  EvrorelApplication.get().getSocket();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        myChatsListview.setLayoutManager(mLayoutManager);

        // Asks for page 1 as soon as the view is built; the list stays empty until the
        // ListMychatsOk event arrives.
        refreshList();

        // Keeps the search field expanded and always shown, then drops its focus so the screen
        // does not open with the field active.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_in_your_chat)); // Set an input hint
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        allAdsFilter.setOnClickListener(this :: onClick);
        myAdsFilter.setOnClickListener(this :: onClick);
        otherAdsFilter.setOnClickListener(this :: onClick);
        menuBtn.setOnClickListener(this :: onClick);

        // Matches the current filter, so the highlighted tab agrees with the first request.
        allAdsFilter.setSelected("All".equals(chatFilter));
        myAdsFilter.setSelected("Mine".equals(chatFilter));
        otherAdsFilter.setSelected("Others".equals(chatFilter));

        // A pull gesture reloads from page 1; the spinner is turned off when the ListMychatsOk
        // reply arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        return v;
    }

    @Subscribe
    public void onEvent(Event event) {
        // The work is handed to runOnUiThread because it touches views and the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case RefreshChat:
                    case DeleteChatOk:
                    case DeleteAllChatsOk:
                    case BlockUserOk:
                        // For these four events only a null payload reloads; any non-null payload
                        // leaves the list as it is.
                        if (event.data == null)
                            refreshList();
                        break;
                    case MarkAllAsSeenOk:
                        // The payload names which list was marked, and 1 means chats, the code the
                        // menu below passes to markAllAsRead, so a 0 meant for notices is ignored
                        // here.
                        if ((int) event.data == 1) { // mychats
                            refreshList();
                            ((HomeActivity)getActivity()).setChatCount(0);
                        }
                        break;
                    case BlockStatusChanged:
                        refreshList();
                        break;

                    case OnlineStatusChanged:
                        // The payload is the user id and contextData is the online flag; the casts
                        // sit inside the try, so a payload of another type is logged and skipped
                        // instead of breaking the handler.
                        try {
                            int userId = (int) event.data;
                            boolean isOnline =(boolean) event.contextData;

                            if (myChatsAdapter != null)
                                myChatsAdapter.updateOnline(userId, isOnline);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged myChats ", ex);
                        }
                        break;
                    case ListMychatsOk:
                        swipeRefreshLayout.setRefreshing(false);

                        // The payload is a two-item list: element 0 holds this page's chats and
                        // element 1 holds its pagination.
                        myChatsList = (ArrayList<MyChatsResponse>) ((List) event.data).get(0);
                        pagination = (PaginationResponse) ((List) event.data).get(1);

                        if (myChatsList != null) {
                            // Appends only when an adapter exists and the reply is not page 1.
                            // After refreshList the adapter is null, so even a page-3 reply that
                            // arrives late builds a new adapter, and any page-1 reply replaces the
                            // list.
                            if (myChatsAdapter != null && pagination.getPageNumber() != 1) {
                                myChatsAdapter.loadMoreDataLoaded(myChatsList, pagination);
                            }
                            else {
                                // The listener reads the fragment's pagination field when it
                                // fires, not the value given to this adapter, so it always works
                                // from the latest reply.
                                myChatsAdapter = new MyChatsAdapter(getContext(), myChatsListview, bus,  myChatsList, pagination);
                                myChatsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<MyChatsResponse>() {
                                    @Override
                                    public void onLoading() {
                                        // Fetches the next page only when the search box is empty,
                                        // the network is up and the current page is not the last.
                                        // For example, page 2 of 5 requests page 3, while page 5
                                        // of 5 does nothing.
                                        if (pagination != null && searchView.getQuery().length() == 0 && Utils.isNetworkAvailable(getActivity()) && pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue()) {
                                            if (myChatsAdapter != null)
                                                myChatsAdapter.showLoadingView();

                                            page = pagination.getPageNumber() + 1;
                                            presenter.listMyChats(chatFilter, searchWord, page);
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<MyChatsResponse> data) {

                                    }
                                });

                                myChatsListview.setAdapter(myChatsAdapter);
                                myChatsAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Reloads page 1 with the current filter and search text. Nulling the adapter first makes the
     * next ListMychatsOk build a new adapter, so old rows are replaced rather than extended.
     */
    private void refreshList() {
        myChatsAdapter = null;
        page = 1;
        presenter.listMyChats(chatFilter, searchWord, page);
    }

    @Override
    public boolean onClose() {
        // Closing the search drops the text sent to the server and reloads the unfiltered list;
        // returning false leaves the SearchView's own close handling in place.
        searchWord = null;
        refreshList();

        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each keystroke sends a new page-1 request with the typed text, so the matching is done
        // by the server.
        searchWord = s;
        refreshList();

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        searchWord = s;
        refreshList();

        return false;
    }

    @Override
    public void onClick(View v) {
        // A tab click highlights only its own tab, stores the matching filter and reloads from
        // page 1.
        switch (v.getId()) {
            case R.id.mychats_all_ads:
                allAdsFilter.setSelected(true);
                myAdsFilter.setSelected(false);
                otherAdsFilter.setSelected(false);
                chatFilter = "All";
                refreshList();
                break;
            case R.id.mychats_my_ads:
                allAdsFilter.setSelected(false);
                myAdsFilter.setSelected(true);
                otherAdsFilter.setSelected(false);
                chatFilter = "Mine";
                refreshList();
                break;
            case R.id.mychats_other_ads:
                allAdsFilter.setSelected(false);
                myAdsFilter.setSelected(false);
                otherAdsFilter.setSelected(true);
                chatFilter = "Others";
                refreshList();
                break;

            case R.id.my_chat_menu:

                PopupMenu popupMenu = new PopupMenu(getContext(), menuBtn, Gravity.NO_GRAVITY,
                        R.attr.actionOverflowMenuStyle, 0);
                popupMenu.getMenuInflater().inflate(R.menu.mychats_popup_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The two bulk actions wait for the user to confirm in a dialog; the
                        // cancel button has no listener, so cancelling does nothing.
                        if (item.getItemId() == R.id.one) {

                            String title = getString(R.string.mark_all_as_read);
                            String message = getString(R.string.confirm_mark_all_chats);

                            Utils.openDialog(getActivity(), title, message,
                                    getString(R.string.yes), getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // 1 is the code that the MarkAllAsSeenOk case above
                                            // checks before it reloads and clears the chat badge.
                                            presenter.markAllAsRead(1);
                                        }
                                    }, null);

                        } else if (item.getItemId() == R.id.two) {

                            String title = getString(R.string.delete_all_chats);
                            String message = getString(R.string.confirm_delete_all_chats);

                            Utils.openDialog(getActivity(), title, message,
                                    getString(R.string.yes), getString(R.string.cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // A later DeleteAllChatsOk event with a null payload
                                            // reloads the list in the handler above.
                                            presenter.deleteAllChats();
                                        }
                                    }, null);

                        } else if (item.getItemId() == R.id.three) {
                            ((BaseActivity)getActivity()).addFragment(BlockedUsersFragment.newInstance());
                        }

                        // Returning true marks the click as handled for every item, including ones
                        // with no action.
                        return true;
                    }
                });

                popupMenu.show();
                break;
        }
    }
}
