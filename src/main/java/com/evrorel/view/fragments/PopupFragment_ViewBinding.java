/*
 * Binds the close control, image and container of the popup layout to the fragment's fields by id,
 * and nulls them again on unbind. A second unbind throws because the target is already cleared.
 */
package com.evrorel.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class PopupFragment_ViewBinding implements Unbinder {
  private PopupFragment target;

  public PopupFragment_ViewBinding(PopupFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or of another type.
    target.closePopup = Utils.findRequiredViewAsType(source, R.id.popup_close, "field 'closePopup'", LinearLayout.class);
    target.popupImage = Utils.findRequiredViewAsType(source, R.id.popup_imageview, "field 'popupImage'", ImageView.class);
    target.popupLayout = Utils.findRequiredViewAsType(source, R.id.popup_layout, "field 'popupLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PopupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closePopup = null;
    target.popupImage = null;
    target.popupLayout = null;
  }
}
