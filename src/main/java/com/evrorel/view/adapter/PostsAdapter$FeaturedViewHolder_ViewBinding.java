/*
 * Fills PostsAdapter.FeaturedViewHolder's featuredShopsList from the inflated row and clears it on
 * unbind. The holder's constructor binds before it sets a layout manager and adapter on that list,
 * so this lookup must succeed first; a repeated unbind throws.
 */
package com.evrorel.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

public class PostsAdapter$FeaturedViewHolder_ViewBinding implements Unbinder {
  private PostsAdapter.FeaturedViewHolder target;

  public PostsAdapter$FeaturedViewHolder_ViewBinding(PostsAdapter.FeaturedViewHolder target,
      View source) {
    this.target = target;

    target.featuredShopsList = Utils.findRequiredViewAsType(source, R.id.featured_shops_list, "field 'featuredShopsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostsAdapter.FeaturedViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.featuredShopsList = null;
  }
}
