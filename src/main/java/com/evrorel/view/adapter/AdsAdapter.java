/*
 * A RecyclerView adapter that shows one row per category of posts. The row has the category name,
 * an optional thumbnail, and a horizontal list of that category's posts. The constructor caches
 * the categories list from shared preferences and builds one spacing decoration that every row
 * shares. Binding a row gives it a fresh inner adapter over its posts. Tapping the row's header,
 * with repeated taps dropped, finds the category's subcategories in the cache and opens
 * ChooseCategoryFragment.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.InlineResponse20036Body;
import com.evrorel.presenter.client.model.PostsForCategory;
import com.evrorel.presenter.client.model.PostsInCategorized;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.components.LinearLayoutPagerManager;
import com.evrorel.view.components.SpacesItemDecoration;
import com.evrorel.view.fragments.main.ChooseCategoryFragment;
import com.evrorel.utils.Constants;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.ViewHolder>{

    private Context context;
    private InlineResponse20036Body stripAds;
    RecyclerView.ItemDecoration itemDecoration;
    /**
     * Time of the last accepted header tap; one value is shared by every row, so a tap on any row
     * delays taps on all of them.
     */
    private long mLastClickTime = 0L;

    /**
     * Null when no categories JSON is cached; the click handler then skips the subcategory lookup.
     */
    List<CategoryResponse> allCategories;

    Bus bus;

    List<PostsInCategorized> postsInCategorizeds;

    public AdsAdapter(final Context mContext, List<PostsInCategorized> postsInCategorizeds, Bus bus, InlineResponse20036Body stripAds) {
        this.context = mContext;
        this.bus = bus;
        allCategories = getCategories();
        try {
            // If the dimension lookup fails, the error is logged and itemDecoration stays null.
            final int globalSpacingHalf = mContext.getResources().getDimensionPixelSize(R.dimen.grid_spacing_half);
            itemDecoration = new SpacesItemDecoration(globalSpacingHalf);
        } catch (Exception e){
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: Ads Adapter ", e);
        }
        this.stripAds = stripAds;
        this.postsInCategorizeds = postsInCategorizeds;
    }

    private List<CategoryResponse> getCategories(){
        String json = EvrorelApplication.get().getSharedPreferences().getString("categories", "");
        if (!json.equals("")){
            List<CategoryResponse> list = JsonUtil.deserializeToList(json, CategoryResponse.class);
            return list;
        } else {
            return null;
        }
    }

    @Override
    public AdsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ads, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdsAdapter.ViewHolder holder, int position) {
        // Each bind sets the ad layout to visible, whatever state the recycled holder was left in.
        holder.adLayout.setVisibility(View.VISIBLE);



        final PostsInCategorized postsInCategorized = postsInCategorizeds.get(position);

        if (postsInCategorized != null) {
            // A category object built from this row's id, name and images; it is handed to the
            // fragment on click.
            final CategoryResponse categoryResponse = new CategoryResponse();
            categoryResponse.setId(postsInCategorized.getId());
            categoryResponse.setName(postsInCategorized.getName());
            categoryResponse.setThumpImageUrl(postsInCategorized.getThumpImageUrl());
            categoryResponse.setImageUrl(postsInCategorized.getImageUrl());

            if (postsInCategorized.getPosts() != null && postsInCategorized.getPosts().size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutPagerManager layoutManager = new LinearLayoutPagerManager(context, LinearLayout.HORIZONTAL, false, 3.5f);
                holder.recyclerView.setLayoutManager(layoutManager);
                // The same decoration object is removed before it is added, so rebinding a
                // recycled holder does not stack the spacing twice.
                holder.recyclerView.removeItemDecoration(itemDecoration);
                holder.recyclerView.addItemDecoration(itemDecoration);

                List<PostsForCategory> posts = postsInCategorized.getPosts();
                // Each bind gives the row an inner adapter over this category's posts, so a
                // recycled holder does not keep showing the category it was bound to before.
                holder.adsPerCategoryAdapter = new AdsPerCategoryAdapter(context, holder.recyclerView, bus, posts, null);
                holder.recyclerView.setAdapter(holder.adsPerCategoryAdapter);
            } else {
                // A category with a null or empty posts list shows only its header.
                holder.recyclerView.setVisibility(View.GONE);
            }

            holder.categoryName.setText(categoryResponse.getName());
            // The thumbnail path is appended to a fixed base URL; with no path the image view is
            // hidden, not left showing a recycled image.
            if (categoryResponse.getThumpImageUrl() != null) {
                holder.categoryImage.setVisibility(View.VISIBLE);
                Glide.with(context).load("https://s3-sa-east-1.amazonaws.com/evrorel.com" + categoryResponse.getThumpImageUrl()).into(holder.categoryImage);
            } else holder.categoryImage.setVisibility(View.GONE);


            holder.moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Drops a tap that comes within Constants.CLICK_INTERVAL ms of the last
                    // accepted one. For example, after a tap at 5000 ms, a tap at 5300 ms is
                    // ignored if the interval is more than 300.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                        return;
                    }

                    mLastClickTime = SystemClock.elapsedRealtime();

                    // Uses the first cached category with the same id; with no match the fragment
                    // gets the category without subcategories.
                    if (allCategories != null) {
                        for (int count = 0; count < allCategories.size(); count++) {
                            CategoryResponse r = allCategories.get(count);
                            if (r.getId().equals(postsInCategorized.getId())) {
                                //get the subcategories
                                categoryResponse.setSubcategories(r.getSubcategories());
                                break;
                            }
                        }
                    }

                    ((BaseActivity) context).addFragment(ChooseCategoryFragment.newInstance(categoryResponse, 1));
                }
            });
        }
    }


    /**
     * Opens the link with ACTION_VIEW through the adapter's context.
     */
    private void openLink(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(browserIntent);
    }

    @Override
    public int getItemCount() {
        // One row per element; the list passed to the constructor must be non-null.
        return postsInCategorizeds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ads_recycler_view_horizontal)
        RecyclerView recyclerView;
        @BindView(R.id.ads_item_category_layout)
        RelativeLayout moreLayout;
        @BindView(R.id.ads_item_category_name)
        TextView categoryName;
        @BindView(R.id.ads_item_category_image)
        ImageView categoryImage;
        @BindView(R.id.ad_layout)
        RelativeLayout adLayout;

        /**
         * This field is not bound by ButterKnife. Each bind sets it to the adapter of the row's
         * category.
         */
        AdsPerCategoryAdapter adsPerCategoryAdapter;

        public ViewHolder(View v) {
            super(v);
            // Fills the @BindView fields through AdsAdapter$ViewHolder_ViewBinding; a missing id
            // throws here.
            ButterKnife.bind(this, v);
        }
    }
}
