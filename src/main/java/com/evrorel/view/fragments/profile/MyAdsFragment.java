/*
 * Hosts two ad-list tabs in a ViewPager under a back button and a title. newInstance stores the
 * mode in fragmentType. onCreateView binds the views and calls setupViewPager, which builds one
 * MyAdsTabFragment per tab with an ads type chosen from that mode. It then links the TabLayout to
 * the pager and sets the tab labels and the title. Mode 2 gives tabs with types 10 and 11; any
 * other mode gives types 9 and 8.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.view.adapter.ViewPagerAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import info.androidhive.fontawesome.FontTextView;

/**
 * the all-in-one fragment for ads of user
 */
public class MyAdsFragment extends BaseFragment {

    /**
     * Set only through newInstance, before the view exists; onCreateView tests it for 1 and
     * setupViewPager tests it for 2.
     */
    int fragmentType;
    @BindView(R.id.my_ads_viewpager)
    ViewPager viewPager;
    @BindView(R.id.my_ads_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.my_ads_back_image)
    FontTextView backImg;
    @BindView(R.id.my_ads_title_text)
    TextView fragTitle;

    /**
     * create a new instance of this class
     * with the given fragment type
     */
    public static MyAdsFragment newInstance(int param1) {
        MyAdsFragment fragment = new MyAdsFragment();
        fragment.fragmentType = param1;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_my_ads, container, false);
        ButterKnife.bind(this, view);

        //tips
        TooltipCompat.setTooltipText(backImg, getString(R.string.back));

        //attach click listeners
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonPressed();
            }
        });

        //bind the tab fragments with viewpager
        setupViewPager(viewPager);
        // Selecting a tab moves the pager to the same position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // setupWithViewPager builds the tabs from the pager's adapter, so the labels are set
        // afterward. getTabAt(0) and getTabAt(1) are always present because both branches of
        // setupViewPager add exactly two pages.
        tabLayout.setupWithViewPager(viewPager);
        // Mode 1 gets the active and inactive labels with the my-ads title; every other mode gets
        // the my-ads and favourites labels with the share-ad title.
        if(fragmentType == 1) {
            tabLayout.getTabAt(0).setText(R.string.active);
            tabLayout.getTabAt(1).setText(R.string.inactive);
            fragTitle.setText(R.string.my_ads);
        }
        else {
            tabLayout.getTabAt(0).setText(R.string.my_ads);
            tabLayout.getTabAt(1).setText(R.string.favourite_ads);
            fragTitle.setText(R.string.share_ad);
        }

        return view;
    }

    /** fill the viewpager with the tab fragments
     */
    private void setupViewPager(ViewPager viewPager){
        // The child fragment manager ties the tab fragments' lifecycle to this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        if(fragmentType == 2) {
            MyAdsTabFragment myAdsTabFragment = MyAdsTabFragment.newInstance(10);
            MyAdsTabFragment myFavTabFragment = MyAdsTabFragment.newInstance(11);
            adapter.addFragment(myAdsTabFragment, getString(R.string.my_ads));
            adapter.addFragment(myFavTabFragment, getString(R.string.favourite_ads));
        }
        else {
            MyAdsTabFragment activeTabFragment = MyAdsTabFragment.newInstance(9);
            MyAdsTabFragment inActiveTabFragment = MyAdsTabFragment.newInstance(8);
            adapter.addFragment(activeTabFragment, getString(R.string.active));
            adapter.addFragment(inActiveTabFragment, getString(R.string.inactive));
        }
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both pages within range, so neither is dropped
        // when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);

    }
}
