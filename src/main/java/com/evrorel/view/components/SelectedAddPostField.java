/*
 * Holds one field's choice in whichever shape the constructor used. The first constructor sets a
 * single list value and its PostField, the second a list of chosen values, the third only a
 * PostField. Members a constructor doesn't set stay null, so readers check which getter returns
 * non-null. getPostFields turns a multi-select into PostFields on demand.
 */
package com.evrorel.view.components;

import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.PostField;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The value chosen for one subcategory field of a new ad: one list value (with its PostField), the
 * values of a multi-select, or a number with units (a PostField).
 */
public class SelectedAddPostField {

    private final SubCategoryFieldResponse subcategoryField;
    /**
     * Left non-final and null unless the single-value constructor set it.
     */
    private LOVDetailsResponse selectedValueLOV;
    private List<LOVDetailsResponse> selectedValueList;
    private PostField postField;

    public SelectedAddPostField(SubCategoryFieldResponse subcategoryField, LOVDetailsResponse selectedValueLOV, PostField postField) {
        this.subcategoryField = subcategoryField;
        this.selectedValueLOV = selectedValueLOV;
        this.postField = postField;
    }

    public SelectedAddPostField(SubCategoryFieldResponse subcategoryField, List<LOVDetailsResponse> selectedValueList) {
        this.subcategoryField = subcategoryField;
        this.selectedValueList = selectedValueList;
    }

    public SelectedAddPostField(SubCategoryFieldResponse subcategoryField, PostField postField) {
        this.subcategoryField = subcategoryField;
        this.postField = postField;
    }

    public SubCategoryFieldResponse getSubcategoryField() {
        return subcategoryField;
    }

    public LOVDetailsResponse getSelectedValueLOV() {
        return selectedValueLOV;
    }

    /**
     * Null unless the multi-select constructor was used.
     */
    public List<LOVDetailsResponse> getSelectedValueList() {
        return selectedValueList;
    }

    public PostField getPostField() {
        return postField;
    }

    /**
     * One PostField per multi-select value, built as a single list value's is.
     */
    public List<PostField> getPostFields() {
        // Always returns a list, empty when there is no multi-select.
        List<PostField> postFields = new ArrayList<>();
        if (selectedValueList != null) {
            for (LOVDetailsResponse value : selectedValueList) {
                PostField field = new PostField();
                // Each PostField shares the field's id and takes the value's own id and name; two
                // chosen values give two PostFields with the same subcategoryFieldId.
                field.setSubcategoryFieldId(subcategoryField.getFieldId());
                field.setLovFieldId(value.getLovId());
                field.setFieldValue(value.getLovDetailName());
                postFields.add(field);
            }
        }
        return postFields;
    }
}
