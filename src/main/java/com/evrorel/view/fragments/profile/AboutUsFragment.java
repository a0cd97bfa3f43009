/*
 * Shows an about screen whose only wired control is a back icon. onCreateView inflates the layout,
 * lets ButterKnife fill backImg, gives the icon a tooltip and sends its clicks to
 * onBackButtonPressed from BaseFragment.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.TooltipCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.about_us_back_image)
    FontTextView backImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Must run before backImg is used, because until this call the field is still null.
        ButterKnife.bind(this, v);

        TooltipCompat.setTooltipText(backImg, getString(R.string.back));

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        return v;
    }
}
