/*
 * Binds the views of the filter layout to the fragment's fields by id; unbind clears each of them
 * along with this object's reference to the fragment. The constructor fails on the first required
 * view that is missing or of another type, so the layout must contain every id listed here.
 * Calling unbind twice throws, because the first call nulls the target.
 */
package com.evrorel.view.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private FilterFragment target;

  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.filter_back_image, "field 'backImage'", FontTextView.class);
    // The search text field and the control bound to filter_search_clear.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.filter_search_text, "field 'searchEditText'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.filter_search_clear, "field 'clearSearch'", FontTextView.class);
    target.otherFiltersLayout = Utils.findRequiredViewAsType(source, R.id.filter_other_fields_layout, "field 'otherFiltersLayout'", LinearLayout.class);
    // Four sort choices, by highest and lowest price and by oldest and newest date, each bound as
    // a plain TextView.
    target.sortHighestPrice = Utils.findRequiredViewAsType(source, R.id.filter_sort_price_highest, "field 'sortHighestPrice'", TextView.class);
    target.sortLowestPrice = Utils.findRequiredViewAsType(source, R.id.filter_sort_price_lowest, "field 'sortLowestPrice'", TextView.class);
    target.sortDateOld = Utils.findRequiredViewAsType(source, R.id.filter_sort_date_old, "field 'sortDateOld'", TextView.class);
    target.sortDateNew = Utils.findRequiredViewAsType(source, R.id.filter_sort_date_new, "field 'sortDateNew'", TextView.class);
    // Layouts for resetting the fields and for picking a category and a city, with the text views
    // bound to show the category and city.
    target.resetFields = Utils.findRequiredViewAsType(source, R.id.filter_reset_fields_layout, "field 'resetFields'", LinearLayout.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.filter_category_layout, "field 'categoryLayout'", RelativeLayout.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.filter_city_layout, "field 'cityLayout'", RelativeLayout.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.filter_category_text, "field 'categoryText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.filter_city_text, "field 'cityText'", TextView.class);
    // The results counter layout and the icon bound to filter_apply_image.
    target.filterResultsLayout = Utils.findRequiredViewAsType(source, R.id.filter_results_counter_layout, "field 'filterResultsLayout'", LinearLayout.class);
    target.filterResultsImg = Utils.findRequiredViewAsType(source, R.id.filter_apply_image, "field 'filterResultsImg'", FontTextView.class);
    // Price block: its layout, the from and to inputs, a currency Spinner and a TextView bound to
    // filter_currency_text.
    target.priceFilterLayout = Utils.findRequiredViewAsType(source, R.id.filter_define_price_layout, "field 'priceFilterLayout'", LinearLayout.class);
    target.priceFromTxt = Utils.findRequiredViewAsType(source, R.id.price_from_text, "field 'priceFromTxt'", EditText.class);
    target.priceToTxt = Utils.findRequiredViewAsType(source, R.id.price_to_text, "field 'priceToTxt'", EditText.class);
    target.currencyTextSelect = Utils.findRequiredViewAsType(source, R.id.filter_currency_spinner, "field 'currencyTextSelect'", Spinner.class);
    target.currencyText = Utils.findRequiredViewAsType(source, R.id.filter_currency_text, "field 'currencyText'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here is one set in the constructor, so the two lists must change together.
    target.backImage = null;
    target.searchEditText = null;
    target.clearSearch = null;
    target.otherFiltersLayout = null;
    target.sortHighestPrice = null;
    target.sortLowestPrice = null;
    target.sortDateOld = null;
    target.sortDateNew = null;
    target.resetFields = null;
    target.categoryLayout = null;
    target.cityLayout = null;
    target.categoryText = null;
    target.cityText = null;
    target.filterResultsLayout = null;
    target.filterResultsImg = null;
    target.priceFilterLayout = null;
    target.priceFromTxt = null;
    target.priceToTxt = null;
    target.currencyTextSelect = null;
    target.currencyText = null;
  }
}
