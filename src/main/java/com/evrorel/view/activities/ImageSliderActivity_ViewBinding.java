/*
 * Binds the counter text, image pager and root layout of an ImageSliderActivity after the base
 * fields, and nulls them again on unbind, which throws if repeated.
 */
package com.evrorel.view.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evrorel.R;

public class ImageSliderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageSliderActivity target;

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target) {
    // Looks views up from the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ImageSliderActivity_ViewBinding(ImageSliderActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imagesCount = Utils.findRequiredViewAsType(source, R.id.post_details_images_num, "field 'imagesCount'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.images_pager, "field 'viewPager'", ViewPager.class);
    target.imageSliderLayout = Utils.findRequiredViewAsType(source, R.id.image_slider_layout, "field 'imageSliderLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ImageSliderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesCount = null;
    target.viewPager = null;
    target.imageSliderLayout = null;

    // The base fields are released after this class's own.
    super.unbind();
  }
}
