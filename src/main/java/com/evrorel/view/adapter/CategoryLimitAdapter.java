/*
 * Shows membership category limits in a RecyclerView, one row per MembershipCategoryLimitResponse.
 * onCreateViewHolder inflates the row layout, and the ViewHolder gets its views through
 * ButterKnife. onBindViewHolder then fills in the name, the limit text and the thumbnail for the
 * requested position. The row count comes straight from the list, so a null list gives zero rows.
 */
package com.evrorel.view.adapter;

import android.content.Context;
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
import com.evrorel.presenter.client.model.MembershipCategoryLimitResponse;
import com.squareup.otto.Bus;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class CategoryLimitAdapter extends RecyclerView.Adapter<CategoryLimitAdapter.ViewHolder> {

    private RecyclerView recyclerView;
    private Context context;
    private Bus bus;
    private List<MembershipCategoryLimitResponse> categories;

    /**
     * The list is kept by reference, so changes the caller makes to it appear only after the
     * caller notifies the adapter of them.
     */
    public CategoryLimitAdapter(Context context, Bus bus, List<MembershipCategoryLimitResponse> categories, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.categories = categories;
        this.context = context;
        this.bus = bus;
    }

    @Override
    public CategoryLimitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category_limit, parent, false);

        return new CategoryLimitAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryLimitAdapter.ViewHolder holder, final int position) {
        if (categories != null) {
            final MembershipCategoryLimitResponse categoryResponse = categories.get(position);

            holder.nameTextView.setText(categoryResponse.getCategoryName());
            // The limit and the localized ads string are joined by one space, so a limit of 5
            // shows as 5 followed by that word.
            holder.limitText.setText(categoryResponse.getLimit() + " " + context.getString(R.string.ads));

            // The response holds a path rather than a full URL, so it is appended to the media
            // host. Rows with no path skip the image load and clear the image.
            if (categoryResponse.getCategoryThumpImageUrl() != null)
                Glide.with(context).load("https://media-bucket.example" + categoryResponse.getCategoryThumpImageUrl()).into(holder.categoryImage);
            else
                Glide.with(context).clear(holder.categoryImage);
        } else {
            holder.categoryImage.setVisibility(View.GONE);
            holder.categoryArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing, so the adapter can be attached
        // before any data has arrived.
        return categories != null ? categories.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public @BindView(R.id.category_item_name_textview)
        TextView nameTextView;
        @BindView(R.id.category_item_image)
        ImageView categoryImage;
        @BindView(R.id.category_item_arrow)
        FontTextView categoryArrow;
        @BindView(R.id.category_item_layout)
        RelativeLayout categoryLayout;
        @BindView(R.id.category_item_limit)
        TextView limitText;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, which is why those fields are
         * not private.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
