/*
 * Connects MyAdsFragment to its layout. The constructor finds the pager, tab bar, back button and
 * title by id in the given root and stores them in the fragment's fields. unbind clears those
 * fields and its own reference, and throws if called a second time.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.material.tabs.TabLayout;

import info.androidhive.fontawesome.FontTextView;

public class MyAdsFragment_ViewBinding implements Unbinder {
  private MyAdsFragment target;

  @UiThread
  public MyAdsFragment_ViewBinding(MyAdsFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here with an exception naming the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.my_ads_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_ads_tablayout, "field 'tabLayout'", TabLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.my_ads_back_image, "field 'backImg'", FontTextView.class);
    target.fragTitle = Utils.findRequiredViewAsType(source, R.id.my_ads_title_text, "field 'fragTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.backImg = null;
    target.fragTitle = null;
  }
}
