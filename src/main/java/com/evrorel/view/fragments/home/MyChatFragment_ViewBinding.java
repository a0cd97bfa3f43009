/*
 * Connects the MyChatFragment view fields to the views of an inflated layout, and later sets those
 * fields back to null.
 */
package com.evrorel.view.fragments.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class MyChatFragment_ViewBinding implements Unbinder {
  private MyChatFragment target;

  @UiThread
  public MyChatFragment_ViewBinding(MyChatFragment target, View source) {
    this.target = target;

    // Each lookup is by id and type. A missing view, or one of the wrong class, fails here with a
    // message that names the field, instead of failing later as a null.
    target.myChatsListview = Utils.findRequiredViewAsType(source, R.id.my_chats_list, "field 'myChatsListview'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.mychats_search, "field 'searchView'", SearchView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_chats_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.allAdsFilter = Utils.findRequiredViewAsType(source, R.id.mychats_all_ads, "field 'allAdsFilter'", TextView.class);
    target.myAdsFilter = Utils.findRequiredViewAsType(source, R.id.mychats_my_ads, "field 'myAdsFilter'", TextView.class);
    target.otherAdsFilter = Utils.findRequiredViewAsType(source, R.id.mychats_other_ads, "field 'otherAdsFilter'", TextView.class);
    target.menuBtn = Utils.findRequiredViewAsType(source, R.id.my_chat_menu, "field 'menuBtn'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment must not use these fields, since all of them are now null.
    target.myChatsListview = null;
    target.searchView = null;
    target.swipeRefreshLayout = null;
    target.allAdsFilter = null;
    target.myAdsFilter = null;
    target.otherAdsFilter = null;
    target.menuBtn = null;
  }
}
