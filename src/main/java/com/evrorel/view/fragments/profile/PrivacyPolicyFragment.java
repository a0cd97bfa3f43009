/*
 * Shows one of three static text screens chosen by an integer passed to newInstance: privacy
 * policy, wallet or payment methods. onCreate reads the type from the arguments, and onCreateView
 * sets the title and body from string resources and wires the back button.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

public class PrivacyPolicyFragment extends BaseFragment {

    /**
     * Arguments key for the screen type, written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "type_pr_wa_pay";

    @BindView(R.id.fragment_title)
    TextView titleTextView;

    @BindView(R.id.fragment_text)
    TextView mainText;

    @BindView(R.id.privacy_back_image)
    FontTextView backImg;

    private int fragType; //  Type : 1 - Privacy Policy, 2 - Wallet, 3 - Payment Methods

    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    public static PrivacyPolicyFragment newInstance(int type) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, fragType stays 0.
            fragType = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        ButterKnife.bind(this, rootView);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackButtonPressed();
            }
        });


        // A type other than 1, 2 or 3, including 0 from missing arguments, matches no case and
        // leaves both texts as the layout defines them.
        switch (fragType) {
            case 1:
                titleTextView.setText(R.string.privacy_policy);
                mainText.setText(R.string.privacy_policy_txt);
                break;

            case 2:
                titleTextView.setText(R.string.wallet);
                mainText.setText(R.string.wallet_txt);
                break;

            case 3:
                titleTextView.setText(R.string.payment_methods);
                mainText.setText(R.string.payment_methods_txt);
                break;
        }

        return rootView;
    }

}
