/*
 * Lists blocked users and shops, each with a name and avatar, and lets the user open each profile,
 * unblock it, or filter the list by name. Two lists back the adapter: blockersResponses is the
 * full set and blockersFiltered is what RecyclerView shows. They start as one list object, and
 * getFilter or setData reassign them. Unblocking calls the hosting BaseActivity's presenter; on
 * success the row is removed from the shown list and a RefreshChat event is posted on the Otto
 * bus. Both click handlers share one timestamp, so a tap on any row blocks taps on all rows for
 * Constants.CLICK_INTERVAL.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.BlockersResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.utils.Constants;
import com.squareup.otto.Bus;

import info.androidhive.fontawesome.FontDrawable;

import java.util.ArrayList;
import java.util.List;

public class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.ViewHolder> implements Filterable {

    private Context context;
    /**
     * Rows currently shown; the positions RecyclerView passes in index into this list. While it is
     * the same object as blockersResponses, removing a row after unblocking also shrinks the full
     * list. After a non-empty query it is a separate list, and the full list keeps the row.
     */
    private List<BlockersResponse> blockersFiltered;
    private Bus bus;
    private List<BlockersResponse> blockersResponses;
    private RecyclerView recyclerView;
    private long mLastClickTime=0;

    public BlockedUsersAdapter(Context context, Bus bus, List<BlockersResponse> blockersResponses, RecyclerView recyclerView){
        this.recyclerView=recyclerView;
        this.blockersResponses=blockersResponses;
        this.context=context;
        this.blockersFiltered=blockersResponses;
        this.bus=bus;
    }

    static FontDrawable plusFontDrawable;
    static FontDrawable checkFontDrawable;

    @Override
    public BlockedUsersAdapter.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_block_user, viewGroup, false);
        return new BlockedUsersAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if(blockersFiltered !=null){
            final BlockersResponse blocker = blockersFiltered.get(position);
            String imageUrl=null;
            // A blocker with a shop is shown by the shop's name and image; otherwise the user's
            // own name and image are used.
            if(blocker.getShop()!=null){
                imageUrl=blocker.getShop().getImage();
                holder.nameTextView.setText(blocker.getShop().getName());
            }
            else{
                imageUrl= blocker.getImage();
                holder.nameTextView.setText(blocker.getName());
            }
            if(imageUrl!=null && imageUrl.length()>0){
                // Paths containing "http" load as full URLs; any other path is appended to the
                // fixed storage host.
                if (imageUrl.contains("http")) Glide.with(context).load(imageUrl).placeholder(R.drawable.placeholder_user).into(holder.userImage);
                else Glide.with(context).load("https://s3-sa-east-1.amazonaws.com/evrorel.com"+ imageUrl).placeholder(R.drawable.placeholder_user).into(holder.userImage);
            }
            else{
                // Clearing Glide first stops a still-running load for a previous row from
                // replacing the placeholder on this recycled view.
                Glide.with(context).clear(holder.userImage);
                holder.userImage.setImageResource(R.drawable.placeholder_user);
            }

            // Position at bind time; the unblock callback looks the row up again because it may have moved.
            final int pos=position;
            holder.blockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // to prevent multiple clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) return;
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // A shop opens through the activity's openShop with the shop id; a user opens
                    // a UserDetailsFragment for the blocker's id.
                    if(blocker.getShop()!=null) ((BaseActivity)context).openShop(blocker.getShop().getId());
                    else{
                        ((BaseActivity)context).addFragment(UserDetailsFragment.newInstance(blocker.getId()));
                    }
                }
            });
            holder.unblockUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // to prevent multiple clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) return;
                    mLastClickTime = SystemClock.elapsedRealtime();
                    ((BaseActivity)context).presenter.unblockUser(blocker.getId(), new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            // indexOf finds the row by equality in the list shown now, which may
                            // differ from the bind-time position after other removals or a filter.
                            // A result of -1 means the row is no longer shown, and nothing is
                            // removed.
                            int idx = blockersFiltered.indexOf(blocker);
                            if (idx >= 0) {
                                blockersFiltered.remove(idx);
                                notifyItemRemoved(idx);
                                // Rebinds the rows from idx onward so they match their new
                                // positions.
                                notifyItemRangeChanged(idx, blockersFiltered.size());
                            }
                            // Posted whether or not the row was found in the shown list.
                            bus.post(Event.Simple(EventType.RefreshChat,null,null));
                        }
                    });

                }
            });
        }
    }

    private static StateListDrawable createDrawable() {
        StateListDrawable res = new StateListDrawable();
        res.addState(new int[]{-android.R.attr.state_selected, android.R.attr.state_enabled}, checkFontDrawable);
        res.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, plusFontDrawable);
        return res;
    }

    @Override
    public int getItemCount() {
        int r = blockersFiltered==null?0: blockersFiltered.size();
        return r;
    }

    /**
     * Each call returns a new Filter. An empty query restores the full list; any other query keeps
     * rows whose user or shop name contains it, ignoring case.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<BlockersResponse> result;
                // An empty query shows the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = blockersResponses;
                } else {
                    List<BlockersResponse> filteredList = new ArrayList<>();
                    for (BlockersResponse row : blockersResponses) {
                        // A row matches if its user name or its shop name contains the query,
                        // ignoring case; for example, "ann" matches a user named "Joanna". A null
                        // name never matches.
                        String shopName = row.getShop()!=null ? row.getShop().getName() : null;
                        if ((row.getName() != null && row.getName().toLowerCase().contains(charString.toLowerCase()))
                                || (shopName != null && shopName.toLowerCase().contains(charString.toLowerCase()))) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                blockersFiltered = (ArrayList<BlockersResponse>) results.values;
                // An empty result hides the whole RecyclerView, and any non-empty result shows it
                // again.
                if (blockersFiltered.size() == 0)
                    recyclerView.setVisibility(View.GONE);
                else
                    recyclerView.setVisibility(View.VISIBLE);

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Replaces both lists with the same new list, so a query applied earlier no longer shows until
     * the filter runs again.
     */
    public void setData(List<BlockersResponse> blockers) {
        this.blockersResponses =blockers;
        this.blockersFiltered =blockers;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bt_block_user) TextView unblockUser;
        @BindView(R.id.block_item_user_name) public TextView nameTextView;
        @BindView(R.id.block_item_user_image) public ImageView userImage;
        @BindView(R.id.block_item_layout)
        RelativeLayout blockLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
