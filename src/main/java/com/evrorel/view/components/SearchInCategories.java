/*
 * A value holder for one suggestion, filled wholly by one of two constructors and read through
 * getters. The three-argument constructor makes a type 1 entry with no list value. The
 * five-argument one makes a type 2 entry carrying the list value and its field id. Callers are
 * expected to read getType before trusting getLov1 or getLov1FieldId.
 */
package com.evrorel.view.components;

import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.client.model.SubCategoryResponseField1LovDetails;

/**
 * One search suggestion from the cached categories: type 1 is a subcategory (its name is the
 * word), type 2 a value of one of its fields (lov1 of field lov1FieldId).
 */
public class SearchInCategories {

    private final String searchWord;
    private final CategoryResponse categoryResponse;
    private final SubCategoryResponse subCategoryResponse;
    private final SubCategoryResponseField1LovDetails lov1;
    private final int lov1FieldId;
    private final int type;

    public SearchInCategories(String searchWord, CategoryResponse categoryResponse, SubCategoryResponse subCategoryResponse) {
        this.searchWord = searchWord;
        this.categoryResponse = categoryResponse;
        this.subCategoryResponse = subCategoryResponse;
        // A subcategory suggestion has no list value, so lov1 is null and its field id is 0.
        this.lov1 = null;
        this.lov1FieldId = 0;
        this.type = 1;
    }

    public SearchInCategories(String searchWord, CategoryResponse categoryResponse, SubCategoryResponse subCategoryResponse,
                              SubCategoryResponseField1LovDetails lov1, Integer lov1FieldId) {
        this.searchWord = searchWord;
        this.categoryResponse = categoryResponse;
        this.subCategoryResponse = subCategoryResponse;
        this.lov1 = lov1;
        // A null Integer becomes 0; assigning it straight to the int field would throw a
        // NullPointerException on unboxing.
        this.lov1FieldId = lov1FieldId == null ? 0 : lov1FieldId;
        this.type = 2;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public CategoryResponse getCategoryResponse() {
        return categoryResponse;
    }

    public SubCategoryResponse getSubCategoryResponse() {
        return subCategoryResponse;
    }

    public SubCategoryResponseField1LovDetails getLov1() {
        return lov1;
    }

    /**
     * 0 for a subcategory suggestion.
     */
    public int getLov1FieldId() {
        return lov1FieldId;
    }

    /**
     * 1 or 2, fixed by the constructor used; nothing changes it afterwards.
     */
    public int getType() {
        return type;
    }
}
