/*
 * Shows category posts as rows, each with a thumbnail, a shortened price with its currency, and a
 * title; tapping a row asks the hosting activity's presenter for that post's details. RecyclerView
 * calls onCreateViewHolder to inflate a row and bind its views through ButterKnife, then calls
 * onBindViewHolder to fill the row from the inputs list by position. Every row's click handler
 * reads and writes one adapter-wide timestamp, so the debounce spans all rows. The context passed
 * in must be a BaseActivity, since clicks cast it to reach its presenter.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.PaginationResponse;
import com.evrorel.presenter.client.model.PostsForCategory;
import com.evrorel.view.activities.BaseActivity;
import com.squareup.otto.Bus;

import java.util.List;

public class AdsPerCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Uptime in milliseconds of the last accepted row click, from SystemClock.elapsedRealtime;
     * zero means no click has been accepted yet.
     */
    private long mLastClickTime = 0;
    Context context;
    List<PostsForCategory> inputs;
    RecyclerView recyclerView;

    public AdsPerCategoryAdapter(Context context, RecyclerView recyclerView, Bus bus, List<PostsForCategory> inputs, PaginationResponse paginationResponse){
        this.context=context;
        this.inputs=inputs;
        this.recyclerView=recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_ads_per_category, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if(viewHolder instanceof ViewHolder){
            final PostsForCategory input=inputs.get(position);
            ViewHolder holder=(ViewHolder) viewHolder;
            // A row with a missing or empty thumbnail path clears any pending Glide load on the
            // recycled ImageView before setting the placeholder, so an earlier row's image cannot
            // land there later.
            if(input.getThumbImageUrl()!=null && input.getThumbImageUrl().length()>0) {
                Glide.with(context).load("https://s3-sa-east-1.amazonaws.com/evrorel.com"+ input.getThumbImageUrl()).placeholder(R.drawable.placeholder).into(holder.imageView);
            }
            else{
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.placeholder);
            }
            if(input.getPrice()!=null) {
                // The trailing space counts toward the length check. A price that prints as 1500
                // gives "1500 " (five characters) and is kept. A price of 25000 gives "25000 "
                // (six characters) and becomes "250..".
                String price = String.valueOf(input.getPrice()) +" ";
                if (price.length() > 5) {
                    price = price.substring(0, 3);
                    price += "..";
                }
                // A null currency code adds nothing, so the price text is followed only by a
                // space.
                holder.priceText.setText(price + (input.getCurrencyCode()==null?"":input.getCurrencyCode()) +" ");
                holder.priceLayout.setVisibility(View.VISIBLE);
            }
            else{
                // INVISIBLE keeps the price area's space in the layout, unlike GONE.
                holder.priceLayout.setVisibility(View.INVISIBLE);
            }
            holder.desc1Text.setText(input.getTitle());

            holder.adItemLayout.setOnClickListener(new View.OnClickListener() {
                // A click within 4000 ms of the last accepted one, on this or any other row, is
                // ignored. The post id comes from the row captured at bind time.
                @Override
                public void onClick(View view) {
                    // to prevent multiple clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 4000) return;
                    mLastClickTime = SystemClock.elapsedRealtime();
                    ((BaseActivity)context).presenter.getPostDetails(input.getId().intValue(),-1);
                }
            });

            // Views gained setTooltipText in API 26; older versions go through TooltipCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                ((ViewHolder) holder).adItemLayout.setTooltipText(input.getTitle());
            else TooltipCompat.setTooltipText(((ViewHolder) holder).adItemLayout, input.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        int r = inputs ==null?0: inputs.size();
        return r;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ads_category_item_image) ImageView imageView;
        @BindView(R.id.ads_category_item_layout) RelativeLayout adItemLayout;
        @BindView(R.id.ads_category_item_price) TextView priceText;
        @BindView(R.id.ads_category_item_desc1) TextView desc1Text;
        @BindView(R.id.ads_category_item_price_layout) LinearLayout priceLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
