/*
 * Shows a filtered list of membership types as rows with description, live-ad count, a package
 * spinner with price, and an icon and colour chosen by the type's shop and premium settings.
 * Tapping a row leads to a payment screen, a shop-editing screen, or a downgrade confirmation
 * followed by payment. The constructor filters the list once, onBindViewHolder fills each row and
 * installs its click handler, and the private helpers build the request body and push fragments
 * onto the activity. The context must be a BaseActivity, since the helpers cast it to add
 * fragments.
 */
package com.evrorel.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.Body16;
import com.evrorel.presenter.client.model.MembershipPackageResponse;
import com.evrorel.presenter.client.model.MembershipTypeResponse;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.profile.EditShopFragment;
import com.evrorel.view.fragments.profile.PaymentFragment;

import java.util.ArrayList;
import java.util.List;

public class MembershipTypesAdapter extends RecyclerView.Adapter<MembershipTypesAdapter.ViewHolder> {

    /**
     * Only gates making the spinner visible for premium rows; with false a premium row would keep
     * whatever spinner visibility the recycled view had.
     */
    public final boolean PAYMENT_ENABLED = true;
    String userMembershipType;
    boolean hasShopBefore;
    private List<MembershipTypeResponse> membershipTypes;
    private Context context;
    /**
     * Shared by every row, so a tap on any row blocks taps on all rows for the next 1000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * userMembershipType must be non-null and every item must have settings, since both are
     * dereferenced while filtering.
     */
    public MembershipTypesAdapter(Context _context, List<MembershipTypeResponse> membershipTypes, String userMembershipType, boolean _hasShopBefore) {
        this.membershipTypes = new ArrayList<MembershipTypeResponse>();
        for (int i = 0; i < membershipTypes.size(); i++) {
            // Keeps a type only if visible is nonzero; for user type "addshop" (any case) only
            // shop types pass; for exactly "shop-membership" a type with shop 1 and premium 0 is
            // dropped, while shop 1 with premium 1 is kept.
            if (membershipTypes.get(i).getSettings().getVisible() != 0) {
                if (!userMembershipType.equalsIgnoreCase("addshop") || membershipTypes.get(i).getSettings().getShop() != 0) {
                    if (!userMembershipType.equals("shop-membership") || (membershipTypes.get(i).getSettings().getShop() != 1 || membershipTypes.get(i).getSettings().getPremium() != 0)) {
                        this.membershipTypes.add(membershipTypes.get(i));
                    }
                }
            }
        }
        this.userMembershipType = userMembershipType;
        this.hasShopBefore = _hasShopBefore;
        this.context = _context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_membership, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (membershipTypes != null) {
            final MembershipTypeResponse holderMembershipType = membershipTypes.get(position);
            holder.description.setText(holderMembershipType.getMembershipDesc());
            holder.adsCount.setText(holderMembershipType.getNumberOfActiveAds() + " " + context.getString(R.string.live_ads));

            final List<MembershipPackageResponse> packageResponses = holderMembershipType.getMembershipPackages();
            // Price shows the first package until the spinner fires a selection; with a null
            // currency code, a price of 9.99 reads "9.99 " plus the usd string.
            if (packageResponses != null && packageResponses.size() > 0) {
                holder.price.setText(packageResponses.get(0).getPrice() + " " + (packageResponses.get(0).getCurrencyCode() == null ? context.getString(R.string.usd) : packageResponses.get(0).getCurrencyCode()));

                // Packages are shown through their toString in the city spinner item layout;
                // selecting index i rewrites the price from the same list.
                ArrayAdapter<MembershipPackageResponse> adapter = new ArrayAdapter<MembershipPackageResponse>(context, R.layout.spinner_item_city, R.id.citySpinnerText, packageResponses);
                holder.packageSpinner.setAdapter(adapter);
                holder.packageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        holder.price.setText(packageResponses.get(i).getPrice() + " " + (packageResponses.get(i).getCurrencyCode() == null ? context.getString(R.string.usd) : packageResponses.get(i).getCurrencyCode()));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            // Premium 1 shows spinner and price; premium 0 hides price and package text but keeps
            // their space (INVISIBLE); any other premium value, for example 2, shows the package
            // text instead.
            if (holderMembershipType.getSettings().getPremium() == 1) {
                holder.packageText.setVisibility(View.GONE);
                if (PAYMENT_ENABLED)
                    holder.packageSpinner.setVisibility(View.VISIBLE);
                holder.price.setVisibility(View.VISIBLE);
            } else {
                holder.packageSpinner.setVisibility(View.GONE);
                holder.price.setVisibility(View.INVISIBLE);
                if (holderMembershipType.getSettings().getPremium() == 0)
                    holder.packageText.setVisibility(View.INVISIBLE);
                else
                    holder.packageText.setVisibility(View.VISIBLE);
            }
            // Shop with premium 1 gets the silver_user icon, any other shop type gets blue_user,
            // and every non-shop type gets gold_user, with the description colour matched.
            if (holderMembershipType.getSettings().getShop() == 1) {
                if (holderMembershipType.getSettings().getPremium() == 1) {
                    holder.membershipImg.setImageResource(R.drawable.silver_user);
                    holder.description.setTextColor(context.getResources().getColor(R.color.member_user_silver));
                } else {
                    holder.membershipImg.setImageResource(R.drawable.blue_user);
                    holder.description.setTextColor(context.getResources().getColor(R.color.member_user_blue));
                }
            } else {
                holder.membershipImg.setImageResource(R.drawable.gold_user);
                holder.description.setTextColor(context.getResources().getColor(R.color.member_user_gold));
            }


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mis-clicking prevention, using threshold of 1000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();


                    // Shop types go to payment only when the user already had a shop; otherwise
                    // the shop must be created first through openAddShop.
                    if (holderMembershipType.getSettings().getShop() == 1) {
                        if (hasShopBefore)
                            proceedToSubscription((MembershipPackageResponse) holder.packageSpinner.getSelectedItem(), holderMembershipType);
                        else
                            openAddShop(holderMembershipType, (MembershipPackageResponse) holder.packageSpinner.getSelectedItem());
                    } else {
                        // A non-shop type chosen by a user whose type contains "shop" in any case
                        // asks for downgrade confirmation before payment.
                        if (userMembershipType.toLowerCase().contains("shop")) {
                            showConfirm(new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    proceedToSubscription((MembershipPackageResponse) holder.packageSpinner.getSelectedItem(), holderMembershipType);
                                }
                            });
                        } else {
                            proceedToSubscription((MembershipPackageResponse) holder.packageSpinner.getSelectedItem(), holderMembershipType);
                        }
                    }

                }
            });
        }
    }

    /**
     * responseItem is the spinner's selected package and may be null; then no payment screen opens
     * at all.
     */
    private void proceedToSubscription(MembershipPackageResponse responseItem, final MembershipTypeResponse membershipType) {
        Body16 body16 = new Body16();
        // Non-premium shop types send new membership type 4 instead of a package id; every other
        // type sends the selected package id when there is one.
        if (membershipType.getSettings().getPremium() == 0 && membershipType.getSettings().getShop() == 1) {
            body16.setNewMembershipType(4);
        } else if (responseItem != null) {
            body16.setMembershipPackageID(responseItem.getId());
        }
        if (responseItem != null) {
            ((BaseActivity) context).addFragment(PaymentFragment.newInstance(responseItem.getGoogleIapIdentifier(), membershipType.getMembershipDesc(), responseItem.getPrice(), responseItem.getCurrencyCode(), 3, body16, null));
        }
    }

    /**
     * Premium 0 opens the plain shop editor; premium 1 with a selected package opens the editor
     * carrying that package's purchase data; premium 1 without a package falls back to the plain
     * editor.
     */
    private void openAddShop(MembershipTypeResponse membershipType, MembershipPackageResponse responseItem) {
        final BaseActivity ctx = (BaseActivity) context;
        if (membershipType.getSettings().getPremium() == 0) {
            ctx.addFragment(EditShopFragment.newInstance(true));

        } else if (membershipType.getSettings().getPremium() == 1 && responseItem != null) {
            ctx.addFragment(EditShopFragment.newInstance(responseItem.getGoogleIapIdentifier(), responseItem.getId(), membershipType.getMembershipDesc(), responseItem.getPrice(), responseItem.getCurrencyCode()));
        } else {
            ctx.addFragment(EditShopFragment.newInstance(true));
        }
    }

    /**
     * Only the positive button runs the callback; the negative button gets no listener, so
     * cancelling never calls onSuccess.
     */
    private void showConfirm(final VolleyCallBack callBack) {
        Utils.openDialog(context, null, context.getString(R.string.downgrade_alarm), context.getString(R.string.yes), context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                callBack.onSuccess();


            }
        }, null);

    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list is null; the constructor always assigns a new list, so in practice
        // this is the filtered size.
        return membershipTypes != null ? membershipTypes.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.membership_ads)
        TextView adsCount;

        @BindView(R.id.membership_desc)
        TextView description;

        @BindView(R.id.membership_price)
        TextView price;

        @BindView(R.id.membership_package_spinner)
        Spinner packageSpinner;

        @BindView(R.id.membership_package_text)
        TextView packageText;

        @BindView(R.id.membership_layout)
        LinearLayout itemLayout;

        @BindView(R.id.membership_img)
        ImageView membershipImg;


        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewBinding class, so
         * every field is set before onBindViewHolder touches the holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
