/*
 * Binds the four child views of a similar-ad list row onto a SimilarAdsAdapter.ViewHolder, finding
 * each by id in the row view, and clears those fields again on unbind. Each lookup throws if the
 * view is missing or has another type, so the row layout must define all four ids.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class SimilarAdsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private SimilarAdsAdapter.ViewHolder target;

  @UiThread
  public SimilarAdsAdapter$ViewHolder_ViewBinding(SimilarAdsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.similar_ad_item_image, "field 'imageView'", ImageView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.similar_ad_item_price, "field 'priceText'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.similar_ad_item_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.similar_ad_item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarAdsAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.priceText = null;
    target.priceLayout = null;
    target.itemLayout = null;
  }
}
