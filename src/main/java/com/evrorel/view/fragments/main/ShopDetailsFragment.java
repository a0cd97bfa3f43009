/*
 * Shows one shop's detail screen built from a serialized shop record and its rating summary.
 * newInstance stores both as JSON strings in the fragment arguments, and onCreate reads them back.
 * onCreateView then binds the views, fills the header, hides each optional row whose value is null
 * or empty, and builds a four-page pager with counted tabs. Back, call, follow, see-all and
 * overflow-menu clicks all go through one onClick, which drops taps that come within the click
 * interval. Report reason lists come in as bus events and are shown on the UI thread.
 */
package com.evrorel.view.fragments.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.DetailedShopResponse;
import com.evrorel.presenter.client.model.ShopRatingResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.adapter.ViewPagerAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.profile.FollowersFragment;
import com.evrorel.view.fragments.profile.FollowingFragment;
import com.evrorel.utils.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class ShopDetailsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.shop_details_background_image)
    ImageView backgroundImage;

    @BindView(R.id.shop_details_logo_image)
    ImageView logoImage;

    @BindView(R.id.shop_details_search)
    SearchView searchView;

    @BindView(R.id.shop_details_back_image)
    FontTextView backImg;

    @BindView(R.id.shop_details_follow_layout)
    LinearLayout followShopLayout;

    @BindView(R.id.shop_details_call_user_layout)
    LinearLayout callShopLayout;

    @BindView(R.id.shop_details_call_user_phone_txt)
    TextView phoneText;

    @BindView(R.id.shop_details_shop_name)
    TextView shopNameText;

    @BindView(R.id.shop_details_desc_text)
    TextView descText;

    @BindView(R.id.shop_details_location_text)
    TextView locationText;

    @BindView(R.id.shop_details_time_text)
    TextView timeText;

    @BindView(R.id.shop_details_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.shop_details_viewpager)
    ViewPager viewPager;

    @BindView(R.id.shop_details_menu)
    FontTextView menuIcon;

    @BindView(R.id.adView)
    AdView adView;

    @BindView(R.id.shop_details_see_all_fields_layout)
    RelativeLayout seeAllFields;

    @BindView(R.id.shop_details_see_all_layout)
    LinearLayout seeAllButton;

    @BindView(R.id.shop_details_follow_text)
    TextView followText;

    @BindView(R.id.shop_details_follow_image)
    FontTextView followImage;

    @BindView(R.id.shop_details_desc_img)
    FontTextView descImage;

    @BindView(R.id.shop_details_location_img)
    FontTextView locationImage;

    @BindView(R.id.shop_details_time_img)
    FontTextView timeImage;

    @BindView(R.id.shop_details_response_text)
    TextView responseText;

    @BindView(R.id.shop_details_response_img)
    TextView responseImage;

    @BindView(R.id.shop_details_mobile_text)
    TextView mobileText;

    @BindView(R.id.shop_details_mobile_img)
    TextView mobileImage;

    @BindView(R.id.shop_details_address_text)
    TextView addressText;

    @BindView(R.id.shop_details_address_img)
    TextView addressImage;

    /**
     * Set in onCreate. onCreateView and onClick read it without a null check, so it has to be
     * filled before the view is built.
     */
    DetailedShopResponse detailedShopResponse;
    @BindView(R.id.shop_details_view_1)
    View descView;
    @BindView(R.id.shop_details_view_2)
    View locationView;
    @BindView(R.id.shop_details_view_3)
    View addressView;
    @BindView(R.id.shop_details_view_4)
    View mobileView;
    @BindView(R.id.shop_details_view_5)
    View timeView;

    /**
     * May stay null, and the rating tab then shows 0.
     */
    ShopRatingResponse shopRatingResponse;
    /**
     * The count view of the rating tab, kept so the RatingFragment callback can update the average
     * after the user rates.
     */
    TextView ratingText;
    /**
     * elapsedRealtime of the last accepted click, used by onClick to ignore rapid repeat taps.
     */
    private long mLastClickTime = 0;
    /**
     * Set in onCreateView when the current user owns this shop. It is passed to the rating page
     * and also disables the follow control.
     */
    boolean myShop = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is only a fallback, used when the fragment has no arguments.
        Bundle args=savedInstanceState;
        if (getArguments() != null)
            args = getArguments();
        if(args != null) {
            try {
                // A deserialization failure is printed and logged, and the field stays null.
                detailedShopResponse = JsonUtil.deserializeToObject(args.getString("detailedShopResponse"), DetailedShopResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                EvrorelApplication.writeToLogFile("Exception: detailedShopResponses ", e);
            }
        }
            // The rating data is read in its own try, so a failure here leaves the shop data
            // untouched.
            try {
                shopRatingResponse = JsonUtil.deserializeToObject(args.getString("shopRatingResponse"), ShopRatingResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                EvrorelApplication.writeToLogFile("Exception: shopRatingResponse ", e);
            }
    }

    /**
     * Serializes each non-null response to JSON under the keys onCreate reads. A null argument
     * leaves its key out.
     */
    public static ShopDetailsFragment newInstance(DetailedShopResponse shopsResponse, ShopRatingResponse shopRatingResponse) {
        ShopDetailsFragment fragment = new ShopDetailsFragment();

        Bundle args = new Bundle();
        if(shopsResponse != null) {
            args.putString("detailedShopResponse", JsonUtil.serialize(shopsResponse));
        }
        if(shopRatingResponse != null) {
            args.putString("shopRatingResponse", JsonUtil.serialize(shopRatingResponse));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_details, container, false);
        ButterKnife.bind(this, view);
        // A banner ad is requested as soon as the views are bound.
        AdRequest mAdRequest = new AdRequest.Builder().build();
        adView.loadAd(mAdRequest);
        backImg.setOnClickListener(this::onClick);
        callShopLayout.setOnClickListener(this::onClick);
        // The shop counts as the user's own only when both owner ids are non-null and equal. In
        // that case the follow controls are greyed and get no click listener, so tapping them does
        // nothing.
        if(this.getCurrentUser().getShopOwnerId() != null && detailedShopResponse.getShopOwnerId() != null && detailedShopResponse.getShopOwnerId().equals(this.getCurrentUser().getShopOwnerId())) {
            myShop = true;
            followText.setTextColor(getResources().getColor(R.color.drawable_gray));
            followImage.setTextColor(getResources().getColor(R.color.drawable_gray));
        } else {
            followShopLayout.setOnClickListener(this::onClick);
        }
        seeAllButton.setOnClickListener(this::onClick);
        menuIcon.setOnClickListener(this::onClick);
        // setupViewPager reads myShop for the rating page, so it has to run after the ownership
        // check above.
        setupViewPager(viewPager);
        // Glide loads the full background image, shows the thumbnail URL as a quick preview, and
        // shows a placeholder until one of them arrives. Both paths are relative and get the media
        // host prefixed.
        if (detailedShopResponse.getBackgroundImageUrl() != null) {
            RequestBuilder<Drawable> thumpRequest = Glide
                            .with(getContext())
                    .load("https://media.example" + detailedShopResponse.getBackgroundThumpImageUrl());
                Glide.with(getContext())
                        .load("https://media.example" + detailedShopResponse.getBackgroundImageUrl())
                        .thumbnail(thumpRequest)
                        .placeholder(R.drawable.placeholder)
                        .into(backgroundImage);
        }
        if (detailedShopResponse.getLogoImageUrl() != null) {
            RequestBuilder<Drawable> thumpRequest = Glide
                    .with(getContext())
                    .load("https://media.example" + detailedShopResponse.getLogoThumpImageUrl());
                Glide.with(getContext())
                        .load("https://media.example" + detailedShopResponse.getLogoImageUrl())
                        .thumbnail(thumpRequest)
                        .placeholder(R.drawable.placeholder)
                        .into(logoImage);
        }
        shopNameText.setText(detailedShopResponse.getTitle());
        // Each optional row follows the same pattern: it shows the value if it is non-empty, and
        // otherwise hides its text, icon and separator view.
        if(detailedShopResponse.getAbout() != null && detailedShopResponse.getAbout().length() > 0) {
            descText.setText(detailedShopResponse.getAbout());
        } else {
            descImage.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
            descView.setVisibility(View.GONE);
        }
        if(detailedShopResponse.getCityName() != null && detailedShopResponse.getCityName().length() > 0) {
            locationText.setText(detailedShopResponse.getCityName());
        } else {
            locationText.setVisibility(View.GONE);
            locationImage.setVisibility(View.GONE);
            locationView.setVisibility(View.GONE);
        }
        // The time row is shown if either end is non-empty, and a null end becomes an empty
        // string. For example, "09:00" with a null end gives the text "09:00 - ".
        if((detailedShopResponse.getCallTimeFrom() != null && detailedShopResponse.getCallTimeFrom().length() > 0) || (detailedShopResponse.getCallTimeTo() != null && detailedShopResponse.getCallTimeTo().length() > 0)) {
            String time = (detailedShopResponse.getCallTimeFrom() == null ? "" : detailedShopResponse.getCallTimeFrom()) + " - " + (detailedShopResponse.getCallTimeTo() == null ? "" : detailedShopResponse.getCallTimeTo());
            timeText.setText(time);
        } else {
            timeText.setVisibility(View.GONE);
            timeImage.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
        }
        // The response-time row has no separator view, so only its text and icon are hidden.
        if(detailedShopResponse.getResponseTime() != null && detailedShopResponse.getResponseTime().length() > 0) {
            responseText.setText(detailedShopResponse.getResponseTime());
        } else {
            responseText.setVisibility(View.GONE);
            responseImage.setVisibility(View.GONE);
        }
        if(detailedShopResponse.getMobile() != null && detailedShopResponse.getMobile().length() > 0) {
            mobileText.setText(detailedShopResponse.getMobile());
        } else {
            mobileImage.setVisibility(View.GONE);
            mobileText.setVisibility(View.GONE);
            mobileView.setVisibility(View.GONE);
        }
        if(detailedShopResponse.getAddress() != null && detailedShopResponse.getAddress().length() > 0) {
            addressText.setText(detailedShopResponse.getAddress());
        } else {
            addressText.setVisibility(View.GONE);
            addressImage.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
        }

        // A null following flag is treated as not following.
        if (detailedShopResponse.getIsFollowing() != null && detailedShopResponse.getIsFollowing()) {
            followText.setText(R.string.following);
            followImage.setText(R.string.fa_check_solid);
        } else {
            followText.setText(R.string.follow);
            followImage.setText(R.string.fa_plus_solid);
        }
        // Selecting a tab moves the pager to that tab's page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        // setupWithViewPager rebuilds the tabs as one per adapter page, so the custom views must
        // be attached after this call. Indexes 0 to 3 match the order in which setupViewPager adds
        // the pages.
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets a custom_tab view with a count in rate and a label in text. A null count
        // is shown as "0".
        LinearLayout person_tab = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        TextView rate = person_tab.findViewById(R.id.rate);
        TextView text = person_tab.findViewById(R.id.text);
        Integer adsNumber = detailedShopResponse.getNumberOfAds();
        rate.setText(adsNumber == null ? "0" : "" + detailedShopResponse.getNumberOfAds());
        text.setText(R.string.ads);
        tabLayout.getTabAt(0).setCustomView(person_tab);
        LinearLayout person_tab1 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        TextView rate1 = person_tab1.findViewById(R.id.rate);
        TextView text1 = person_tab1.findViewById(R.id.text);
        rate1.setText(detailedShopResponse.getFollowersCount() == null ? "0" : "" + detailedShopResponse.getFollowersCount());
        text1.setText(R.string.followers);
        tabLayout.getTabAt(1).setCustomView(person_tab1);
        LinearLayout person_tab2 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        TextView rate2 = person_tab2.findViewById(R.id.rate);
        TextView text2 = person_tab2.findViewById(R.id.text);
        rate2.setText(detailedShopResponse.getFolloweesCount() == null ? "0" : "" + detailedShopResponse.getFolloweesCount());
        text2.setText(R.string.following);
        tabLayout.getTabAt(2).setCustomView(person_tab2);

        LinearLayout person_tab3 = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
        // The rating tab keeps its count view in a field for later updates and makes its star icon
        // visible. It starts from the average in shopRatingResponse, or "0" if that is missing.
        ratingText = person_tab3.findViewById(R.id.rate);
        TextView text3 = person_tab3.findViewById(R.id.text);
        FontTextView star = person_tab3.findViewById(R.id.star);
        star.setVisibility(View.VISIBLE);
        ratingText.setText(shopRatingResponse != null && shopRatingResponse.getAvgRate() != null ? "" + shopRatingResponse.getAvgRate() : "0");
        text3.setText(R.string.rating);
        tabLayout.getTabAt(3).setCustomView(person_tab3);
        // The search box is shown expanded with the shop title in its hint. Its focus is then
        // cleared so it does not hold focus when the screen opens.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_in_evrorel, detailedShopResponse.getTitle()));
        searchView.clearFocus();
        return view;
    }

    /**
     * Builds a plain-text send intent whose text is the share message followed, on a new line, by
     * the shop URL from getShopUrl. The intent is wrapped in a chooser titled with the share
     * string.
     */
    private Intent createShareIntent() {
        String msg = getString(R.string.share_shop_msg);

        msg += "\n" + getShopUrl(detailedShopResponse.getCountryCode(), detailedShopResponse.getId(), detailedShopResponse.getShopUrl());

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        return Intent.createChooser(sendIntent, getString(R.string.share));
    }

    /**
     * Creates the four child pages in the order ads, followers, following and rating. Each page is
     * keyed by the shop id as an int, or 0 when there is no shop data. The child fragment manager
     * ties the pages to this fragment's lifecycle.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The ads page also receives this screen's search view.
        ShopAdsFragment shopAdsFragment = ShopAdsFragment.newInstance(detailedShopResponse == null ? 0 : detailedShopResponse.getId().intValue(), searchView);
        FollowersFragment followers = FollowersFragment.newInstance(detailedShopResponse == null ? 0 : detailedShopResponse.getId().intValue());
        FollowingFragment following = FollowingFragment.newInstance(detailedShopResponse == null ? 0 : detailedShopResponse.getId().intValue());
        // The rating page gets the owner flag and a callback. The callback casts the result to
        // float and writes it into the rating tab count, so 4.5f shows "4.5".
        RatingFragment ratingFragment = RatingFragment.newInstance(detailedShopResponse == null ? 0 : detailedShopResponse.getId().intValue(), shopRatingResponse, myShop, new ObjectCallBack() {
            @Override
            public void onSuccess(Object rate) {
                float r = (float) rate;
                ratingText.setText("" + r);
            }
        });
        adapter.addFragment(shopAdsFragment, getString(R.string.ads));
        adapter.addFragment(followers, getString(R.string.followers));
        adapter.addFragment(following, getString(R.string.following));
        adapter.addFragment(ratingFragment, getString(R.string.rating));
        viewPager.setAdapter(adapter);
        // An offscreen limit of 4 with four pages keeps every page alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View view) {
        // Taps that come within Constants.CLICK_INTERVAL milliseconds of the last accepted tap are
        // ignored. Only accepted taps update mLastClickTime.
        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.shop_details_back_image:
                onBackButtonPressed();
                break;
            case R.id.shop_details_call_user_layout:
                if (detailedShopResponse.getMobile() != null) {
                    // Calling is handed off through the bus as an OpenCallUser event carrying the
                    // mobile number. Nothing is posted when the number is null.
                    bus.post(Event.Simple(EventType.OpenCallUser, null, detailedShopResponse.getMobile(), 0));
                }
                break;
            case R.id.shop_details_follow_layout:
                // Unfollowing asks for confirmation first. The local flag, label and icon change
                // only in the server call's success callback, so the screen keeps the old state
                // until then.
                if (detailedShopResponse.getIsFollowing() != null && detailedShopResponse.getIsFollowing()) {
                    Utils.showConfirmUnFollowDialog(getContext(), detailedShopResponse.getTitle(), new VolleyCallBack() {
                        @Override
                        public void onSuccess() {

                            presenter.unFollowShop(detailedShopResponse.getShopOwnerId(), new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    detailedShopResponse.setIsFollowing(false);
                                    followText.setText(R.string.follow);
                                    followImage.setText(R.string.fa_plus_solid);
                                }
                            });
                        }
                    });

                } else {
                    // Following needs no confirmation. The flag flips to true and the icon becomes
                    // a check only when the request succeeds.
                    presenter.followShop(detailedShopResponse.getShopOwnerId(), new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            detailedShopResponse.setIsFollowing(true);
                            followText.setText(R.string.following);
                            followImage.setText(R.string.fa_check_solid);
                        }
                    });
                }
                break;
            // Reveals the extra detail fields and hides the see-all button. There is no control
            // here to collapse them again.
            case R.id.shop_details_see_all_layout:
                seeAllFields.setVisibility(View.VISIBLE);
                seeAllButton.setVisibility(View.GONE);
                break;
            case R.id.shop_details_menu:
                // The popup is anchored to the menu icon and styled as an overflow menu.
                PopupMenu popup = new PopupMenu(getContext(), menuIcon, Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, 0);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.shop_popup_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Item one opens the share chooser, item two copies the shop URL, and item
                        // three reports the shop. Returning true marks every click as handled.
                        if(item.getItemId() == R.id.one) {
                            startActivity(createShareIntent());
                        } else if(item.getItemId() == R.id.two) {
                            Utils.copy(((BaseActivity)getActivity()), getShopUrl(detailedShopResponse.getCountryCode(), detailedShopResponse.getId(), detailedShopResponse.getShopUrl()), true);
                        }else if(item.getItemId() == R.id.three) {
                            report("SHOP", detailedShopResponse.getId());
                        }
                        return true;
                    }
                });
                popup.show();
                break;
            default:
                break;
        }
    }

    /**
     * Handles only ListReportShopReasonsOk and ignores other event types. The work runs on the UI
     * thread because it opens a dialog. The event data carries the shop id, and the context data
     * carries the reason list shown in the report dialog.
     */
    @Subscribe
    public void onEvent(Event event) {
        runOnUiThread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                switch (event.event) {
                    case ListReportShopReasonsOk:
                        int id = (int) event.data;
                        showReportDialog((List) event.contextData, id, "SHOP");
                        break;
                }
            }
        });
    }
}
