/*
 * Shows one membership usage record on a profile screen and opens the account upgrade screen from
 * it. newInstance turns the record into JSON in the fragment's arguments, and onCreate parses it
 * back into membershipUsage. onCreateView binds the views, routes the back and upgrade clicks to
 * onClick, and calls bindData only when a record was parsed. onClick reads the same field to
 * choose the upgrade type, so with no record the views keep their layout defaults and the upgrade
 * taps do nothing.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.MembershipUsageResponse;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.CategoryLimitAdapter;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

/**
 * shows the membership usage of the user and
 * lets the user open the account upgrade screen
 */
public class MembershipAndShopsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Null when the fragment was built without a record or the stored string was empty; bindData
     * and the upgrade branch of onClick both depend on it.
     */
    MembershipUsageResponse membershipUsage;
    @BindView(R.id.mem_shops_account_type_value)
    TextView membershipType;
    @BindView(R.id.mem_shops_live_ads_count)
    TextView liveAdsCount1;
    @BindView(R.id.mem_shops_overview_live_ads_value)
    TextView liveAdsCount2;
    @BindView(R.id.mem_shops_remaining_ads_count)
    TextView remainingAds;
    @BindView(R.id.mem_shops_overview_paid_ads_value)
    TextView paidAds;
    @BindView(R.id.mem_shops_lmt_of_lv_ads_value)
    TextView activeAds;
    @BindView(R.id.mem_shops_back_image)
    FontTextView backImage;
    @BindView(R.id.mem_shops_upgrade_account_text)
    TextView upgradeAccount1;
    @BindView(R.id.mem_shops_upgrade_account)
    TextView upgradeAccount2;
    @BindView(R.id.mem_shops_category_limit_list)
    RecyclerView categoriesList;
    @BindView(R.id.mem_shops_category_limit_layout)
    RelativeLayout categoryLimitLayout;
    @BindView(R.id.mem_shops_limit_count)
    TextView limitCount;

    /**
     * create a new instance of this class, providing the args in a bundle
     */
    public static MembershipAndShopsFragment newInstance(MembershipUsageResponse param1) {
        MembershipAndShopsFragment fragment = new MembershipAndShopsFragment();
        // A null record leaves the fragment with no arguments at all, which onCreate then treats
        // as nothing to show.
        if(param1 != null) {
            Bundle args = new Bundle();
            args.putString("membershipUsage", JsonUtil.serialize(param1));
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * initialize the arguments if any given
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments win; the saved-state bundle is read only when there are none, and under the
        // same "membershipUsage" key.
        Bundle bundle = getArguments() != null?getArguments(): savedInstanceState;
        if (bundle != null) {
            String mUsage = bundle.getString("membershipUsage");
            // An absent or empty string skips parsing, so membershipUsage stays null.
            if(mUsage != null && mUsage.length() > 0)
                membershipUsage = JsonUtil.deserializeToObject(mUsage,
                        MembershipUsageResponse.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_membership_and_shops, container, false);
        ButterKnife.bind(this, view);

        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        // All three clickable views share onClick, which tells them apart by view id.
        backImage.setOnClickListener(this::onClick);
        upgradeAccount1.setOnClickListener(this::onClick);
        upgradeAccount2.setOnClickListener(this::onClick);

        //layout management
        LinearLayoutManager linearLayoutMgr = new LinearLayoutManager(getActivity()
                .getApplicationContext());
        // The list needs a layout manager before the adapter set in bindData can lay out rows.
        categoriesList.setLayoutManager(linearLayoutMgr);

        if(membershipUsage != null)
            bindData();

        return view;
    }

    /**
     * bind data to views
     */
    private void bindData() {

        // Appending "" turns each value into text before setText. The active-ads count fills both
        // limitCount and activeAds, and the live-ads count fills both live views.
        limitCount.setText(membershipUsage.getNumberOfActiveAds()+"");
        membershipType.setText(membershipUsage.getMembershipTypeName());
        liveAdsCount1.setText(membershipUsage.getCurrentLiveAds()+"");
        liveAdsCount2.setText(membershipUsage.getCurrentLiveAds()+"");
        remainingAds.setText(membershipUsage.getRemainingAds()+"");
        paidAds.setText(membershipUsage.getPaidAds()+"");
        activeAds.setText(membershipUsage.getNumberOfActiveAds()+"");

        // Without category limits the whole limit section is hidden; otherwise its list gets an
        // adapter over those limits.
        if(membershipUsage.getMembershipCategoryLimit() == null)
            categoryLimitLayout.setVisibility(View.GONE);
        else {
            categoriesList.setAdapter(new CategoryLimitAdapter(getContext(),
                    bus, membershipUsage.getMembershipCategoryLimit(),
                    categoriesList));
        }
    }

    /**
     * handle click events
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mem_shops_back_image :
                this.onBackButtonPressed();
                break;
            case R.id.mem_shops_upgrade_account :
            case R.id.mem_shops_upgrade_account_text :
                // No record means no type to pass on, so the tap is ignored.
                if (membershipUsage == null)
                    break;
                String type = membershipUsage.getMembershipTypeName();
                // Checked for null before the comparison with 1, which unboxes it. A value of 1
                // replaces the type name with "shop-membership", while 0 or null keeps the name.
                // The second argument is true only for "Y" in any case, such as "y"; null or "N"
                // gives false. The host activity must be a BaseActivity or the cast throws.
                if(membershipUsage.getIsShopMembership() != null &&
                        membershipUsage.getIsShopMembership() == 1)
                    type = "shop-membership";
                ((BaseActivity) getActivity()).addFragment(UpgradeAccountFragment
                        .newInstance(type, membershipUsage.getHasShopBefore() != null &&
                                membershipUsage.getHasShopBefore()
                                        .equalsIgnoreCase("Y")));
                break;
        }
    }
}
