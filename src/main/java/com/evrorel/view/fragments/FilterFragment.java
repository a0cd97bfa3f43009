/*
 * Edits a search filter held in a Filters object and hands it back to the rest of the app as an
 * ApplyFilter bus event. onCreateView binds the static controls (category, city, currency, price
 * range, sort order, search word) from Filters. It then either renders the cached subcategory
 * field list or clears the form and asks the presenter for the fields, which come back as a
 * SubcategoryFieldsListOk event and go through redrawFields. The selection state of each dynamic
 * option lives on its LOVDetailsResponse objects, which click handlers, adapters and events from
 * child picker fragments change in place. listPosts reads the static controls and
 * getDynamicFilterFields reads those flags when the user applies, then writes everything back into
 * Filters.
 */
package com.evrorel.view.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.Body7;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.FieldValue;
import com.evrorel.presenter.client.model.FieldValueObj;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldsInListPost;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Filters;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.FilterHorizontalSelectAdapter;
import com.evrorel.view.fragments.addPost.SubCategoryFieldListFragment;
import com.evrorel.view.fragments.main.ChooseCategoryFragment;
import com.evrorel.view.fragments.main.ChooseCityFragment;
import com.evrorel.view.fragments.main.FilterRangeLovFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for every static control, and receives bus events from the
 * category, city, field-list and value-picker screens through onEvent.
 */
