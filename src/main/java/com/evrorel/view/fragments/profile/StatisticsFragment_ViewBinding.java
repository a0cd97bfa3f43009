/*
 * Fills the tab strip, pager and back-button fields of a StatisticsFragment from its inflated
 * layout, and unbind sets those three fields back to null. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.material.tabs.TabLayout;

import info.androidhive.fontawesome.FontTextView;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    // If any of the three ids is missing, or its view has a different class, the lookup throws
    // IllegalStateException naming the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.statistics_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.statistics_viewpager, "field 'viewPager'", ViewPager.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.statistics_back_image, "field 'backBtn'", FontTextView.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.backBtn = null;
  }
}
