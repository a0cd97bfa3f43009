/*
 * Builds the form for creating an admin user. onCreateView inflates and binds the views, fills the
 * city dropdown from cities, and wires the password toggle and the city picker. Tapping the
 * create-account text runs validate. It checks the fields in a fixed order, stops at the first
 * failure and marks that field. Only when every check passes does addAdmin copy the form and the
 * picked city into a RegularUser and pass it to the presenter. selection is the state shared by
 * the dropdown listener, validate and addAdmin. When an AddAdminOk event arrives on the bus,
 * onEvent navigates back.
 */
package com.evrorel.view.fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.R;
import com.evrorel.presenter.client.model.CityResponse;
import com.evrorel.presenter.client.model.RegularUser;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.util.ArrayList;

public class RegisterAdminFragment extends BaseFragment {

    @BindView(R.id.register_create_account_textview) TextView createAccountTextView;
    @BindView(R.id.register_first_name_edittext) EditText firstNameEditText;
    @BindView(R.id.register_last_name_edittext) EditText lastNameEditText;
    @BindView(R.id.register_email_edittext) EditText emailEditText;
    @BindView(R.id.register_phone_edittext) EditText phoneEditText;
    @BindView(R.id.signup_password_layout) RelativeLayout passwordLayout;
    @BindView(R.id.register_password_edittext) EditText passwordEditText;
    @BindView(R.id.main_signup_city_text) AutoCompleteTextView cityText;
    @BindView(R.id.main_signup_city) RelativeLayout cityLayout;
    @BindView(R.id.main_terms) TextView mainTerms;
    @BindView(R.id.main_signup_see_password) FontTextView seePassword;
    /**
     * cities is set through newInstance, or read from the stored cities when the system recreated
     * the fragment, and backs the city dropdown. selection holds the last
     * city picked from the list and is null until a pick is made.
     */
    ArrayList<CityResponse> cities;
    CityResponse selection;


    /**
     * Use this factory rather than the constructor. onCreateView hands cities to the
     * ArrayAdapter, reading the stored cities when none were set.
     */
    public static RegisterAdminFragment newInstance(ArrayList<CityResponse> cities) {
        RegisterAdminFragment fragment = new RegisterAdminFragment();
        // Only the reference is stored, so the list the caller passes is the one the adapter later
        // shows.
        fragment.cities = cities;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_register_admin, container, false);

        ButterKnife.bind(this, convertView);
        // The terms view is hidden and the action label becomes create_admin before the click
        // handler that starts validation is attached.
        mainTerms.setVisibility(View.GONE);
        createAccountTextView.setText(R.string.create_admin);
        createAccountTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });

        // A null list falls back to getCities(). A list that is set but empty is kept as is and
        // gives an empty dropdown.
        if (cities == null) {
            cities = getCities();
        }
        // ArrayAdapter shows each CityResponse through its toString in the citySpinnerText view of
        // spinner_item_city.
        ArrayAdapter<CityResponse> cityArrayAdapter = new ArrayAdapter<CityResponse>(getActivity(),
                R.layout.spinner_item_city,R.id.citySpinnerText,cities);
        cityText.setAdapter(cityArrayAdapter);
        // The field acts as a picker rather than a free text input, so no cursor is shown.
        cityText.setCursorVisible(false);

        seePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.seePassword(getContext(), passwordEditText, seePassword);
            }
        });

        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the normal background, clearing the error style that validate may have
                // applied to cityLayout, then opens the list.
                cityLayout.setBackgroundResource(R.drawable.rounded_corner_form_input);
                cityText.showDropDown();
            }
        });

        cityText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                cityText.showDropDown();
                // selection changes only here. Text typed after a pick leaves the previous
                // selection in place, and text typed without any pick leaves it null.
                selection = (CityResponse) arg0.getItemAtPosition(position);
            }
        });

        return convertView;
    }

    /**
     * Checks run in this order: first name, last name, email present, email format, phone,
     * password, city. Only the first failure is shown. For example, a blank first name with an
     * invalid email reports only first_name_is_required. Lengths are taken on the raw text, so a
     * field holding only spaces counts as filled.
     */
    private void validate() {

        if (firstNameEditText.getText().length() > 0) {
            if (lastNameEditText.getText().length() > 0) {
                if (emailEditText.getText().length() > 0) {
                    // The EMAIL_ADDRESS pattern must match the whole text, not just a part of it.
                    if (android.util.Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText()).matches()) {
                        if (phoneEditText.getText().length() > 0) {
                            if (passwordEditText.getText().length() > 0) {
                                // The user must have picked an item whose id is positive. A null
                                // selection, or an id of 0 or less, shows please_select_city on
                                // cityLayout.
                                if (selection != null && selection.getId() > 0) {
                                    addAdmin();
                                } else {
                                    Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.please_select_city), cityLayout, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 4, null);
                                }
                            } else {
                                // Unlike the other calls, this error targets the surrounding
                                // passwordLayout and also passes the password EditText itself.
                                Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.password_is_required), passwordLayout, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 2, passwordEditText);
                            }
                        } else {
                            Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.phone_id_required), phoneEditText, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
                        }
                    } else {
                        Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.enter_valid_email), emailEditText, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
                    }
                } else {
                    Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.email_is_required), emailEditText, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
                }
            } else {
                Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.last_name_is_required), lastNameEditText, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
            }
        } else {
            Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.first_name_is_required), firstNameEditText, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 1, null);
        }
    }

    /**
     * Field text is copied untrimmed. Because validate calls this only with a positive city id,
     * the guard below passes, and both the city and country ids come from selection.
     */
    private void addAdmin() {
        RegularUser user = new RegularUser();
        user.setFirstname(firstNameEditText.getText().toString());
        user.setLastname(lastNameEditText.getText().toString());
        user.setEmail(emailEditText.getText().toString());
        user.setPhone(phoneEditText.getText().toString());
        user.setPassword(passwordEditText.getText().toString());
        if (selection != null && selection.getId() != 0) {
            user.setCityId(selection.getId());
            user.setCountryId(selection.getCountryId());
        }
        // The result is not returned here. On success an AddAdminOk event arrives later through
        // onEvent.
        presenter.addAdmin(user);
    }

    /**
     * Every Event reaches this method. Only AddAdminOk acts, and all other types are ignored.
     */
    @Subscribe
    public void onEvent(final Event event) {
        // The switch runs inside runOnUiThread, so the back navigation happens on the UI thread
        // whichever thread posted the event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case AddAdminOk:
                        onBackButtonPressed();
                        break;
                }
            }
        });

    }

}
