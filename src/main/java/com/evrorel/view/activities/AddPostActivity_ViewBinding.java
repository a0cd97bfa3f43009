/*
 * Binds the add-post screen's views into AddPostActivity's fields and clears them again. The
 * constructor runs the base binding first, then looks up each view by id in the source view and
 * casts it to the field's type. Unbind nulls the same fields, then hands over to the base binding,
 * which clears its own reference. Each binding object can be unbound only once.
 */
package com.evrorel.view.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evrorel.R;

import com.google.android.material.textfield.TextInputLayout;
import info.androidhive.fontawesome.FontTextView;

/**
 * Keeps a typed reference to the activity, separate from the one held by BaseActivity_ViewBinding;
 * unbind clears both.
 */
public class AddPostActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddPostActivity target;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set, or the
   * lookups below fail.
   */
  public AddPostActivity_ViewBinding(AddPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPostActivity_ViewBinding(AddPostActivity target, View source) {
    // The base binding runs first and keeps its own target.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in the message, when
    // the id is missing from source or the view is not of the given class. A layout that lacks any
    // of these views therefore fails here rather than later.
    target.selectCategoryLayout = Utils.findRequiredViewAsType(source, R.id.add_post_select_category_layout, "field 'selectCategoryLayout'", LinearLayout.class);
    target.addPhotosLayout = Utils.findRequiredViewAsType(source, R.id.add_post_add_photos_layout, "field 'addPhotosLayout'", LinearLayout.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.add_post_close_image, "field 'closeImage'", FontTextView.class);
    // The view with the save-and-insert id is bound to the field addPostText.
    target.addPostText = Utils.findRequiredViewAsType(source, R.id.add_post_save_and_insert_ad, "field 'addPostText'", TextView.class);
    target.imagesLayout = Utils.findRequiredViewAsType(source, R.id.images_layout, "field 'imagesLayout'", LinearLayout.class);
    target.fieldsLayout = Utils.findRequiredViewAsType(source, R.id.add_post_fields_layout, "field 'fieldsLayout'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.add_post_scrollview, "field 'scrollView'", NestedScrollView.class);
    target.userCurrentMob = Utils.findRequiredViewAsType(source, R.id.add_post_use_current_mob_rb, "field 'userCurrentMob'", RadioButton.class);
    target.addNewMob = Utils.findRequiredViewAsType(source, R.id.add_post_add_anothert_mob_rb, "field 'addNewMob'", RadioButton.class);
    target.mobileNumberOptionsLayout = Utils.findRequiredViewAsType(source, R.id.add_post_mobile_num_options_layout, "field 'mobileNumberOptionsLayout'", LinearLayout.class);
    target.mobileNumberTextLayout = Utils.findRequiredViewAsType(source, R.id.mobile_editText_layout, "field 'mobileNumberTextLayout'", TextInputLayout.class);
    target.mobileNumberLayout = Utils.findRequiredViewAsType(source, R.id.add_post_mobile_number_layout, "field 'mobileNumberLayout'", LinearLayout.class);
    target.mobileNumberText = Utils.findRequiredViewAsType(source, R.id.mobile_editText, "field 'mobileNumberText'", EditText.class);
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.add_post_city_layout, "field 'cityLayout'", LinearLayout.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.add_post_city_text, "field 'cityText'", TextView.class);
    target.descTitleLayout = Utils.findRequiredViewAsType(source, R.id.add_post_desc_title_layout, "field 'descTitleLayout'", LinearLayout.class);
    target.titletext = Utils.findRequiredViewAsType(source, R.id.title_editText, "field 'titletext'", EditText.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_editText, "field 'descriptionText'", EditText.class);
    target.postPriceLayout = Utils.findRequiredViewAsType(source, R.id.add_post_price_layout, "field 'postPriceLayout'", LinearLayout.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_editText, "field 'priceText'", EditText.class);
    target.currencySpinner = Utils.findRequiredViewAsType(source, R.id.add_post_price_currency_spinner, "field 'currencySpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any views are cleared, so a
    // second call throws instead of clearing twice.
    AddPostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so code that reads them
    // after unbind sees null.
    target.selectCategoryLayout = null;
    target.addPhotosLayout = null;
    target.closeImage = null;
    target.addPostText = null;
    target.imagesLayout = null;
    target.fieldsLayout = null;
    target.scrollView = null;
    target.userCurrentMob = null;
    target.addNewMob = null;
    target.mobileNumberOptionsLayout = null;
    target.mobileNumberTextLayout = null;
    target.mobileNumberLayout = null;
    target.mobileNumberText = null;
    target.cityLayout = null;
    target.cityText = null;
    target.descTitleLayout = null;
    target.titletext = null;
    target.descriptionText = null;
    target.postPriceLayout = null;
    target.priceText = null;
    target.currencySpinner = null;

    // Called only after the fields are cleared; it clears the base binding's own target.
    super.unbind();
  }
}
