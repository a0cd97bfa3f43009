/*
 * Shows featured shops as cards with a name, ad count, logo and follow toggle, and routes taps to
 * the presenter of the hosting BaseActivity. Following calls the presenter directly, while
 * unfollowing first asks for confirmation in a dialog. On success, either path flips the shop's
 * flag in place and redraws that row. Tapping the card loads the shop's details and rating and
 * opens a details fragment, or shows a server error when either is missing. Every handler casts
 * the context to BaseActivity, so it must be one.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.DetailedShopResponse;
import com.evrorel.presenter.client.model.ShopRatingResponse;
import com.evrorel.presenter.client.model.ShopResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.main.ShopDetailsFragment;
import com.evrorel.utils.Constants;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class FeaturedShopsAdapter extends RecyclerView.Adapter<FeaturedShopsAdapter.ViewHolder> {

    List<ShopResponse> shops;
    Context context;
    /**
     * Time of the last accepted follow tap, shared by all rows, so the click interval applies
     * across the whole list.
     */
    private long mLastClickTime = 0;


    public FeaturedShopsAdapter(Context context, List<ShopResponse> shops) {
        this.context = context;
        this.shops = shops;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.featured_shop_name)
        TextView nameTextView;

        @BindView(R.id.featured_shop_ads)
        TextView adsTextView;

        @BindView(R.id.featured_shop_image)
        ImageView imageView;

        @BindView(R.id.featured_shop_follow)
        LinearLayout followLayout;

        @BindView(R.id.featured_shop_follow_img)
        FontTextView followImage;

        @BindView(R.id.featured_shop_follow_txt)
        TextView followText;

        @BindView(R.id.featured_shop)
        LinearLayout shopLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_featured_shop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ShopResponse shopResponse = shops.get(position);
        holder.nameTextView.setText(shopResponse.getShopName());
        // The count and the localized word are joined with a space; for example, 12 becomes "12 "
        // followed by the ads text.
        holder.adsTextView.setText(shopResponse.getNumberOfAds() + " " + context.getString(R.string.ads));

        // With no logo, any pending load on the recycled view is cleared before the placeholder is
        // set, so an earlier row's logo cannot arrive later and replace it.
        if(shopResponse.getLogoThumpImageUrl() != null) {
            Glide.with(context).load("https://images.example" + shopResponse.getLogoThumpImageUrl()).placeholder(R.drawable.placeholder).into(holder.imageView);
        }
        else {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.placeholder);
        }

        // The follow flag is compared case-insensitively with "y"; null or any other value shows
        // the follow state.
        if(shopResponse.getIsFollowing() != null && shopResponse.getIsFollowing().equalsIgnoreCase("y"))
        {
            holder.followText.setText(R.string.following);
            holder.followImage.setText(R.string.fa_check_solid);
        }
        else
        {
            holder.followText.setText(R.string.follow);
            holder.followImage.setText(R.string.fa_plus_solid);
        }

        holder.followLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Without a user id there is no one to follow, so the tap only updates the click
                // time.
                if(shopResponse.getUserId() != null) {
                    // Null counts as not following, the same as "N", so the follow call is made.
                    if(shopResponse.getIsFollowing() == null || shopResponse.getIsFollowing().equalsIgnoreCase("N")) {
                        ((BaseActivity) context).presenter.followShop(shopResponse.getUserId(), new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                shopResponse.setIsFollowing("Y");
                                // The shop object is changed in place and passed as payload, so
                                // only the row at the captured position is redrawn.
                                notifyItemChanged(position, shopResponse);
                            }
                        });
                    }
                    else
                    {
                        // The unfollow request is sent only when the dialog reports success
                        // through its callback.
                        Utils.showConfirmUnFollowDialog(context,shopResponse.getShopName(), new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                ((BaseActivity) context).presenter.unFollowShop(shopResponse.getUserId(), new VolleyCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        shopResponse.setIsFollowing("N");
                                        notifyItemChanged(position, shopResponse);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        holder.shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(shopResponse.getId() != null) {
                    ((BaseActivity) context).presenter.getShopDetails(shopResponse.getId(), new ObjectCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // The details call delivers an array with the detailed shop in the
                            // first slot and the rating in the second; both must be non-null for
                            // the fragment to open.
                            Object[] objects = (Object[])data;
                            DetailedShopResponse detailedShopResponse = (DetailedShopResponse) objects[0];
                            ShopRatingResponse shopRatingResponse = (ShopRatingResponse) objects[1];
                            if(detailedShopResponse!=null && shopRatingResponse!=null) {
                                ((BaseActivity) context).addFragment(ShopDetailsFragment.newInstance(detailedShopResponse,shopRatingResponse));
                            }
                            else
                                Utils.showError((BaseActivity)context, context.getString(R.string.server_error));

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return shops == null ? 0 : shops.size();
    }
}
