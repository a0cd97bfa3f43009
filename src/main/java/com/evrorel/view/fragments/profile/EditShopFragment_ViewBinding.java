/*
 * Binds the edit-shop screen's views into the fields of an EditShopFragment and clears them again.
 * The constructor looks up each of the 22 views by id inside the given root view. It stores each
 * one, cast to its widget type, in the matching field of the target, and unbind later sets every
 * one of those fields back to null. The two calls pair up: unbind works only once after
 * construction, and the fragment's fields are usable only between the two.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

public class EditShopFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. It is null once unbind has run, and that is how a second unbind is
   * detected.
   */
  private EditShopFragment target;

  /**
   * Every lookup is required. If the root view lacks one of these ids, or the view there is not of
   * the expected type, ButterKnife's Utils raises an error whose message uses the quoted field
   * description. A layout change that removes or retypes one of these views therefore fails here
   * rather than at first use.
   */
  public EditShopFragment_ViewBinding(EditShopFragment target, View source) {
    this.target = target;

    target.addEditLogo = Utils.findRequiredViewAsType(source, R.id.edit_shop_logo_add_edit_txt, "field 'addEditLogo'", TextView.class);
    target.addEditCover = Utils.findRequiredViewAsType(source, R.id.edit_shop_cover_add_edit_txt, "field 'addEditCover'", TextView.class);
    target.aboutEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_about_editText, "field 'aboutEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_address_editText, "field 'addressEditText'", EditText.class);
    target.callFromEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_call_from_editText, "field 'callFromEditText'", EditText.class);
    target.callFromLayout = Utils.findRequiredViewAsType(source, R.id.shop_profile_call_from_layout, "field 'callFromLayout'", TextInputLayout.class);
    target.callToLayout = Utils.findRequiredViewAsType(source, R.id.shop_profile_call_to_layout, "field 'callToLayout'", TextInputLayout.class);
    target.callToEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_call_to_editText, "field 'callToEditText'", EditText.class);
    target.coverPicImage = Utils.findRequiredViewAsType(source, R.id.shop_profile_cover_pic_image, "field 'coverPicImage'", ImageView.class);
    target.coverPicLayout = Utils.findRequiredViewAsType(source, R.id.shop_profile_cover_pic_layout, "field 'coverPicLayout'", RelativeLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_email_editText, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_phone_editText, "field 'phoneEditText'", EditText.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.shop_profile_phone_layout, "field 'phoneLayout'", TextInputLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.shop_profile_save_btn, "field 'saveBtn'", TextView.class);
    target.shopLogoImage = Utils.findRequiredViewAsType(source, R.id.shop_profile_shop_logo_image, "field 'shopLogoImage'", CircleImageView.class);
    target.shopLogoLayout = Utils.findRequiredViewAsType(source, R.id.shop_profile_shop_logo_layout, "field 'shopLogoLayout'", RelativeLayout.class);
    target.shopNameEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_shop_name_editText, "field 'shopNameEditText'", EditText.class);
    target.shopUrlEditText = Utils.findRequiredViewAsType(source, R.id.shop_profile_url_editText, "field 'shopUrlEditText'", EditText.class);
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.shop_category_spinner, "field 'categorySpinner'", Spinner.class);
    // The id is spelled shop_prfile here and must stay identical to the id in the layout, or this
    // required lookup fails.
    target.urlLayout = Utils.findRequiredViewAsType(source, R.id.shop_prfile_url_layout, "field 'urlLayout'", TextInputLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.edit_shop_back_image, "field 'backBtn'", FontTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.edit_shop_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the binder drop its own reference at once while still reaching the
    // fragment to clear its fields.
    EditShopFragment target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field keeps the fragment from holding views of a layout that is being
    // torn down. The fragment must not touch these fields again until it is bound anew.
    target.addEditLogo = null;
    target.addEditCover = null;
    target.aboutEditText = null;
    target.addressEditText = null;
    target.callFromEditText = null;
    target.callFromLayout = null;
    target.callToLayout = null;
    target.callToEditText = null;
    target.coverPicImage = null;
    target.coverPicLayout = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.phoneLayout = null;
    target.saveBtn = null;
    target.shopLogoImage = null;
    target.shopLogoLayout = null;
    target.shopNameEditText = null;
    target.shopUrlEditText = null;
    target.categorySpinner = null;
    target.urlLayout = null;
    target.backBtn = null;
    target.title = null;
  }
}
