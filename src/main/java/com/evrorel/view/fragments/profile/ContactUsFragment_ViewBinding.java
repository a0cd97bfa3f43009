/*
 * Binds the ten view fields of ContactUsFragment to the inflated contact form and releases them
 * again. The constructor resolves each id in source; unbind checks that it has not already run,
 * then nulls every field.
 */
package com.evrorel.view.fragments.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrorel.R;
import com.google.android.material.textfield.TextInputLayout;

import info.androidhive.fontawesome.FontTextView;

public class ContactUsFragment_ViewBinding implements Unbinder {
  private ContactUsFragment target;

  public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the expected
    // class, so a layout lacking one of these ids fails when the views are bound rather than when
    // the field is first used.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.contact_us_back_image, "field 'backImage'", FontTextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.contact_us_name_text, "field 'nameText'", EditText.class);
    target.mailText = Utils.findRequiredViewAsType(source, R.id.contact_us_mail_text, "field 'mailText'", EditText.class);
    target.subjectText = Utils.findRequiredViewAsType(source, R.id.contact_us_subject_text, "field 'subjectText'", EditText.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.contact_us_message_text, "field 'messageText'", EditText.class);
    // The four TextInputLayouts hold the errors that validate shows, while the EditTexts above
    // hold the values it reads.
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_name_layout, "field 'nameLayout'", TextInputLayout.class);
    target.mailLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_email_layout, "field 'mailLayout'", TextInputLayout.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_subject_layout, "field 'subjectLayout'", TextInputLayout.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.contact_us_message_layout, "field 'messageLayout'", TextInputLayout.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.contact_us_send_text, "field 'send'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactUsFragment target = this.target;
    // Clearing target before the fields marks the binding as used, so a second call to unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to the detached views.
    target.backImage = null;
    target.nameText = null;
    target.mailText = null;
    target.subjectText = null;
    target.messageText = null;
    target.nameLayout = null;
    target.mailLayout = null;
    target.subjectLayout = null;
    target.messageLayout = null;
    target.send = null;
  }
}
