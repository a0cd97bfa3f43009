/*
 * Holds the current search filter as a mutable bean: category, subcategory, city, sort order,
 * keyword, price bounds, currency, and the dynamic-field definitions together with the values
 * chosen for them. An empty string or a negative price means "not set", and isClear relies on
 * that. reSetOnlySelected brings each option's IsLOVDeSelected flag in subCategoryFields into line
 * with the values listed in subCategoryFieldsInListPosts.
 */
package com.evrorel.utils;

import com.evrorel.presenter.client.model.Body7;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.FieldValue;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldsInListPost;
import com.evrorel.presenter.client.model.SubCategoryResponse;

import java.util.ArrayList;
import java.util.List;

public class Filters {

    CategoryResponse category;
    SubCategoryResponse subCategory;
    CityResponse city;
    Body7.SortByEnum sortBy;
    String searchWord = "";
    /**
     * -1 means no bound. isClear treats any negative number as unset, so 0 counts as an active
     * filter.
     */
    int priceFrom = -1;
    int priceTo = -1;
    String currencyCode = "";

    /**
     * Both lists start empty rather than null. A setter may store null, which isClear accepts;
     * reSetOnlySelected accepts null only for subCategoryFields.
     */
    List<SubCategoryFieldsInListPost> subCategoryFieldsInListPosts = new ArrayList<>();
    List<SubCategoryFieldResponse> subCategoryFields = new ArrayList<>();


    public CategoryResponse getCategory() {
        return category;
    }

    public void setCategory(CategoryResponse category) {
        this.category = category;
    }

    public SubCategoryResponse getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(SubCategoryResponse subCategory) {
        this.subCategory = subCategory;
    }

    public String getSearchWord() {
        return searchWord;
    }

    /**
     * Pass "" rather than null, since isClear calls isEmpty() on this and on currencyCode.
     */
    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public CityResponse getCity() {
        return city;
    }

    public void setCity(CityResponse city) {
        this.city = city;
    }

    public int getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(int priceFrom) {
        this.priceFrom = priceFrom;
    }

    public int getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(int priceTo) {
        this.priceTo = priceTo;
    }

    public List<SubCategoryFieldsInListPost> getSubCategoryFieldsInListPosts() {
        return subCategoryFieldsInListPosts;
    }

    public void setSubCategoryFieldsInListPosts(List<SubCategoryFieldsInListPost> subCategoryFieldsInListPosts) {
        this.subCategoryFieldsInListPosts = subCategoryFieldsInListPosts;
    }

    public Body7.SortByEnum getSortBy() {
        return sortBy;
    }

    public void setSortBy(Body7.SortByEnum sortBy) {
        this.sortBy = sortBy;
    }

    public List<SubCategoryFieldResponse> getSubCategoryFields() {
        return subCategoryFields;
    }

    public void setSubCategoryFields(List<SubCategoryFieldResponse> subCategoryFields) {
        this.subCategoryFields = subCategoryFields;
    }

    /**
     * For each option of each field, the flag is first cleared, then set to true if any selected
     * value under a matching field id parses to the option's id. Example: field 5 has options 10
     * and 11, and the selection is {fieldId 5, values ["11"]}; option 10 ends false and option 11
     * true. subCategoryFieldsInListPosts must be non-null whenever any field has options.
     */
    public void reSetOnlySelected() {
        if (subCategoryFields != null) {
            for (SubCategoryFieldResponse categoryFieldResponse : subCategoryFields) {

                for (LOVDetailsResponse lovDetailsResponse : categoryFieldResponse.getLOVDetails()) {

                    lovDetailsResponse.setIsLOVDeSelected(false);

                    for (SubCategoryFieldsInListPost postFields : subCategoryFieldsInListPosts) {
                        int fieldId = postFields.getFieldId();
                        // intValue() unboxes the field id, so a field with a null id throws here.
                        if (categoryFieldResponse.getFieldId().intValue() == fieldId) {
                            for (FieldValue values : postFields.getFieldValuesList()) {
                                if (values != null) {
                                    // Each value must be a decimal integer string. Anything else
                                    // throws NumberFormatException and stops the pass partway,
                                    // with the flags already changed left as they are.
                                    if (Integer.parseInt(values.getFieldValue()) == lovDetailsResponse.getId()) {
                                        lovDetailsResponse.setIsLOVDeSelected(true);
                                    }
                                }
                            }
                        }


                    }
                }
            }
        }
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public boolean isClear() {
        // A null list and an empty list both count as unset, but a null searchWord or currencyCode
        // throws here.
        if (category == null && subCategory == null && city == null && sortBy == null && searchWord.isEmpty()
                && (subCategoryFields == null || subCategoryFields.isEmpty())
                && (subCategoryFieldsInListPosts == null || subCategoryFieldsInListPosts.isEmpty())
                && priceFrom < 0 && priceTo < 0 && currencyCode.isEmpty()) {
            return true;
        }
        return false;
    }

}
