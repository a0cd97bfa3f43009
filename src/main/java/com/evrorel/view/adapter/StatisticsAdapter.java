/*
 * Lists per-post statistics in a RecyclerView, one row per PostStatistics item, showing the post
 * title and five counts. onCreateViewHolder inflates a row, the ViewHolder finds its views through
 * Butter Knife, and onBindViewHolder copies the values into them as text. A null data list shows
 * no rows.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.PostStatistics;
import com.squareup.otto.Bus;

import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {

    private Context context;
    Bus bus;
    /**
     * Held by reference; the row count follows its size each time getItemCount is called.
     */
    private List<PostStatistics> data;

    public StatisticsAdapter(Context context, List<PostStatistics> data, Bus bus) {
        this.data = data;
        this.context = context;
        this.bus = bus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_ad_statistics, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PostStatistics stats = data.get(position);
        // A null entry leaves the reused row showing whatever values it last held.
        if (stats != null) {
            holder.adName.setText(stats.getPostTitle());
            // Concatenating with an empty string turns each count into text before it reaches
            // setText.
            holder.favourites.setText("" + stats.getAddedToFavCount());
            holder.postClicks.setText("" + stats.getClicksCount());
            holder.impressions.setText("" + stats.getImpressionsCount());
            holder.postComments.setText("" + stats.getCommentsCount());
            holder.postCalls.setText("" + stats.getCallsCount());
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_ad_stat_fav_val)
        TextView favourites;

        @BindView(R.id.list_item_ad_stat_post_click_val)
        TextView postClicks;

        @BindView(R.id.list_item_ad_stat_impress_val)
        TextView impressions;

        @BindView(R.id.list_item_ad_stat_post_comments_val)
        TextView postComments;

        @BindView(R.id.list_item_ad_stat_post_calls_val)
        TextView postCalls;

        @BindView(R.id.list_item_ad_stat_ad_name)
        TextView adName;

        @BindView(R.id.list_item_ad_stat_ad_image)
        ImageView adImage;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
