/*
 * Lists post types, each offering a series of packages. The user can step through a type's
 * packages with plus and minus, open its details, and buy the package on show. currPos holds, for
 * each adapter position, the index of the package on show. onBindViewHolder reads it to fill the
 * row, the plus and minus listeners change it and update the row directly, and doBuy reads it to
 * pick the package to pay for. setData replaces the list and resets every index to zero. Buy
 * listeners are set only for the post owner, and a purchase opens a PaymentFragment on the hosting
 * BaseActivity.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import com.evrorel.R;
import com.evrorel.presenter.client.model.Body17;
import com.evrorel.presenter.client.model.PostPackageResponse;
import com.evrorel.presenter.client.model.PostPackageSubscriptions;
import com.evrorel.presenter.client.model.PostTypeResponse;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.profile.PaymentFragment;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class PostTypesAdapter extends RecyclerView.Adapter<PostTypesAdapter.ViewHolder> {

    /**
     * Indexed by adapter position, in step with currPos.
     */
    private List<PostTypeResponse> postTypes;
    private Context context;
    /**
     * Id of the package last passed to payment by doBuy.
     */
    public int selectedPackageId;
    /**
     * The post's existing subscriptions; they are read only for the post type with id 2.
     */
    List<PostPackageSubscriptions> postPackagesSub;
    int postId;
    /**
     * Decides whether buy listeners are set and whether the buy button gets its type colour or
     * gray.
     */
    boolean postOwner;
    /**
     * Package index on show for each row. It is kept in the adapter, not the holder, so a row's
     * choice survives scrolling and view recycling.
     */
    int[] currPos;

    public PostTypesAdapter(Context context, List<PostTypeResponse> postTypes, int postId, List<PostPackageSubscriptions> postPackagesSub, boolean postOwner) {
        this.postTypes = postTypes;
        this.context = context;
        this.postId = postId;
        this.postPackagesSub = postPackagesSub;
        this.postOwner = postOwner;

        // postTypes must not be null here; every index starts at 0, the first package of each
        // type.
        currPos = new int[postTypes.size()];
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View postTypeRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_post_type, parent, false);

        ViewHolder viewHolder = new ViewHolder(postTypeRowView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (postTypes != null) {
            final PostTypeResponse postType = postTypes.get(position);

            // Every bind collapses the details, so a recycled holder never shows the previous
            // row's expanded state.
            holder.hideDetails.setVisibility(View.GONE);
            holder.detailsLayout.setVisibility(View.GONE);
            holder.showDetails.setVisibility(View.VISIBLE);

            holder.showDetails.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    holder.showDetails.setVisibility(View.GONE);
                    holder.detailsLayout.setVisibility(View.VISIBLE);
                    holder.hideDetails.setVisibility(View.VISIBLE);
                    // The hide listener is set only once the details are shown; hiding restores
                    // the collapsed state that bind sets.
                    holder.hideDetails.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            holder.detailsLayout.setVisibility(View.GONE);
                            holder.hideDetails.setVisibility(View.GONE);
                            holder.showDetails.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });

            final List<PostPackageResponse> postPackages = postType.getPostPackages();

            // getIsFeaturing and getIsReposting must not return null; "y" in either case shows the
            // section.
            if (postType.getIsFeaturing().equalsIgnoreCase("y"))
                holder.featuredLayout.setVisibility(View.VISIBLE);
            else
                holder.featuredLayout.setVisibility(View.GONE);

            if (postType.getIsReposting().equalsIgnoreCase("y"))
                holder.bumpUpLayout.setVisibility(View.VISIBLE);
            else
                holder.bumpUpLayout.setVisibility(View.GONE);


            // The row is filled only when there is a valid package index. With no packages or an
            // out-of-range index, the texts are left as they are and both step buttons lose their
            // listeners.
            if (postPackages != null && postPackages.size()>currPos[position]) {
                final int packagesSize = postPackages.size();
                PostPackageResponse postPackage = postPackages.get(currPos[position]);
                // The day count appears three times: in the days text and as the featured and
                // bump-up values.
                holder.daysText.setText("" + postPackage.getNumberOfDays());
                holder.priceText.setText("" + postPackage.getPrice());

                // A null currency code leaves just the per-day suffix.
                holder.currencyPerDay.setText((postPackage.getCurrencyCode()!=null?postPackage.getCurrencyCode() :"")+ context.getString(R.string.per_day));
                holder.featuredVal.setText("" + postPackage.getNumberOfDays());
                holder.pumbUpVal.setText("" + postPackage.getNumberOfDays());

                // Gray marks an end of the range: plus at the last package and minus at the first.
                // With a single package both are gray.
                if (currPos[position] == (packagesSize - 1)) {
                    holder.plusImg.setTextColor(Color.GRAY);
                    holder.plusImg.setBackgroundResource(R.drawable.rounded_color_gray);
                } else {
                    holder.plusImg.setTextColor(Color.BLACK);
                    holder.plusImg.setBackgroundResource(R.drawable.rounded_color_black);
                }

                if(currPos[position] == 0){
                    holder.minusImg.setTextColor(Color.GRAY);
                    holder.minusImg.setBackgroundResource(R.drawable.rounded_color_gray);
                } else {
                    holder.minusImg.setTextColor(Color.BLACK);
                    holder.minusImg.setBackgroundResource(R.drawable.rounded_color_black);
                }

                // The listeners capture position and packagesSize from this bind. They change
                // currPos in place and update this holder's views directly, without a rebind.
                holder.plusImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example with 3 packages: from index 0, one tap moves to 1 and minus
                        // turns black. A second tap moves to 2, which equals packagesSize - 1, so
                        // plus turns gray. A third tap is ignored.
                        if (currPos[position] < (packagesSize - 1)) {
                            currPos[position] = currPos[position] + 1;

                            if (currPos[position] >= (packagesSize - 1)) {
                                holder.plusImg.setTextColor(Color.GRAY);
                                holder.plusImg.setBackgroundResource(R.drawable.rounded_color_gray);
                                holder.minusImg.setTextColor(Color.BLACK);
                                holder.minusImg.setBackgroundResource(R.drawable.rounded_color_black);
                            }
                            else{
                                holder.minusImg.setTextColor(Color.BLACK);
                                holder.minusImg.setBackgroundResource(R.drawable.rounded_color_black);
                            }

                            if(packagesSize > currPos[position]) {
                                PostPackageResponse po = postPackages.get(currPos[position]);
                                holder.priceText.setText("" + po.getPrice());
                                holder.currencyPerDay.setText((po.getCurrencyCode()==null?"":po.getCurrencyCode())+context.getString(R.string.per_day));
                                holder.daysText.setText("" + po.getNumberOfDays());
                                holder.featuredVal.setText("" + po.getNumberOfDays());
                                holder.pumbUpVal.setText("" + po.getNumberOfDays());
                            }
                        }

                    }
                });

                holder.minusImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirror of plus. With 3 packages at index 2, a tap moves to 1 and plus
                        // turns black; another tap moves to 0 and minus turns gray.
                        if (currPos[position] > 0) {
                            currPos[position] = currPos[position] - 1;

                            if(currPos[position] == 0){
                                holder.minusImg.setTextColor(Color.GRAY);
                                holder.minusImg.setBackgroundResource(R.drawable.rounded_color_gray);
                            }
                            else{
                                holder.minusImg.setTextColor(Color.BLACK);
                                holder.minusImg.setBackgroundResource(R.drawable.rounded_color_black);
                            }

                            if(currPos[position] >= 0) {
                                holder.plusImg.setTextColor(Color.BLACK);
                                holder.plusImg.setBackgroundResource(R.drawable.rounded_color_black);

                                PostPackageResponse po = postPackages.get(currPos[position]);
                                holder.priceText.setText("" + po.getPrice());
                                holder.currencyPerDay.setText((po.getCurrencyCode()==null?"":po.getCurrencyCode())+context.getString(R.string.per_day));
                                holder.daysText.setText("" + po.getNumberOfDays());
                                holder.featuredVal.setText("" + po.getNumberOfDays());
                                holder.pumbUpVal.setText("" + po.getNumberOfDays());
                            }
                        }
                    }
                });
            } else {
                holder.plusImg.setOnClickListener(null);
                holder.minusImg.setOnClickListener(null);
            }

            holder.nameText.setText(postType.getDescription());

            // Only the post owner gets buy listeners from this block.
            if (postOwner) {
                // Any type whose id is not 2 always gets a buy listener; for type 2 the
                // subscription list decides.
                if (postType.getId()!= 2) {
                    holder.buyBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            doBuy(postType, position);
                        }
                    });
                } else{

                    // Buying is blocked when a subscription with id 1 already exists
                    boolean canBuy = true;
                    if(postPackagesSub != null){
                        for (PostPackageSubscriptions postPackage : postPackagesSub) {
                            if (postPackage.getId() == 1) {
                                canBuy = false;
                            }
                        }
                    }

                    if (canBuy) {
                        holder.buyBtn.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                doBuy(postType, position);
                            }
                        });
                    }
                    else
                        holder.buyBtn.setOnClickListener(null);

                }

            }

            // mutate() gives this button its own drawable state, so setColor does not recolour
            // other views that share the background. The background must be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.buyBtn.getBackground().mutate();

            holder.imageView.setVisibility(View.VISIBLE);
            // Type ids 1, 2 and 3 each get their own image, image background and colour for the
            // name and buy button. Any other id hides the image with INVISIBLE, which keeps its
            // space, and uses black text.
            if (postType.getId() == 1) {
                holder.imageView.setImageResource(R.drawable.post_golden);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.boost_gold));
                holder.imageView.setBackgroundResource(R.drawable.post_type_1_bg);
                drawable.setColor(context.getResources().getColor(R.color.boost_gold));
            } else if (postType.getId()== 2) {
                holder.imageView.setImageResource(R.drawable.post_silver);
                holder.imageView.setBackgroundResource(R.drawable.post_type_2_bg);
                drawable.setColor(context.getResources().getColor(R.color.boost_silver));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.boost_silver));
            } else if (postType.getId()== 3) {
                holder.imageView.setImageResource(R.drawable.post_repost);
                holder.imageView.setBackgroundResource(R.drawable.post_type_3_bg);
                drawable.setColor(context.getResources().getColor(R.color.boost_repost));
                holder.nameText.setTextColor(context.getResources().getColor(R.color.boost_repost));
            } else {
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            }

            // Non-owners get a gray buy button, which overrides the type colour set above.
            if (!postOwner) {
                GradientDrawable drawable2 = (GradientDrawable) holder.buyBtn.getBackground().mutate();
                drawable2.setColor(context.getResources().getColor(R.color.drawable_gray));
            }
        }
    }

    /**
     * Starts payment for the package currently shown in the row at position.
     */
    private void doBuy(PostTypeResponse postType, int position) {
        // Returns without action if the type has no packages or the stored index is out of range.
        if (postType.getPostPackages() == null || postType.getPostPackages().size() <= currPos[position]) {
            return;
        }
        selectedPackageId = postType.getPostPackages().get(currPos[position]).getId();

        // The request body carries the post id and the chosen package id to the payment screen.
        Body17 body17 = new Body17();
        body17.setPostId(postId);
        body17.setPostPackageId(selectedPackageId);

        // This is the package whose id became selectedPackageId. Its store identifier, price and
        // currency go to PaymentFragment together with the type's description. context must be a
        // BaseActivity for the cast below.
        PostPackageResponse postPackageResponse = postType.getPostPackages().get(currPos[position]);

        ((BaseActivity) context).addFragment(PaymentFragment.newInstance(postPackageResponse.getGoogleIapIdentifier(), postType.getDescription(), postPackageResponse.getPrice(), postPackageResponse.getCurrencyCode(), 2, null,  body17));
    }




    @Override
    public int getItemCount() {
        return postTypes != null ? postTypes.size() : 0;
    }

    /**
     * Resets every package index to 0 for the new list. A null list keeps the old indexes and
     * shows no rows.
     */
    public void setData(List<PostTypeResponse> postTypes) {
        this.postTypes = postTypes;
        if (postTypes != null) {
            currPos = new int[postTypes.size()];
        }
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.post_type_name)
        TextView nameText;

        @BindView(R.id.post_type_days)
        TextView daysText;

        @BindView(R.id. post_type_cur_per_day_text)
        TextView currencyPerDay;

        @BindView(R.id.post_type_price)
        TextView priceText;

        @BindView(R.id.post_type_plus_days)
        FontTextView plusImg;

        @BindView(R.id.post_type_minus_days)
        FontTextView minusImg;

        @BindView(R.id.post_type_show_details_layout)
        RelativeLayout showDetails;

        @BindView(R.id.post_type_hide_details_layout)
        RelativeLayout hideDetails;

        @BindView(R.id.post_type_details_layout)
        LinearLayout detailsLayout;

        @BindView(R.id.post_type_detail_bumpup_value)
        TextView pumbUpVal;

        @BindView(R.id.post_type_detail_featured_value)
        TextView featuredVal;

        @BindView(R.id.post_type_detail_featured_layout)
        RelativeLayout featuredLayout;

        @BindView(R.id.post_type_detail_bumpup_layout)
        RelativeLayout bumpUpLayout;

        @BindView(R.id.post_type_buy_btn)
        TextView buyBtn;

        @BindView(R.id.post_type_image)
        ImageView imageView;

        int packageId;

        public ViewHolder(View itemView) {
            super(itemView);

            // Must run first, so the annotated view fields are set before onBindViewHolder uses
            // them.
            ButterKnife.bind(this, itemView);
        }

    }
}
