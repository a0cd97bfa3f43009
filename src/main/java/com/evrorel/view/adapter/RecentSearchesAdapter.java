/*
 * Lists the user's recent searches in a paginated RecyclerView and turns a tapped search back into
 * filters for the posts screen. Each row shows a category line, a summary of keywords, field
 * values and price, the city and the search time. The item list and pagination are stored in
 * fields inherited from LoadMoreRecyclerAdapter. On a tap, the adapter throttles repeat taps,
 * closes the recent-searches fragment, switches the home pager to its first page, and then posts a
 * Filters object built by getFilters. getFieldValuesList turns stored field values into request
 * values for those filters.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.FieldValue;
import com.evrorel.presenter.client.model.FieldValueObj;
import com.evrorel.presenter.client.model.ListRecentSearchFieldItem;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.RecentSearchResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldsInListPost;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Filters;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.HomeActivity;
import com.evrorel.view.fragments.profile.RecentSearchesFragment;
import com.evrorel.utils.Constants;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchesAdapter extends LoadMoreRecyclerAdapter<RecentSearchResponse, RecyclerView.ViewHolder> {

    Bus bus;
    RecentSearchesFragment recentSearchesFragment;
    private Context context;

    public RecentSearchesAdapter(Context context, RecyclerView mRecyclerView, Bus bus, List<RecentSearchResponse> items, PaginationResponse paginationResponse,
                                 RecentSearchesFragment recentSearchesFragment) {
        super(context, mRecyclerView, bus, R.layout.list_item_post);
        this.context = context;
        // objects and pagination are fields of LoadMoreRecyclerAdapter, assigned after super so
        // that getItemCount and onBindViewHolder read this list.
        this.objects = items;
        this.pagination = paginationResponse;
        this.bus = bus;
        this.recentSearchesFragment = recentSearchesFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any view type other than 0 or 1, and that null is what is returned.
        RecyclerView.ViewHolder vh = null;

        // 0: recent search item, 1: loading more footer
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recent_search, parent, false);
            vh = new ViewHolder(view);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.view_loading_more, parent, false);
            return new LoadingViewHolder(v);
        }
        return vh;
    }

    /**
     * One timestamp shared by all rows, so the tap throttle covers the whole list, not each row
     * separately; it holds SystemClock.elapsedRealtime milliseconds.
     */
    private long mLastClickTime = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Loading-footer holders fail this check and get no binding.
        if (holder instanceof ViewHolder) {
            ViewHolder recentSearchHolder = (ViewHolder) holder;
            final RecentSearchResponse recentSearch = objects.get(position);

            // Category + Subcategory
            if (recentSearch.getCategoryName() != null) {
                // For category "Cars" and subcategory "Sedans" the text is "Cars | Sedans"; a
                // subcategory alone shows just "Sedans"; with neither, the view is hidden.
                recentSearchHolder.categorySubcategory.setVisibility(View.VISIBLE);
                recentSearchHolder.categorySubcategory.setText(
                        recentSearch.getCategoryName() +
                                (recentSearch.getSubcategoryName() != null ? " | " + recentSearch.getSubcategoryName() : ""));
            } else if (recentSearch.getSubcategoryName() != null) {
                recentSearchHolder.categorySubcategory.setVisibility(View.VISIBLE);
                recentSearchHolder.categorySubcategory.setText(recentSearch.getSubcategoryName());
            } else {
                recentSearchHolder.categorySubcategory.setVisibility(View.GONE);
            }

            // Search time
            recentSearchHolder.time.setText(Utils.customDateTimeFormat(recentSearch.getSearchDatetime()));

            // The listener is replaced on every bind and captures this row's recentSearch, so a
            // reused row opens the search it now shows.
            recentSearchHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap less than Constants.CLICK_INTERVAL ms after the last accepted one is
                    // dropped, and the timestamp is not updated.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Close, switch the page, then post the event, in that order. The cast
                    // requires context to be a HomeActivity, or it throws ClassCastException.
                    recentSearchesFragment.onBackButtonPressed();
                    ((HomeActivity) context).radioGroupViewPager.setCurrentItem(0);
                    bus.post(Event.Simple(EventType.OpenPostsFragmentForRecentSearch, null, getFilters(recentSearch)));
                }
            });

            // Built in three groups: keywords, then field values, then price. Groups are joined by
            // " | ", and values of one field by " , ".
            String otherFieldsText = "";

            // Search keywords
            if (recentSearch.getKeywords() != null && recentSearch.getKeywords().length() > 0) {
                otherFieldsText = recentSearch.getKeywords();
            }

            // Subcategory fields
            List<ListRecentSearchFieldItem> recentSearchFields = recentSearch.getRecentSearchFields();
            // Every field appends " | " after its values, even a field with no values, and the
            // trim below then cuts only the last three characters.
            if (recentSearchFields != null && recentSearchFields.size() > 0) {
                // Adds a separator before the field values only when keywords were written first.
                if (otherFieldsText.length() > 0) otherFieldsText += " | ";

                for (int j = 0; j < recentSearchFields.size(); j++) {
                    ListRecentSearchFieldItem recentSearchField = recentSearchFields.get(j);

                    if (recentSearchField.getFieldValuesList() != null && recentSearchField.getFieldValuesList().size() > 0) {
                        FieldValueObj firstFieldValue = recentSearchField.getFieldValuesList().get(0);
                        if (firstFieldValue != null) {
                            otherFieldsText += firstFieldValue.getLovDetailName();
                        }

                        for (int k = 1; k < recentSearchField.getFieldValuesList().size(); k++) {
                            FieldValueObj fieldValue = recentSearchField.getFieldValuesList().get(k);
                            if (fieldValue != null) {
                                otherFieldsText += (" , " + fieldValue.getLovDetailName());
                            }
                        }
                    }
                    otherFieldsText += " | ";
                }

                // This strips the trailing separator. For keywords "car" and one
                // field with values A and B, the result is "car | A , B".
                if (otherFieldsText.length() > 2)
                    otherFieldsText = otherFieldsText.substring(0, otherFieldsText.length() - 3);
            }

            // Price
            if (recentSearch.getPriceFrom() != null || recentSearch.getPriceTo() != null) {
                // With priceFrom 100 and no priceTo this appends "Price: 100 - Not define"; with
                // only priceTo 500 it appends "Price: 0 - 500"; the " | " prefix is used only if
                // text came before.
                otherFieldsText += (otherFieldsText.length() > 0 ? " | Price: " : "Price: ");
                otherFieldsText += ((recentSearch.getPriceFrom() != null ? recentSearch.getPriceFrom() + " - " : "0 - ") +
                        (recentSearch.getPriceTo() != null ? recentSearch.getPriceTo() : "Not define"));
            }

            // A search with no keywords, fields or price hides the summary line rather than
            // showing it empty.
            if (otherFieldsText.length() > 0) {
                recentSearchHolder.otherFields.setVisibility(View.VISIBLE);
                recentSearchHolder.otherFields.setText(otherFieldsText);
            } else {
                recentSearchHolder.otherFields.setVisibility(View.GONE);
            }

            // City Name
            if (recentSearch.getCityName() != null) {
                // This TextView is shown or hidden on every bind, so a reused row never keeps an
                // earlier row's city.
                recentSearchHolder.cityText.setVisibility(View.VISIBLE);
                recentSearchHolder.cityText.setText(recentSearch.getCityName());
            } else {
                recentSearchHolder.cityText.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return objects != null ? objects.size() : 0;
    }

    /**
     * Rebuilds a Filters object from a stored search; each part is set only when the search has
     * it. A missing price becomes -1, and a present price is passed through intValue().
     */
    private Filters getFilters(RecentSearchResponse recentSearch) {
        Filters filters = new Filters();

        if (recentSearch.getKeywords() != null && recentSearch.getKeywords().length() > 0) {
            filters.setSearchWord(recentSearch.getKeywords());
        }

        // subcategory
        if (recentSearch.getSubcategoryId() != null) {
            SubCategoryResponse subCategory = new SubCategoryResponse();
            subCategory.setId(recentSearch.getSubcategoryId());
            subCategory.setName(recentSearch.getSubcategoryName());
            filters.setSubCategory(subCategory);
        }

        // category
        if (recentSearch.getCategoryId() != null) {
            CategoryResponse category = new CategoryResponse();
            category.setId(recentSearch.getCategoryId());
            category.setName(recentSearch.getCategoryName());
            filters.setCategory(category);
        }

        // city
        if (recentSearch.getCityName() != null) {
            // Unlike category and subcategory, which depend on their ids, the city depends on its
            // name; its id is copied as is and may be null.
            CityResponse city = new CityResponse();
            city.setId(recentSearch.getCityId());
            city.setName(recentSearch.getCityName());
            filters.setCity(city);
        }

        // price from
        filters.setPriceFrom(recentSearch.getPriceFrom() == null ? -1 : recentSearch.getPriceFrom().intValue());
        // price to
        filters.setPriceTo(recentSearch.getPriceTo() == null ? -1 : recentSearch.getPriceTo().intValue());

        // With no stored fields, the filter's field list is left as new Filters() made it.
        if (recentSearch.getRecentSearchFields() != null && recentSearch.getRecentSearchFields().size() > 0) {

            ArrayList<SubCategoryFieldsInListPost> subCategoryFieldsInListPosts = new ArrayList<>();

            for (ListRecentSearchFieldItem recentSearchField : recentSearch.getRecentSearchFields()) {

                SubCategoryFieldsInListPost subCategoryFieldsInListPost = new SubCategoryFieldsInListPost();

                subCategoryFieldsInListPost.setFieldId(recentSearchField.getSubcategoryFieldId());
                // Each field keeps its subcategory field id, and its values go through
                // getFieldValuesList.
                subCategoryFieldsInListPost.setFieldValuesList(getFieldValuesList(recentSearchField.getFieldValuesList()));

                subCategoryFieldsInListPosts.add(subCategoryFieldsInListPost);
            }

            filters.setSubCategoryFieldsInListPosts(subCategoryFieldsInListPosts);
        }

        return filters;
    }

    /**
     * Converts stored field values into request values. Null entries are dropped, and a null input
     * list gives an empty result.
     */
    private List<FieldValue> getFieldValuesList(List<FieldValueObj> fieldValueObjs) {
        List<FieldValue> fieldValues = new ArrayList<>();
        if (fieldValueObjs == null) return fieldValues;

        for (FieldValueObj fieldValueObj : fieldValueObjs) {

            if (fieldValueObj != null) {

                FieldValue fieldValue = new FieldValue();

                // A positive id is sent as its decimal string, so 42 becomes "42"; a null, zero or
                // negative id falls back to the stored name.
                if (fieldValueObj.getLovDetailId() != null && fieldValueObj.getLovDetailId() > 0) {
                    fieldValue.setFieldValue(fieldValueObj.getLovDetailId() + "");
                } else {
                    fieldValue.setFieldValue(fieldValueObj.getLovDetailName());
                }

                fieldValues.add(fieldValue);
            }
        }

        return fieldValues;
    }


    /**
     * ButterKnife.bind in the constructor fills these fields through the generated
     * RecentSearchesAdapter$ViewHolder_ViewBinding, so they are set before onBindViewHolder reads
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recent_search_category_subcategory_text)
        TextView categorySubcategory;
        @BindView(R.id.recent_search_other_fields_text)
        TextView otherFields;
        @BindView(R.id.recent_search_city_text)
        TextView cityText;
        @BindView(R.id.recent_search_time_text)
        TextView time;
        @BindView(R.id.recent_search_item)
        RelativeLayout relativeLayout;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
