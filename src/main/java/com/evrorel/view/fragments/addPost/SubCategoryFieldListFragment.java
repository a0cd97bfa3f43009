/*
 * Shows the possible values of one subcategory field and posts the user's choice on the event bus.
 * newInstance stores the field, a selected id and a filter flag. onCreateView reads the field's
 * type code, which is forced to multi-select in filter mode. For list-type codes it builds a
 * searchable list. It then wires either the multi-select Reset/Next buttons or a number entry box
 * with a unit label. Search text is passed to the adapter's filter. Results leave as
 * selectFieldValueOK events that carry the chosen value(s) with the field as context.
 */
package com.evrorel.view.fragments.addPost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.PostField;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.SubcategoryFieldAdapter;
import com.evrorel.view.components.ClearableEditText;
import com.evrorel.view.fragments.BaseFragment;

/**
 * Implements both SearchView listeners so that setupList can register this fragment as the search
 * box's query and close handler.
 */
public class SubCategoryFieldListFragment extends BaseFragment implements SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    @BindView(R.id.field_list)
    RecyclerView fieldValuesList;
    @BindView(R.id.field_search)
    SearchView searchView;
    @BindView(R.id.field_multi_select_actions)
    LinearLayout multiSelectActionsLayout;
    @BindView(R.id.field_next)
    TextView multiSelectNext;
    @BindView(R.id.field_reset)
    TextView multiSelectReset;
    @BindView(R.id.field_enter_value_layout)
    RelativeLayout enterValueLayout;
    @BindView(R.id.field_lov_layout)
    RelativeLayout lovListLayout;
    @BindView(R.id.field_enter_value_next)
    TextView enterValNext;
    @BindView(R.id.field_unit)
    TextView fieldUnit;
    @BindView(R.id.field_edittext)
    ClearableEditText fieldEditText;

    /**
     * When true, every field type is shown as a multi-select list, and Next also closes this
     * screen.
     */
    boolean isFilter;
    SubCategoryFieldResponse subCategoryField;
    String fieldTypeCode;
    SubcategoryFieldAdapter subcategoryFieldAdapter;
    /**
     * Passed unchanged to SubcategoryFieldAdapter.
     */
    int selectedId;

    public SubCategoryFieldListFragment() {
    }

    /**
     * The values are set directly on fields before the fragment is shown; onCreateView reads
     * subCategoryField at once, so it must not be null.
     */
    public static SubCategoryFieldListFragment newInstance(SubCategoryFieldResponse subCategoryField, int selectedId, boolean isFilter) {
        SubCategoryFieldListFragment fragment = new SubCategoryFieldListFragment();
        fragment.subCategoryField = subCategoryField;
        fragment.isFilter = isFilter;
        fragment.selectedId = selectedId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sub_category_field_list, container, false);
        ButterKnife.bind(this, v);
        fieldTypeCode = subCategoryField.getFieldTypeCode();
        // Example: a field whose code is "LOV", opened as a filter, gets the multi-select layout
        // with Reset and Next visible.
        if (isFilter)
            fieldTypeCode = "LOV_MULTI_SELECT";
        // Only these five codes build the list. Any other code, such as NUMBER_WITH_UNITS, leaves
        // the search box and the adapter unset.
        switch (fieldTypeCode) {
            case "LOV_ICONS":
            case "COLOR":
            case "LOV_BOXES":
            case "LOV_MULTI_SELECT":
            case "LOV":
                setupList();
                break;
        }

        // The second switch picks the action controls. A code matched by neither switch keeps the
        // layout exactly as it was inflated.
        switch (fieldTypeCode) {
            case "LOV_ICONS":
            case "COLOR":
            case "LOV_BOXES":
            case "LOV":
                multiSelectActionsLayout.setVisibility(View.GONE);
                break;
            case "LOV_MULTI_SELECT":
                multiSelectActionsLayout.setVisibility(View.VISIBLE);
                multiSelectReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subcategoryFieldAdapter.resetAll();
                    }
                });
                multiSelectNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter's current selection is sent with the field. Outside filter
                        // mode, this screen stays open and closing it is left to whoever handles
                        // the event.
                        bus.post(Event.Simple(EventType.selectFieldValueOK, null, subcategoryFieldAdapter.getSelected(), subCategoryField));
                        if (isFilter)
                            onBackButtonPressed();
                    }
                });
                break;
            case "NUMBER_WITH_UNITS":
                // Number entry hides the list and shows the edit box. The unit label comes from
                // the field, and the field name is used as the hint.
                lovListLayout.setVisibility(View.GONE);
                enterValueLayout.setVisibility(View.VISIBLE);
                fieldUnit.setText(subCategoryField.getUnits());
                fieldEditText.setHint(subCategoryField.getFieldName());

                enterValNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Null or empty text shows an error and posts nothing. Any non-empty text
                        // is sent as typed, for example "120", with no further checks, wrapped in
                        // a PostField with the field id.
                        if (fieldEditText.getText() != null && fieldEditText.getText().length() > 0) {
                            PostField postField = new PostField();
                            postField.setFieldValue(fieldEditText.getText().toString());
                            postField.setSubcategoryFieldId(subCategoryField.getFieldId());
                            bus.post(Event.Simple(EventType.selectFieldValueOK, null, postField, subCategoryField));
                        } else
                            Utils.showError((BaseActivity) getActivity(), getString(R.string.enter_value));
                    }
                });
                break;
        }
        return v;
    }

    private void setupList() {
        // Both calls keep the search box expanded. clearFocus runs after them so the expanded box
        // does not take focus when the screen opens.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_txt));
        searchView.clearFocus();
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(this);

        lovListLayout.setVisibility(View.VISIBLE);
        enterValueLayout.setVisibility(View.GONE);

        fieldValuesList.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        fieldValuesList.setLayoutManager(layoutManager);
        fieldValuesList.addItemDecoration(new DividerItemDecoration(fieldValuesList.getContext(), DividerItemDecoration.VERTICAL));
        // The adapter must exist before any search callback fires, because onClose and the query
        // handlers call its filter.
        subcategoryFieldAdapter = new SubcategoryFieldAdapter(getContext(), bus, subCategoryField, fieldTypeCode, selectedId);
        fieldValuesList.setAdapter(subcategoryFieldAdapter);
    }

    @Override
    public boolean onClose() {
        // Filtering with an empty string brings back the full list. Returning false leaves
        // SearchView's default close handling in place.
        subcategoryFieldAdapter.getFilter().filter("");
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // The list is filtered on every keystroke, not only on submit.
        subcategoryFieldAdapter.getFilter().filter(s);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        subcategoryFieldAdapter.getFilter().filter(s);
        return false;
    }
}
