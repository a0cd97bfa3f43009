/*
 * Builds and runs the user's profile screen. onCreateView inflates the layout, sends every
 * tappable row to one debounced click handler, and asks the presenter for the user's basic info
 * and language list. Replies arrive as bus events in onEvent. It caches the basic info in
 * userBasicInfoResponse and fills the views through bindUserInfo, which calls bindShopData when a
 * shop is attached. Clicks open another fragment through the host BaseActivity, start a share
 * chooser built by createShareIntent, or send a presenter request whose reply event then opens the
 * edit-profile or membership screen. All click paths, including the shop popup's items, share
 * mLastClickTime to drop repeated taps.
 */
package com.evrorel.view.fragments.home;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.model.MembershipUsageResponse;
import com.evrorel.presenter.client.model.ShopBasicInfoResponse;
import com.evrorel.presenter.client.model.UserBasicInfoResponse;
import com.evrorel.presenter.client.model.UserProfileResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.AddPostActivity;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.profile.AdsListFragment;
import com.evrorel.view.fragments.profile.EditProfileFragment;
import com.evrorel.view.fragments.profile.EditShopFragment;
import com.evrorel.view.fragments.profile.FollowersFragment;
import com.evrorel.view.fragments.profile.FollowingFragment;
import com.evrorel.view.fragments.profile.MembershipAndShopsFragment;
import com.evrorel.view.fragments.profile.MyAdsFragment;
import com.evrorel.view.fragments.profile.RecentSearchesFragment;
import com.evrorel.view.fragments.profile.SalesTeamFragment;
import com.evrorel.view.fragments.profile.SettingsFragment;
import com.evrorel.view.fragments.profile.ShopAdminsFragment;
import com.evrorel.view.fragments.profile.ShopStatisticsFragment;
import com.evrorel.view.fragments.profile.StatisticsFragment;
import com.evrorel.utils.Constants;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

