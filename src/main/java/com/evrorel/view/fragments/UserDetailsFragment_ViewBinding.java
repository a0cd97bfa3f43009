/*
 * Connects each @BindView field of UserDetailsFragment to its view in the inflated layout and
 * clears those fields again. ButterKnife.bind in onCreateView creates it with the fragment and its
 * root view. The constructor looks up every id and casts the view to the field's type, and unbind
 * sets the same fields back to null. Any new @BindView field needs matching lines in both places.
 */
package com.evrorel.view.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

public class UserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind sets it to null to mark them cleared.
   */
  private UserDetailsFragment target;

  public UserDetailsFragment_ViewBinding(UserDetailsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has a different type, naming the
    // field through the description text, so layout mismatches fail at bind time rather than at
    // first use.
    target.adsList = Utils.findRequiredViewAsType(source, R.id.user_details_user_ads_list, "field 'adsList'", RecyclerView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.user_details_back_image, "field 'backImage'", FontTextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_details_user_name, "field 'userNameText'", TextView.class);
    target.userNameTxt = Utils.findRequiredViewAsType(source, R.id.user_details_main_user_name, "field 'userNameTxt'", TextView.class);
    target.userDataLayout = Utils.findRequiredViewAsType(source, R.id.user_detail_other_data_layout, "field 'userDataLayout'", RelativeLayout.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_details_user_image, "field 'userImage'", CircleImageView.class);
    target.emailVerifiedImage = Utils.findRequiredViewAsType(source, R.id.user_detail_verified_email, "field 'emailVerifiedImage'", FontTextView.class);
    target.phoneVerifiedImage = Utils.findRequiredViewAsType(source, R.id.user_detail_verified_phone, "field 'phoneVerifiedImage'", FontTextView.class);
    target.verifiedLayout = Utils.findRequiredViewAsType(source, R.id.user_detail_verified_layout, "field 'verifiedLayout'", LinearLayout.class);
    target.onlineStts = Utils.findRequiredViewAsType(source, R.id.user_detail_online_status, "field 'onlineStts'", CircleImageView.class);
    target.facebookVerifiedImage = Utils.findRequiredViewAsType(source, R.id.user_detail_verified_facebook, "field 'facebookVerifiedImage'", FontTextView.class);
    target.googleVerifiedImage = Utils.findRequiredViewAsType(source, R.id.user_detail_verified_google, "field 'googleVerifiedImage'", FontTextView.class);
    target.memberSinceText = Utils.findRequiredViewAsType(source, R.id.user_detail_member_since_text, "field 'memberSinceText'", TextView.class);
    target.memberSinceImage = Utils.findRequiredViewAsType(source, R.id.user_detail_member_image, "field 'memberSinceImage'", TextView.class);
    target.responseText = Utils.findRequiredViewAsType(source, R.id.user_detail_response_text_val, "field 'responseText'", TextView.class);
    target.responseT = Utils.findRequiredViewAsType(source, R.id.user_detail_response_text, "field 'responseT'", TextView.class);
    target.responseImage = Utils.findRequiredViewAsType(source, R.id.user_detail_response_image, "field 'responseImage'", FontTextView.class);
    target.userUrlText = Utils.findRequiredViewAsType(source, R.id.user_details_user_url, "field 'userUrlText'", TextView.class);
    target.userUrlImage = Utils.findRequiredViewAsType(source, R.id.user_detail_url_image, "field 'userUrlImage'", TextView.class);
    target.followImage = Utils.findRequiredViewAsType(source, R.id.user_detail_follow_image, "field 'followImage'", FontTextView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.user_detail_follow_text, "field 'followText'", TextView.class);
    target.followLayout = Utils.findRequiredViewAsType(source, R.id.user_detail_follow_layout, "field 'followLayout'", LinearLayout.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.user_detail_share, "field 'shareImage'", FontTextView.class);
    target.reportLayout = Utils.findRequiredViewAsType(source, R.id.user_detail_report, "field 'reportLayout'", FontTextView.class);
    target.copyUrl = Utils.findRequiredViewAsType(source, R.id.user_details_url_copy, "field 'copyUrl'", FontTextView.class);
    target.userMainDataLayout = Utils.findRequiredViewAsType(source, R.id.user_details_main_data_layout, "field 'userMainDataLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    UserDetailsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step fails.
    this.target = null;

    // Dropping every view reference lets the destroyed view hierarchy be freed while the fragment
    // object lives on; any view access after this point would throw a NullPointerException.
    target.adsList = null;
    target.backImage = null;
    target.userNameText = null;
    target.userNameTxt = null;
    target.userDataLayout = null;
    target.userImage = null;
    target.emailVerifiedImage = null;
    target.phoneVerifiedImage = null;
    target.verifiedLayout = null;
    target.onlineStts = null;
    target.facebookVerifiedImage = null;
    target.googleVerifiedImage = null;
    target.memberSinceText = null;
    target.memberSinceImage = null;
    target.responseText = null;
    target.responseT = null;
    target.responseImage = null;
    target.userUrlText = null;
    target.userUrlImage = null;
    target.followImage = null;
    target.followText = null;
    target.followLayout = null;
    target.shareImage = null;
    target.reportLayout = null;
    target.copyUrl = null;
    target.userMainDataLayout = null;
  }
}