public class FilterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Factory that must be used instead of the constructor, since onCreateView reads filters
     * without a null check. The selected category, subcategory and city start as the values
     * already stored in Filters. They only go back into Filters when the user applies.
     */
    public static FilterFragment newInstance(Filters filters) {
        FilterFragment fragment = new FilterFragment();
        fragment.filters = filters;
        fragment.selectedCategory = filters.getCategory();
        fragment.selectedSubCategory = filters.getSubCategory();
        fragment.selectedCity = filters.getCity();

        // A null post list is replaced with an empty one so the restore loops in the layout
        // builders can iterate it without checks. Any non-null list, even an empty one, sets
        // fromRecentSearch.
        if (filters.getSubCategoryFieldsInListPosts() == null) {
            fragment.filters.setSubCategoryFieldsInListPosts(new ArrayList<>());
        } else {
            fragment.filters.setSubCategoryFieldsInListPosts(filters.getSubCategoryFieldsInListPosts());
            //From recent search
            fragment.fromRecentSearch = true;
        }

        return fragment;
    }

    @BindView(R.id.filter_back_image)
    FontTextView backImage;
    @BindView(R.id.filter_results_counter_layout)
    LinearLayout filterResultsLayout;
    @BindView(R.id.filter_apply_image)
    FontTextView filterResultsImg;
    @BindView(R.id.filter_sort_date_old)
    TextView sortDateOld;
    @BindView(R.id.filter_sort_date_new)
    TextView sortDateNew;
    @BindView(R.id.filter_sort_price_highest)
    TextView sortHighestPrice;
    @BindView(R.id.filter_sort_price_lowest)
    TextView sortLowestPrice;
    @BindView(R.id.filter_search_clear)
    FontTextView clearSearch;
    @BindView(R.id.filter_city_text)
    TextView cityText;
    @BindView(R.id.filter_currency_text)
    TextView currencyText;
    @BindView(R.id.filter_currency_spinner)
    Spinner currencyTextSelect;
    @BindView(R.id.filter_category_text)
    TextView categoryText;
    @BindView(R.id.filter_category_layout)
    RelativeLayout categoryLayout;

    @BindView(R.id.filter_city_layout)
    RelativeLayout cityLayout;

    @BindView(R.id.filter_define_price_layout)
    LinearLayout priceFilterLayout;

    @BindView(R.id.price_from_text)
    EditText priceFromTxt;
    @BindView(R.id.price_to_text)
    EditText priceToTxt;
    @BindView(R.id.filter_search_text)
    EditText searchEditText;

    @BindView(R.id.filter_other_fields_layout)
    LinearLayout otherFiltersLayout;
    /**
     * Kept from onCreateView. redrawFields builds dynamic views only when this is set, so a field
     * list that arrives before the view exists is stored but not drawn.
     */
    LayoutInflater inflater;
    @BindView(R.id.filter_reset_fields_layout)
    LinearLayout resetFields;

    /**
     * After onCreateView, position 0 holds the default-currency label and the codes from the
     * activity follow it.
     */
    ArrayList<String> currencies;

    /**
     * Pending choices for category and city. Pickers and events change them, and listPosts copies
     * them into filters only when the user applies.
     */
    CategoryResponse selectedCategory;

    CityResponse selectedCity;
    SubCategoryResponse selectedSubCategory;
    /**
     * Field definitions of the subcategory currently shown. getDynamicFilterFields looks up a
     * range field's view at that field's index in this list, so it must stay in step with the
     * children of otherFiltersLayout.
     */
    List<SubCategoryFieldResponse> subcategoryFields;
    Filters filters;
    /**
     * The one sort TextView currently selected, so that choosing another sort can deselect it.
     * setupSortFilters assigns it only when Filters has a sort.
     */
    View selectedSortView;

    /**
     * Registry of the horizontal LOV lists currently on screen. redrawFields replaces it whenever
     * the dynamic form is rebuilt.
     */
    HorizontalLayoutListHolder horizontalLayoutListHolder;
    /**
     * When true, the layout builders mark LOV options as selected from the values stored in
     * filters' post list before drawing them.
     */
    boolean fromRecentSearch;

    /**
     * Null means no currency was chosen in this session or in Filters. listPosts only overwrites
     * the filter's currency code when this is non-null.
     */
    String selectedCurrency = null;

    /**
     * Passed to each horizontal adapter. The implementation built in addLovHorizontalLayout
     * forwards the parent field id and its options to updateHorizontalLayoutChild, so a parent's
     * selection can narrow its child list.
     */
    public interface UpdateChildFilterCallBack {
        void onCall(Integer parentFieldId, List<LOVDetailsResponse> lovDetailsList);
    }

    /**
     * Four parallel lists: index i in each belongs to the same horizontal field. Lookups scan
     * subCategoryFieldList for a field id and use the index found in the other three.
     */
    private class HorizontalLayoutListHolder {

        ArrayList<SubCategoryFieldResponse> subCategoryFieldList = new ArrayList<>();
        ArrayList<RecyclerView> filterRecyclerViewList = new ArrayList<>();
        ArrayList<List<LOVDetailsResponse>> lovDetailsList = new ArrayList<>();
        ArrayList<FilterHorizontalSelectAdapter> filterHorizontalSelectAdapterList = new ArrayList<>();

        public HorizontalLayoutListHolder() {
        }

        /**
         * Appends to all four lists together so their indexes stay aligned. Every caller must
         * register a field with its view, list and adapter at once.
         */
        public void addHorizontalLayoutList(SubCategoryFieldResponse subCategoryField, RecyclerView recyclerView, List<LOVDetailsResponse> lovDetails,
                                            FilterHorizontalSelectAdapter filterHorizontalSelectAdapter) {
            this.subCategoryFieldList.add(subCategoryField);
            this.filterRecyclerViewList.add(recyclerView);
            this.lovDetailsList.add(lovDetails);
            this.filterHorizontalSelectAdapterList.add(filterHorizontalSelectAdapter);
        }

        /**
         * Applies choices returned by the full-list picker to the first registered field with this
         * id. Each incoming option's selected flag is copied onto the stored option with the same
         * id, and options missing from either list are left alone. For example, incoming [3
         * selected, 5 not] against stored [3, 4, 5] sets 3 on and 5 off, and 4 keeps its flag.
         * Returns true only if the field was found.
         */
        public boolean updateHorizontalLayout(Integer fieldId, List<LOVDetailsResponse> lovDetails) {
            boolean result = false;

            int position = -1;
            for (int i = 0; i < subCategoryFieldList.size(); i++) {
                // Compares intValue because == on two Integer objects compares references. A null
                // field id on either side would throw here.
                if (subCategoryFieldList.get(i).getFieldId().intValue() == fieldId.intValue()) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                List<LOVDetailsResponse> currentLovList = lovDetailsList.get(position);
                for (int i = 0; i < lovDetails.size(); i++) {
                    LOVDetailsResponse lovDetailsResponse = lovDetails.get(i);
                    for (int j = 0; j < currentLovList.size(); j++) {
                        LOVDetailsResponse detailsResponse = currentLovList.get(j);
                        if (lovDetailsResponse.getId().intValue() == detailsResponse.getId().intValue()) {
                            detailsResponse.setIsLOVDeSelected(lovDetailsResponse.getIsLOVDeSelected());
                            break;
                        }
                    }
                }
                FilterHorizontalSelectAdapter filterHorizontalSelectAdapter = filterHorizontalSelectAdapterList.get(position);
                // The adapter's display is refreshed from the now-updated shared list.
                filterHorizontalSelectAdapter.resetAdapterSelection();
                filterHorizontalSelectAdapter.notifyDataSetChanged();
                filterHorizontalSelectAdapter.setSelectedText();
                result = true;
            }
            // Runs even when the parent field is not registered, so a registered child can still
            // be narrowed from the flags in lovDetails.
            updateHorizontalLayoutChild(fieldId, lovDetails);

            return result;
        }

        /**
         * Handles only the first registered field whose parent id equals fieldId. A field with no
         * parent id never matches. Returns true when such a child was found and its adapter was
         * reset.
         */
        public boolean updateHorizontalLayoutChild(Integer fieldId, List<LOVDetailsResponse> currentLovDetails) {
            boolean result = false;

            int position = -1;
            for (int i = 0; i < subCategoryFieldList.size(); i++) {
                if (subCategoryFieldList.get(i).getParentFieldId() != null &&
                        subCategoryFieldList.get(i).getParentFieldId().intValue() == fieldId.intValue()) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                // This counts the parent values that are selected. With exactly one, the child
                // list is narrowed to the original child options whose getParentLovDetailsId
                // equals that value's id; if id 7 is the only one selected, only children with
                // parent id 7 remain. With zero or several selected, the child adapter gets
                // its original options back.
                int handleLargeData = 0;
                List<LOVDetailsResponse> smallLovData = new ArrayList<>();
                for (int i = 0; i < currentLovDetails.size(); i++) {
                    if (currentLovDetails.get(i).getIsLOVDeSelected()) handleLargeData++;
                }
                FilterHorizontalSelectAdapter filterHorizontalSelectAdapter = filterHorizontalSelectAdapterList.get(position);
                if (handleLargeData == 1) {
                    List<LOVDetailsResponse> orginalFields = filterHorizontalSelectAdapter.getOriginalFields();
                    for (int i = 0; i < orginalFields.size(); i++) {
                        for (int j = 0; j < currentLovDetails.size(); j++) {
                            // Scans the adapter's original options, not its current ones, so a
                            // previous narrowing never hides options. The break adds each child at
                            // most once, and the result keeps the original order.
                            if (currentLovDetails.get(j).getId().intValue() == orginalFields.get(i).getParentLovDetailsId().intValue()
                                    && currentLovDetails.get(j).getIsLOVDeSelected()) {
                                smallLovData.add(orginalFields.get(i));
                                break;
                            }
                        }
                    }
                    filterHorizontalSelectAdapter.setFields(smallLovData);
                    filterHorizontalSelectAdapter.resetAdapterSelection();
                    filterHorizontalSelectAdapter.notifyDataSetChanged();
                    filterHorizontalSelectAdapter.setSelectedText();
                } else {
                    // The adapter gets back its full original option list.
                    filterHorizontalSelectAdapter.setFields(filterHorizontalSelectAdapter.getOriginalFields());
                    filterHorizontalSelectAdapter.resetAdapterSelection();
                    filterHorizontalSelectAdapter.notifyDataSetChanged();
                    filterHorizontalSelectAdapter.setSelectedText();
                }
                result = true;
            }
            return result;
        }
    }

    /**
     * Binds views first, because every later step writes to them. Then it fills the static filters
     * and wires the listeners. Finally it decides whether the dynamic fields can be drawn from
     * Filters or must be requested again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        ButterKnife.bind(this, view);

        // Runs before the cached subcategory fields are read from filters.
        filters.reSetOnlySelected();

        subcategoryFields = filters.getSubCategoryFields();
        // Keeps this fragment instance, and with it filters and the pending selections, across
        // configuration changes.
        setRetainInstance(true);

        currencies = ((BaseActivity) getActivity()).getCurrencies();

        // The default label at index 0 is the first thing the spinner shows, and it matches the
        // text bindStaticFilters uses when no currency code is set.
        currencies.add(0, getString(R.string.default_currency));

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item_city,
                R.id.citySpinnerText, currencies);
        currencyTextSelect.setAdapter(spinnerArrayAdapter);
        // Tapping the currency label opens the spinner's dropdown.
        currencyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currencyTextSelect.performClick();
            }
        });
        currencyTextSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner reports its first position once after setup; that report is not a choice.
            private boolean initialReport = true;

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (initialReport) {
                    initialReport = false;
                    return;
                }
                // The chosen item is kept only in selectedCurrency and the label. Filters receives
                // it in listPosts.
                selectedCurrency = (String) adapterView.getItemAtPosition(i);
                currencyText.setText(selectedCurrency);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Static filters are bound before the listeners are attached.
        bindStaticFilters();
        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        TooltipCompat.setTooltipText(filterResultsImg, getString(R.string.filter));
        backImage.setOnClickListener(this::onClick);
        filterResultsLayout.setOnClickListener(this::onClick);
        filterResultsImg.setOnClickListener(this::onClick);
        resetFields.setOnClickListener(this::onClick);
        categoryLayout.setOnClickListener(this::onClick);
        cityLayout.setOnClickListener(this::onClick);
        clearSearch.setOnClickListener(this::onClick);

        sortHighestPrice.setOnClickListener(this::onClick);
        sortLowestPrice.setOnClickListener(this::onClick);
        sortDateOld.setOnClickListener(this::onClick);
        sortDateNew.setOnClickListener(this::onClick);
        // Created before redrawFields or addDynamicFilters run, since both register horizontal
        // lists into it.
        horizontalLayoutListHolder = new HorizontalLayoutListHolder();

        // The form is rebuilt from a fresh request when the screen comes from a recent search,
        // when there are no stored field values, or when filters' subcategory is a different
        // object from selectedSubCategory (!= compares references). Otherwise the cached
        // subcategoryFields are drawn directly.
        if (fromRecentSearch || filters.getSubCategoryFieldsInListPosts() == null || filters.getSubCategoryFieldsInListPosts().size() == 0 || filters.getSubCategory() != selectedSubCategory) {
            // Clears the form and holder now. The fields arrive later as a SubcategoryFieldsListOk
            // event, which calls redrawFields again with the list.
            redrawFields(null);

            if (filters.getSubCategory() != null && filters.getSubCategory().getId() != null) {
                presenter.getSubcategoryFields(filters.getSubCategory().getId());
            } else {
                otherFiltersLayout.removeAllViews();
            }

            filters.setSubCategoryFields(subcategoryFields);

            // Stored values are keyed by field ids of the old subcategory, so they are dropped
            // when the subcategory changed. In the other rebuild cases they are kept, so the
            // builders can preselect from them once the fields arrive.
            if (filters.getSubCategory() != selectedSubCategory) {
                filters.setSubCategoryFieldsInListPosts(new ArrayList<>());
            }
        } else {
            // The cached field list is rendered without a request. Each option keeps its in-memory
            // selection flag.
            addDynamicFilters();
        }
        return view;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }


    /**
     * Reloads the pending selections from filters and refreshes every static control. It is used
     * on creation and after reset, when filters is a new object. The selected fields must be
     * assigned before setCategoryText, which reads them.
     */
    private void bindStaticFilters() {
        selectedCity = filters.getCity();
        selectedCategory = filters.getCategory();
        selectedSubCategory = filters.getSubCategory();
        setCategoryText();
        setCityText();
        setPriceText();
        setupSortFilters();
        // isEmpty is called directly, so Filters must return a non-null search word and currency
        // code.
        if (!filters.getSearchWord().isEmpty()) {
            searchEditText.clearFocus();
            searchEditText.setText(filters.getSearchWord());
        } else {
            searchEditText.setText(null);
        }

        // A stored code is shown and kept as the pending currency. Without one, the label shows
        // the default text and selectedCurrency becomes null, so applying leaves the filter's code
        // alone.
        if (!filters.getCurrencyCode().isEmpty()) {
            currencyText.setText(filters.getCurrencyCode());
            selectedCurrency = filters.getCurrencyCode();
        } else {
            selectedCurrency = null;
            currencyText.setText(getString(R.string.default_currency));
        }
    }

    /**
     * -1 marks an unbounded end. For example, from 100 and to -1 show "100" and an empty box.
     */
    private void setPriceText() {
        if (filters.getPriceFrom() != -1) {
            priceFromTxt.setText("" + filters.getPriceFrom());
        } else {
            priceFromTxt.setText("");
        }

        if (filters.getPriceTo() != -1) {
            priceToTxt.setText("" + filters.getPriceTo());
        } else {
            priceToTxt.setText("");
        }
    }

    /**
     * Reads the city from filters, not from selectedCity. bindStaticFilters sets both to the same
     * value just before this call.
     */
    private void setCityText() {
        if (filters.getCity() != null) {
            cityText.setText(filters.getCity().getName());
        } else {
            cityText.setText(R.string.all_cities);
        }
    }

    /**
     * The label has the form "category - subcategory", or "category - any" when only a category is
     * set, for example "Cars - Sedan". This method uses mActivity, so it must only run while the
     * fragment is attached.
     */
    private void setCategoryText() {

        if (selectedCategory != null) {
            categoryText.setText(selectedCategory.getName());
            // The hint names the subcategory when one is set, otherwise the category, otherwise
            // "Evrorel".
            searchEditText.setHint(mActivity.getResources().getString(R.string.search_in_evrorel, selectedCategory.getName()));
            if (selectedSubCategory != null) {
                searchEditText.setHint(mActivity.getResources().getString(R.string.search_in_evrorel,
                        selectedSubCategory.getName()));
                categoryText.setText(selectedCategory.getName() + " - " + selectedSubCategory.getName());
            } else {
                categoryText.setText(selectedCategory.getName() + " - " + getString(R.string.any));
            }
        } else {
            categoryText.setText(R.string.all_categories);
            searchEditText.setHint(mActivity.getResources().getString(R.string.search_in_evrorel, "Evrorel"));
        }
    }

    /**
     * All four sort views are deselected first, so at most one is selected afterwards. A null sort
     * leaves none selected.
     */
    private void setupSortFilters() {
        sortDateOld.setSelected(false);
        sortDateNew.setSelected(false);
        sortLowestPrice.setSelected(false);
        sortHighestPrice.setSelected(false);

        if (filters.getSortBy() != null) {
            switch (filters.getSortBy()) {
                case date_asc:
                    sortDateOld.setSelected(true);
                    selectedSortView = sortDateOld;
                    break;
                case date_desc:
                    sortDateNew.setSelected(true);
                    selectedSortView = sortDateNew;
                    break;
                case price_asc:
                    sortLowestPrice.setSelected(true);
                    selectedSortView = sortLowestPrice;
                    break;
                case price_desc:
                    sortHighestPrice.setSelected(true);
                    selectedSortView = sortHighestPrice;
                    break;
            }
        }
    }

    /**
     * Adds one view per field, in list order. A type code not listed adds no view, and a null type
     * code would throw, because switch on a String calls its hashCode.
     */
    private void addDynamicFilters() {

        //Add new dynamic fields to form
        for (int i = 0; i < subcategoryFields.size(); i++) {
            SubCategoryFieldResponse subCategoryField = subcategoryFields.get(i);
            String dynamicTypeCode = subCategoryField.getFilterFieldTypeCode();

            // View types for the horizontal adapter: 1 text, 2 icons, 3 colors
            switch (dynamicTypeCode) {
                case "LOV_MULTI_SELECT":
                    // The three horizontal list kinds share one builder and differ only in the
                    // adapter view type passed.
                    addLovHorizontalLayout(subCategoryField, 1, dynamicTypeCode);
                    break;
                case "LOV_ICONS_MULTI_SELECT":
                    addLovHorizontalLayout(subCategoryField, 2, dynamicTypeCode);
                    break;
                case "COLOR_MULTI_SELECT":
                    addLovHorizontalLayout(subCategoryField, 3, dynamicTypeCode);
                    break;
                case "LOV_BOXES_MULTI_SELECT":
                    addLovBoxesLayout(subCategoryField, dynamicTypeCode);
                    break;
                case "RANGE":
                    addRangeLayout(subCategoryField, dynamicTypeCode);
                    break;
                case "LOV_RANGE":
                    addLovRangeLayout(subCategoryField, dynamicTypeCode);
                    break;
                case "RANGE_WITH_UNITS":
                    addRangeLayout(subCategoryField, dynamicTypeCode);
                    break;
            }

        }
    }

    /**
     * Builds a from/to picker over a list of options. Which end an option fills is read from its
     * isFrom value: 0 from, 1 to, 2 both. On a recent search it first marks the stored option ids
     * as selected and works out which of them is the lower end.
     */
    private void addLovRangeLayout(SubCategoryFieldResponse subCategoryField, String dynamicTypeCode) {
        View lovRangeSelectLayout = inflater.inflate(R.layout.filter_item_range_lov_select, null);

        RelativeLayout lovRangeFromRelativeLayout = lovRangeSelectLayout.findViewById(R.id.filter_range_lov_from_layout);
        TextView lovRangeFromTextView = lovRangeSelectLayout.findViewById(R.id.filter_range_lov_from_text_val);
        RelativeLayout lovRangeToRelativeLayout = lovRangeSelectLayout.findViewById(R.id.filter_range_lov_to_layout);
        TextView lovRangeToTextView = lovRangeSelectLayout.findViewById(R.id.filter_range_lov_to_text_val);
        TextView fieldName = lovRangeSelectLayout.findViewById(R.id.filter_field_name);
        List<LOVDetailsResponse> lovDetailsResponses = subCategoryField.getLOVDetails();

        try {
            List<FieldValue> previousFieldValuesList = new ArrayList<>();
            // The loop does not break, so if several stored entries share this field id the last
            // one wins.
            for (int j = 0; j < filters.getSubCategoryFieldsInListPosts().size(); j++) {
                SubCategoryFieldsInListPost subcategoryFieldPost = filters.getSubCategoryFieldsInListPosts().get(j);
                if (subcategoryFieldPost.getFieldId().intValue() == subCategoryField.getFieldId().intValue()) {
                    previousFieldValuesList = subcategoryFieldPost.getFieldValuesList();
                }
            }
            // Holds at most two matched options: the stored from and to values, in the order they
            // were found.
            LOVDetailsResponse[] lovDetailsResponses1 = new LOVDetailsResponse[2];
            if (fromRecentSearch) {
                int pos = 0;
                for (FieldValue value : previousFieldValuesList) {
                    for (LOVDetailsResponse details : lovDetailsResponses) {
                        if (details.getId().intValue() == Integer.parseInt(value.getFieldValue())) {
                            details.setIsLOVDeSelected(true);
                            lovDetailsResponses1[pos] = details;
                            pos++;
                        }
                    }
                }


                // The option names are compared as whole numbers, and the smaller one gets isFrom
                // 0. For example, names "2000" and "2010" mark the first match as the from end.
                if (lovDetailsResponses1[0] != null && lovDetailsResponses1[1] != null) {
                    int start = Integer.parseInt(lovDetailsResponses1[0].getLovDetailName());
                    int end = Integer.parseInt(lovDetailsResponses1[1].getLovDetailName());
                    if (start < end) {
                        lovDetailsResponses1[0].setFrom(0);
                    } else {
                        lovDetailsResponses1[1].setFrom(0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: set lov range values ", e);
        }

        // Fills the two boxes from selected options. An option with isFrom 2 was picked as both
        // ends, so it fills both boxes.
        for (LOVDetailsResponse detailsResponse : lovDetailsResponses) {
            if (detailsResponse.getIsLOVDeSelected()) {
                if (detailsResponse.isFrom() == 0) {
                    lovRangeFromTextView.setText(detailsResponse.getLovDetailName());
                } else if (detailsResponse.isFrom() == 1) {
                    lovRangeToTextView.setText(detailsResponse.getLovDetailName());
                } else if (detailsResponse.isFrom() == 2) {
                    lovRangeFromTextView.setText(detailsResponse.getLovDetailName());
                    lovRangeToTextView.setText(detailsResponse.getLovDetailName());
                }
            }
        }

        fieldName.setText(subCategoryField.getFieldName());
        // Both boxes open the same range picker with both text views and the field. The boolean is
        // true from the from box and false from the to box.
        lovRangeFromRelativeLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) getActivity()).addFragment(FilterRangeLovFragment.newInstance(true, lovRangeFromTextView, lovRangeToTextView, subCategoryField));
                    }
                }
        );
        lovRangeToRelativeLayout.setOnClickListener(


                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((BaseActivity) getActivity()).addFragment(FilterRangeLovFragment.newInstance(false, lovRangeFromTextView, lovRangeToTextView, subCategoryField));
                    }
                }
        );

        // The view is tagged with its type code under key1 and its field id under key2.
        lovRangeSelectLayout.setTag(R.string.key1, dynamicTypeCode);
        lovRangeSelectLayout.setTag(R.string.key2, subCategoryField.getFieldId());
        otherFiltersLayout.addView(lovRangeSelectLayout);
    }

    /**
     * Builds two free-text boxes for a numeric range, adding a units label for RANGE_WITH_UNITS.
     * Stored values are read by slot: entry 0 is the lower bound and entry 1 the upper.
     * getDynamicFilterFields always writes ranges as two-slot lists, with a null slot for an empty
     * bound.
     */
    private void addRangeLayout(SubCategoryFieldResponse subCategoryField, String dynamicTypeCode) {
        View rangeSelectLayout = inflater.inflate(R.layout.filter_item_range_select, null);
        TextView fieldName = rangeSelectLayout.findViewById(R.id.filter_field_name);
        TextView rangeFromText = rangeSelectLayout.findViewById(R.id.filter_from_text);
        TextView rangeToText = rangeSelectLayout.findViewById(R.id.filter_to_text);
        //Set Field Name
        fieldName.setText(subCategoryField.getFieldName());
        if (dynamicTypeCode.equalsIgnoreCase("RANGE_WITH_UNITS")) {
            TextView fieldUnits = rangeSelectLayout.findViewById(R.id.filter_field_unit);
            fieldUnits.setText(subCategoryField.getUnits());
            fieldUnits.setVisibility(View.VISIBLE);
        }

        if (filters.getSubCategoryFieldsInListPosts() != null) {
            // Every stored entry with this field id is applied in turn, so a later one overwrites
            // an earlier one.
            for (SubCategoryFieldsInListPost posts : filters.getSubCategoryFieldsInListPosts()) {

                if (posts.getFieldId().intValue() == subCategoryField.getFieldId().intValue() && posts.getFieldValuesList() != null) {

                    if (posts.getFieldValuesList().get(0) != null) {
                        rangeFromText.setText(posts.getFieldValuesList().get(0).getFieldValue());
                    }

                    if (posts.getFieldValuesList().get(1) != null) {
                        rangeToText.setText(posts.getFieldValuesList().get(1).getFieldValue());
                    }
                }
            }
        }
        otherFiltersLayout.addView(rangeSelectLayout);
    }

    /**
     * Builds a wrapping set of toggle boxes: an "any" box first, then one per option. Each option
     * box reads and writes the selected flag on its LOVDetailsResponse directly, which is what
     * getDynamicFilterFields later collects.
     */
    private void addLovBoxesLayout(SubCategoryFieldResponse subCategoryField, String dynamicTypeCode) {
        View boxSelectLayout = inflater.inflate(R.layout.filter_item_boxes_select, null);
        FlexboxLayout filterBox = boxSelectLayout.findViewById(R.id.filter_box_layout);
        TextView fieldName = boxSelectLayout.findViewById(R.id.filter_field_name);
        fieldName.setText(subCategoryField.getFieldName());

        View anyLayout = addAnyLayout(filterBox);

        List<LOVDetailsResponse> lovDetails = subCategoryField.getLOVDetails();
        //From filter
        if (fromRecentSearch) {
            List<FieldValue> fieldValuesObjList = new ArrayList<>();
            for (int j = 0; j < filters.getSubCategoryFieldsInListPosts().size(); j++) {
                SubCategoryFieldsInListPost subcategoryFieldPost = filters.getSubCategoryFieldsInListPosts().get(j);
                if (subcategoryFieldPost.getFieldId().intValue() == subCategoryField.getFieldId().intValue()) {
                    fieldValuesObjList = subcategoryFieldPost.getFieldValuesList();
                }
            }

            // Stored values are option ids as strings. A value that is not a whole number throws
            // here.
            if (fieldValuesObjList.size() > 0) {
                for (FieldValue value : fieldValuesObjList) {
                    for (LOVDetailsResponse details : lovDetails) {
                        if (details.getId().intValue() == Integer.parseInt(value.getFieldValue())) {
                            details.setIsLOVDeSelected(true);
                        }
                    }
                }
            }
        }

        for (LOVDetailsResponse detailsResponse : lovDetails) {
            View boxLayout = inflater.inflate(R.layout.list_item_filter_box_select, null);
            TextView fieldText = boxLayout.findViewById(R.id.field_text);
            fieldText.setText(detailsResponse.getLovDetailName());

            // One selected option is enough to switch the "any" box off.
            if (detailsResponse.getIsLOVDeSelected()) {
                anyLayout.setSelected(false);
                boxLayout.setSelected(true);
            } else {
                boxLayout.setSelected(false);
            }
            boxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.isSelected()) {
                        view.setSelected(false);
                        detailsResponse.setIsLOVDeSelected(false);
                    } else {
                        view.setSelected(true);
                        anyLayout.setSelected(false);
                        detailsResponse.setIsLOVDeSelected(true);
                    }
                }
            });
            filterBox.addView(boxLayout);
            // The params exist only after addView on the FlexboxLayout, so they are read
            // afterwards. A grow of 1 lets the boxes stretch to fill each row.
            ViewGroup.LayoutParams viewLayoutParam = boxLayout.getLayoutParams();
            if (viewLayoutParam instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) viewLayoutParam).setFlexGrow(1f);
            }
        }
        otherFiltersLayout.addView(boxSelectLayout);
    }

    /**
     * Adds the "any" box, which starts selected. It must be the first child, because
     * unselectAllBoxes starts at index 1 to skip it.
     */
    private View addAnyLayout(FlexboxLayout filterBox) {
        View anyBoxLayout = inflater.inflate(R.layout.list_item_filter_box_select, null);
        TextView fieldText = anyBoxLayout.findViewById(R.id.field_text);
        fieldText.setText(R.string.any);
        anyBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping a selected "any" box only deselects it. Selecting it clears the selected
                // look of every box after it.
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                    unselectAllBoxes(filterBox);
                }
            }

            private void unselectAllBoxes(FlexboxLayout filterBox) {
                for (int j = 1; j < filterBox.getChildCount(); j++) {
                    View v = filterBox.getChildAt(j);
                    v.setSelected(false);
                }
            }
        });
        filterBox.addView(anyBoxLayout);
        ViewGroup.LayoutParams viewLayoutParam = anyBoxLayout.getLayoutParams();
        if (viewLayoutParam instanceof FlexboxLayout.LayoutParams) {
            ((FlexboxLayout.LayoutParams) viewLayoutParam).setFlexGrow(1f);
        }
        anyBoxLayout.setSelected(true);
        return anyBoxLayout;
    }

    /**
     * Builds a horizontally scrolling option list and a summary text, then registers them in the
     * holder. Selection events from the full-list picker can then find the list by field id.
     */
    private void addLovHorizontalLayout(SubCategoryFieldResponse subCategoryField, int viewtype, String dynamicTypeCode) {
        View horizontalSelectLayout = inflater.inflate(R.layout.filter_item_horizontal_select, null);
        TextView selectedTextView = horizontalSelectLayout.findViewById(R.id.filter_selected_textview);
        TextView fieldName = horizontalSelectLayout.findViewById(R.id.filter_field_name);
        fieldName.setText(subCategoryField.getFieldName());
        RecyclerView horizontalRecyclerView = horizontalSelectLayout.findViewById(R.id.filter_recyclerview);
        List<LOVDetailsResponse> lovDetails = subCategoryField.getLOVDetails();
        //From filter
        if (fromRecentSearch) {
            List<FieldValue> fieldValuesObjList = new ArrayList<>();
            for (int j = 0; j < filters.getSubCategoryFieldsInListPosts().size(); j++) {
                SubCategoryFieldsInListPost subcategoryFieldPost = filters.getSubCategoryFieldsInListPosts().get(j);
                if (subcategoryFieldPost.getFieldId().intValue() == subCategoryField.getFieldId().intValue()) {
                    fieldValuesObjList = subcategoryFieldPost.getFieldValuesList();
                }
            }
            if (fieldValuesObjList.size() > 0) {
                String text = "";
                for (FieldValue value : fieldValuesObjList) {
                    for (LOVDetailsResponse details : lovDetails) {

                        if (details.getId().intValue() == Integer.parseInt(value.getFieldValue())) {
                            details.setIsLOVDeSelected(true);
                            // Names are joined as "name ," and the last two characters are removed
                            // afterwards. For example, Red and Blue become "Red ,Blue ," and then
                            // "Red ,Blue".
                            text = text + details.getLovDetailName() + " ,";
                        }
                    }
                }

                if (text.length() > 0) {
                    text = text.substring(0, text.length() - 2);
                    selectedTextView.setText(text);
                }
            }
        }
        // The adapter gets the same option list object that is stored in the holder. Updates
        // through updateHorizontalLayout therefore change the flags the adapter shows, and
        // getDynamicFilterFields reads the same flags.
        FilterHorizontalSelectAdapter filterHorizontalSelectAdapter = new FilterHorizontalSelectAdapter(getContext(), lovDetails, true, selectedTextView,
                viewtype, subCategoryField.getFieldId(), new UpdateChildFilterCallBack() {
            @Override
            public void onCall(Integer parentFieldId, List<LOVDetailsResponse> lovDetailsList) {
                horizontalLayoutListHolder.updateHorizontalLayoutChild(parentFieldId, lovDetailsList);
            }
        });

        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontalRecyclerView.setAdapter(filterHorizontalSelectAdapter);

        // The field name shows as a hint while no option is listed in the summary.
        selectedTextView.setHint(subCategoryField.getFieldName());
        // Tapping the summary opens the full option list. The choices come back as a
        // selectFieldValueOK event, handled in onEvent.
        selectedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFieldsFragment(subCategoryField);
            }
        });
        otherFiltersLayout.addView(horizontalSelectLayout);
        // Registered after the view is added, so any event that looks the field up finds a list
        // that is already on screen.
        horizontalLayoutListHolder.addHorizontalLayoutList(subCategoryField, horizontalRecyclerView, lovDetails, filterHorizontalSelectAdapter);
    }

    private void openFieldsFragment(SubCategoryFieldResponse subCategoryField) {
        ((BaseActivity) getActivity()).addFragment(SubCategoryFieldListFragment.newInstance(subCategoryField, 0, true));
    }

    /**
     * Turns the current form into one post entry per field that has a value, in subcategoryFields
     * order. Fields with nothing chosen are left out. LOV kinds store option ids as strings and
     * pair them with an id and name object.
     */
    private List<SubCategoryFieldsInListPost> getDynamicFilterFields() {
        //Collect the selected values of the dynamic fields
        List<SubCategoryFieldsInListPost> fieldsInListPosts = new ArrayList<>();
        for (int i = 0; i < subcategoryFields.size(); i++) {
            SubCategoryFieldResponse subCategoryField = subcategoryFields.get(i);
            SubCategoryFieldsInListPost subCategoryFieldsInListPost = new SubCategoryFieldsInListPost();
            subCategoryFieldsInListPost.setFieldId(subCategoryField.getFieldId());
            String dynamicTypeCode = subCategoryField.getFilterFieldTypeCode();

            switch (dynamicTypeCode) {
                case "LOV_ICONS_MULTI_SELECT":
                case "COLOR_MULTI_SELECT":
                case "LOV_BOXES_MULTI_SELECT":
                case "LOV_MULTI_SELECT": {
                    List<FieldValue> fieldValues = new ArrayList<>();
                    List<FieldValueObj> fieldValuesObj = new ArrayList<>();

                    for (LOVDetailsResponse lovDetailsResponse : subCategoryField.getLOVDetails()) {
                        if (lovDetailsResponse.getIsLOVDeSelected()) {
                            FieldValue fieldValue = new FieldValue();
                            FieldValueObj fieldValueObj = new FieldValueObj();
                            fieldValue.setFieldValue(lovDetailsResponse.getId() + "");
                            fieldValueObj.setLovDetailId(lovDetailsResponse.getId());
                            fieldValueObj.setLovDetailName(lovDetailsResponse.getLovDetailName());
                            fieldValues.add(fieldValue);
                            fieldValuesObj.add(fieldValueObj);
                        }
                    }

                    if (fieldValues.size() > 0) {
                        subCategoryFieldsInListPost.setFieldValuesList(fieldValues);
                        subCategoryFieldsInListPost.setFieldValuesObjList(fieldValuesObj);
                        fieldsInListPosts.add(subCategoryFieldsInListPost);
                    }
                }
                break;
                case "LOV_RANGE": {
                    // Two fixed slots, from at 0 and to at 1. An option with isFrom 2 fills both.
                    // For example, option 9 picked as both ends gives ["9", "9"].
                    FieldValue[] fieldValues = new FieldValue[2];
                    FieldValueObj[] fieldValueObj = new FieldValueObj[2];
                    boolean hasLovRange = false;
                    for (LOVDetailsResponse lovDetailsResponse : subCategoryField.getLOVDetails()) {
                        if (lovDetailsResponse.getIsLOVDeSelected()) {
                            FieldValue fieldValue = new FieldValue();
                            FieldValueObj fieldValueObj1 = new FieldValueObj();

                            fieldValue.setFieldValue(lovDetailsResponse.getId() + "");
                            fieldValueObj1.setLovDetailId(lovDetailsResponse.getId());
                            fieldValueObj1.setLovDetailName(lovDetailsResponse.getLovDetailName());

                            if (lovDetailsResponse.isFrom() == 0) {
                                fieldValues[0] = fieldValue;
                                fieldValueObj[0] = fieldValueObj1;
                            } else if (lovDetailsResponse.isFrom() == 1) {
                                fieldValues[1] = fieldValue;
                                fieldValueObj[1] = fieldValueObj1;
                            } else if (lovDetailsResponse.isFrom() == 2) {
                                fieldValues[0] = fieldValue;
                                fieldValueObj[0] = fieldValueObj1;

                                fieldValues[1] = fieldValue;
                                fieldValueObj[1] = fieldValueObj1;
                            }
                            hasLovRange = true;
                        }
                    }
                    if (hasLovRange) {
                        // Arrays.asList keeps the two-slot shape, with null in an empty slot. This
                        // is what the range builders expect when restoring by slot.
                        subCategoryFieldsInListPost.setFieldValuesList(Arrays.asList(fieldValues));
                        subCategoryFieldsInListPost.setFieldValuesObjList(Arrays.asList(fieldValueObj));
                        fieldsInListPosts.add(subCategoryFieldsInListPost);
                    }
                }
                break;
                case "RANGE":
                case "RANGE_WITH_UNITS": {
                    boolean isRangeHasValue = false;
                    // Relies on the range view sitting at the same index in otherFiltersLayout as
                    // its field in subcategoryFields.
                    View rangeView = otherFiltersLayout.getChildAt(i);
                    FieldValue[] fieldValues = new FieldValue[2];
                    FieldValueObj[] fieldValueObj = new FieldValueObj[2];
                    TextView rangeFromText = rangeView.findViewById(R.id.filter_from_text);
                    TextView rangeToText = rangeView.findViewById(R.id.filter_to_text);
                    // Free-text bounds carry only a name, the typed text, with no option id.
                    if (rangeFromText.getText().length() > 0) {
                        FieldValue fieldValue = new FieldValue();
                        FieldValueObj fieldValueObj1 = new FieldValueObj();
                        fieldValue.setFieldValue(rangeFromText.getText().toString());
                        fieldValueObj1.setLovDetailName(rangeFromText.getText().toString());
                        fieldValues[0] = fieldValue;
                        fieldValueObj[0] = fieldValueObj1;
                        isRangeHasValue = true;
                    }

                    if (rangeToText.getText().length() > 0) {
                        FieldValue fieldValue = new FieldValue();
                        FieldValueObj fieldValueObj1 = new FieldValueObj();
                        fieldValue.setFieldValue(rangeToText.getText().toString());
                        fieldValueObj1.setLovDetailName(rangeToText.getText().toString());
                        fieldValues[1] = fieldValue;
                        fieldValueObj[1] = fieldValueObj1;
                        isRangeHasValue = true;
                    }

                    if (isRangeHasValue) {
                        subCategoryFieldsInListPost.setFieldValuesList(Arrays.asList(fieldValues));
                        subCategoryFieldsInListPost.setFieldValuesObjList(Arrays.asList(fieldValueObj));
                        fieldsInListPosts.add(subCategoryFieldsInListPost);
                    }
                }
                break;
            }

        }
        return fieldsInListPosts;
    }


    /**
     * Handles every static control on the screen. The four sort views behave as a single choice:
     * tapping the selected one does nothing, so a sort cannot be cleared here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_back_image:
                onBackButtonPressed();
                break;
            case R.id.filter_results_counter_layout:
            case R.id.filter_apply_image:
                listPosts();
                break;
            case R.id.filter_sort_price_highest:
            case R.id.filter_sort_price_lowest:
            case R.id.filter_sort_date_old:
            case R.id.filter_sort_date_new:
                if (!view.isSelected()) {
                    if (selectedSortView != null) {
                        selectedSortView.setSelected(false);
                    }
                    view.setSelected(true);
                    selectedSortView = view;
                }
                break;

            case R.id.filter_reset_fields_layout:
                resetFields();
                break;
            case R.id.filter_category_layout:
                ((BaseActivity) getActivity()).addFragment(ChooseCategoryFragment.newInstance(null, 2));
                break;
            case R.id.filter_city_layout:
                ((BaseActivity) getActivity()).addFragment(ChooseCityFragment.newInstance(1));
                break;
            case R.id.filter_search_clear:
                searchEditText.setText("");
                break;
        }
    }

    /**
     * Validates the price bounds and copies every pending choice into filters, then posts
     * ApplyFilter and leaves via onBackButtonPressed. An empty price box means -1, no bound.
     */
    private void listPosts() {
        int priceFrom = -1;
        int priceTo = -1;
        try {
            if (priceFromTxt.getText().length() > 0) {
                priceFrom = Integer.parseInt(priceFromTxt.getText().toString());
                filters.setPriceFrom(priceFrom);
            } else {
                filters.setPriceFrom(-1);
            }
            if (priceToTxt.getText().length() > 0) {
                priceTo = Integer.parseInt(priceToTxt.getText().toString());
                filters.setPriceTo(priceTo);
            } else {
                filters.setPriceTo(-1);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Can not get Integer price", Toast.LENGTH_SHORT).show();
        }
        // Prices are written into filters before this check. With from 12 and to 5, the error is
        // shown and nothing else is applied, but filters already holds 12 and 5.
        if (priceFrom != -1 && priceTo != -1 && (priceFrom > priceTo)) {
            Utils.showError((BaseActivity) getActivity(), getString(R.string.from_must_be_less_than_to));
        } else {
            // When no sort view is selected, filters keeps its previous sort.
            if (sortDateOld.isSelected()) {
                filters.setSortBy(Body7.SortByEnum.date_asc);
            } else if (sortDateNew.isSelected()) {
                filters.setSortBy(Body7.SortByEnum.date_desc);
            } else if (sortHighestPrice.isSelected()) {
                filters.setSortBy(Body7.SortByEnum.price_desc);
            } else if (sortLowestPrice.isSelected()) {
                filters.setSortBy(Body7.SortByEnum.price_asc);
            }
            // Dynamic values are collected only when a field list is loaded. Otherwise the stored
            // post list is left as it is.
            if (subcategoryFields != null) {
                filters.setSubCategoryFieldsInListPosts(getDynamicFilterFields());
            }
            filters.setSearchWord(searchEditText.getText().toString());
            filters.setCategory(selectedCategory);
            filters.setSubCategory(selectedSubCategory);
            filters.setCity(selectedCity);
            if (selectedCurrency != null) {
                filters.setCurrencyCode(selectedCurrency);
            }
            bus.post(Event.Simple(EventType.ApplyFilter, null, filters));
            onBackButtonPressed();
        }
    }

    /**
     * Replaces filters with a new object and empties the dynamic form. Later edits and the
     * ApplyFilter event use the new object, and the static controls show its values.
     */
    private void resetFields() {
        filters = new Filters();
        if (subcategoryFields != null) {
            subcategoryFields.clear();
        }
        subcategoryFields = null;
        bindStaticFilters();
        otherFiltersLayout.removeAllViews();
    }

    /**
     * Receives bus events from the pickers and from the presenter. Every case touches views, so
     * the handling runs through runOnUiThread.
     */
    @Subscribe
    public void onEvent(final Event busEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (busEvent.event) {
                    // data carries the category and contextData the subcategory, and either may be
                    // null. A subcategory with no-price "Y", in any case, hides the price inputs
                    // and both price sorts.
                    case ChooseFilterSubCategoryOk: {
                        if (busEvent.data != null) {
                            selectedCategory = (CategoryResponse) busEvent.data;
                        } else {
                            selectedCategory = null;
                        }
                        if (busEvent.contextData != null) {
                            selectedSubCategory = (SubCategoryResponse) busEvent.contextData;
                            if (selectedSubCategory.getNoPrice()!= null && selectedSubCategory.getNoPrice().equalsIgnoreCase("Y")) {
                                priceFilterLayout.setVisibility(View.GONE);
                                sortHighestPrice.setVisibility(View.GONE);
                                sortLowestPrice.setVisibility(View.GONE);
                            } else {
                                priceFilterLayout.setVisibility(View.VISIBLE);
                                sortHighestPrice.setVisibility(View.VISIBLE);
                                sortLowestPrice.setVisibility(View.VISIBLE);
                            }

                            // Stored values belong to the previous subcategory's fields, so they
                            // are cleared before the new fields are requested.
                            filters.setSubCategoryFieldsInListPosts(new ArrayList<>());

                            presenter.getSubcategoryFields(selectedSubCategory.getId());
                        } else {
                            selectedSubCategory = null;
                            redrawFields(null);
                            priceFilterLayout.setVisibility(View.VISIBLE);
                            sortHighestPrice.setVisibility(View.VISIBLE);
                            sortLowestPrice.setVisibility(View.VISIBLE);
                        }
                        setCategoryText();
                        onBackButtonPressed();
                        onBackButtonPressed();
                        break;
                    }
                    // Clears both category levels and the dynamic form, and shows the price
                    // controls again.
                    case ChooseAllCategoriesOk: {
                        redrawFields(null);
                        onBackButtonPressed();
                        selectedCategory = null;
                        selectedSubCategory = null;
                        setCategoryText();
                        priceFilterLayout.setVisibility(View.VISIBLE);
                        sortHighestPrice.setVisibility(View.VISIBLE);
                        sortLowestPrice.setVisibility(View.VISIBLE);
                        break;
                    }
                    // The payload must be a List of SubCategoryFieldResponse. The cast is
                    // unchecked, so another type fails only when the list is used.
                    case SubcategoryFieldsListOk: {
                        redrawFields((List<SubCategoryFieldResponse>) busEvent.data);
                        break;
                    }
                    // On a failed field request the dynamic form stays empty.
                    case SubcategoryFieldsListError: {
                        redrawFields(null);
                        break;
                    }
                    // Null data means all cities were chosen.
                    case ChooseCityOk: {
                        if (busEvent.data == null) {
                            cityText.setText(R.string.all_cities);
                            selectedCity = null;
                        } else {
                            CityResponse tempCity = (CityResponse) busEvent.data;
                            cityText.setText(tempCity.getName());
                            selectedCity = tempCity;
                        }

                        break;
                    }
                    // contextData names the field and data holds its options with their new flags.
                    // Both must be present for the holder to be updated.
                    case selectFieldValueOK: {
                        if (busEvent.data != null && busEvent.contextData != null) {
                            SubCategoryFieldResponse subCategoryField = (SubCategoryFieldResponse) busEvent.contextData;
                            List<LOVDetailsResponse> detailsResponseList = (List<LOVDetailsResponse>) busEvent.data;
                            horizontalLayoutListHolder.updateHorizontalLayout(subCategoryField.getFieldId(), detailsResponseList);
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Replaces the field list here and in filters, and clears all dynamic views and the holder. A
     * null list leaves the form empty. Views are built only once onCreateView has stored the
     * inflater.
     */
    private void redrawFields(List<SubCategoryFieldResponse> fields) {

        subcategoryFields = fields;
        filters.setSubCategoryFields(subcategoryFields);
        otherFiltersLayout.removeAllViews();
        horizontalLayoutListHolder = new HorizontalLayoutListHolder();
        if (subcategoryFields == null) {
            return;
        }

        if (inflater != null) {
            addDynamicFilters();
        }
    }

    /**
     * Set in onAttach when the context is an Activity. setCategoryText reads resources through it.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }

    }

}
