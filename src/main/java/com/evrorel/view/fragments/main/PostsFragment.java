/*
 * Shows a paged list of posts matching a Filters object and keeps it in step with the user's
 * filter, sort, city, search and layout choices. Each query goes through updateList: it resets to
 * page 1, reloads banners when the category changes, reloads featured shops when the category
 * differs from the last one loaded, then asks the presenter for the first page. Results come back
 * as bus events. ListPostsOk builds a new adapter for page 1, because updateList drops the old
 * one, or appends later pages to the current adapter. Filter, page, pagination, banners,
 * featuredShops and postsAdapter are shared by the click handlers, the event handler and the
 * network callbacks.
 */
package com.evrorel.view.fragments.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.model.BannersResponse;
import com.evrorel.presenter.client.model.Body7;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.InlineResponse2005Body;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.RecentSearchFieldItem;
import com.evrorel.presenter.client.model.ShopResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldsInListPost;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Filters;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.LoadMoreRecyclerAdapter;
import com.evrorel.view.adapter.PostsAdapter;
import com.evrorel.view.components.GridSpacingItemDecoration;
import com.evrorel.view.components.ItemDecoration;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.FilterFragment;
import com.evrorel.view.fragments.SearchAppFragment;
import com.evrorel.utils.Constants;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for every toolbar and search view itself through onClick, which drops clicks that
 * come too close together.
 */
