/*
 * Builds the settings menu. Each row's icon, label, arrow and, where present, value text share one
 * click handler that switches on the view ID, so tapping any part of a row does the same thing.
 * Most rows add another fragment to the hosting BaseActivity directly, while logout, language and
 * country call the presenter instead. The language screen is opened only in onEvent, when a
 * ListLanguageOk event arrives on the bus, and that work runs on the UI thread. The current
 * language and country names are read from saved preferences when the view is created.
 */
package com.evrorel.view.fragments.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.model.CountryResponse;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.BlockedUsersFragment;
import com.evrorel.view.fragments.notices.NotificationSettingsFragment;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.settings_contact_us_image)
    FontTextView contactUsImage;
    @BindView(R.id.settings_contact_us_text)
    TextView contactUsText;
    @BindView(R.id.settings_contact_us_arrow)
    FontTextView contactUsArrow;
    @BindView(R.id.settings_language_image)
    FontTextView languaugeImage;
    @BindView(R.id.settings_language_text)
    TextView languageText;
    @BindView(R.id.settings_language_value)
    TextView languageValue;
    @BindView(R.id.settings_language_arrow)
    FontTextView languageArrow;
    @BindView(R.id.settings_about_app_image)
    FontTextView aboutUsImage;
    @BindView(R.id.settings_about_app_text)
    TextView aboutUsText;
    @BindView(R.id.settings_about_app_arrow)
    FontTextView aboutUsArrow;
    @BindView(R.id.settings_terms_of_use_image)
    FontTextView termsImage;
    @BindView(R.id.settings_terms_of_use_text)
    TextView termsText;
    @BindView(R.id.settings_terms_of_use_arrow)
    FontTextView termsArrow;
    @BindView(R.id.settings_privacy_policy_image)
    FontTextView privacyImage;
    @BindView(R.id.settings_privacy_policy_text)
    TextView privacyText;
    @BindView(R.id.settings_privacy_policy_arrow)
    FontTextView privacyArrow;
    @BindView(R.id.settings_payment_image)
    FontTextView paymentImage;
    @BindView(R.id.settings_payment_text)
    TextView paymentText;
    @BindView(R.id.settings_payment_arrow)
    FontTextView paymentArrow;
    @BindView(R.id.settings_wallet_image)
    FontTextView walletImage;
    @BindView(R.id.settings_wallet_text)
    TextView walletText;
    @BindView(R.id.settings_wallet_arrow)
    FontTextView walletArrow;
    /**
     * These rows are bound as whole layouts with one listener each, unlike the rows above, which
     * are bound per child view.
     */
    @BindView(R.id.settings_blocked_users_layout)
    RelativeLayout blockedUsers;
    @BindView(R.id.settings_logout_layout)
    RelativeLayout logoutLayout;
    @BindView(R.id.settings_back_image)
    FontTextView backImage;
    @BindView(R.id.settings_notification_layout)
    RelativeLayout notificationSettings;
    @BindView(R.id.settings_country_arrow)
    TextView countryArrow;
    @BindView(R.id.settings_country_image)
    FontTextView countryImage;
    @BindView(R.id.settings_country_text)
    TextView countryText;
    @BindView(R.id.settings_country_value)
    TextView countryValue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        // Every view given a listener here must also appear as a case in onClick, or its taps fall
        // through the switch and do nothing.
        backImage.setOnClickListener(this::onClick);
        logoutLayout.setOnClickListener(this::onClick);
        languageText.setOnClickListener(this::onClick);
        languageValue.setOnClickListener(this::onClick);
        languageArrow.setOnClickListener(this::onClick);
        languaugeImage.setOnClickListener(this::onClick);
        countryImage.setOnClickListener(this::onClick);
        countryText.setOnClickListener(this::onClick);
        countryArrow.setOnClickListener(this::onClick);
        countryValue.setOnClickListener(this::onClick);
        contactUsArrow.setOnClickListener(this::onClick);
        contactUsText.setOnClickListener(this::onClick);
        contactUsImage.setOnClickListener(this::onClick);
        aboutUsArrow.setOnClickListener(this::onClick);
        aboutUsText.setOnClickListener(this::onClick);
        aboutUsImage.setOnClickListener(this::onClick);
        termsArrow.setOnClickListener(this::onClick);
        termsText.setOnClickListener(this::onClick);
        termsImage.setOnClickListener(this::onClick);
        privacyArrow.setOnClickListener(this::onClick);
        privacyText.setOnClickListener(this::onClick);
        privacyImage.setOnClickListener(this::onClick);
        paymentArrow.setOnClickListener(this::onClick);
        paymentText.setOnClickListener(this::onClick);
        paymentImage.setOnClickListener(this::onClick);
        walletArrow.setOnClickListener(this::onClick);
        walletText.setOnClickListener(this::onClick);
        walletImage.setOnClickListener(this::onClick);
        blockedUsers.setOnClickListener(this::onClick);
        notificationSettings.setOnClickListener(this::onClick);

        // The language is stored as JSON under "user_language" and parsed back into
        // LanguageResponse. If nothing usable is parsed, the null check leaves the label with
        // whatever text the layout gave it.
        LanguageResponse languageResponse = (LanguageResponse) JsonUtil.
                deserializeToObject(EvrorelApplication.get().getSharedPreferences().getString("user_language", "")
                        , LanguageResponse.class);
        if (languageResponse != null)
            languageValue.setText(languageResponse.getName());

        // The country follows the same pattern, stored under "user_country".
        CountryResponse countryResponse = (CountryResponse) JsonUtil.
                deserializeToObject(EvrorelApplication.get().getSharedPreferences().getString("user_country", "")
                        , CountryResponse.class);
        if (countryResponse != null)
            countryValue.setText(countryResponse.getName());
        return view;
    }

    /**
     * Otto calls this for each Event posted on a bus this fragment is registered with; the switch
     * acts only on ListLanguageOk and ignores every other type.
     */
    @Subscribe
    public void onEvent(final Event event) {

        // The work is moved onto the UI thread because adding a fragment must happen there,
        // whatever thread posted the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case ListLanguageOk:
                        // The event data is cast to a raw List and passed to LanguagesFragment.
                        // Any exception lands in the catch, which prints the trace and writes it
                        // to the app log file without telling the user.
                        try {
                            ((BaseActivity) getActivity()).addFragment(LanguagesFragment.newInstance((List) event.data));
                        } catch (Exception e) {
                            e.printStackTrace();
                            EvrorelApplication.writeToLogFile("Exception: list languages ", e);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_back_image:
                onBackButtonPressed();
                break;
            case R.id.settings_logout_layout:
                // Logout sends the current user's token to the presenter; nothing in this class
                // navigates afterwards.
                presenter.logout(getCurrentUser().getToken());
                break;

            case R.id.settings_language_arrow:
            case R.id.settings_language_image:
            case R.id.settings_language_text:
            case R.id.settings_language_value:
                // This click opens nothing itself; LanguagesFragment is added in onEvent when a
                // ListLanguageOk event arrives. The two flags are passed as true and false.
                presenter.listLanguages(true, false);
                break;
            case R.id.settings_about_app_arrow:
            case R.id.settings_about_app_image:
            case R.id.settings_about_app_text:
                ((BaseActivity) getActivity()).addFragment(new AboutUsFragment());
                break;
            case R.id.settings_contact_us_image:
            case R.id.settings_contact_us_arrow:
            case R.id.settings_contact_us_text:
                ((BaseActivity) getActivity()).addFragment(new ContactUsFragment());
                break;

            case R.id.settings_terms_of_use_text:
            case R.id.settings_terms_of_use_arrow:
            case R.id.settings_terms_of_use_image:
                ((BaseActivity) getActivity()).addFragment(new TermsOfUseFragment());
                break;

            // The privacy policy, payment and wallet rows all open PrivacyPolicyFragment and
            // differ only in the integer argument: 1 here, 3 for payment and 2 for wallet.
            case R.id.settings_privacy_policy_text:
            case R.id.settings_privacy_policy_arrow:
            case R.id.settings_privacy_policy_image:
                ((BaseActivity) getActivity()).addFragment(PrivacyPolicyFragment.newInstance(1));
                break;

            case R.id.settings_payment_text:
            case R.id.settings_payment_arrow:
            case R.id.settings_payment_image:
                ((BaseActivity) getActivity()).addFragment(PrivacyPolicyFragment.newInstance(3));
                break;

            case R.id.settings_wallet_text:
            case R.id.settings_wallet_arrow:
            case R.id.settings_wallet_image:
                ((BaseActivity) getActivity()).addFragment(PrivacyPolicyFragment.newInstance(2));
                break;


            case R.id.settings_blocked_users_layout:
                ((BaseActivity) getActivity()).addFragment(BlockedUsersFragment.newInstance());
                break;
            case R.id.settings_notification_layout:
                ((BaseActivity) getActivity()).addFragment(NotificationSettingsFragment.newInstance());
                break;
            case R.id.settings_country_arrow:
            case R.id.settings_country_image:
            case R.id.settings_country_text:
            case R.id.settings_country_value:
                // The country rows only call getCountriesList(false); this class adds no country
                // screen itself.
                presenter.getCountriesList(false);
                break;

        }
    }

}
