/*
 * Builds a shop's statistics screen. newInstance puts the shop id into the arguments bundle,
 * onCreate reads it back, and onCreateView passes it to both pages, which ShopStatisticsFragment
 * builds for types 2 and 3. The tabs take their titles from the adapter, and the back icon goes
 * through the base fragment's back handling.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.view.adapter.ViewPagerAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import info.androidhive.fontawesome.FontTextView;

/**
 * Statistics of a shop owner, in two tabs of ShopStatisticsFragment: the shop (type 2) and all of
 * the owner's statistics (type 3).
 */
public class StatisticsFragment extends BaseFragment {

    @BindView(R.id.statistics_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.statistics_viewpager)
    ViewPager viewPager;
    @BindView(R.id.statistics_back_image)
    FontTextView backBtn;

    private int shopId;

    public static StatisticsFragment newInstance(int shopId) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads; a fragment recreated by the system gets its
        // arguments back, so shopId survives without saved state.
        args.putInt("statisticsShopId", shopId);
        StatisticsFragment fragment = new StatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments shopId stays 0.
        if (getArguments() != null)
            shopId = getArguments().getInt("statisticsShopId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        // Binding must come before the bound views are used below.
        ButterKnife.bind(this, view);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonPressed();
            }
        });
        // A positive shopId also hides each page's own title bar.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The child fragment manager keeps the pages nested in this fragment's lifecycle; the
        // order they are added sets the tab order, the shop first.
        adapter.addFragment(ShopStatisticsFragment.newInstance(2, shopId), getString(R.string.statistics_shop));
        adapter.addFragment(ShopStatisticsFragment.newInstance(3, shopId), getString(R.string.statistics_all));
        viewPager.setAdapter(adapter);
        // Builds one tab per page from getPageTitle and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
