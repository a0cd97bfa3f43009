/*
 * Fills the view fields of PostDetailsFragment from its inflated layout and clears them again on
 * unbind. Each field is looked up by its resource id, and findRequiredViewAsType also checks the
 * view's class. A layout missing any of these ids, or using another widget type for one, makes
 * binding throw with a message naming the field. The constructor must run after the layout is
 * inflated and before the fragment reads these fields, and after unbind every field is null, so
 * later code must not use them.
 */
package com.evrorel.view.fragments.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.evrorel.view.components.ExpandableHeightListView;
import com.evrorel.view.components.FontTextAwesome;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

public class PostDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private PostDetailsFragment target;

    public PostDetailsFragment_ViewBinding(PostDetailsFragment target, View source) {
        this.target = target;

        // backImage, like menuLayout and shareImg, is an AppCompatTextView rather than an
        // ImageView, so the layout must use a text view under this id.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.post_details_back_image, "field 'backImage'", AppCompatTextView.class);
        target.imagesCounter = Utils.findRequiredViewAsType(source, R.id.post_details_images_num, "field 'imagesCounter'", TextView.class);
        target.imagesViewPager = Utils.findRequiredViewAsType(source, R.id.post_details_images_view_pager, "field 'imagesViewPager'", ViewPager.class);
        // fieldsList has the project's ExpandableHeightListView type; a plain ListView under this
        // id would fail the type check.
        target.fieldsList = Utils.findRequiredViewAsType(source, R.id.post_details_fields_list, "field 'fieldsList'", ExpandableHeightListView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.post_details_date, "field 'dateText'", TextView.class);
        target.postTitleText = Utils.findRequiredViewAsType(source, R.id.post_details_post_title, "field 'postTitleText'", TextView.class);
        target.postPriceText = Utils.findRequiredViewAsType(source, R.id.post_details_price_txt, "field 'postPriceText'", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.post_details_description_txt, "field 'descriptionText'", TextView.class);
        // divider is the only field bound with findRequiredView, which has no type check, so any
        // View is accepted under this id.
        target.divider = Utils.findRequiredView(source, R.id.description_divider, "field 'divider'");
        target.ownerImageView = Utils.findRequiredViewAsType(source, R.id.post_details_user_image, "field 'ownerImageView'", ImageView.class);
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.post_details_user_name, "field 'userNameText'", TextView.class);
        target.verifiedListLayout = Utils.findRequiredViewAsType(source, R.id.post_details_user_verified_list, "field 'verifiedListLayout'", LinearLayout.class);
        target.verifiedLayout = Utils.findRequiredViewAsType(source, R.id.post_details_user_verified_layout, "field 'verifiedLayout'", LinearLayout.class);
        target.membershipDate = Utils.findRequiredViewAsType(source, R.id.post_details_user_member_date, "field 'membershipDate'", TextView.class);
        target.responseTimeText = Utils.findRequiredViewAsType(source, R.id.post_details_user_response, "field 'responseTimeText'", TextView.class);
        target.callUserLayout = Utils.findRequiredViewAsType(source, R.id.post_details_call_user_layout, "field 'callUserLayout'", LinearLayout.class);
        target.followLayout = Utils.findRequiredViewAsType(source, R.id.post_details_follow_layout, "field 'followLayout'", LinearLayout.class);
        // similarAdsRecyclerView and commentsRecyclerView are two separate RecyclerViews under
        // different ids.
        target.similarAdsRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_details_similar_ads_view, "field 'similarAdsRecyclerView'", RecyclerView.class);
        target.commentsCountText = Utils.findRequiredViewAsType(source, R.id.post_details_comments_count, "field 'commentsCountText'", TextView.class);
        target.commentEditText = Utils.findRequiredViewAsType(source, R.id.post_details_comment_edittext, "field 'commentEditText'", EditText.class);
        target.sendComment = Utils.findRequiredViewAsType(source, R.id.post_details_comment_send_txt, "field 'sendComment'", TextView.class);
        target.commentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_details_comments_list, "field 'commentsRecyclerView'", RecyclerView.class);
        target.callLayout = Utils.findRequiredViewAsType(source, R.id.post_details_call_layout, "field 'callLayout'", LinearLayout.class);
        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.post_details_chat_layout, "field 'chatLayout'", LinearLayout.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.post_details_comment_layout, "field 'commentLayout'", LinearLayout.class);
        target.viewMoreLayout = Utils.findRequiredViewAsType(source, R.id.post_details_view_more_ads_layout, "field 'viewMoreLayout'", LinearLayout.class);
        target.viewLessLayout = Utils.findRequiredViewAsType(source, R.id.post_details_view_less_ads_layout, "field 'viewLessLayout'", LinearLayout.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.post_details_menu, "field 'menuLayout'", AppCompatTextView.class);
        target.similarAdsLayout = Utils.findRequiredViewAsType(source, R.id.post_details_similar_ads_layout, "field 'similarAdsLayout'", LinearLayout.class);
        // addToFavImg is the project's FontTextAwesome, while followImage below is the library
        // FontTextView, so each icon needs its own widget type in the layout.
        target.addToFavImg = Utils.findRequiredViewAsType(source, R.id.post_details_add_fav, "field 'addToFavImg'", FontTextAwesome.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.post_details_share, "field 'shareImg'", AppCompatTextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.post_details_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
        target.viewMoreComments = Utils.findRequiredViewAsType(source, R.id.post_details_view_more_comments_layout, "field 'viewMoreComments'", LinearLayout.class);
        target.viewLessComments = Utils.findRequiredViewAsType(source, R.id.post_details_view_less_comments_layout, "field 'viewLessComments'", LinearLayout.class);
        target.followImage = Utils.findRequiredViewAsType(source, R.id.post_detail_follow_image, "field 'followImage'", FontTextView.class);
        target.followText = Utils.findRequiredViewAsType(source, R.id.post_detail_follow_text, "field 'followText'", TextView.class);
        target.userDetailsLayout = Utils.findRequiredViewAsType(source, R.id.user_details_layout, "field 'userDetailsLayout'", RelativeLayout.class);
        target.addMoreViewsLayout = Utils.findRequiredViewAsType(source, R.id.post_details_boost_layout, "field 'addMoreViewsLayout'", LinearLayout.class);
        // userOnlineStts must be a CircleImageView from the hdodenhof library.
        target.userOnlineStts = Utils.findRequiredViewAsType(source, R.id.post_detail_user_online_status, "field 'userOnlineStts'", CircleImageView.class);
        target.shopImage = Utils.findRequiredViewAsType(source, R.id.post_detail_shop_image, "field 'shopImage'", ImageView.class);
        // postType1 and postType2 are bound to two ids that differ only by the trailing 2.
        target.postType1 = Utils.findRequiredViewAsType(source, R.id.post_detail_mempership_image, "field 'postType1'", ImageView.class);
        target.postType2 = Utils.findRequiredViewAsType(source, R.id.post_detail_mempership_image2, "field 'postType2'", ImageView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.post_detail_price_layout, "field 'priceLayout'", LinearLayout.class);
        // adView must be the Google Mobile Ads AdView under the id adView.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        PostDetailsFragment target = this.target;
        // Throws on a second call, because the first call sets target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set by the constructor is cleared here, so the fragment keeps no reference to
        // the released views; a field added to the constructor also needs a line here.
        target.backImage = null;
        target.imagesCounter = null;
        target.imagesViewPager = null;
        target.fieldsList = null;
        target.dateText = null;
        target.postTitleText = null;
        target.postPriceText = null;
        target.descriptionText = null;
        target.divider = null;
        target.ownerImageView = null;
        target.userNameText = null;
        target.verifiedListLayout = null;
        target.verifiedLayout = null;
        target.membershipDate = null;
        target.responseTimeText = null;
        target.callUserLayout = null;
        target.followLayout = null;
        target.similarAdsRecyclerView = null;
        target.commentsCountText = null;
        target.commentEditText = null;
        target.sendComment = null;
        target.commentsRecyclerView = null;
        target.callLayout = null;
        target.chatLayout = null;
        target.commentLayout = null;
        target.viewMoreLayout = null;
        target.viewLessLayout = null;
        target.menuLayout = null;
        target.similarAdsLayout = null;
        target.addToFavImg = null;
        target.shareImg = null;
        target.nestedScrollView = null;
        target.viewMoreComments = null;
        target.viewLessComments = null;
        target.followImage = null;
        target.followText = null;
        target.userDetailsLayout = null;
        target.addMoreViewsLayout = null;
        target.userOnlineStts = null;
        target.shopImage = null;
        target.postType1 = null;
        target.postType2 = null;
        target.priceLayout = null;
        target.adView = null;
    }
}
