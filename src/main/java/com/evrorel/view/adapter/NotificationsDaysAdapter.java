/*
 * Shows notifications grouped by day in a paging RecyclerView, and each day row holds its own
 * nested list of that day's notifications. The day list is kept twice: objects holds the rows on
 * show, and mainNotices holds the full set. Both start as the same list. The filter reads
 * mainNotices, puts its result into objects and refreshes. Each ViewHolder builds one
 * NotificationsAdapter when it is created, and every bind only swaps that adapter's notices and
 * notifies it, so the nested adapters are reused from day to day.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.ListNotificationResponse;
import com.evrorel.presenter.client.model.NotificationResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.utils.Utils;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class NotificationsDaysAdapter extends LoadMoreRecyclerAdapter<ListNotificationResponse, RecyclerView.ViewHolder> implements Filterable {
    /**
     * The unfiltered day list that each filter pass reads; publishResults replaces only objects,
     * never this field.
     */
    List<ListNotificationResponse> mainNotices;

    Context context;
    Bus bus;

    /**
     * objects and mainNotices both point at notices, so until a filter runs the adapter shows the
     * caller's own list; pagination and the row layout are handed to LoadMoreRecyclerAdapter.
     */
    public NotificationsDaysAdapter(Context context, RecyclerView recyclerView, Bus bus, List<ListNotificationResponse> notices, PaginationResponse pagination) {
        super(context, recyclerView, bus, R.layout.list_item_post);

        this.context = context;
        this.objects = notices;
        this.mainNotices = notices;
        this.pagination = pagination;
        this.bus = bus;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: day item, 1: loading footer
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_notifications_day, parent, false);
            return new ViewHolder(view);
        } else if (viewType == 1) {
            // The loading footer is inflated with the adapter's stored context, while day rows use
            // the parent's context.
            View v1 = LayoutInflater.from(context).inflate(R.layout.view_loading_more, parent, false);
            return new LoadMoreRecyclerAdapter.LoadingViewHolder(v1);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder postHolder = (ViewHolder) holder;
            // position indexes objects, so after a filter it refers to the filtered list.
            final ListNotificationResponse listNotice = objects.get(position);

            postHolder.dateText.setText(Utils.getDateDay(listNotice.getDate()));

            // A day whose list is null or empty clears the nested adapter's list.
            if (listNotice.getNotifications() != null && listNotice.getNotifications().size() > 0){
                // The nested adapter gets the day's own list object through a cast, so
                // getNotifications must return an ArrayList here.
                postHolder.notificationsAdapter.notices = (ArrayList<NotificationResponse>) listNotice.getNotifications();
                postHolder.notificationsAdapter.notifyDataSetChanged();
            } else {
                postHolder.notificationsAdapter.notices = new ArrayList<NotificationResponse>();
                postHolder.notificationsAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public int getItemCount() {
        // A null objects list counts as empty instead of failing.
        return objects != null ? objects.size() : 0;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; performFiltering builds the result and
        // publishResults installs it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<ListNotificationResponse> result;
                // An empty query brings back the full list, for example when the search box is
                // cleared after typing.
                if (charString.isEmpty()) {
                    result = mainNotices;
                } else {
                    List<ListNotificationResponse> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on each message. Days whose
                    // list is null are skipped, and days with no match drop out. Example: the
                    // query "ord" on a day with "Order sent" and "Hi" gives a copy of that day
                    // holding only "Order sent".
                    for (ListNotificationResponse listNotificationResponse : mainNotices) {
                        List<NotificationResponse> dayNotifications = listNotificationResponse.getNotifications();
                        if (dayNotifications == null) {
                            continue;
                        }
                        boolean containsText = false;
                        ArrayList<NotificationResponse> containedNotices = new ArrayList<>();
                        for (NotificationResponse notificationResponse : dayNotifications) {
                            if (notificationResponse.getMessage().toLowerCase().contains(charString.toLowerCase())) {
                                containsText = true;
                                containedNotices.add(notificationResponse);
                            }
                        }
                        // The matches go into a copy of the day, so mainNotices keeps every
                        // notification for a wider or cleared query.
                        if (containsText){
                            ListNotificationResponse filteredDay = new ListNotificationResponse();
                            filteredDay.setDate(listNotificationResponse.getDate());
                            filteredDay.setNotifications(containedNotices);
                            filteredList.add(filteredDay);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown rows with the filter result; for an empty query this is
                // mainNotices itself.
                objects = (ArrayList<ListNotificationResponse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Non-static inner class, so it can use the adapter's context for the nested layout manager
     * and adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_notif_day_list)
        RecyclerView notificationsPerDayList;

        @BindView(R.id.list_item_notif_day_date)
        TextView dateText;

        NotificationsAdapter notificationsAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding has to run first, because it fills notificationsPerDayList before that list
            // is set up below.
            ButterKnife.bind(this, itemView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            notificationsPerDayList.setLayoutManager(linearLayoutManager);
            // Starts empty; onBindViewHolder swaps in each day's notices.
            notificationsAdapter = new NotificationsAdapter(context, new ArrayList<NotificationResponse>());
            notificationsPerDayList.setAdapter(notificationsAdapter);

        }
    }
}
