/*
 * Shows shop admins in a RecyclerView, one name and avatar per row, and filters them by name. Two
 * lists are kept: shopAdmins is the full set, and shopAdminsFiltered holds the rows now shown.
 * Both start as the same list and differ only after a filter runs. The Filter builds a new list
 * from shopAdmins. publishResults swaps that list in, hides the RecyclerView when nothing matches,
 * and refreshes the rows. setData resets both lists to new data.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.model.ShopAdminResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

public class ShopAdminsAdapter extends RecyclerView.Adapter<ShopAdminsAdapter.ViewHolder> implements Filterable {

    private List<ShopAdminResponse> shopAdmins;
    private List<ShopAdminResponse> shopAdminsFiltered;
    private RecyclerView recyclerView;
    private int selectedPosition;
    private Context context;

    public ShopAdminsAdapter(Context ctx, Bus b, List<ShopAdminResponse> admins, RecyclerView view) {
        recyclerView = view;
        shopAdmins = admins;
        context = ctx;
        // Both fields point at the same list, so until a filter runs the shown rows are the full
        // list.
        shopAdminsFiltered = shopAdmins;
    }

    @Override
    public ShopAdminsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_shop_admin, parent, false);
        ShopAdminsAdapter.ViewHolder viewHolder = new ShopAdminsAdapter.ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ShopAdminsAdapter.ViewHolder holder, final int position) {
        if (shopAdminsFiltered!=null) {
            final ShopAdminResponse admin = shopAdminsFiltered.get(position);
            holder.nameTextView.setText(admin.getName());

            String imageUrl = admin.getImageUrl();
            // Clearing any pending Glide load and resetting the placeholder first keeps a recycled
            // row from showing the previous admin's image when this admin has no URL or the load
            // is slow.
            Glide.with(context).clear(holder.userImage);
            holder.userImage.setImageResource(R.drawable.placeholder_user);
            if (imageUrl!=null) {
                if (imageUrl.length() > 0) {
                    // A URL containing "http" is loaded as is. Any other non-empty value is
                    // appended to the bucket base URL.
                    if (imageUrl.contains("http")) {
                        Glide.with(context)
                                .load(imageUrl)
                                .placeholder(R.drawable.placeholder_user)
                                .into(holder.userImage);
                    } else {
                        // relative paths live in the media bucket
                        imageUrl = "https://s3-sa-east-1.amazonaws.com/media-bucket.example" + imageUrl;
                        Glide.with(context)
                                .load(imageUrl)
                                .placeholder(R.drawable.placeholder_user)
                                .into(holder.userImage);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return shopAdminsFiltered != null ? shopAdminsFiltered.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.admin_item_user_name)
        public TextView nameTextView;
        @BindView(R.id.admin_item_user_image)
        public ImageView userImage;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // This runs on a worker thread, while publishResults runs on the main thread, so
                // the swap and the refresh happen there. The match is a case-insensitive substring
                // test on the name: "an" keeps both "Ana" and "Daniel". An empty constraint
                // returns the full list object itself.
                String charString = constraint.toString();
                List<ShopAdminResponse> result;
                if (charString.isEmpty()) {
                    result = shopAdmins;
                } else {
                    List<ShopAdminResponse> filteredList = new ArrayList<>();
                    for (ShopAdminResponse row : shopAdmins) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast needs the result to be an ArrayList. The empty-constraint branch passes
                // shopAdmins through unchanged, so the list given to the constructor or setData
                // must be one too.
                shopAdminsFiltered = (ArrayList<ShopAdminResponse>) results.values;

                // An empty result hides the RecyclerView entirely, and a later non-empty result
                // shows it again.
                if (shopAdminsFiltered.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        };
    }

    public void setData(List<ShopAdminResponse> admins) {
        // Replacing both lists drops any active filter, so every admin shows until the filter runs
        // again.
        shopAdmins = admins;
        shopAdminsFiltered = admins;
        notifyDataSetChanged();
    }
}
