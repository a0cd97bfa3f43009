/*
 * Lists accounts that are either users or shops, each with a name, avatar, follow toggle and
 * notification bell, and narrows the list by name through a Filter. follows holds the full data
 * and followsFiltered the rows shown; binding, counting and single-row refresh all read
 * followsFiltered. Taps go through the hosting BaseActivity: a row tap opens a user page or a
 * shop, while the follow and bell buttons call its presenter, whose success callbacks update the
 * row's model and redraw only that row. One shared timestamp throttles taps across all listeners.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.FollowersResponse;
import com.evrorel.presenter.client.model.UserResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.UserDetailsFragment;
import com.evrorel.utils.Constants;
import com.squareup.otto.Bus;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter<FollowAdapter.ViewHolder> implements Filterable {

    private List<FollowersResponse> follows;
    /**
     * These are the rows actually shown. It is the same list object as follows until a non-empty
     * query replaces it with a new list.
     */
    private List<FollowersResponse> followsFiltered;
    private Context context;
    /**
     * Hidden by publishResults when a query matches nothing, and shown again otherwise.
     */
    private RecyclerView recyclerView;
    private Bus bus;
    private int selectedPosition;
    /**
     * Elapsed-realtime time of the last accepted tap, shared by every row's listeners, so any
     * second tap within Constants.CLICK_INTERVAL is ignored.
     */
    private long mLastClickTime = 0;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.follow_item_user_name)
        public TextView nameTextView;

        @BindView(R.id.follow_item_user_image)
        public ImageView userImage;

        @BindView(R.id.bt_follow_user)
        LinearLayout followUser;

        @BindView(R.id.bt_follow_text)
        TextView followText;

        @BindView(R.id.bt_follow_image)
        FontTextView followIcon;

        @BindView(R.id.follow_item_layout)
        RelativeLayout followLayout;

        @BindView(R.id.follow_notify_btn)
        FontTextView notifyMeBtn;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public FollowAdapter(Context context, Bus bus, List<FollowersResponse> follows, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.follows = follows;
        this.context = context;
        // Shares the caller's list object rather than copying it, so changes to that list show
        // until a filter runs.
        this.followsFiltered = this.follows;
        this.bus = bus;
    }

    @Override
    public FollowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_follow, parent, false);
        return new FollowAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FollowAdapter.ViewHolder holder, final int position) {
        if (followsFiltered != null) {
            // position indexes the filtered list, not follows.
            final FollowersResponse followUser = followsFiltered.get(position);
            holder.nameTextView.setText(followUser.getName());
            String profilePicUrl = followUser.getProfilePicUrl();
            if (profilePicUrl != null && profilePicUrl.length() > 0) {
                // Values containing http load as full URLs; any other value is treated as a path
                // and appended to a fixed media host prefix.
                if (profilePicUrl.contains("http")) {
                    Glide.with(context).load(profilePicUrl).placeholder(R.drawable.placeholder_user)
                            .into(holder.userImage);
                } else {
                    Glide.with(context).load("https://media.example" + profilePicUrl).placeholder(R.drawable.placeholder_user)
                            .into(holder.userImage);
                }
            } else {
                // Clearing cancels a load still pending for a recycled holder, so that load cannot
                // overwrite the placeholder.
                Glide.with(context).clear(holder.userImage);
                holder.userImage.setImageResource(R.drawable.placeholder_user);
            }

            // context must be a BaseActivity, or this cast throws.
            UserResponse currentUser = ((BaseActivity) context).getCurrentUser();
            // Hide follow, unfollow button for current user
            if (!(followUser.getId().intValue() == currentUser.getId().intValue() ||
                    ((followUser.getShopOwnerId() != null) && (followUser.getShopOwnerId().intValue() == currentUser.getId().intValue())) ||
                    (followUser.getShopOwnerId() != null && currentUser.getShopOwnerId() != null) && (followUser.getShopOwnerId().intValue() == currentUser.getShopOwnerId().intValue()))) {
                // Reached only when the row is not the current user, not a shop whose owner id
                // equals the user's id, and not sharing the user's shop-owner id. For example, a
                // row with shop owner 7 skips this branch for user 7, so that row gets no
                // navigation listener.
                holder.notifyMeBtn.setVisibility(View.VISIBLE);
                holder.followUser.setVisibility(View.VISIBLE);
                holder.followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((SystemClock.elapsedRealtime() - mLastClickTime) < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // Types are compared ignoring case, and any type other than user or shop
                        // makes the tap do nothing.
                        if (followUser.getType().equalsIgnoreCase("user")) {
                            ((BaseActivity) context).addFragment(UserDetailsFragment.newInstance(followUser.getId()));
                        } else if (followUser.getType().equalsIgnoreCase("shop")) {
                            ((BaseActivity) context).openShop(followUser.getId());
                        }
                    }
                });
            } else { // This is the current user can't follow himself or his/her shop
                holder.followUser.setVisibility(View.INVISIBLE);
                holder.notifyMeBtn.setVisibility(View.INVISIBLE);
                // Drops a listener a recycled holder may still carry from an earlier row, so the
                // user's own row opens nothing.
                holder.followLayout.setOnClickListener(null);
            }

            // Only an explicit N draws the Follow state; a null flag falls through to the
            // following branch.
            if (followUser.getIsFollowing() != null && followUser.getIsFollowing().equalsIgnoreCase("N")) {
                holder.followText.setText(R.string.follow);
                holder.followIcon.setText(R.string.fa_plus_solid);
                holder.notifyMeBtn.setVisibility(View.INVISIBLE);
            } else {
                holder.followText.setText(R.string.following);
                holder.followIcon.setText(R.string.fa_check_solid);
                // The bell copies the follow button's visibility, so it stays hidden on the user's
                // own rows.
                holder.notifyMeBtn.setVisibility(holder.followUser.getVisibility());
                if (followUser.getNotifyMe() != null && followUser.getNotifyMe().equalsIgnoreCase("Y")) {
                    holder.notifyMeBtn.setText(R.string.fa_bell);
                } else {
                    holder.notifyMeBtn.setText(R.string.fa_bell_slash);
                }
                holder.notifyMeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((SystemClock.elapsedRealtime() - mLastClickTime) < Constants.CLICK_INTERVAL) {
                            return;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        // A shop with an owner id is addressed by that owner id and anything else
                        // by its own id; for example, shop 12 owned by 5 sends 5.
                        int followingId = followUser.getType().equalsIgnoreCase("shop") && followUser.getShopOwnerId() != null ?
                                followUser.getShopOwnerId() :
                                followUser.getId();
                        // The bell toggles: Y sends N, and anything else, null included, sends Y.
                        // The local flag changes only after the request succeeds.
                        if (followUser.getNotifyMe() != null && followUser.getNotifyMe().equalsIgnoreCase("Y")) {
                            ((BaseActivity) context).presenter.notifyMe("N", followingId, new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    followUser.setNotifyMe("N");
                                    notifyFollowChanged(followUser);
                                }
                            });
                        } else {
                            int userId = followUser.getType().equalsIgnoreCase("shop") && followUser.getShopOwnerId() != null ?
                                    followUser.getShopOwnerId() :
                                    followUser.getId();
                            ((BaseActivity) context).presenter.notifyMe("Y", userId, new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    followUser.setNotifyMe("Y");
                                    notifyFollowChanged(followUser);
                                }
                            });
                        }
                    }
                });
            }

            // Bound on every row, but the button is invisible on the user's own rows.
            holder.followUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((SystemClock.elapsedRealtime() - mLastClickTime) < Constants.CLICK_INTERVAL) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Following happens at once, while unfollowing first asks for confirmation in
                    // a dialog. Shops with an owner id go through the shop calls, keyed by that
                    // owner id.
                    if (followUser.getIsFollowing() == null || followUser.getIsFollowing().equalsIgnoreCase("N")) {
                        if (followUser.getType().equalsIgnoreCase("shop") && followUser.getShopOwnerId() != null) {
                            ((BaseActivity) context).presenter.followShop(followUser.getShopOwnerId(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    followUser.setIsFollowing("Y");
                                    // A new follow also switches the bell on in the local model,
                                    // so the redrawn row shows a ringing bell.
                                    followUser.setNotifyMe("Y");
                                    notifyFollowChanged(followUser);
                                }
                            });
                        } else {
                            ((BaseActivity) context).presenter.followAction(followUser.getId(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    followUser.setIsFollowing("Y");
                                    followUser.setNotifyMe("Y");
                                    notifyFollowChanged(followUser);
                                }
                            });
                        }
                    } else {
                        if (followUser.getType().equalsIgnoreCase("shop") && followUser.getShopOwnerId() != null) {
                            Utils.showConfirmUnFollowDialog(context, followUser.getName(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    ((BaseActivity) context).presenter.unFollowShop(followUser.getShopOwnerId(), new VolleyCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            followUser.setIsFollowing("N");
                                            // Unfollowing also resets the local bell to Y, which
                                            // stays hidden while the row draws as not following.
                                            followUser.setNotifyMe("Y");
                                            notifyFollowChanged(followUser);
                                        }
                                    });
                                }
                            });
                        } else {
                            Utils.showConfirmUnFollowDialog(context, followUser.getName(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    ((BaseActivity) context).presenter.unFollowAction(followUser.getId(), new VolleyCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            followUser.setIsFollowing("N");
                                            followUser.setNotifyMe("Y");
                                            notifyFollowChanged(followUser);
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Finds the row in followsFiltered through indexOf, so a model filtered out since the tap is
     * skipped. The model itself goes to notifyItemChanged as the payload.
     */
    private void notifyFollowChanged(FollowersResponse followUser) {
        int index = followsFiltered != null ? followsFiltered.indexOf(followUser) : -1;
        if (index >= 0) {
            notifyItemChanged(index, followUser);
        }
    }

    @Override
    public int getItemCount() {
        return followsFiltered != null ? followsFiltered.size() : 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String string = charSequence.toString();
                List<FollowersResponse> result;
                if (string.isEmpty()) {
                    result = follows;
                } else {
                    List<FollowersResponse> filteredList = new ArrayList<>();
                    for (FollowersResponse follow : follows) {
                        if (follow.getName().toLowerCase().contains(string.toLowerCase())) {
                            filteredList.add(follow);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // An empty result hides the whole RecyclerView instead of showing an empty list.
                followsFiltered = (ArrayList<FollowersResponse>) filterResults.values;
                if (followsFiltered.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Points both lists at the same new list, dropping any filtered result until the filter runs
     * again.
     */
    public void setData(List<FollowersResponse> data) {
        this.follows = data;
        followsFiltered = data;
        notifyDataSetChanged();
    }

}