public class PostsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.posts_back_image)
    FontTextView backImag;
    @BindView(R.id.posts_recyclerview)
    RecyclerView postsRecyclerView;
    @BindView(R.id.posts_filter_view_layout)
    LinearLayout viewLayout;
    @BindView(R.id.posts_filter_sort_layout)
    LinearLayout sortLayout;
    @BindView(R.id.posts_filter_city_layout)
    LinearLayout citiesLayout;
    @BindView(R.id.posts_filter_filters_layout)
    LinearLayout filterLayout;
    @BindView(R.id.posts_filter_view_text)
    TextView filterViewText;
    @BindView(R.id.posts_filter_sort_text)
    TextView sortText;
    @BindView(R.id.posts_filter_city_text)
    TextView filterCityText;
    @BindView(R.id.posts_filter_filter_text)
    TextView filterText;
    @BindView(R.id.posts_swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.posts_shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.posts_filter_filter_icon)
    FontTextView filterIcon;
    @BindView(R.id.posts_filter_sort_icon)
    FontTextView sortIcon;
    @BindView(R.id.posts_filter_view_icon)
    FontTextView viewIcon;
    @BindView(R.id.empty_view)
    TextView emptyView;
    @BindView(R.id.search_clear)
    FontTextView clearSearch;
    @BindView(R.id.search_editttext)
    TextView mainSearchText;
    /**
     * Null until getBanner succeeds for the current category, and set back to null when the
     * category changes or is removed; the span lookups read it to give row 0 both grid columns.
     */
    ArrayList<BannersResponse> banners;
    PostsAdapter postsAdapter;
    /**
     * Paging info from the last ListPostsOk; the load-more listener compares its page number with
     * the total page count to decide whether another page exists.
     */
    PaginationResponse pagination;
    CategoryResponse category;
    SubCategoryResponse subCategory;
    ItemDecoration itemDecoration;
    GridSpacingItemDecoration gridSpacingItemDecoration;
    LinearLayoutManager mainLayoutManager;
    GridLayoutManager gridLayoutManager;
    /**
     * Page number of the next request, starting at 1; updateList sets it back to 1, load-more sets
     * it to the last page number plus one, and ListPostsOk reads it to show the empty view only
     * for a first page.
     */
    int page = 1;
    /**
     * Passed unchanged to every listPosts call; the filter, sub-category and city events clear it
     * before reloading.
     */
    public boolean fromRecentSearchScreen = false;
    Filters filter;
    /**
     * Elapsed-realtime time of the last click onClick accepted, used to drop clicks that follow
     * too quickly.
     */
    private long mLastClickTime = 0;
    /**
     * Category id whose featured shops were last loaded, with 0 standing for no category; it
     * starts at -1 so the first non-swipe updateList always fetches featured shops.
     */
    Integer filtrationCategory = -1;
    /**
     * Built from the filter as it is in onCreateView or setFilter, so later changes to the filter
     * reach it only when one of those runs again.
     */
    private BaseFragment postsFilterFragment;
    /**
     * Null when the category has no featured shops; it is handed to each new adapter, and the
     * view-type-3 grid lookup reads it to widen the leading rows.
     */
    List<ShopResponse> featuredShops = null;
    /**
     * Category id the current adapter was built with; updateList compares it with the filter's
     * category to decide whether banners must be fetched again.
     */
    Integer bannerCategory = null;

    public enum SortByEnum {
        date_asc,
        date_desc,
        price_asc,
        price_desc
    }

    /**
     * Stores the filter as JSON under "posts_filter"; a null filter leaves the key out, so
     * onCreate keeps filter null and updateList later creates an empty Filters.
     */
    public static PostsFragment newInstance(Filters filter) {

        PostsFragment fragment = new PostsFragment();
        Bundle bundle = new Bundle();
        if (filter != null) {
            bundle.putString("posts_filter", new Gson().toJson(filter));
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is used only when the fragment has no arguments; arguments, which
        // newInstance always sets, take precedence.
        Bundle bundle = savedInstanceState;

        Bundle arguments = getArguments();
        if (arguments != null)
            bundle = arguments;

        // The filter == null check keeps a filter already supplied through setFilter or
        // setFilterCategorySubCategory from being replaced by the arguments.
        if (bundle != null && filter == null) {
            String filterString = bundle.getString("posts_filter");
            if (filterString != null && filterString.length() > 0) {
                filter = new Gson().fromJson(filterString, Filters.class);
                category = filter.getCategory();
                subCategory = filter.getSubCategory();
            }
        }
    }

    /**
     * The filter must be non-null, since getCategory is called on it first; this does not reload
     * the list, so a caller needs updateList for the new filter to take effect.
     */
    public void setFilter(Filters filter) {
        this.filter = filter;
        category = filter.getCategory();
        subCategory = filter.getSubCategory();
        postsFilterFragment = FilterFragment.newInstance(filter == null ? new Filters() : filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posts, container, false);

        ButterKnife.bind(this, view);

        filterLayout.setOnClickListener(this);
        viewLayout.setOnClickListener(this);
        citiesLayout.setOnClickListener(this);
        sortLayout.setOnClickListener(this);
        backImag.setOnClickListener(this);

        // Both layout managers are kept as fields so the view toggle can switch between list and
        // two-column grid without building new ones.
        mainLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mainLayoutManager.setSmoothScrollbarEnabled(true);

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // First grid lookup: row 0 takes both columns when banners exist, and any row whose
        // adapter item id is -2 takes both; setSpanSize replaces it once an adapter is built.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 && banners != null && banners.size() > 0) {
                    return 2;
                } else if (postsAdapter != null && postsAdapter.getItemId(position) == -2) {
                    return 2;
                }
                return 1;
            }
        });
        gridLayoutManager.setSmoothScrollbarEnabled(true);

        // Both decorations use the same half-grid spacing; only one of them is attached at a time,
        // itemDecoration for the list and gridSpacingItemDecoration for the grid.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
        itemDecoration = new ItemDecoration(spacingInPixels);
        gridSpacingItemDecoration = new GridSpacingItemDecoration(2, spacingInPixels, true);

        // Starts as a list with itemDecoration at index 0; updateListView relies on exactly one
        // decoration being at index 0.
        postsRecyclerView.setLayoutManager(mainLayoutManager);
        postsRecyclerView.setHasFixedSize(true);
        postsRecyclerView.addItemDecoration(itemDecoration);

        clearSearch.setOnClickListener(this);
        // && binds tighter than ||, so a non-null filter with a null search word hides the button
        // before trim is reached; a blank word hides it too.
        if (filter == null || filter != null && filter.getSearchWord() == null || filter.getSearchWord().trim().length() == 0)
            clearSearch.setVisibility(View.GONE);
        else
            clearSearch.setVisibility(View.VISIBLE);

        mainSearchText.setOnClickListener(this);
        // Built here as well so the filter screen reflects a filter that came from the arguments
        // in onCreate.
        postsFilterFragment = FilterFragment.newInstance(filter == null ? new Filters() : filter);
        // Initial load counts as a non-swipe load, so the labels are refreshed and featured shops
        // are fetched for the category.
        updateList(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh skips the label refresh and the featured-shops fetch and
                // requests page 1 with the refresh flag set.
                updateList(true);
            }
        });
        return view;
    }

    /**
     * Detaches adapter and layout manager before switching layouts, and removes whichever
     * decoration sits at index 0, which RecyclerView throws on if there is none; setSpanSize then
     * attaches the matching manager and decoration, and notifyDataSetChanged rebinds every row
     * with the new view type.
     */
    private void updateListView(int viewTp) {
        postsRecyclerView.setAdapter(null);
        postsRecyclerView.setLayoutManager(null);
        postsRecyclerView.removeItemDecorationAt(0);
        postsAdapter.setViewTp(viewTp);
        setSpanSize(viewTp);

        postsRecyclerView.setAdapter(postsAdapter);
        postsAdapter.notifyDataSetChanged();
    }

    /**
     * View type 3 gets the two-column grid and every other type the vertical list. With featured
     * shops and banners, rows 0 and 1 take both columns; with featured shops only, row 0; with
     * banners only, row 0; rows whose item id is -2 always take both. For example, with banners
     * and featured shops, row 2 with an ordinary id takes one column. Both decorations are removed
     * before one is added, so repeated calls never stack duplicates.
     */
    private void setSpanSize(int viewTp) {
        if (viewTp == 3) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (viewTp == 3) {
                        if (featuredShops != null && featuredShops.size() > 0) {
                            if (banners != null && banners.size() > 0) {
                                if (position == 0 || position == 1)
                                    return 2;
                            }
                            if (position == 0)
                                return 2;
                            if (postsAdapter != null && postsAdapter.getItemId(position) == -2)
                                return 2;
                        } else {
                            if (banners != null && banners.size() > 0) {
                                if (position == 0)
                                    return 2;
                            }
                            if (postsAdapter != null && postsAdapter.getItemId(position) == -2)
                                return 2;
                        }
                    }
                    return 1;
                }
            });
            postsRecyclerView.setLayoutManager(gridLayoutManager);
            postsRecyclerView.removeItemDecoration(gridSpacingItemDecoration);
            postsRecyclerView.removeItemDecoration(itemDecoration);
            postsRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        } else {
            postsRecyclerView.setLayoutManager(mainLayoutManager);
            postsRecyclerView.removeItemDecoration(gridSpacingItemDecoration);
            postsRecyclerView.removeItemDecoration(itemDecoration);
            postsRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    /**
     * Starts a new query for the current filter, creating an empty filter if none exists, and
     * chains the banner, featured-shop and page-1 requests.
     */
    public void updateList(boolean isSwipeRefresh) {

        if (filter == null) {
            filter = new Filters();
        }
        // Brings the city label, search text and clear button in line with the filter; a swipe
        // refresh skips it because the filter has not changed.
        Runnable updateViewsTask = new Runnable() {
            @Override
            public void run() {
                setFilterCityText();
                mainSearchText.setText(filter.getSearchWord());
                if (filter.getSearchWord() == null || filter.getSearchWord().trim().length() == 0)
                    clearSearch.setVisibility(View.GONE);
                else
                    clearSearch.setVisibility(View.VISIBLE);
            }
        };
        if (!isSwipeRefresh) {
            runOnUiThread(updateViewsTask);
        }
        // Every new query starts from the first page, whatever page load-more had reached.
        page = 1;
        // Banners are fetched again when the filter has a category and either no adapter has
        // recorded a banner category yet or the recorded id differs; for example, bannerCategory 5
        // with category 7 refetches, while 5 and 5 keeps the current banners.
        if (filter.getCategory() != null && bannerCategory == null ||
                (filter.getCategory() != null && filter.getCategory().getId() != bannerCategory)) {
            banners = null;
            itemDecoration.setPos(0);
            gridSpacingItemDecoration.setPos(0);
            presenter.getBanner(filter.getCategory().getId(), new SuccessFailCallBack() {
                @Override
                public void onSuccess(Object object) {
                    // If the adapter already exists the banners are shown at once; otherwise
                    // ListPostsOk applies them when it builds the adapter, and a failed call
                    // leaves banners null.
                    banners = (ArrayList<BannersResponse>) object;

                    if (postsAdapter != null && banners.size() > 0) {
                        postsAdapter.showBanners(banners);
                    }
                }

                @Override
                public void onFail(Object object) {

                }
            });
        } else if (filter.getCategory() == null) {
            banners = null;
        }
        // Uses 0 when the filter has no category or the category has no id, so it can be compared
        // with filtrationCategory.
        int category = filter.getCategory() != null && filter.getCategory().getId() != null ? filter.getCategory().getId() : 0;
        // Featured shops are fetched only on a non-swipe load whose category differs from the last
        // one loaded, and page 1 is requested inside the callback so the new adapter is built
        // after featuredShops is set; otherwise page 1 is requested directly.
        if (!isSwipeRefresh && filtrationCategory != category) {
            int finalCategory = category;
            // Keeps the view type the user chose across reloads, using 1 when there is no adapter
            // yet.
            int finalViewTp = postsAdapter == null ? 1 : postsAdapter.getViewTp();
            presenter.getFeaturedShops(category, new ObjectCallBack() {
                @Override
                public void onSuccess(Object object) {
                    filtrationCategory = finalCategory;
                    featuredShops = null;
                    InlineResponse2005Body featuredShopsResponse = (InlineResponse2005Body) object;
                    if (featuredShopsResponse != null && featuredShopsResponse.getShops() != null && featuredShopsResponse.getShops().size() > 0) {
                        featuredShops = featuredShopsResponse.getShops();
                    }
                    presenter.listPosts(filter, page, false, fromRecentSearchScreen, finalViewTp);

                }
            });
        } else {
            getList(isSwipeRefresh);
        }
        // Dropping the adapter makes the next ListPostsOk build a fresh adapter from page 1
        // instead of appending to the old list. It runs after the view type has been read, so the
        // request uses the adapter's view type.
        postsAdapter = null;
    }

    /**
     * Runs before updateList drops the adapter, so an existing adapter's view type is passed on;
     * with no adapter the request uses view type 1.
     */
    private void getList(boolean isSwipeRefresh) {
        if (postsAdapter == null) {
            presenter.listPosts(filter, page, isSwipeRefresh, fromRecentSearchScreen, 1);
        } else
            presenter.listPosts(filter, page, isSwipeRefresh, fromRecentSearchScreen, postsAdapter.getViewTp());
    }

    /**
     * Bus events can arrive off the main thread, so all handling is posted to the UI thread before
     * any view is touched.
     */
    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case ListPostsOk:
                        shimmerFrameLayout.hideShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setRefreshing(false);
                        // The payload is a list holding the posts at index 0 and the paging info
                        // at index 1.
                        ArrayList<ListPostsResponse> posts = (ArrayList<ListPostsResponse>) ((List<Object>) event.data).get(0);
                        pagination = (PaginationResponse) ((List<Object>) event.data).get(1);

                        if (posts != null) {
                            // A null adapter means this is page 1 of a new query: a new adapter is
                            // built with the banner category recorded, any loaded banners and
                            // featured shops, and the view type carried in contextData, or 1 when
                            // it is absent.
                            if (postsAdapter == null) {
                                bannerCategory = filter.getCategory() == null ? null : filter.getCategory().getId();
                                postsAdapter = new PostsAdapter(getActivity(), postsRecyclerView, bus, posts, pagination, 1, presenter, bannerCategory, featuredShops);

                                if (banners != null && banners.size() > 0) {
                                    postsAdapter.showBanners(banners);
                                }
                                if (event.contextData != null) {
                                    postsAdapter.setViewTp((Integer) event.contextData);
                                } else {
                                    postsAdapter.setViewTp(1);
                                }
                                // Runs after the view type is known so the layout manager and
                                // decoration match the adapter's rows.
                                setSpanSize(postsAdapter.getViewTp());
                                postsAdapter.setOnDataLoadListener(new LoadMoreRecyclerAdapter.OnDataLoadListener<ListPostsResponse>() {

                                    @Override
                                    public void onLoading() {
                                        // Asks for another page only while the current page number
                                        // differs from the total; for example, page 2 of 5
                                        // requests page 3, while page 5 of 5 requests nothing.
                                        // intValue avoids comparing the boxed numbers by identity.
                                        if (pagination != null && pagination.getPageNumber().intValue() != pagination.getTotalPagesNum().intValue()) {
                                            if (postsAdapter != null) {
                                                postsAdapter.showLoadingView();
                                            }
                                            page = pagination.getPageNumber() + 1;
                                            if (postsAdapter != null) {
                                                presenter.listPosts(filter, page, false, fromRecentSearchScreen, postsAdapter.getViewTp());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onLoaded(List<ListPostsResponse> responses) {
                                    }
                                });
                                postsRecyclerView.setAdapter(postsAdapter);
                            } else {
                                // An existing adapter means this response is a later page, so its
                                // posts are appended to the rows already shown.
                                postsAdapter.loadMoreDataLoaded(posts, pagination);
                            }
                            // An empty first page shows the empty view instead of the list. An
                            // empty later page leaves the rows already loaded on screen.
                            if (posts.isEmpty() && page == 1) {
                                postsRecyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                postsRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // The filter screen's result replaces the whole filter, and the list is
                    // rebuilt from page 1.
                    case ApplyFilter:
                        fromRecentSearchScreen = false;

                        filter = (Filters) event.data;
                        updateList(false);
                        break;
                    case PostsAddToFavOk:
                        if (postsAdapter != null)
                            postsAdapter.setFavOk((Integer) event.data);
                        break;
                    case PostsRemoveFromFavOk:
                        if (postsAdapter != null)
                            postsAdapter.unSetFavOk((Integer) event.data);
                        break;
                    // Pops the back stack twice when the event carries a category or sub-category
                    // and once when it carries neither. It then clears the sub-category field
                    // filters, stores the new category and sub-category, which may be null, and
                    // reloads.
                    case ChoosePostsSubCategoryOk:
                        if (event.data != null || event.contextData != null) {
                            onBackButtonPressed();
                        }
                        onBackButtonPressed();
                        CategoryResponse category = (CategoryResponse) event.data;
                        SubCategoryResponse subCategory = (SubCategoryResponse) event.contextData;
                        filter.setSubCategoryFieldsInListPosts(new ArrayList<>());
                        filter.setCategory(category);
                        filter.setSubCategory(subCategory);
                        fromRecentSearchScreen = false;
                        updateList(false);
                        break;
                    // Only the city changes; the rest of the filter is kept and the list reloads
                    // from page 1.
                    case OuterChooseCityOk:
                        fromRecentSearchScreen = false;

                        filter.setCity((CityResponse) event.data);
                        updateList(false);
                        break;
                    // The casts sit inside the try, so a payload of the wrong type is logged
                    // rather than crashing the UI thread.
                    case OnlineStatusChanged:
                        try {
                            int userId = (int) event.data;
                            boolean online = (boolean) event.contextData;

                            if (postsAdapter != null)
                                postsAdapter.updateOnline(userId, online);
                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("onlineSttsChanged posts ", e);

                        }
                        break;
                }
            }
        });
    }

    private List<RecentSearchFieldItem> getRecentFields(List<SubCategoryFieldsInListPost> subCategoryFieldsInListAds, List<SubCategoryFieldResponse> fields) {
        List<RecentSearchFieldItem> items = new ArrayList<>();
        for (SubCategoryFieldsInListPost fieldsInListAds : subCategoryFieldsInListAds) {
            RecentSearchFieldItem item = new RecentSearchFieldItem();
            item.setSubcategoryFieldId(fieldsInListAds.getFieldId());
            item.setFieldValuesList(fieldsInListAds.getFieldValuesObjList());

            for (SubCategoryFieldResponse fieldResponse : fields) {
                if (fieldResponse.getFieldId().intValue() == fieldsInListAds.getFieldId().intValue()) {
                    item.setLovFieldId(fieldResponse.getLovId());
                }
            }

            items.add(item);
        }
        return items;
    }

    /**
     * A null city shows the all-cities string.
     */
    private void setFilterCityText() {
        CityResponse city = filter.getCity();
        if (city != null)
            filterCityText.setText(city.getName());
        else
            filterCityText.setText(R.string.all_cities);
    }

    private void setFilterColor() {

        try {
            if (filter == null || filter.isClear()) {
                filterText.setTextColor(getResources().getColor(R.color.white));
                filterIcon.setTextColor(getResources().getColor(R.color.white));
            } else {
                filterText.setTextColor(getResources().getColor(R.color.black));
                filterIcon.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks within Constants.CLICK_INTERVAL ms of the last accepted click are ignored, and only
     * accepted clicks move the timestamp forward.
     */
    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.posts_back_image:
                onBackButtonPressed();
                break;
            case R.id.posts_filter_filters_layout:
                ((BaseActivity) getActivity()).addFragment(postsFilterFragment);
                break;
            case R.id.posts_filter_city_layout:
                ((BaseActivity) getActivity()).replaceFragment(ChooseCityFragment.newInstance(0));
                break;
            case R.id.posts_filter_sort_layout:
                // Shows the sort options as a full-width dialog anchored to the bottom of the
                // screen.
                final Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
                mBottomSheetDialog.setContentView(R.layout.dialog_sort_posts);
                mBottomSheetDialog.setCancelable(true);
                mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBottomSheetDialog.show();

                final FontTextView dateNewestIcon = (FontTextView) mBottomSheetDialog.findViewById(R.id.sort_date_newest_icon);
                final RelativeLayout dateNewest = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.sort_date_newest);
                final FontTextView dateOldestIcon = (FontTextView) mBottomSheetDialog.findViewById(R.id.sort_date_oldest_icon);
                final RelativeLayout dateOldest = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.sort_date_oldest);
                final FontTextView priceHighestIcon = (FontTextView) mBottomSheetDialog.findViewById(R.id.sort_price_highest_icon);
                final RelativeLayout priceHighest = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.sort_price_highest);
                final FontTextView priceLowestIcon = (FontTextView) mBottomSheetDialog.findViewById(R.id.sort_price_lowest_icon);
                final RelativeLayout priceLowest = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.sort_price_lowest);

                // Shows a tick beside the current sort option, or none when the filter has no
                // sort.
                if (filter.getSortBy() != null) {
                    switch (filter.getSortBy()) {
                        case date_asc:
                            dateOldestIcon.setVisibility(View.VISIBLE);
                            dateNewestIcon.setVisibility(View.INVISIBLE);
                            priceHighestIcon.setVisibility(View.INVISIBLE);
                            priceLowestIcon.setVisibility(View.INVISIBLE);
                            break;
                        case date_desc:
                            dateOldestIcon.setVisibility(View.INVISIBLE);
                            dateNewestIcon.setVisibility(View.VISIBLE);
                            priceHighestIcon.setVisibility(View.INVISIBLE);
                            priceLowestIcon.setVisibility(View.INVISIBLE);
                            break;
                        case price_asc:
                            dateOldestIcon.setVisibility(View.INVISIBLE);
                            dateNewestIcon.setVisibility(View.INVISIBLE);
                            priceHighestIcon.setVisibility(View.INVISIBLE);
                            priceLowestIcon.setVisibility(View.VISIBLE);
                            break;
                        case price_desc:
                            dateOldestIcon.setVisibility(View.INVISIBLE);
                            dateNewestIcon.setVisibility(View.INVISIBLE);
                            priceHighestIcon.setVisibility(View.VISIBLE);
                            priceLowestIcon.setVisibility(View.INVISIBLE);
                            break;
                    }
                } else {
                    dateOldestIcon.setVisibility(View.INVISIBLE);
                    dateNewestIcon.setVisibility(View.INVISIBLE);
                    priceHighestIcon.setVisibility(View.INVISIBLE);
                    priceLowestIcon.setVisibility(View.INVISIBLE);
                }

                // Price sorting is hidden when the sub-category's no-price flag is "y", in any
                // case.
                if (filter.getSubCategory() != null
                        && filter.getSubCategory().getNoPrice() != null && filter.getSubCategory().getNoPrice().equalsIgnoreCase("y")) {
                    priceHighest.setVisibility(View.GONE);
                    priceLowest.setVisibility(View.GONE);
                } else {
                    priceHighest.setVisibility(View.VISIBLE);
                    priceLowest.setVisibility(View.VISIBLE);
                }

                // Each sort option stores its order in the filter, reloads from page 1, colours
                // the sort label orange and closes the dialog.
                dateNewest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter.setSortBy(Body7.SortByEnum.date_desc);
                        updateList(false);
                        sortText.setTextColor(getResources().getColor(R.color.orange));
                        sortIcon.setTextColor(getResources().getColor(R.color.orange));

                        mBottomSheetDialog.dismiss();
                    }
                });

                dateOldest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter.setSortBy(Body7.SortByEnum.date_asc);
                        updateList(false);
                        sortText.setTextColor(getResources().getColor(R.color.orange));
                        sortIcon.setTextColor(getResources().getColor(R.color.orange));

                        mBottomSheetDialog.dismiss();
                    }
                });

                priceHighest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter.setSortBy(Body7.SortByEnum.price_desc);
                        updateList(false);
                        sortText.setTextColor(getResources().getColor(R.color.orange));
                        sortIcon.setTextColor(getResources().getColor(R.color.orange));

                        mBottomSheetDialog.dismiss();
                    }
                });

                priceLowest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filter.setSortBy(Body7.SortByEnum.price_asc);
                        updateList(false);
                        sortText.setTextColor(getResources().getColor(R.color.orange));
                        sortIcon.setTextColor(getResources().getColor(R.color.orange));

                        mBottomSheetDialog.dismiss();
                    }
                });
                break;
            // Cycles the view type 1 to 3 to 2 to 1 and changes the toggle icon; nothing happens
            // before the first page has built an adapter.
            case R.id.posts_filter_view_layout:
                if (postsAdapter != null) {
                    switch (postsAdapter.getViewTp()) {
                        case 1:
                            updateListView(3);

                            viewIcon.setText(R.string.fa_tv_solid);

                            break;
                        case 2:
                            updateListView(1);
                            viewIcon.setText(R.string.fa_th_large_solid);
                            break;
                        case 3:
                            updateListView(2);
                            viewIcon.setText(R.string.fa_list_ul_solid);
                            break;
                    }
                }
                break;
            // The search word becomes the empty string rather than null; the clear-button checks
            // hide the button in both cases.
            case R.id.search_clear:
                mainSearchText.setText("");
                clearSearch.setVisibility(View.GONE);
                filter.setSearchWord("");
                updateList(false);
                break;
            // The search screen starts with the current text, and its callback stores the returned
            // word and reloads from page 1.
            case R.id.search_editttext:
                ((BaseActivity) getActivity()).addFragment(SearchAppFragment.newInstance(mainSearchText.getText().toString(), new ObjectCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        String text = (String) object;
                        filter.setSearchWord(text);
                        updateList(false);
                    }
                }));
                break;
        }
    }

    /**
     * Creates a filter if none exists, but does not reload; the word takes effect on the next
     * updateList.
     */
    public void setFilterSearchWord(String text) {
        if (filter == null)
            filter = new Filters();
        filter.setSearchWord(text);
    }

    /**
     * Replaces the whole filter, so city, sort and search word are dropped; it does not reload the
     * list.
     */
    public void setFilterCategorySubCategory(CategoryResponse category, SubCategoryResponse subCategory) {
        filter = new Filters();
        filter.setCategory(category);
        filter.setSubCategory(subCategory);
    }

    /**
     * Restarts the shimmer only while it is visible, which lasts until the first ListPostsOk hides
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shimmerFrameLayout.isShimmerVisible()) {
            shimmerFrameLayout.startShimmer();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (shimmerFrameLayout.isShimmerStarted()) {
            shimmerFrameLayout.stopShimmer();
        }
    }

    /**
     * The filter must already exist; unlike setFilterSearchWord this does not create one, and it
     * does not reload the list.
     */
    public void setFilterFieldsInListPosts(ArrayList<SubCategoryFieldsInListPost> subCategoryFields) {
        filter.setSubCategoryFieldsInListPosts(subCategoryFields);
    }
}
