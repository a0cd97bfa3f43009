/*
 * Assigns RatingFragment's rating bar, its tappable layout, and the five percentage bars and
 * labels from an inflated layout, then nulls them on unbind. A missing id or a wrong view type
 * fails at bind time, and unbind refuses a second call.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Must be kept between binding and unbind so that the fragment's views can be released.
 */
public class RatingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This is what makes a repeated unbind throw.
   */
  private RatingFragment target;

  /**
   * Every field set here is a view that RatingFragment.updateView and onCreateView use without a
   * null check.
   */
  public RatingFragment_ViewBinding(RatingFragment target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'ratingBar'", SimpleRatingBar.class);
    // The layout bound here is either given a click listener or hidden by the fragment, depending
    // on its myShop flag.
    target.ratingBarToClick = Utils.findRequiredViewAsType(source, R.id.rating_rating_bar_layout, "field 'ratingBarToClick'", RelativeLayout.class);
    target.stars5progress = Utils.findRequiredViewAsType(source, R.id.rating_5stars_progress, "field 'stars5progress'", ProgressBar.class);
    target.stars4progress = Utils.findRequiredViewAsType(source, R.id.rating_4stars_progress, "field 'stars4progress'", ProgressBar.class);
    target.stars3progress = Utils.findRequiredViewAsType(source, R.id.rating_3stars_progress, "field 'stars3progress'", ProgressBar.class);
    target.stars2progress = Utils.findRequiredViewAsType(source, R.id.rating_2stars_progress, "field 'stars2progress'", ProgressBar.class);
    target.star1progress = Utils.findRequiredViewAsType(source, R.id.rating_1star_progress, "field 'star1progress'", ProgressBar.class);
    target.stars5Text = Utils.findRequiredViewAsType(source, R.id.rating_5stars_perc_txt, "field 'stars5Text'", TextView.class);
    target.stars4Text = Utils.findRequiredViewAsType(source, R.id.rating_4stars_perc_txt, "field 'stars4Text'", TextView.class);
    target.stars3Text = Utils.findRequiredViewAsType(source, R.id.rating_3stars_perc_txt, "field 'stars3Text'", TextView.class);
    target.stars2Text = Utils.findRequiredViewAsType(source, R.id.rating_2stars_perc_txt, "field 'stars2Text'", TextView.class);
    target.star1Text = Utils.findRequiredViewAsType(source, R.id.rating_1star_perc_txt, "field 'star1Text'", TextView.class);
  }

  /**
   * Nulls every view field that the constructor set, so the fragment keeps no view references
   * after its view is gone.
   */
  @Override
  public void unbind() {
    RatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure partway through still leaves the binding marked as released.
    this.target = null;

    target.ratingBar = null;
    target.ratingBarToClick = null;
    target.stars5progress = null;
    target.stars4progress = null;
    target.stars3progress = null;
    target.stars2progress = null;
    target.star1progress = null;
    target.stars5Text = null;
    target.stars4Text = null;
    target.stars3Text = null;
    target.stars2Text = null;
    target.star1Text = null;
  }
}
