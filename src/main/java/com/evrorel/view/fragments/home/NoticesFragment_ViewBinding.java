/*
 * Connects a NoticesFragment to the views of its layout and later lets go of them. The constructor
 * looks up eight views under source by id and stores each one in a field of the fragment, and
 * unbind sets those same fields back to null. The only shared state is this.target, so the
 * constructor must run first, and unbind works exactly once.
 */
package com.evrorel.view.fragments.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class NoticesFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind. A null value is how a repeated
   * unbind call is detected and rejected.
   */
  private NoticesFragment target;

  public NoticesFragment_ViewBinding(NoticesFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view is not of the given class, so a layout change that drops or retypes one of these
    // ids breaks binding here.
    target.settingsImg = Utils.findRequiredViewAsType(source, R.id.notices_settings_img, "field 'settingsImg'", FontTextView.class);
    target.menuImg = Utils.findRequiredViewAsType(source, R.id.notices_menu, "field 'menuImg'", FontTextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.notices_search_view, "field 'searchView'", SearchView.class);
    target.allAdsText = Utils.findRequiredViewAsType(source, R.id.notices_all_ads, "field 'allAdsText'", TextView.class);
    target.myAdsText = Utils.findRequiredViewAsType(source, R.id.notices_my_ads, "field 'myAdsText'", TextView.class);
    target.otherAdsText = Utils.findRequiredViewAsType(source, R.id.notices_other_ads, "field 'otherAdsText'", TextView.class);
    target.noticesList = Utils.findRequiredViewAsType(source, R.id.notice_list, "field 'noticesList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notices_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsImg = null;
    target.menuImg = null;
    target.searchView = null;
    target.allAdsText = null;
    target.myAdsText = null;
    target.otherAdsText = null;
    target.noticesList = null;
    target.swipeRefreshLayout = null;
  }
}
