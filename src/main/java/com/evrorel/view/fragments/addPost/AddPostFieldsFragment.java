/*
 * Drives the add-post wizard. It shows a category/subcategory picker first, then one selector
 * screen per subcategory field, and collects the choices into selectedFields. All screens are
 * child fragments in one container: the picker is swapped in with replace, while each field screen
 * is added on the child back stack so Back can step through them. Progress runs on bus events. A
 * chosen subcategory triggers a field request; the field list posts a payload-free
 * selectFieldValueOK that opens the first field; each later selectFieldValueOK records a value and
 * opens the next field until fieldIndex reaches totalFieldsCount, when SelectFieldsDone is posted.
 * In edit mode only the field given to setSelectedAddPostField is opened.
 */
package com.evrorel.view.fragments.addPost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.PostField;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.components.SelectedAddPostField;
import com.evrorel.view.fragments.BaseFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The edit path needs setType with a non-zero value and setSelectedAddPostField to be called
 * before the view is created, because onCreateView reads both.
 */
public class AddPostFieldsFragment extends BaseFragment {

    /**
     * Field definitions for the chosen subcategory, in the order their screens are opened;
     * replaced by an empty list when the server returns none.
     */
    List<SubCategoryFieldResponse> subCategoryFields;
    @BindView(R.id.add_post_field_name)
    TextView fieldNameText;
    @BindView(R.id.add_post_field_back_image)
    FontTextView backImage;
    @BindView(R.id.add_post_cancel_image)
    FontTextView cancelAddPostImage;
    public CategoryResponse selectedCategory;
    public SubCategoryResponse selectedSubcategory;
    /**
     * Choices keyed by field id, so picking a value for the same field again overwrites the
     * earlier entry; reset to an empty map whenever a new field list or a field-list error
     * arrives.
     */
    public HashMap<Integer, SelectedAddPostField> selectedFields = new HashMap<>();
    /**
     * Index into subCategoryFields of the next field to open, which also equals the number of
     * field screens opened so far; Back decrements it.
     */
    public int fieldIndex = 0;
    /**
     * Size of the current field list; selection ends once fieldIndex equals it.
     */
    int totalFieldsCount;
    /**
     * Field definition opened directly in edit mode, taken from the selection passed to
     * setSelectedAddPostField.
     */
    private SubCategoryFieldResponse subCategoryFieldResponse;
    private SelectedAddPostField selectedAddPostField;
    /**
     * Any value other than 0 takes the edit path in onCreateView and bypasses the child back stack
     * in onBackButtonPressed.
     */
    private int type = 0; //0 = addpost , 1 - editpost

    public AddPostFieldsFragment() {
        // Required empty public constructor
    }

    /**
     * The category and subcategory are handed to SelectCategoryFragment, which expands the
     * category only when it is non-null.
     */
    public static AddPostFieldsFragment newInstance(CategoryResponse category, SubCategoryResponse subcategory) {
        AddPostFieldsFragment fragment = new AddPostFieldsFragment();
        fragment.selectedCategory = category;
        fragment.selectedSubcategory = subcategory;
        return fragment;
    }

    public SelectedAddPostField getSelectedAddPostField() {
        return selectedAddPostField;
    }

    /**
     * A null argument clears the selection but leaves the previously cached field definition in
     * place.
     */
    public void setSelectedAddPostField(SelectedAddPostField pSelectedAddPostField) {
        this.selectedAddPostField = pSelectedAddPostField;
        if(this.selectedAddPostField != null) {
            this.subCategoryFieldResponse = this.selectedAddPostField.getSubcategoryField();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_post_fields, container, false);
        ButterKnife.bind(this, view);

        // add category and subcategory selector fragment
        if (type == 0) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(
                    android.R.anim.fade_in, // enter
                    android.R.anim.fade_out // exit
            );
            // The picker is placed with replace and no back stack entry, so it stays beneath the
            // field screens and the child back stack counts only field screens.
            ft.replace(R.id.add_post_field_container_layout, SelectCategoryFragment.newInstance(selectedCategory, selectedSubcategory)).commit();
            fieldNameText.setText(R.string.select_category);
        } else {
            // In edit mode the field screen gets the parent LOV details id of the current value as
            // lovParentId, falling back to 0 when the value or its parent id is absent.
            int lovParentId = 0;
            if(selectedAddPostField != null && selectedAddPostField.getSelectedValueLOV() != null && selectedAddPostField.getSelectedValueLOV().getParentLovDetailsId() != null){
                lovParentId = selectedAddPostField.getSelectedValueLOV().getParentLovDetailsId();
            }
            openFieldsFragment(subCategoryFieldResponse, lovParentId);
        }

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        TooltipCompat.setTooltipText(cancelAddPostImage, getString(R.string.cancel));
        TooltipCompat.setTooltipText(backImage, getString(R.string.back));

        cancelAddPostImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is only announced on the bus with no payload; this fragment does
                // nothing else here.
                bus.post(Event.Simple(EventType.CancelAddPost, null, null, null));
            }
        });

        return view;
    }

    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    // The event carries the category as data and the subcategory as contextData;
                    // the fields of that subcategory are then requested from the presenter.
                    case SelectCategorySubcategoryOk: {
                        // get category and subcategory, then call api to get fields for specific subcategory
                        selectedCategory = (CategoryResponse) event.data;
                        selectedSubcategory = (SubCategoryResponse) event.contextData;

                        presenter.getSubcategoryFields(selectedSubcategory.getId());
                    }
                    break;
                    // A null or empty list becomes an empty list with a count of 0, so the
                    // selectFieldValueOK posted below ends selection at once (when fieldIndex is
                    // 0) instead of opening a field.
                    case SubcategoryFieldsListOk: {
                        subCategoryFields = (List<SubCategoryFieldResponse>) event.data;
                        selectedFields = new HashMap<>();
                        if (subCategoryFields != null && subCategoryFields.size() > 0) {
                            // Got fields, start first field selector fragment
                            totalFieldsCount = subCategoryFields.size();
                        } else {
                            subCategoryFields = new ArrayList<>();
                            totalFieldsCount = 0;
                        }

                        // start selecting fields or finish
                        bus.post(Event.Simple(EventType.selectFieldValueOK, null, null, null));
                    }
                    break;
                    // On failure, field selection is skipped and the wizard finishes with no
                    // chosen fields.
                    case SubcategoryFieldsListError: {
                        selectedFields = new HashMap<>();
                        selectPostFieldsDone();
                    }
                    break;
                    // Serves both as the first step after the list arrives (null data and
                    // contextData, nothing recorded) and as the report of a value chosen on a
                    // field screen, with the value in data and the field definition in
                    // contextData.
                    case selectFieldValueOK: {
                        // Holds the chosen LOV details id for the four single-choice types and 0
                        // otherwise; it becomes lovParentId of the next field screen.
                        int value = 0;
                        if (event.data != null && event.contextData != null) {
                            Object data = event.data;
                            SubCategoryFieldResponse field = (SubCategoryFieldResponse) event.contextData;

                            // process selected data according to type of field
                            String fieldSpecialType = field.getFieldTypeCode();
                            // Type codes outside the six listed keep -1, so their values are not
                            // recorded but the wizard still advances.
                            int fieldSpecialTypeId = -1;
                            switch (fieldSpecialType) {
                                case "COLOR":
                                    fieldSpecialTypeId = 0;
                                    break;
                                case "LOV_ICONS":
                                    fieldSpecialTypeId = 1;
                                    break;
                                case "LOV":
                                    fieldSpecialTypeId = 2;
                                    break;
                                case "LOV_BOXES":
                                    fieldSpecialTypeId = 3;
                                    break;
                                case "LOV_MULTI_SELECT":
                                    fieldSpecialTypeId = 4;
                                    break;
                                case "NUMBER_WITH_UNITS":
                                    fieldSpecialTypeId = 5;
                                    break;
                                default:
                                    break;
                            }

                            switch (fieldSpecialTypeId) {
                                case 0: // field_special_type_id == COLOR
                                case 1: // field_special_type_id == LOV_ICONS
                                case 2: // field_special_type_id == LOV
                                case 3: // field_special_type_id == LOV_BOXES
                                {
                                    // For these four types data must be a LOVDetailsResponse; the
                                    // PostField records the field id, the LOV id and the chosen
                                    // detail's name as the field value.
                                    LOVDetailsResponse valueLOV = (LOVDetailsResponse) data;
                                    value = valueLOV.getId();
                                    PostField fieldObject = new PostField();
                                    fieldObject.setSubcategoryFieldId(field.getFieldId());
                                    fieldObject.setLovFieldId(valueLOV.getLovId());
                                    fieldObject.setFieldValue(valueLOV.getLovDetailName());
                                    selectedFields.put(field.getFieldId(), new SelectedAddPostField(field, valueLOV, fieldObject));
                                }
                                break;
                                case 4: // field_special_type_id == LOV_MULTI_SELECT
                                {
                                    // Multi-select carries a list of chosen details, and value
                                    // stays 0 for the next screen.
                                    List<LOVDetailsResponse> valuesLOV = (List<LOVDetailsResponse>) data;
                                    selectedFields.put(field.getFieldId(), new SelectedAddPostField(field, valuesLOV));
                                }
                                break;
                                case 5: // field_special_type_id == NUMBER_WITH_UNITS
                                {
                                    // Number-with-units arrives already built as a PostField.
                                    PostField fieldObject = (PostField) data;
                                    selectedFields.put(field.getFieldId(), new SelectedAddPostField(field, fieldObject));
                                }
                                break;
                            }
                        }

                        // stop fields selection or continue to next field
                        if (fieldIndex == totalFieldsCount) {
                            // Reached after the pick on the last field: with three fields, opening
                            // screens 0, 1 and 2 leaves fieldIndex at 3, which matches
                            // totalFieldsCount.
                            selectPostFieldsDone();
                        } else {
                            // The field is fetched before fieldIndex is incremented, so fieldIndex
                            // ends one past the field now on screen.
                            SubCategoryFieldResponse nextField = subCategoryFields.get(fieldIndex);
                            fieldIndex++;
                            openFieldsFragment(nextField, value);
                        }
                    }
                    break;
                }

            }
        });
    }

    /**
     * Adds rather than replaces the screen and puts it on the child back stack, so popping it
     * reveals the previous field screen or the picker with the reverse slide animations; the title
     * always shows the field name.
     */
    private void openFieldsFragment(SubCategoryFieldResponse field, int lovParentId) {
        SubCategoryFieldListFragment newFragment = SubCategoryFieldListFragment.newInstance(field, lovParentId, false);
        if (newFragment != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            ft.addToBackStack(null).add(R.id.add_post_field_container_layout, newFragment).commit();
        }

        fieldNameText.setText(field.getFieldName());
    }

    /**
     * Only announces completion; the collected choices remain in selectedFields on this fragment.
     */
    private void selectPostFieldsDone() {

        bus.post(Event.Simple(EventType.SelectFieldsDone, null, null, null));
    }

    @Override
    public void onBackButtonPressed() {

        // In add mode Back first unwinds field screens, one child back stack entry per field
        // opened.
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0 && type == 0) {
            getChildFragmentManager().popBackStack();

            // Keeps fieldIndex one past the visible field. Example: with fields 0 and 1 open
            // (fieldIndex 2, two entries), Back removes field 1, fieldIndex becomes 1, and the
            // title shows field 0 at fieldIndex - 1. Values already recorded for removed fields
            // stay in selectedFields until overwritten.
            fieldIndex--;

            if (backStackEntryCount > 1) {
                fieldNameText.setText(subCategoryFields.get(fieldIndex - 1).getFieldName());
            } else {
                // With a single entry, popping it reveals the category picker.
                fieldNameText.setText(R.string.select_category);
            }
        } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // With no child entries, or in edit mode, Back goes to the activity: its back stack is
            // popped when it has entries, otherwise the activity handles Back itself.
            getActivity().onBackPressed();
        } else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
