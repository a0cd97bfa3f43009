/*
 * Attaches the banner row's views to a PostsAdapter.BannerViewHolder and detaches them again: the
 * constructor fills the holder's two view fields from the inflated row, and unbind clears them.
 */
package com.evrorel.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.evrorel.R;
import com.rd.PageIndicatorView;

public class PostsAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private PostsAdapter.BannerViewHolder target;

  public PostsAdapter$BannerViewHolder_ViewBinding(PostsAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the id or the view has another type, so a layout missing
    // either view fails at holder creation.
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", PageIndicatorView.class);
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.ads_images_view_pager, "field 'bannerViewpager'", LoopingViewPager.class);
  }

  @Override
  public void unbind() {
    PostsAdapter.BannerViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotsIndicator = null;
    target.bannerViewpager = null;
  }
}
