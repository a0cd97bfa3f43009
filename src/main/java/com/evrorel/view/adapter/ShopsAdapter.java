/*
 * Lists shops in a RecyclerView built on LoadMoreRecyclerAdapter. The constructor puts the shops
 * and the pagination into the inherited objects and pagination fields. View type 0 is a shop row
 * and type 1 is the loading-more row. onBindViewHolder fills only shop rows: it loads images
 * through Glide and opens the shop on tap via the context, which must be a BaseActivity. Taps on
 * all rows share one timestamp, so a second tap within Constants.CLICK_INTERVAL is dropped.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.ShopResponse;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.utils.Constants;
import com.squareup.otto.Bus;

import java.util.List;

public class ShopsAdapter extends LoadMoreRecyclerAdapter<ShopResponse,RecyclerView.ViewHolder> {

    Context context;
    /**
     * Time of the last accepted tap in elapsedRealtime milliseconds. It is shared by every row, so
     * quick taps on two different shops are also debounced.
     */
    private long mLastClickTime = 0;

    /**
     * The list is stored as given, so addObject inserts straight into the caller's list.
     */
    public ShopsAdapter(Context ctx, RecyclerView rView, Bus b, List<ShopResponse> shops, PaginationResponse pag) {
        super(ctx, rView, b, R.layout.list_item_shop);
        context = ctx;
        objects = shops;
        pagination = pag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a shop row and type 1 the shared loading-more row.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_shop, parent, false);
            return new ViewHolder(v);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.view_loading_more, parent, false);
            return new LoadMoreRecyclerAdapter.LoadingViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows fall through untouched. Shop rows index straight into objects by adapter
        // position.
        if (holder instanceof ShopsAdapter.ViewHolder) {
            final ShopsAdapter.ViewHolder viewHolder = (ShopsAdapter.ViewHolder) holder;
            final ShopResponse shop = objects.get(position);
            viewHolder.nameTextView.setText(shop.getShopName());
            viewHolder.cityTextView.setText(shop.getCityName());
            viewHolder.categoryTextView.setText(shop.getCategoryName());
            // Category icons arrive as paths appended to the bucket base URL. A null path still
            // calls Glide with null, which clears the image a recycled row was showing.
            if (shop.getCategoryIcon()!=null)
                Glide.with(context).load("https://s3-sa-east-1.amazonaws.com/media-bucket.example" + shop.getCategoryIcon()).into(viewHolder.categoryImageView);
            else
                Glide.with(context).load((String) null).into(viewHolder.categoryImageView);
            // Shows the count followed by the localized word, for example 3 and "ads" give "3
            // ads".
            viewHolder.adsTextView.setText(shop.getNumberOfAds() + " " + context.getString(R.string.ads));
            // The logo follows the same pattern as the icon, with a placeholder while it loads and
            // when the path is null.
            if (shop.getLogoThumpImageUrl()!=null)
                Glide.with(context).load("https://s3-sa-east-1.amazonaws.com/media-bucket.example" + shop.getLogoThumpImageUrl()).placeholder(R.drawable.placeholder).into(viewHolder.shopImageView);
            else
                Glide.with(context).load((String) null).placeholder(R.drawable.placeholder).into(viewHolder.shopImageView);
            viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore repeated taps within one second
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    // elapsedRealtime keeps counting through deep sleep and ignores wall-clock
                    // changes, so the interval check is not thrown off when the user changes the
                    // time.
                    mLastClickTime = SystemClock.elapsedRealtime();
                    ((BaseActivity)context).openShop(shop.getId());
                }
            });
            // The null check comes first because comparing a null boxed value to 1 would unbox it
            // and throw. Featured shops show the label and divider, and the category text narrows
            // to 7 ems. Any other value, null included, hides both and allows 20 ems. Both
            // branches set all three properties so a recycled row drops the previous shop's state.
            if (shop.getFeatured() != null && shop.getFeatured() == 1) {
                viewHolder.featuredText.setVisibility(View.VISIBLE);
                viewHolder.view.setVisibility(View.VISIBLE);
                viewHolder.categoryTextView.setMaxEms(7);
            } else {
                viewHolder.featuredText.setVisibility(View.GONE);
                viewHolder.view.setVisibility(View.GONE);
                viewHolder.categoryTextView.setMaxEms(20);
            }
        }
    }


    public void addObject(ShopResponse obj) {
        // New shops go to the top. notifyDataSetChanged then redraws every row instead of
        // animating a single insert.
        objects.add(0,obj);
        notifyDataSetChanged();
    }


    /**
     * Unlike the other holders, this is an inner class, so each instance holds a reference to its
     * adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_item_imageview)
        public ImageView shopImageView;
        @BindView(R.id.shop_item_name_textview)
        public TextView nameTextView;
        @BindView(R.id.shop_item_category_textview)
        public TextView categoryTextView;
        @BindView(R.id.shop_item_city_textview)
        public TextView cityTextView;
        @BindView(R.id.shop_item_ads_textview)
        public TextView adsTextView;
        @BindView(R.id.shop_item_relativelayout)
        public RelativeLayout relativeLayout;
        @BindView(R.id.shop_item_category_img)
        ImageView categoryImageView;
        @BindView(R.id.view2)
        View view;
        @BindView(R.id.shop_item_featured_textview)
        TextView featuredText;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only objects, so no extra slot for the loading row is added here.
        return objects == null ? 0 : objects.size();
    }
}
