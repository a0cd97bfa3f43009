/*
 * Runs a two-tab picker for a range of list values. The From tab and the To tab each show a
 * RangeLovFragment for the same field. Picks return as bus events: a From pick is stored and moves
 * the pager to the To tab. A To pick then writes both names into the caller's two TextViews, flags
 * the chosen items and closes the screen. All state, including the caller's views, comes through
 * newInstance fields rather than arguments.
 */
package com.evrorel.view.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.LOVDetailsResponse;
import com.evrorel.presenter.client.model.SubCategoryFieldResponse;
import com.evrorel.view.adapter.ViewPagerAdapter;
import com.evrorel.view.fragments.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

public class FilterRangeLovFragment extends BaseFragment {

    @BindView(R.id.filter_year_popup_cancel)
    TextView cancelTextView;

    @BindView(R.id.filter_year_popup_viewpager)
    ViewPager viewPager;

    @BindView(R.id.filter_year_popup_tablayout)
    TabLayout tabLayout;

    Boolean from;
    SubCategoryFieldResponse subCategoryField;

    /**
     * Slot 0 holds the From pick and slot 1 the To pick. A slot that is still null when the To
     * pick arrives leaves its TextView unchanged.
     */
    LOVDetailsResponse[] selected;

    TextView fromTextView;
    TextView toTextView;

    public static FilterRangeLovFragment newInstance(Boolean from, TextView fromTextView,
                                                     TextView toTextView, SubCategoryFieldResponse subCategoryField){
        FilterRangeLovFragment fragment = new FilterRangeLovFragment();
        fragment.from = from;
        fragment.selected = new LOVDetailsResponse[2];
        fragment.fromTextView = fromTextView;
        fragment.toTextView = toTextView;
        fragment.subCategoryField = subCategoryField;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_filter_range_lov,container,false);
        ButterKnife.bind(this,view);

        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(getResources().getColor(R.color.drawable_gray),
                getResources().getColor(R.color.orange));

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(RangeLovFragment.newInstance(true,subCategoryField), "From");
        adapter.addFragment(RangeLovFragment.newInstance(false,subCategoryField), "To");
        viewPager.setAdapter(adapter);
        // from must be non-null, since this unboxes the Boolean. It only chooses which tab opens
        // first.
        if (from)
            viewPager.setCurrentItem(0);
        else viewPager.setCurrentItem(1);
    }

    @Subscribe
    public void onEvent(com.evrorel.presenter.event.Event event) {

        runOnUiThread(() -> {

            switch (event.event) {
                case RangeLovSelectFrom:
                    selected[0] = (LOVDetailsResponse) event.data;
                    viewPager.setCurrentItem(1);
                    break;
                case RangeLovSelectTo:
                    selected[1] = (LOVDetailsResponse) event.data;
                    if (selected[0] != null) {
                        fromTextView.setText(selected[0].getLovDetailName());
                        selected[0].setIsLOVDeSelected(true);
                        selected[0].setFrom(0);
                    }
                    if (selected[1] != null) {
                        toTextView.setText(selected[1].getLovDetailName());
                        selected[1].setIsLOVDeSelected(true);
                        // If the To item reads 0, it gets 2; otherwise it gets 1. When the same
                        // item was picked in both tabs, the line above has just set it to 0, so it
                        // ends as 2.
                        if ( selected[1].isFrom() == 0 )
                            selected[1].setFrom(2);
                        else selected[1].setFrom(1);

                    }
                    // Closes only after a To pick; a From pick keeps the picker open on the To
                    // tab.
                    onBackButtonPressed();
                    break;
            }

        });
    }

}
