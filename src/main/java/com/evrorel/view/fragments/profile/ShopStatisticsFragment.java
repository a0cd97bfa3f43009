/*
 * Shows post statistics for one shop or for all shops over a date range that starts as the last
 * month. fragmentType picks the mode: 2 sends shopId, 3 sends null, and other values send no
 * request. The range lives as Date pairs for the dialog and display, and as yyyy-MM-dd strings for
 * the request. Choosing a range in the calendar dialog updates both and requests again. Each
 * response passes through bindData, which fills the counters and the per-post list and reveals the
 * layout.
 */
package com.evrorel.view.fragments.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.model.PostStatistics;
import com.evrorel.presenter.client.model.ShopPostStatisticsResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.StatisticsAdapter;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.slybeaver.slycalendarview.SlyCalendarDialog;

public class ShopStatisticsFragment extends BaseFragment {

    @BindView(R.id.shop_statistics_back_image)
    FontTextView backBtn;
    @BindView(R.id.statistics_followers_count)
    TextView followersCount;
    @BindView(R.id.statistics_posts_count)
    TextView postsCount;
    @BindView(R.id.statistics_post_clicks_count)
    TextView postClicksCount;
    @BindView(R.id.statistics_post_calls_count)
    TextView callsCount;
    @BindView(R.id.statistics_post_comments_count)
    TextView postCommentsCount;
    @BindView(R.id.statistics_post_impressions_count)
    TextView impressionsCount;
    @BindView(R.id.statistics_date_filter_btn)
    FontTextView calendarBtn;
    @BindView(R.id.statistics_date_filter_text)
    TextView dateText;
    @BindView(R.id.shop_statistics_layout)
    LinearLayout statisticsLayout;
    @BindView(R.id.statistics_list)
    RecyclerView statisticsList;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.shop_statistics_title_layout)
    RelativeLayout titleLayout;

    /**
     * fromDate and toDate feed the dialog and the visible label. filterFromDate and filterToDate
     * are the same days as yyyy-MM-dd strings, and every change must update both pairs.
     */
    Date fromDate;
    Date toDate;
    String filterFromDate;
    String filterToDate;

    /**
     * Read from the arguments. A value above 0 hides the title bar, and mode 2 sends it as the
     * shop to query.
     */
    int shopId;

    ShopPostStatisticsResponse shopPostStatisticsResponse;

    private StatisticsAdapter statisticsAdapter;

    /**
     * Only 2 and 3 lead to a request in getStatistics. With any other value, including 0 when no
     * arguments exist, the statistics layout stays invisible.
     */
    private int fragmentType;

    /**
     * The initializer gives every instance a dialog, including one the system rebuilds through the
     * no-argument constructor without newInstance.
     */
    SlyCalendarDialog slyCalendarDialog = new SlyCalendarDialog();

    public static ShopStatisticsFragment newInstance(int fragmentType, int shopId) {
        Bundle args = new Bundle();
        args.putInt("fragmentType", fragmentType);
        args.putInt("shopStatisticsShopId", shopId);
        ShopStatisticsFragment fragment = new ShopStatisticsFragment();
        fragment.setArguments(args);
        fragment.slyCalendarDialog = new SlyCalendarDialog();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, savedInstanceState is tried instead; keys missing from
        // whichever bundle is used read as 0.
        Bundle bundle = getArguments();
        if (bundle == null)
            bundle = savedInstanceState;
        if (bundle != null) {
            fragmentType = bundle.getInt("fragmentType");
            shopId = bundle.getInt("shopStatisticsShopId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_statistics, container, false);
        ButterKnife.bind(this, view);
        TooltipCompat.setTooltipText(calendarBtn, getString(R.string.select_date_range));
        // For example, shopId 0 keeps the title visible, and shopId 5 hides it.
        if (shopId > 0)
            titleLayout.setVisibility(View.GONE);
        else
            titleLayout.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonPressed();
            }
        });
        // The default range runs from the same moment one calendar month back to now. Calendar.add
        // clamps the day, so 31 March becomes the last day of February.
        Calendar toDateCalendar = Calendar.getInstance();
        toDate = toDateCalendar.getTime();
        Calendar fromDateCalendar = Calendar.getInstance();
        fromDateCalendar.add(Calendar.MONTH, -1);
        fromDate = fromDateCalendar.getTime();
        // The label uses the device's default locale, while the request format is pinned to
        // Locale.US, so the digits sent stay the same on every device.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("EE, dd MMM");
        final SimpleDateFormat serverDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        filterFromDate = serverDateFormatter.format(fromDate);
        filterToDate = serverDateFormatter.format(toDate);
        // Fires the first request for the default range. The layout stays invisible until bindData
        // runs.
        getStatistics();
        dateText.setText(dateFormatter.format(fromDate) + " - " + dateFormatter.format(toDate));

        calendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens preset with the current range, so reopening it shows the last
                // accepted choice.
                slyCalendarDialog.setSingle(false)
                        .setStartDate(fromDate)
                        .setEndDate(toDate)
                        .setHeaderColor(Color.parseColor("#f08523"))
                        .setSelectedTextColor(Color.parseColor("#ffffff"))
                        .setSelectedColor(Color.parseColor("#f08523"))
                        .setCallback(new SlyCalendarDialog.Callback() {

                            @Override
                            public void onDataSelected(Calendar firstDate, Calendar secondDate, int hours, int minutes) {
                                // Because && binds tighter than ||, each null check guards only
                                // its own date. If either chosen day lies after now, an error is
                                // shown and the dialog is reset to the previous range.
                                if (firstDate != null && firstDate.getTime().after(new Date()) ||
                                        secondDate != null && secondDate.getTime().after(new Date())) {
                                    Utils.showError((BaseActivity) getActivity(), getString(R.string.future_dates_not_allowed));
                                    slyCalendarDialog.setStartDate(fromDate)
                                            .setEndDate(toDate);
                                } else {
                                    // Choosing only a first date moves the start and keeps the old
                                    // end. With no first date both stay as they were, yet the
                                    // label is redrawn and the request still repeats.
                                    if (firstDate != null) {
                                        fromDate = firstDate.getTime();
                                        filterFromDate = serverDateFormatter.format(fromDate);
                                        if (secondDate != null)
                                            toDate = secondDate.getTime();
                                        filterToDate = serverDateFormatter.format(toDate);
                                    }
                                    dateText.setText(dateFormatter.format(fromDate) + " - " + dateFormatter.format(toDate));
                                    getStatistics();
                                }
                            }

                            @Override
                            public void onCancelled() {
                            }
                        });
                // Shows the dialog through the fragment's own manager; the callback above runs
                // when a range is picked.
                slyCalendarDialog.show(ShopStatisticsFragment.this.getFragmentManager(), "TAG_SLYCALENDAR");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        statisticsList.setLayoutManager(layoutManager);
        // INVISIBLE rather than GONE keeps the layout's space while waiting for the first
        // response.
        statisticsLayout.setVisibility(View.INVISIBLE);
        return view;
    }

    private void getStatistics() {
        // Only onSuccess is overridden in either callback, so a request that never succeeds leaves
        // the previous figures or the hidden layout unchanged.
        switch (fragmentType) {
            case 2:
                // get by shop statistics
                presenter.getShopStatistics(shopId, filterFromDate, filterToDate, new ObjectCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // The result is cast to ShopPostStatisticsResponse and kept in the field
                        // before display.
                        shopPostStatisticsResponse = (ShopPostStatisticsResponse) object;
                        bindData(shopPostStatisticsResponse);
                    }
                });
                break;
            case 3:
                // get all shop statistics
                presenter.getShopStatistics(null, filterFromDate, filterToDate, new ObjectCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        shopPostStatisticsResponse = (ShopPostStatisticsResponse) object;
                        bindData(shopPostStatisticsResponse);
                    }
                });
                break;
        }
    }

    private void bindData(ShopPostStatisticsResponse shopPostStatisticsResponse) {
        // Concatenating with "" passes text. For a numeric count, setText(int) would instead treat
        // the number as a string resource id.
        postsCount.setText("" + shopPostStatisticsResponse.getPostsCount());
        postClicksCount.setText("" + shopPostStatisticsResponse.getTotalPostClicks());
        followersCount.setText("" + shopPostStatisticsResponse.getFollowersCount());
        postCommentsCount.setText("" + shopPostStatisticsResponse.getTotalComments());
        callsCount.setText("" + shopPostStatisticsResponse.getTotalCalls());
        impressionsCount.setText("" + shopPostStatisticsResponse.getTotalImpressions());
        List<PostStatistics> lstPostStatistics = new ArrayList<PostStatistics>();
        statisticsLayout.setVisibility(View.VISIBLE);
        // A null or empty post list shows the empty view in place of the list. Otherwise a new
        // adapter replaces the previous one on every response.
        if (shopPostStatisticsResponse.getPosts() != null && shopPostStatisticsResponse.getPosts().size() > 0) {
            lstPostStatistics = shopPostStatisticsResponse.getPosts();
            statisticsAdapter = new StatisticsAdapter(getContext(), lstPostStatistics, bus);
            statisticsList.setAdapter(statisticsAdapter);
            statisticsList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            statisticsList.setVisibility(View.GONE);
        }
    }


}
