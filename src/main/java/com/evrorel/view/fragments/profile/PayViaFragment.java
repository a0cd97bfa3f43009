/*
 * Shows a pay screen with a back button and a pay button, and tapping pay reports success to the
 * callback given to newInstance. newInstance sets the fields directly on the instance rather than
 * through arguments. onCreateView binds the views, sets the title and wires both buttons.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TooltipCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

/**
 * provides the facility to pay via other
 * payment platform
 */
public class PayViaFragment extends BaseFragment {

    int paymentMethodId;
    String paymentMethod;
    int type;
    int postId;
    /**
     * Must be non-null, because the pay button calls it on every tap with no check.
     */
    VolleyCallBack callBack;
    @BindView(R.id.pay_via_back_image)
    FontTextView backImg;
    @BindView(R.id.pay_via_title_text)
    TextView payViaText;
    @BindView(R.id.pay_via_paynow_text)
    TextView payViaBtn;
    @BindView(R.id.pay_via_image)
    ImageView payViaImage;

    public static PayViaFragment newInstance(int paymentMethodId, int type, int postId,
                                             VolleyCallBack callBack) {
        PayViaFragment fragment = new PayViaFragment();
        fragment.paymentMethodId = paymentMethodId;
        fragment.type = type;
        fragment.postId = postId;
        fragment.callBack = callBack;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_via, container, false);
        ButterKnife.bind(this, view);
        TooltipCompat.setTooltipText(backImg, getString(R.string.back));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonPressed();
            }
        });

        // The title is the "pay via" text followed by the payment method name, when set, in upper case.
        payViaText.setText(getString(R.string.pay_via)
                + (paymentMethod != null ? " " + paymentMethod.toUpperCase() : ""));
        payViaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Success is reported first, and then the back action runs twice in a row.
                callBack.onSuccess();
                onBackButtonPressed();
                onBackButtonPressed();
            }
        });

        return view;
    }
}
