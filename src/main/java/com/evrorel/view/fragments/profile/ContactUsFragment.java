/*
 * Collects a name, e-mail, subject and message for a contact request. The send button runs
 * validate, which either marks the first empty field with an error or passes all four texts to
 * presenter.contactUs. The presenter's ContactUsOk event on the bus then closes the screen through
 * onBackButtonPressed.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.BaseFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

public class ContactUsFragment extends BaseFragment {

    /**
     * Each EditText is paired with one of the TextInputLayouts below, which validate passes to
     * Utils.showErrorOn to show that field's error.
     */
    @BindView(R.id.contact_us_name_text)
    EditText nameText;
    @BindView(R.id.contact_us_mail_text)
    EditText mailText;
    @BindView(R.id.contact_us_subject_text)
    EditText subjectText;
    @BindView(R.id.contact_us_message_text)
    EditText messageText;

    @BindView(R.id.contact_us_name_layout)
    TextInputLayout nameLayout;
    @BindView(R.id.contact_us_email_layout)
    TextInputLayout mailLayout;
    @BindView(R.id.contact_us_subject_layout)
    TextInputLayout subjectLayout;
    @BindView(R.id.contact_us_message_layout)
    TextInputLayout messageLayout;
    @BindView(R.id.contact_us_send_text)
    TextView send;

    @BindView(R.id.contact_us_back_image)
    FontTextView backImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, v);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        return v;
    }

    /**
     * Fields are checked in the order name, mail, subject, message, and only the first empty one
     * is flagged, so a user with two empty fields sees one error per tap. A field counts as filled
     * once it holds one or more characters, and no format check is made here. Example: with name
     * and mail filled and subject empty, the subject error shows and no request is sent.
     */
    private void validate() {
        if (nameText.getText().length() > 0) {
            if (mailText.getText().length() > 0) {
                if (subjectText.getText().length() > 0) {
                    if (messageText.getText().length() > 0) {
                        // Reached only when all four fields hold text; the four strings are passed
                        // in the same order as the fields.
                        presenter.contactUs(nameText.getText().toString(), mailText.getText().toString(),
                                subjectText.getText().toString(), messageText.getText().toString());
                    } else {
                        // getActivity is cast to BaseActivity, so the fragment must be hosted by a
                        // BaseActivity.
                        Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.message_is_required), messageLayout,
                                R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2, messageText);
                    }
                } else {
                    Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.subject_is_required), subjectLayout,
                            R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2, subjectText);
                }
            } else {
                Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.email_is_required), mailLayout,
                        R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2, mailText);
            }
        } else {
            Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.name_is_required), nameLayout,
                    R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2, nameText);
        }
    }


    @Subscribe
    public void onEvent(final Event busEvent) {
        // Posted with runOnUiThread so the back navigation runs on the UI thread, whatever thread
        // posted the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This screen ignores every event other than ContactUsOk.
                switch (busEvent.event) {
                    case ContactUsOk: {
                        onBackButtonPressed();
                        break;
                    }
                }
            }
        });
    }
}
