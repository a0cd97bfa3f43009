/*
 * Connects the view fields of a HomeActivity to views in its layout and later clears them. The
 * constructor first lets the base binding fill the inherited fields, then looks up each view by id
 * and expected type. unbind nulls the same fields and then hands off to the base, and may run only
 * once per binding.
 */
package com.evrorel.view.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evrorel.R;
import com.evrorel.utils.NonSwipeableViewPager;

import info.androidhive.fontawesome.FontTextView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout;
   * setContentView must already have run.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.radioGroupViewPager = Utils.findRequiredViewAsType(source, R.id.main_content_viewpager, "field 'radioGroupViewPager'", NonSwipeableViewPager.class);
    target.mainRadioButton = Utils.findRequiredViewAsType(source, R.id.bottomBar_main_radioButton, "field 'mainRadioButton'", FontTextView.class);
    target.myChatsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.bottomBar_my_chats_layout, "field 'myChatsRelativeLayout'", RelativeLayout.class);
    target.myChatsRadioButton = Utils.findRequiredViewAsType(source, R.id.bottomBar_my_chats_radioButton, "field 'myChatsRadioButton'", FontTextView.class);
    target.addPostRadioButton = Utils.findRequiredViewAsType(source, R.id.bottomBar_add_post_radioButton, "field 'addPostRadioButton'", FontTextView.class);
    target.noticesRelativeLayout = Utils.findRequiredViewAsType(source, R.id.bottomBar_notices_layout, "field 'noticesRelativeLayout'", RelativeLayout.class);
    target.noticesRadioButton = Utils.findRequiredViewAsType(source, R.id.bottomBar_notices_radioButton, "field 'noticesRadioButton'", FontTextView.class);
    target.profileRadioButton = Utils.findRequiredViewAsType(source, R.id.bottomBar_profile_radioButton, "field 'profileRadioButton'", FontTextView.class);
    target.totalChatsCountText = Utils.findRequiredViewAsType(source, R.id.chats_count_textview, "field 'totalChatsCountText'", TextView.class);
    target.totalNoticesCountText = Utils.findRequiredViewAsType(source, R.id.notices_count_textview, "field 'totalNoticesCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any second unbind hit the check above and
    // throw.
    this.target = null;

    target.radioGroupViewPager = null;
    target.mainRadioButton = null;
    target.myChatsRelativeLayout = null;
    target.myChatsRadioButton = null;
    target.addPostRadioButton = null;
    target.noticesRelativeLayout = null;
    target.noticesRadioButton = null;
    target.profileRadioButton = null;
    target.totalChatsCountText = null;
    target.totalNoticesCountText = null;

    // The base binding clears its own fields last, the reverse of the construction order.
    super.unbind();
  }
}
