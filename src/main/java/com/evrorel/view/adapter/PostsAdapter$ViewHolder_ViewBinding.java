/*
 * Connects the 25 views of a post row to a PostsAdapter.ViewHolder: the constructor looks each one
 * up by id in the inflated row and stores it in the matching holder field, and unbind sets the
 * same fields back to null. A ViewHolder is built from any of the three post layouts PostsAdapter
 * can inflate, and every lookup here is required, so each of those layouts must contain all of
 * these ids with these view types.
 */
package com.evrorel.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.evrorel.view.components.FontTextAwesome;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

public class PostsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PostsAdapter.ViewHolder target;

  public PostsAdapter$ViewHolder_ViewBinding(PostsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from the quoted text when the row has no
    // view with that id or the view is of another type, so a layout change shows up when the row
    // is created instead of as a null field later.
    target.camNum = Utils.findRequiredViewAsType(source, R.id.post_item_images_count, "field 'camNum'", TextView.class);
    target.chatNum = Utils.findRequiredViewAsType(source, R.id.post_item_comment_count, "field 'chatNum'", TextView.class);
    target.viewedImage = Utils.findRequiredViewAsType(source, R.id.post_item_image, "field 'viewedImage'", ImageView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.list_item_post_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.post_item_title, "field 'itemTitle'", TextView.class);
    target.categoryText = Utils.findRequiredViewAsType(source, R.id.post_item_category, "field 'categoryText'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.post_item_price, "field 'price'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.post_item_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.post_item_date, "field 'dateText'", TextView.class);
    // favLayout must be the custom FontTextAwesome type, because the adapter calls setSolidIcon on
    // it; a plain text view under this id fails the type check.
    target.favLayout = Utils.findRequiredViewAsType(source, R.id.post_item_fav_layout, "field 'favLayout'", FontTextAwesome.class);
    target.viewLayout = Utils.findRequiredViewAsType(source, R.id.post_item_view_details_layout, "field 'viewLayout'", LinearLayout.class);
    target.viewDateText = Utils.findRequiredViewAsType(source, R.id.post_item_view_date, "field 'viewDateText'", TextView.class);
    target.deleteViewed = Utils.findRequiredViewAsType(source, R.id.post_item_delete_viewed, "field 'deleteViewed'", FontTextView.class);
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.post_item_call_layout, "field 'callLayout'", LinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.post_item_chat_layout, "field 'chatLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.post_item_comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.postTypeImage1 = Utils.findRequiredViewAsType(source, R.id.post_item_post_type_image, "field 'postTypeImage1'", ImageView.class);
    target.postTypeImage2 = Utils.findRequiredViewAsType(source, R.id.post_item_post_type_image2, "field 'postTypeImage2'", ImageView.class);
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.post_item_shop_image, "field 'shopImage'", ImageView.class);
    target.userShopImage = Utils.findRequiredViewAsType(source, R.id.post_item_user_shop_image, "field 'userShopImage'", ImageView.class);
    // The online dot is a CircleImageView; the adapter sets its image to a color resource to show
    // online or offline.
    target.onlineStts = Utils.findRequiredViewAsType(source, R.id.post_item_online_status, "field 'onlineStts'", CircleImageView.class);
    target.deleteMyAd = Utils.findRequiredViewAsType(source, R.id.post_item_delete_my_ad, "field 'deleteMyAd'", FontTextView.class);
    target.promoteMyAd = Utils.findRequiredViewAsType(source, R.id.post_item_promote_my_ad, "field 'promoteMyAd'", TextView.class);
    target.changePostPrice = Utils.findRequiredViewAsType(source, R.id.post_item_change_post_price, "field 'changePostPrice'", TextView.class);
    target.contactLayout = Utils.findRequiredViewAsType(source, R.id.post_item_contact_layout, "field 'contactLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PostsAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; a second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, in the same order, so a field added to one side
    // has to be added to the other.
    target.camNum = null;
    target.chatNum = null;
    target.viewedImage = null;
    target.itemLayout = null;
    target.itemTitle = null;
    target.categoryText = null;
    target.price = null;
    target.priceLayout = null;
    target.dateText = null;
    target.favLayout = null;
    target.viewLayout = null;
    target.viewDateText = null;
    target.deleteViewed = null;
    target.callLayout = null;
    target.chatLayout = null;
    target.commentLayout = null;
    target.postTypeImage1 = null;
    target.postTypeImage2 = null;
    target.shopImage = null;
    target.userShopImage = null;
    target.onlineStts = null;
    target.deleteMyAd = null;
    target.promoteMyAd = null;
    target.changePostPrice = null;
    target.contactLayout = null;
  }
}