/**
 * Implements View.OnClickListener so each bound view can pass this::onClick. Many paths cast
 * getActivity() to BaseActivity, so the host activity must be one.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreateView fills each annotated field below, so none of them may be
     * read before that call.
     */
    @BindView(R.id.profile_layout)
    RelativeLayout profileLayout;
    @BindView(R.id.profile_followers_image)
    FontTextView followersImage;
    @BindView(R.id.profile_followers_text)
    TextView followersText;
    @BindView(R.id.profile_followers_arrow)
    FontTextView followersArrow;
    @BindView(R.id.profile_following_image)
    FontTextView followingImage;
    @BindView(R.id.profile_following_text)
    TextView followingText;
    @BindView(R.id.profile_following_arrow)
    FontTextView followingArrow;
    @BindView(R.id.profile_membership_image)
    FontTextView membershipImage;
    @BindView(R.id.profile_membership_text)
    TextView membershipText;
    @BindView(R.id.profile_membership_arrow)
    FontTextView membershipArrow;
    @BindView(R.id.profile_stat_image)
    FontTextView statImage;
    @BindView(R.id.profile_stat_text)
    TextView statText;
    @BindView(R.id.profile_stat_arrow)
    FontTextView statArrow;
    @BindView(R.id.profile_view_5)
    View statView;
    @BindView(R.id.profile_invite_image)
    FontTextView inviteImage;
    @BindView(R.id.profile_invite_text)
    TextView inviteText;
    @BindView(R.id.profile_invite_arrow)
    FontTextView inviteArrow;
    @BindView(R.id.profile_share_image)
    FontTextView shareImage;
    @BindView(R.id.profile_share_text)
    TextView shareText;
    @BindView(R.id.profile_share_arrow)
    FontTextView shareArrow;
    @BindView(R.id.profile_my_ads_image)
    FontTextView myAdsImage;
    @BindView(R.id.profile_my_ads_text)
    TextView myAdsText;
    @BindView(R.id.profile_my_ads_arrow)
    FontTextView myAdsArrow;
    @BindView(R.id.profile_recent_viewed_image)
    FontTextView recentViewedImage;
    @BindView(R.id.profile_recent_viewed_text)
    TextView recentViewedText;
    @BindView(R.id.profile_recent_viewed_arrow)
    FontTextView recentViewedArrow;
    @BindView(R.id.profile_favorite_ads_image)
    FontTextView favouriteAdsImage;
    @BindView(R.id.profile_favorite_ads_text)
    TextView favouriteAdsText;
    @BindView(R.id.profile_favorite_ads_arrow)
    FontTextView favouriteAdsArrow;
    @BindView(R.id.profile_add_post_layout)
    RelativeLayout addPostLayout;
    @BindView(R.id.profile_recent_searches_image)
    FontTextView recentSearchImage;
    @BindView(R.id.profile_recent_searches_text)
    TextView recentSearchText;
    @BindView(R.id.profile_recent_searches_arrow)
    FontTextView recentSearchArrow;
    @BindView(R.id.profile_sales_layout)
    RelativeLayout salesLayout;
    @BindView(R.id.profile_edit_layout)
    LinearLayout editProfileLayout;
    @BindView(R.id.profile_edit_btn_layout)
    LinearLayout editProfileBtn;
    @BindView(R.id.profile_shop_actions_button)
    LinearLayout shopActionsBtn;
    @BindView(R.id.profile_settings_icon)
    FontTextView settingsIcon;
    @BindView(R.id.profile_settings_layout)
    RelativeLayout settingsLayout;
    @BindView(R.id.profile_user_image)
    CircleImageView profileImageView;
    /**
     * bindUserInfo fills this circle green or gray from getIsOnline.
     */
    @BindView(R.id.profile_green_circle)
    CircleImageView onlineStts;
    @BindView(R.id.profile_user_name)
    TextView userNameTextView;
    @BindView(R.id.profile_member_type_text)
    TextView membershipType;
    @BindView(R.id.profile_member_since_text)
    TextView memberSinceText;
    @BindView(R.id.profile_member_link_text)
    TextView userUrlText;
    @BindView(R.id.profile_shop_name)
    TextView shopName;
    @BindView(R.id.profile_shop_image)
    CircleImageView shopImage;
    @BindView(R.id.profile_shop_member_type_text)
    TextView shopResponseText;
    @BindView(R.id.profile_shop_reg_date_text)
    TextView shopRegisterDateText;
    @BindView(R.id.profile_shop_member_link_text)
    TextView shopUrl;
    @BindView(R.id.profile_shop_url_copy)
    FontTextView copyShopUrl;
    @BindView(R.id.profile_user_url_copy)
    FontTextView copyUserUrl;
    @BindView(R.id.profile_shop_verified_email)
    FontTextView shopEmailVerifiedImage;
    @BindView(R.id.profile_shop_verified_phone)
    FontTextView shopPhoneVerifiedImage;
    @BindView(R.id.profile_shop_verified_facebook)
    FontTextView shopFacebookVerifiedImage;
    @BindView(R.id.profile_shop_verified_google)
    FontTextView shopGoogleVerifiedImage;
    @BindView(R.id.profile_membership_type_text)
    TextView membershipTypeText;
    @BindView(R.id.profile_shop_verified_layout)
    LinearLayout shopVerifiedLayout;
    @BindView(R.id.profile_verified_email)
    FontTextView emailVerifiedImage;
    @BindView(R.id.profile_verified_phone)
    FontTextView phoneVerifiedImage;
    @BindView(R.id.profile_verified_facebook)
    FontTextView facebookVerifiedImage;
    @BindView(R.id.profile_verified_google)
    FontTextView googleVerifiedImage;
    @BindView(R.id.profile_shop_layout)
    RelativeLayout shopLayout;
    @BindView(R.id.profile_verified_layout)
    LinearLayout verifiedLayout;

    /**
     * Latest basic info from a GetUserInfoOk event. It stays null until the first such event
     * arrives. Click handlers, share messages and the shop popup all read it.
     */
    UserBasicInfoResponse userBasicInfoResponse;

    /**
     * Elapsed-realtime timestamp of the last accepted click, in milliseconds. Both onClick and the
     * popup item listeners read and update it, so one window covers all of them.
     */
    private long mLastClickTime = 0;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public ProfileFragment() {
    }

    /**
     * Plain factory with no arguments. Nothing is put into a Bundle, so the fragment keeps no
     * state across recreation beyond its fields.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false), because the fragment manager adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Must run before any listener is set below, since every field used there is null until
        // ButterKnife binds it.
        ButterKnife.bind(this, view);
        // Gives the settings icon a long-press tooltip showing the settings label.
        TooltipCompat.setTooltipText(settingsIcon, getString(R.string.settings));
        settingsLayout.setOnClickListener(this::onClick);
        settingsIcon.setOnClickListener(this::onClick);
        editProfileLayout.setOnClickListener(this::onClick);
        editProfileBtn.setOnClickListener(this::onClick);
        // Each row's icon, text and arrow are wired separately, and onClick groups their ids into
        // one case, so a tap anywhere on a row opens the same screen.
        followersArrow.setOnClickListener(this::onClick);
        followersImage.setOnClickListener(this::onClick);
        followersText.setOnClickListener(this::onClick);
        followingArrow.setOnClickListener(this::onClick);
        followingImage.setOnClickListener(this::onClick);
        followingText.setOnClickListener(this::onClick);
        membershipArrow.setOnClickListener(this::onClick);
        membershipText.setOnClickListener(this::onClick);
        membershipTypeText.setOnClickListener(this::onClick);
        membershipImage.setOnClickListener(this::onClick);
        statArrow.setOnClickListener(this::onClick);
        statText.setOnClickListener(this::onClick);
        statImage.setOnClickListener(this::onClick);
        inviteArrow.setOnClickListener(this::onClick);
        inviteImage.setOnClickListener(this::onClick);
        inviteText.setOnClickListener(this::onClick);
        shareImage.setOnClickListener(this::onClick);
        shareArrow.setOnClickListener(this::onClick);
        shareText.setOnClickListener(this::onClick);
        myAdsArrow.setOnClickListener(this::onClick);
        myAdsText.setOnClickListener(this::onClick);
        myAdsImage.setOnClickListener(this::onClick);
        recentViewedArrow.setOnClickListener(this::onClick);
        recentViewedText.setOnClickListener(this::onClick);
        recentViewedImage.setOnClickListener(this::onClick);
        favouriteAdsArrow.setOnClickListener(this::onClick);
        favouriteAdsImage.setOnClickListener(this::onClick);
        favouriteAdsText.setOnClickListener(this::onClick);
        recentSearchArrow.setOnClickListener(this::onClick);
        recentSearchImage.setOnClickListener(this::onClick);
        recentSearchText.setOnClickListener(this::onClick);
        salesLayout.setOnClickListener(this::onClick);
        addPostLayout.setOnClickListener(this::onClick);
        userUrlText.setOnClickListener(this::onClick);
        profileLayout.setOnClickListener(this::onClick);
        shopUrl.setOnClickListener(this::onClick);
        copyUserUrl.setOnClickListener(this::onClick);
        copyShopUrl.setOnClickListener(this::onClick);

        // The views are filled only once a GetUserInfoOk event reaches onEvent, so until then they
        // show the layout's defaults.
        presenter.getUserBasicInfo(true, 0, false);
        presenter.listLanguages(false, false);
        return view;
    }

    /**
     * Copies userBasicInfoResponse into the header views and decides which optional parts to show.
     * It needs a non-null response and an attached context, since getString is used throughout;
     * onEvent checks both before calling it.
     */
    private void bindUserInfo() {
        // The shop block is filled first, so the user URL check below can rely on the same
        // getShop() result.
        if (userBasicInfoResponse.getShop() != null) {
            bindShopData();
        } else {
            shopLayout.setVisibility(View.GONE);
        }
        userNameTextView.setText(userBasicInfoResponse.getUserName());
        if (userBasicInfoResponse.getImageUrl() != null) {
            // Any URL containing "http" is loaded as given. Anything else is treated as a relative
            // path and appended to the fixed storage base.
            if (userBasicInfoResponse.getImageUrl().contains("http")) {
                Picasso.with(getActivity()).load(userBasicInfoResponse.getImageUrl()).placeholder(R.drawable.placeholder_user).into(profileImageView);
            } else {
                Picasso.with(getActivity()).load("https://s3-sa-east-1.amazonaws.com/marketplace.example" + userBasicInfoResponse.getImageUrl()).placeholder(R.drawable.placeholder_user).into(profileImageView);
            }
        } else {
            // Without an image URL the placeholder is set directly, which also replaces an older
            // picture when the screen is bound again.
            profileImageView.setImageResource(R.drawable.placeholder_user);
        }

        boolean isVerified = false;

        // With a type name, for example "Gold", both labels read "Gold" followed by a space and
        // the membership string. Without one they show only the membership string.
        if (userBasicInfoResponse.getMembershipTypeName() != null) {
            membershipType.setText(userBasicInfoResponse.getMembershipTypeName() + " " + getString(R.string.membership));
            membershipTypeText.setText(userBasicInfoResponse.getMembershipTypeName() + " " + getString(R.string.membership));
        } else {
            membershipType.setText(R.string.membership);
            membershipTypeText.setText(R.string.membership);
        }

        if (userBasicInfoResponse.getRegistrationDatetime() != null) {
            memberSinceText.setText(getString(R.string.member_since) + " " + userBasicInfoResponse.getRegistrationDatetime());
        } else {
            memberSinceText.setVisibility(View.GONE);
        }

        // The personal URL and its copy icon appear only for users without a shop and with a
        // non-empty URL. Otherwise both are hidden, and the shop URL takes their place in
        // bindShopData.
        if (userBasicInfoResponse.getShop() == null && userBasicInfoResponse.getUserUrl() != null &&
                userBasicInfoResponse.getUserUrl().length() > 0) {
            userUrlText.setText(getUserUrl(userBasicInfoResponse.getCountryCode(),
                    userBasicInfoResponse.getId(), userBasicInfoResponse.getUserUrl()));
        } else {
            userUrlText.setVisibility(View.GONE);
            copyUserUrl.setVisibility(View.GONE);
        }

        // Only null or "N" (either case) counts as unverified. Any other value, such as "Y", shows
        // the badge and marks the row as verified.
        if (userBasicInfoResponse.getIsEmailVerified() == null || userBasicInfoResponse.getIsEmailVerified().equalsIgnoreCase("N")) {
            emailVerifiedImage.setVisibility(View.GONE);
        } else {
            emailVerifiedImage.setVisibility(View.VISIBLE);
            isVerified = true;
        }

        if (userBasicInfoResponse.getIsMobileVerified() == null || userBasicInfoResponse.getIsMobileVerified().equalsIgnoreCase("N")) {
            phoneVerifiedImage.setVisibility(View.GONE);
        } else {
            phoneVerifiedImage.setVisibility(View.VISIBLE);
            isVerified = true;
        }

        // The social account type is a single value, so at most one of the Facebook ("f") and
        // Google ("g") badges can be visible.
        if (userBasicInfoResponse.getSocialAccountType() != null && userBasicInfoResponse.getSocialAccountType().equalsIgnoreCase("f")) {
            facebookVerifiedImage.setVisibility(View.VISIBLE);
            isVerified = true;
        } else {
            facebookVerifiedImage.setVisibility(View.GONE);
        }

        if (userBasicInfoResponse.getSocialAccountType() != null && userBasicInfoResponse.getSocialAccountType().equalsIgnoreCase("g")) {
            googleVerifiedImage.setVisibility(View.VISIBLE);
            isVerified = true;
        } else {
            googleVerifiedImage.setVisibility(View.GONE);
        }

        // The row is hidden only when none of the four checks passed. Otherwise it is shown.
        if (!isVerified) {
            verifiedLayout.setVisibility(View.GONE);
        } else {
            verifiedLayout.setVisibility(View.VISIBLE);
        }


        // Only the exact value 1 counts as online. Any other number gives the gray circle.
        if (userBasicInfoResponse.getIsOnline() == 1) {
            onlineStts.setImageResource(R.color.green);
        } else {
            onlineStts.setImageResource(R.color.gray_divider);
        }
    }

    /**
     * Fills the shop block from userBasicInfoResponse.getShop(). It is only called when that shop
     * is non-null. It also enables the shop actions button, which has no click listener until this
     * runs.
     */
    private void bindShopData() {
        ShopBasicInfoResponse shopBasicInfoResponse = userBasicInfoResponse.getShop();
        shopLayout.setVisibility(View.VISIBLE);
        shopName.setText(shopBasicInfoResponse.getShopName());
        // The logo path is always appended to the storage base, unlike the user image, which may
        // be absolute. With no logo the view keeps whatever image it already had.
        if (shopBasicInfoResponse.getLogoImageUrl() != null && shopBasicInfoResponse.getLogoImageUrl().length() > 0) {
            Picasso.with(getActivity()).load("https://s3-sa-east-1.amazonaws.com/marketplace.example" + shopBasicInfoResponse
                    .getLogoImageUrl()).placeholder(R.drawable.placeholder_user).into(shopImage);
        }
        if (shopBasicInfoResponse.getResponseTime() != null) {
            shopResponseText.setText(getString(R.string.response_time) + ": " + shopBasicInfoResponse.getResponseTime());
        } else {
            shopResponseText.setVisibility(View.GONE);
        }

        if (shopBasicInfoResponse.getRegistrationDate() != null) {
            shopRegisterDateText.setText(getString(R.string.member_since) + " " + shopBasicInfoResponse.getRegistrationDate());
        } else {
            shopRegisterDateText.setVisibility(View.GONE);
        }

        // The shop URL and its copy icon are hidden together when the URL is null or empty, so the
        // copy icon never copies an empty label.
        if (shopBasicInfoResponse.getShopUrl() != null && shopBasicInfoResponse.getShopUrl().length() > 0) {
            shopUrl.setText(getShopUrl(shopBasicInfoResponse.getCountryCode(), shopBasicInfoResponse.getId(), shopBasicInfoResponse.getShopUrl()));
        } else {
            shopUrl.setVisibility(View.GONE);
            copyShopUrl.setVisibility(View.GONE);
        }

        boolean isVerified = false;

        // Same rule as for the user: only null or "N" hides the badge, and any other value sets
        // isVerified.
        if (shopBasicInfoResponse.getIsEmailVerified() == null || shopBasicInfoResponse.getIsEmailVerified().equalsIgnoreCase("N")) {
            shopEmailVerifiedImage.setVisibility(View.GONE);
        } else {
            shopEmailVerifiedImage.setVisibility(View.VISIBLE);
            isVerified = true;
        }

        if (shopBasicInfoResponse.getIsMobileVerified() == null || shopBasicInfoResponse.getIsMobileVerified().equalsIgnoreCase("N")) {
            shopPhoneVerifiedImage.setVisibility(View.GONE);
        } else {
            shopPhoneVerifiedImage.setVisibility(View.VISIBLE);
            isVerified = true;
        }
        // Shops never show the social badges, so only email and mobile can make the shop's
        // verified row visible.
        shopFacebookVerifiedImage.setVisibility(View.GONE);
        shopGoogleVerifiedImage.setVisibility(View.GONE);

        if (!isVerified) {
            shopVerifiedLayout.setVisibility(View.GONE);
        } else {
            shopVerifiedLayout.setVisibility(View.VISIBLE);
        }

        // Set here, not in onCreateView, so the shop actions popup can only be opened once shop
        // data has been bound.
        shopActionsBtn.setOnClickListener(this::onClick);
    }

    /**
     * Builds a chooser around a plain-text ACTION_SEND. Type 1 shares the user's profile URL, 2 a
     * generic invite with the site address, and 3 the shop's URL. Any other type shares an empty
     * message. Types 1 and 3 read userBasicInfoResponse, and type 3 also reads its shop, so these
     * must be present.
     */
    private Intent createShareIntent(int type) {
        String shareMessage = "";
        // Type 1 rebuilds the URL with getUserUrl from country code, id and stored URL, rather
        // than reading the label, which may be hidden.
        if (type == 1) {
            shareMessage = getString(R.string.share_profile,
                    getUserUrl(userBasicInfoResponse.getCountryCode(), userBasicInfoResponse.getId(), userBasicInfoResponse.getUserUrl()));
        } else if (type == 2) {
            shareMessage = getString(R.string.share_not_profile) + " https://www.marketplace.example/";
        } else if (type == 3) {
            shareMessage = getString(R.string.share_profile,
                    getShopUrl(userBasicInfoResponse.getShop().getCountryCode(), userBasicInfoResponse.getShop().getId(), userBasicInfoResponse.getShop().getShopUrl()));
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser makes the system list every app that accepts plain text, titled with the
        // share string.
        return Intent.createChooser(share, getString(R.string.share));
    }

    /**
     * Drops a tap that comes within 2000 ms of the last accepted one, then dispatches on the view
     * id. Most cases push a fragment onto the host activity. Edit profile and membership only send
     * a presenter request, and onEvent opens their screens when the reply event arrives.
     */
    @Override
    public void onClick(View view) {
        // Example: a tap accepted at 10000 ms sets the timestamp. A tap at 11500 (gap 1500) is
        // ignored, and one at 12100 (gap 2100) is accepted. Since the timestamp starts at 0, the
        // first tap passes once elapsedRealtime is at least 2000.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Ids with no case, such as profile_edit_layout and profile_layout, do nothing here but
        // have already reset mLastClickTime above, so they still start a new 2000 ms window.
        switch (view.getId()) {
            // Only asks for the full profile. EditProfileFragment is opened later, on
            // GetUserProfileOk, with both the cached basic info and that profile.
            case R.id.profile_edit_btn_layout:
                presenter.getUserProfile();
                break;
            case R.id.profile_followers_arrow:
            case R.id.profile_followers_image:
            case R.id.profile_followers_text:
                ((BaseActivity) getActivity()).addFragment(FollowersFragment.newInstance());
                break;
            case R.id.profile_following_arrow:
            case R.id.profile_following_image:
            case R.id.profile_following_text:
                ((BaseActivity) getActivity()).addFragment(FollowingFragment.newInstance());
                break;
            // The membership label in the header (profile_membership_type_text) shares this case
            // with the membership row. The usage reply then opens MembershipAndShopsFragment
            // through onEvent.
            case R.id.profile_membership_arrow:
            case R.id.profile_membership_image:
            case R.id.profile_membership_text:
            case R.id.profile_membership_type_text:
                presenter.getUserMembershipUsage();
                break;
            case R.id.profile_stat_arrow:
            case R.id.profile_stat_image:
            case R.id.profile_stat_text:
                // A user with a shop gets statistics for that shop id. Anyone else, including a
                // tap before any info has loaded, gets ShopStatisticsFragment with the fixed
                // arguments 3 and -1.
                if (userBasicInfoResponse != null && userBasicInfoResponse.getShop() != null) {
                    ((BaseActivity) getActivity()).addFragment(StatisticsFragment.newInstance(userBasicInfoResponse.getShop().getId()));
                } else {
                    ((BaseActivity) getActivity()).addFragment(ShopStatisticsFragment.newInstance(3, -1));
                }
                break;
            case R.id.profile_invite_arrow:
            case R.id.profile_invite_image:
            case R.id.profile_invite_text:
                startActivity(createShareIntent(2));
                break;
            case R.id.profile_share_arrow:
            case R.id.profile_share_image:
            case R.id.profile_share_text:
            case R.id.profile_member_link_text:
                // The profile URL label shares this case with the share row. Both are skipped
                // until the basic info exists, because createShareIntent(1) reads it.
                if (userBasicInfoResponse == null) {
                    break;
                }
                startActivity(createShareIntent(1));
                break;
            case R.id.profile_my_ads_arrow:
            case R.id.profile_my_ads_image:
            case R.id.profile_my_ads_text:
                ((BaseActivity) getActivity()).addFragment(MyAdsFragment.newInstance(1));
                break;
            case R.id.profile_recent_viewed_arrow:
            case R.id.profile_recent_viewed_image:
            case R.id.profile_recent_viewed_text:
                ((BaseActivity) getActivity()).addFragment(AdsListFragment.newInstance(4));
                break;
            case R.id.profile_favorite_ads_arrow:
            case R.id.profile_favorite_ads_image:
            case R.id.profile_favorite_ads_text:
                ((BaseActivity) getActivity()).addFragment(AdsListFragment.newInstance(3));
                break;
            case R.id.profile_recent_searches_arrow:
            case R.id.profile_recent_searches_image:
            case R.id.profile_recent_searches_text:
                ((BaseActivity) getActivity()).addFragment(new RecentSearchesFragment());
                break;
            case R.id.profile_sales_layout:
                ((BaseActivity) getActivity()).addFragment(SalesTeamFragment.newInstance());
                break;
            case R.id.profile_add_post_layout:
                startActivity(new Intent(getActivity(), AddPostActivity.class));
                break;
            case R.id.profile_settings_icon:
            case R.id.profile_settings_layout:
                ((BaseActivity) getActivity()).addFragment(new SettingsFragment());
                break;
            // Passes the button itself as the anchor, so the popup drops down directly below it.
            case R.id.profile_shop_actions_button:
                displayShopPopupWindow(shopActionsBtn);
                break;
            case R.id.profile_shop_member_link_text:
                startActivity(createShareIntent(3));
                break;
            // Copies the label's current text, which is the full URL built in bindUserInfo, not
            // the stored relative value.
            case R.id.profile_user_url_copy:
                Utils.copy((BaseActivity) getActivity(), userUrlText.getText(), true);
                break;
            case R.id.profile_shop_url_copy:
                Utils.copy((BaseActivity) getActivity(), shopUrl.getText(), true);
                break;
        }

    }

    /**
     * Receives bus events and handles them inside runOnUiThread, because the cases touch views and
     * fragment transactions. Events the switch does not name fall to the default case and are
     * ignored.
     */
    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case GetUserInfoOk:
                        // The cache is overwritten even when the data is null, so later clicks see
                        // the latest result.
                        userBasicInfoResponse = (UserBasicInfoResponse) event.data;
                        // Binding needs an attached context for getString and Picasso. Any
                        // exception while binding is printed and written to the application log
                        // file rather than allowed to escape.
                        if (userBasicInfoResponse != null && getContext() != null) {
                            try {
                                bindUserInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                                EvrorelApplication.writeToLogFile("bind user data ", e);
                            }
                        }
                        break;
                    // Reply to the edit button's getUserProfile request. It pairs the new full
                    // profile with the basic info already cached here.
                    case GetUserProfileOk:
                        ((BaseActivity) getActivity()).addFragment(EditProfileFragment.newInstance(userBasicInfoResponse, (UserProfileResponse) event.data));
                        break;
                    case LogOutOk:
                        ((BaseActivity) getActivity()).logout();
                        break;
                    // After any of these updates, the basic info is fetched again so the header
                    // changes, and backAll returns the activity from the screen that made the
                    // change.
                    case UserProfileUpdated:
                    case EditShopProfileOk:
                    case PackageSubscriptionShopOk:
                    case PackageSubscriptionOk:
                        presenter.getUserBasicInfo(true, 0, true);
                        ((BaseActivity) getActivity()).backAll();
                        break;
                    // Reply to the membership rows' getUserMembershipUsage request.
                    case GetUserMemUsageOk:
                        ((BaseActivity) getActivity()).addFragment(MembershipAndShopsFragment.newInstance((MembershipUsageResponse) event.data));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Shows the shop actions menu as a focusable drop-down under anchorView. Each of its three
     * items checks the shared click window, performs its action, then dismisses the popup.
     */
    private void displayShopPopupWindow(View anchorView) {
        final PopupWindow popup = new PopupWindow(getContext());
        // Inflated with a null parent because the popup window supplies the container. Its size
        // comes from the WRAP_CONTENT values below.
        View layout = getLayoutInflater().inflate(R.layout.layout_shop_actions, null);
        popup.setContentView(layout);
        // Set content width and height
        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Closes the popup window when touch outside of it - when looses focus
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        // Show anchored to button
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(anchorView);

        ((TextView) layout.findViewById(R.id.profile_shop_show_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup items use Constants.CLICK_INTERVAL but share mLastClickTime with
                // onClick. A tap on an item soon after opening the popup is dropped if it falls
                // inside that interval.
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Opens the shop only when both the shop and its id are present. The popup is
                // dismissed either way.
                if (userBasicInfoResponse.getShop() != null && userBasicInfoResponse.getShop().getId() != null) {
                    ((BaseActivity) getActivity()).openShop(userBasicInfoResponse.getShop().getId());
                }
                // Dismissing after the action closes the menu no matter which screen was opened.
                popup.dismiss();
            }
        });
        ((TextView) layout.findViewById(R.id.profile_shop_edit_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                ((BaseActivity) getActivity()).addFragment(EditShopFragment.newInstance(false));
                popup.dismiss();
            }
        });
        ((TextView) layout.findViewById(R.id.profile_shop_admins_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                ((BaseActivity) getActivity()).addFragment(ShopAdminsFragment.newInstance());
                popup.dismiss();
            }
        });

    }

    /**
     * Returns the on-screen bounds of a view as a Rect, or null when the view is null or
     * getLocationOnScreen throws NullPointerException.
     */
    public static Rect locateView(View v) {
        int location[] = new int[2];
        Rect loc = null;
        if (v == null)
            return loc;
        // getLocationOnScreen writes the view's top-left screen corner into location as x, y.
        try {
            v.getLocationOnScreen(location);
        } catch (NullPointerException npe) {
            return loc;
        }
        // Example: a view at screen (40, 300) that is 100 wide and 50 high gives left 40, top 300,
        // right 140 and bottom 350.
        loc = new Rect();
        loc.left = location[0];
        loc.top = location[1];
        loc.right = loc.left + v.getWidth();
        loc.bottom = loc.top + v.getHeight();
        return loc;
    }
}
