/*
 * Runs a two-step password recovery screen. The first panel takes an email address and asks the
 * presenter to send a code. The second panel is shown only after that request succeeds, and takes
 * the code plus a new password typed twice. One click handler serves every button and switches on
 * the view ID. The email and phone fields carry the identity chosen in the first step into the
 * second step's changePassword call, so the reset panel depends on the send step having run first.
 * After a successful change, the fragment logs in with the new password if an email is known, and
 * otherwise navigates back.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.BaseFragment;

import info.androidhive.fontawesome.FontTextView;

public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.reset_password_back_image)
    FontTextView backImage;
    @BindView(R.id.reset_password_email_editText)
    EditText emailPhoneText;
    @BindView(R.id.reset_password_send_code)
    TextView sendBtn;
    @BindView(R.id.forget_password_layout)
    LinearLayout forgetLayout;
    @BindView(R.id.reset_password_layout)
    LinearLayout resetLayout;
    @BindView(R.id.reset_password_reset)
    TextView resetBtn;
    @BindView(R.id.reset_password_new_pass_editText)
    EditText newPassword;
    @BindView(R.id.reset_password_confirm_pass_editText)
    EditText confirmPassword;
    @BindView(R.id.reset_password_new_pass_see)
    FontTextView seeNewPassword;
    @BindView(R.id.reset_password_confirm_pass_see)
    FontTextView seeConfirmPassword;
    @BindView(R.id.reset_password_code_editText)
    EditText verificationCode;
    @BindView(R.id.reset_password_new_pass_layout)
    RelativeLayout newPasswordLayout;
    @BindView(R.id.reset_password_confirm_pass_layout)
    RelativeLayout confirmPasswordLayout;
    /**
     * Identity captured by the send step and reused by the reset step; in this class only the
     * email branch assigns them, and it leaves phone null.
     */
    String phone = null;
    String email = null;
    /**
     * Chooses the word shown in the "sent to your" message; it is set to true before
     * forgetPassword is called.
     */
    boolean isEmail = false;

    /**
     * Takes no arguments; all state comes from what the user types on the screen.
     */
    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, container, false);
        ButterKnife.bind(this, view);
        TooltipCompat.setTooltipText(backImage, getString(R.string.back));
        sendBtn.setOnClickListener(this::onClick);
        resetBtn.setOnClickListener(this::onClick);
        backImage.setOnClickListener(this::onClick);
        seeConfirmPassword.setOnClickListener(this::onClick);
        seeNewPassword.setOnClickListener(this::onClick);
        // Starts on the request panel. The reset panel stays hidden until forgetPassword succeeds,
        // so the code and password fields cannot be reached before a code has been requested.
        resetLayout.setVisibility(View.GONE);
        forgetLayout.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_password_back_image:
                onBackButtonPressed();
                break;
            case R.id.reset_password_send_code:
                // An empty field goes straight to the "enter email or phone" error. Any other text
                // is tested as an email, so an input like "12345" fails the pattern and shows the
                // "enter valid email" error without sending anything.
                if (emailPhoneText.getText().length() > 0) {
                    String input = emailPhoneText.getText().toString();
                    if (Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                        email = input;
                        // Clearing phone keeps only one identity set if the user edits the field
                        // and sends again.
                        phone = null;
                        isEmail = true;
                        presenter.forgetPassword(email, phone, new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                // The panels are swapped only on success, so a request that does
                                // not succeed leaves the user on the email panel to retry.
                                resetLayout.setVisibility(View.VISIBLE);
                                forgetLayout.setVisibility(View.GONE);
                                Utils.showError((BaseActivity) getActivity(), getString(R.string.password_sent_to_your, isEmail ? getString(R.string.email) : getString(R.string.phone)));
                            }
                        });
                    } else {
                        Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.enter_valid_email), emailPhoneText, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
                    }
                } else {
                    Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.please_enter_email_or_phone), emailPhoneText, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
                }
                break;
            case R.id.reset_password_reset:
                // Checks run in the order code, new password, confirmation, then match; the first
                // one that fails reports its error and the rest are skipped.
                if (verificationCode.getText().length() > 0) {
                    if (newPassword.getText().length() > 0) {
                        if (confirmPassword.getText().length() > 0) {
                            // Exact string comparison: "Secret1" against "secret1", or a trailing
                            // space, counts as a mismatch and shows the message without any
                            // request.
                            if (newPassword.getText().toString().equals(confirmPassword.getText().toString())) {
                                // Both passwords, the identity from the send step and the code go
                                // into one call; the first argument is passed as false.
                                presenter.changePassword(false, newPassword.getText().toString(), confirmPassword.getText().toString(), email, phone, verificationCode.getText().toString(), new VolleyCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        Utils.showError((BaseActivity) getActivity(), getString(R.string.password_changed));
                                        // The new password is read from the field again when the
                                        // callback runs, so the field must still hold it at that
                                        // point.
                                        if (email != null) {
                                            presenter.login(email, newPassword.getText().toString());
                                        } else
                                            onBackButtonPressed();
                                    }
                                });
                            } else {
                                Utils.showError((BaseActivity) getActivity(), getString(R.string.password_not_match));
                            }
                        } else {
                            Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.enter_confirm_password), confirmPasswordLayout, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 2, confirmPassword);
                        }
                    } else {
                        Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.enter_new_password), newPasswordLayout, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 2, newPassword);
                    }
                } else {
                    Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.please_enter_verification_code), verificationCode, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
                }
                break;
            // Each eye icon toggles only its own password field through Utils.seePassword.
            case R.id.reset_password_new_pass_see:
                Utils.seePassword(getContext(), newPassword, seeNewPassword);
                break;
            case R.id.reset_password_confirm_pass_see:
                Utils.seePassword(getContext(), confirmPassword, seeConfirmPassword);
                break;
        }
    }
}
