/*
 * Fills the close-button and membership-list fields of an UpgradeAccountFragment from its layout,
 * and sets both to null on unbind. Each lookup throws IllegalStateException if the id is missing
 * or its view has another class. A second unbind throws as well.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class UpgradeAccountFragment_ViewBinding implements Unbinder {
  private UpgradeAccountFragment target;

  public UpgradeAccountFragment_ViewBinding(UpgradeAccountFragment target, View source) {
    this.target = target;

    target.closeImage = Utils.findRequiredViewAsType(source, R.id.upgrade_account_close_image, "field 'closeImage'", FontTextView.class);
    target.membershipList = Utils.findRequiredViewAsType(source, R.id.upgrade_account_list, "field 'membershipList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpgradeAccountFragment target = this.target;
    // unbind works only once, because it sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImage = null;
    target.membershipList = null;
  }
}
