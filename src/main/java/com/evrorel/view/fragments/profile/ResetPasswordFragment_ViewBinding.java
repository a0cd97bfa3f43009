/*
 * Connects ResetPasswordFragment's view fields to the inflated layout and later disconnects them.
 * The constructor looks up every field by its layout ID in the given root view and assigns it into
 * the fragment. unbind nulls those same fields so the fragment stops referencing the views.
 * Construct this before any field is used, and call unbind at most once.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;

import info.androidhive.fontawesome.FontTextView;

public class ResetPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind, and null afterwards, which is how a repeated
     * unbind is detected.
     */
    private ResetPasswordFragment target;

    public ResetPasswordFragment_ViewBinding(ResetPasswordFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the ID is absent from the layout or the view is not of
        // the given class, and the quoted field name goes into that failure message. A layout
        // change that drops or retypes a view therefore fails here, at bind time, rather than
        // later with a null reference.
        target.emailPhoneText = Utils.findRequiredViewAsType(source, R.id.reset_password_email_editText, "field 'emailPhoneText'", EditText.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.reset_password_back_image, "field 'backImage'", FontTextView.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.reset_password_send_code, "field 'sendBtn'", TextView.class);
        target.forgetLayout = Utils.findRequiredViewAsType(source, R.id.forget_password_layout, "field 'forgetLayout'", LinearLayout.class);
        target.resetLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_layout, "field 'resetLayout'", LinearLayout.class);
        target.resetBtn = Utils.findRequiredViewAsType(source, R.id.reset_password_reset, "field 'resetBtn'", TextView.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.reset_password_new_pass_editText, "field 'newPassword'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.reset_password_confirm_pass_editText, "field 'confirmPassword'", EditText.class);
        target.seeNewPassword = Utils.findRequiredViewAsType(source, R.id.reset_password_new_pass_see, "field 'seeNewPassword'", FontTextView.class);
        target.seeConfirmPassword = Utils.findRequiredViewAsType(source, R.id.reset_password_confirm_pass_see, "field 'seeConfirmPassword'", FontTextView.class);
        target.verificationCode = Utils.findRequiredViewAsType(source, R.id.reset_password_code_editText, "field 'verificationCode'", EditText.class);
        target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_new_pass_layout, "field 'newPasswordLayout'", RelativeLayout.class);
        target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.reset_password_confirm_pass_layout, "field 'confirmPasswordLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ResetPasswordFragment target = this.target;
        // A second unbind throws here instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the guard above rejects every later call.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added to one list must be
        // added to the other.
        target.emailPhoneText = null;
        target.backImage = null;
        target.sendBtn = null;
        target.forgetLayout = null;
        target.resetLayout = null;
        target.resetBtn = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.seeNewPassword = null;
        target.seeConfirmPassword = null;
        target.verificationCode = null;
        target.newPasswordLayout = null;
        target.confirmPasswordLayout = null;
    }
}
