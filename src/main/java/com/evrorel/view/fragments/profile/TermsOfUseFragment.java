/*
 * Shows the terms-of-use layout with a back button. onCreateView inflates the layout and binds the
 * button. It gives the button a tooltip from the back string and makes a tap call
 * onBackButtonPressed.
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

public class TermsOfUseFragment extends BaseFragment {

    @BindView(R.id.terms_of_use_back_image)
    FontTextView backImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_terms_of_use, container, false);
        ButterKnife.bind(this, v);

        // The tooltip gives the button a text label that appears on long press or hover.
        TooltipCompat.setTooltipText(backImg, getString(R.string.back));

        backImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        return v;
    }
}
