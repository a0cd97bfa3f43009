/*
 * Shows similar posts as price-and-image rows in a RecyclerView, capped at nine rows, or eighteen
 * after showMoreLess. getItemCount applies the cap held in count. onBindViewHolder fills a row
 * from postList and makes a tap load that post's details through the hosting activity's presenter.
 * showMoreLess switches the cap and the visibility of the two supplied more/less layouts together,
 * then redraws the list.
 */
package com.evrorel.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.ListPostsResponse;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.utils.Constants;

import java.util.ArrayList;

public class SimilarAdsAdapter extends RecyclerView.Adapter<SimilarAdsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; entries past count stay in the list but are never shown.
     */
    ArrayList<ListPostsResponse> postList;
    int count;
    LinearLayout moreLayout, lessLayout;
    /**
     * Base cap; showMoreLess switches count between this and twice this.
     */
    private int BATCH_COUNT = 9;
    /**
     * Shared by all rows, so a tap on any row within CLICK_INTERVAL of the last accepted tap is
     * dropped.
     */
    private long mLastClickTime = 0;


    public SimilarAdsAdapter(Context context, ArrayList<ListPostsResponse> postList, LinearLayout moreLayout,
                             LinearLayout lessLayout) {
        this.context = context;
        this.postList = postList;
        this.count = BATCH_COUNT;
        this.moreLayout = moreLayout;
        this.lessLayout = lessLayout;
    }

    @NonNull
    @Override
    public SimilarAdsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_similar_ad, parent, false);
        return new SimilarAdsAdapter.ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SimilarAdsAdapter.ViewHolder holder, int position) {
        final ListPostsResponse post = postList.get(position);

        if (post != null) {
            if (post.getPrice() != null) {
                // The trailing space counts toward the limit: price 1234 gives "1234 " (5 chars)
                // and is kept, while price 12345 gives "12345 " (6 chars) and is cut to "123..".
                String priceTxt = post.getPrice() + " ";
                if (priceTxt.length() > 5) {
                    priceTxt = priceTxt.substring(0, 3) + "..";
                }

                holder.priceText.setText("" + priceTxt +
                        (post.getCurrencyCode() == null ? "" : post.getCurrencyCode()) + " ");

                holder.priceLayout.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space the price area takes in the row.
                holder.priceLayout.setVisibility(View.INVISIBLE);
            }

            if (post.getPostImage() != null) {
                Glide
                        .with(context)
                        .load("https://cdn.example" + post.getPostImage().getThumbImageUrl())
                        .placeholder(R.drawable.placeholder)
                        .into(holder.imageView);
            } else {
                // Clearing cancels any Glide load still pending from the row's earlier use, so an
                // old image cannot replace the placeholder.
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.placeholder);
            }
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mis-clicking prevention, using threshold of 1000 ms
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                    return;
                }
                // The accepted tap time is stored before the details request; the cast needs the
                // context to be a BaseActivity.
                mLastClickTime = SystemClock.elapsedRealtime();

                ((BaseActivity) context).presenter.getPostDetails(post.getId().intValue(), -1);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shows the smaller of list size and cap: 25 posts give 9 rows at count 9 and 18 at count
        // 18, while 5 posts give 5 either way.
        return postList == null ? 0 : postList.size() > count ? count : postList.size();
    }


    public void showMoreLess() {
        // The toggle assumes count is either BATCH_COUNT or twice it; notifyDataSetChanged makes
        // the list read the new cap from getItemCount.
        if (count == BATCH_COUNT) {
            count = BATCH_COUNT * 2; // ShowMore
            moreLayout.setVisibility(View.GONE);
            lessLayout.setVisibility(View.VISIBLE);
        } else {
            count = BATCH_COUNT; // ShowLess
            moreLayout.setVisibility(View.VISIBLE);
            lessLayout.setVisibility(View.GONE);
        }

        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.similar_ad_item_layout)
        RelativeLayout itemLayout;

        @BindView(R.id.similar_ad_item_image)
        ImageView imageView;

        @BindView(R.id.similar_ad_item_price)
        TextView priceText;

        @BindView(R.id.similar_ad_item_price_layout)
        LinearLayout priceLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
