/*
 * Lets the signed-in user view and edit their profile: name, gender, language, currency, address,
 * phone, email, city and neighborhood, public URL, profile photo and password. The two responses
 * handed to newInstance travel as JSON arguments; onCreate restores them, onCreateView wires the
 * views and fills them from userProfile, and Save runs validate then updateProfile. updateProfile
 * writes the edits back into userProfile, uploads a newly picked photo first when there is one,
 * sends the profile through the presenter, posts UserProfileUpdated on the bus and navigates back.
 * The isEditing flag blocks overlapping saves. Phone and email verification buttons follow the
 * stored verification flags and whether the typed value still equals the saved one. City selection
 * goes to SelectCityNeighborhoodsFragment and comes back as a bus event.
 */
package com.evrorel.view.fragments.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.api.UploadFileCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.CityNeighborhoodsResponse;
import com.evrorel.presenter.client.model.CityUserResponse;
import com.evrorel.presenter.client.model.LanguageResponse;
import com.evrorel.presenter.client.model.NeighborhoodsResponse;
import com.evrorel.presenter.client.model.UserBasicInfoResponse;
import com.evrorel.presenter.client.model.UserProfileResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.view.fragments.addPost.SelectCityNeighborhoodsFragment;
import com.evrorel.utils.Constants;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import info.androidhive.fontawesome.FontTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Every view given a listener in onCreateView is routed to the single onClick below, so the shared
 * click debounce covers all of them.
 */
public class EditProfileFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.edit_profile_back_image)
    FontTextView backImage;
    @BindView(R.id.edit_profile_save_text)
    TextView saveText;

    @BindView(R.id.edit_profile_logo_layout)
    RelativeLayout editLayout;
    @BindView(R.id.edit_profile_logo_add_edit_txt)
    TextView addEdittext;

    @BindView(R.id.edit_profile_image)
    ImageView userImage;
    @BindView(R.id.edit_profile_image_layout)
    RelativeLayout profileImageLayout;

    @BindView(R.id.edit_profile_first_name_edittext)
    EditText firstNameText;
    @BindView(R.id.edit_profile_first_name_layout)
    TextInputLayout firstNameLayout;

    @BindView(R.id.edit_profile_last_name_edittext)
    EditText lastNameText;
    @BindView(R.id.edit_profile_last_name_layout)
    TextInputLayout lastNameLayout;

    @BindView(R.id.edit_profile_gender_spinner)
    Spinner genderSpinner;
    @BindView(R.id.edit_profile_language_spinner)
    Spinner languageSpinner;
    @BindView(R.id.edit_profile_currency_spinner)
    Spinner currencySpinner;

    @BindView(R.id.edit_profile_address_edittext)
    EditText addressText;

    @BindView(R.id.edit_profile_phone_edittext)
    EditText phoneText;
    @BindView(R.id.edit_profile_phone_layout)
    TextInputLayout phoneLayout;
    @BindView(R.id.edit_profile_phone_verify)
    TextView verifyPhone;
    /**
     * Set true when the stored mobile flag is "Y", after a successful verifyPhone, or when the
     * phone field is emptied. Set false when the typed number differs from the saved one or a
     * phone verification starts.
     */
    boolean phoneVerified = false;

    @BindView(R.id.edit_profile_email_edittext)
    EditText emailText;
    @BindView(R.id.edit_profile_email_verify)
    TextView verifyEmail;

    @BindView(R.id.edit_profile_city_text)
    TextView cityText;
    /**
     * bindProfileData seeds these from the profile and the selectCityNeighborhoodOk event replaces
     * them. updateProfile copies their ids only when non-null, so a null keeps the ids already in
     * userProfile.
     */
    CityUserResponse selectedCity;
    NeighborhoodsResponse selectedNeighborhood;

    @BindView(R.id.edit_profile_url_edittext)
    EditText urlText;

    @BindView(R.id.edit_profile_change_password)
    TextView changePassword;
    /**
     * Elapsed-realtime timestamp of the last accepted click. It starts at 0, so the first click is
     * measured against 0.
     */
    private long mLastClickTime = 0;
    UserBasicInfoResponse userBasicInfo;
    UserProfileResponse userProfile;

    /**
     * Becomes true once a photo is picked or removed. updateProfile touches the profile image only
     * when it is set.
     */
    boolean imageChanged = false;
    /**
     * Extension passed to the upload. setSelectedImage always sets it to "jpg", and removing the
     * photo sets it to null.
     */
    String fileExtension;
    /**
     * True while the placeholder drawable is shown. It decides whether the photo dialog offers the
     * remove option.
     */
    boolean placeholder = true;
    /**
     * Backing lists for the language and currency spinners. A spinner position is an index into
     * these lists, which is what getPosition and getCurrPosition return.
     */
    ArrayList<LanguageResponse> language;
    ArrayList<String> currencies;

    /**
     * Guards against double submission. validate sets it on entry. It is cleared on a validation
     * error or on any upload or save failure. On success the fragment navigates back, so it stays
     * set.
     */
    boolean isEditing = false;

    public EditProfileFragment() {
    }

    /**
     * Assigns the objects to the fields and also stores them as JSON in the arguments. onCreate
     * then reassigns the fields from that JSON, which lets a recreated fragment rebuild the same
     * data.
     */
    public static EditProfileFragment newInstance(UserBasicInfoResponse userBasicInfo, UserProfileResponse userProfile) {
        EditProfileFragment fragment = new EditProfileFragment();
        fragment.userProfile = userProfile;
        fragment.userBasicInfo = userBasicInfo;
        fragment.isEditing = false;
        Bundle args = new Bundle();
        args.putString("userBasicInfo", JsonUtil.serialize(userBasicInfo));
        args.putString("userProfile", JsonUtil.serialize(userProfile));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist they take the place of the saved state, so the profile is always
        // rebuilt from the JSON that newInstance stored.
        Bundle bundle = getArguments();
        if (bundle != null) {
            savedInstanceState = bundle;
        }
        if (savedInstanceState != null) {
            userBasicInfo = JsonUtil.deserializeToObject(savedInstanceState.getString("userBasicInfo"), UserBasicInfoResponse.class);
            userProfile = JsonUtil.deserializeToObject(savedInstanceState.getString("userProfile"), UserProfileResponse.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        ButterKnife.bind(this, v);

        backImage.setOnClickListener(this::onClick);
        saveText.setOnClickListener(this::onClick);
        editLayout.setOnClickListener(this::onClick);
        profileImageLayout.setOnClickListener(this::onClick);
        verifyPhone.setOnClickListener(this::onClick);
        verifyEmail.setOnClickListener(this::onClick);
        changePassword.setOnClickListener(this::onClick);
        cityText.setOnClickListener(this::onClick);

        // Sets the email verify button's starting visibility from the server flag. The watcher
        // added next is installed before bindProfileData calls setText, so that call runs it too;
        // an unchanged email sends it back to checkEmailVer.
        checkEmailVer();
        emailText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (emailText.getText().toString().length() > 0) {
                    if (userProfile.getEmail() != null && emailText.getText().toString().equalsIgnoreCase(userProfile.getEmail())) {
                        checkEmailVer();
                    } else {
                        verifyEmail.setVisibility(View.VISIBLE);
                    }
                } else {
                    verifyEmail.setVisibility(View.GONE);
                }
            }
        });

        checkPhoneVer();

        // The hint shows the country phone code followed by ten x's as a format sample. It is
        // skipped when there is no country or no code.
        if (getUserCountry() != null && getUserCountry().getPhoneCode() != null) {
            phoneLayout.setHint(getUserCountry().getPhoneCode() + "xxxxxxxxxx");
        }
        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the email watcher and also updates phoneVerified. An emptied phone field
                // counts as verified and hides the button, while a changed number must be verified
                // again.
                if (phoneText.getText().toString().length() > 0) {
                    if (userProfile.getPhone() != null && phoneText.getText().toString().equalsIgnoreCase(userProfile.getPhone())) {
                        checkPhoneVer();
                    } else {
                        phoneVerified = false;
                        verifyPhone.setVisibility(View.VISIBLE);
                    }
                } else {
                    phoneVerified = true;
                    verifyPhone.setVisibility(View.GONE);
                }
            }
        });

        // Position 0 is male and 1 is female. bindProfileData maps "F" to 1 and any other value to
        // 0, and updateProfile writes "F" for position 1 and "M" otherwise.
        String[] gender = new String[]{getString(R.string.male), getString(R.string.female)};
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, gender);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(spinnerArrayAdapter);

        // Languages come from JSON cached in shared preferences; when nothing is cached the list
        // is empty.
        language = getLanguages();
        ArrayAdapter<LanguageResponse> languageSpinnerArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, language);
        languageSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languageSpinnerArrayAdapter);

        // Currencies come from the hosting activity, which this cast requires to be a
        // BaseActivity.
        currencies = ((BaseActivity) getActivity()).getCurrencies();
        ArrayAdapter<String> currencySpinnerArrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, currencies);
        currencySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(currencySpinnerArrayAdapter);

        // Seeds the field with the fixed URL prefix and puts the cursor after it, so typing adds
        // the user's handle.
        urlText.setText("https://www.marketplace.example/user/");
        Selection.setSelection(urlText.getText(), urlText.getText().length());
        urlText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit that breaks the prefix resets the whole field to the bare prefix, which
                // also drops the handle. The reset calls setText, which runs this watcher again;
                // that run finds the prefix and stops, so there is no loop. Example: deleting the
                // prefix's last character leaves only the prefix.
                if (!editable.toString().startsWith("https://www.marketplace.example/user/")) {
                    urlText.setText("https://www.marketplace.example/user/");
                    Selection.setSelection(urlText.getText(), urlText.getText().length());
                }
            }
        });

        // Runs after all watchers are attached, so the setText calls inside bindProfileData fire
        // them and set the verify buttons for the loaded values.
        if (userProfile != null) {
            bindProfileData();
        }
        return v;
    }

    /**
     * Only a flag equal to "Y", in any case, counts as verified. A null flag or any other value
     * shows the verify button and clears phoneVerified.
     */
    private void checkPhoneVer() {
        if (userBasicInfo.getIsMobileVerified() != null && userBasicInfo.getIsMobileVerified().equalsIgnoreCase("Y")) {
            phoneVerified = true;
            verifyPhone.setVisibility(View.GONE);
        } else {
            phoneVerified = false;
            verifyPhone.setVisibility(View.VISIBLE);
        }
    }

    private void checkEmailVer() {
        if (userBasicInfo.getIsEmailVerified() != null && userBasicInfo.getIsEmailVerified().equalsIgnoreCase("Y")) {
            verifyEmail.setVisibility(View.GONE);
        } else {
            verifyEmail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies userProfile into the views. Language and currency fall back to index 0 when their
     * codes are not found. The city label is set only when both the city id and name exist; it
     * reads "City > Neighborhood", or the all-neighborhoods text when no neighborhood is stored.
     */
    private void bindProfileData() {
        firstNameText.setText(userProfile.getFirstName());
        lastNameText.setText(userProfile.getLastName());
        emailText.setText(userProfile.getEmail());
        phoneText.setText(userProfile.getPhone());
        languageSpinner.setSelection(getPosition(userProfile.getLanguageCode()));
        currencySpinner.setSelection(getCurrPosition(userProfile.getCurrencyCode()));
        if (userProfile.getGender() != null) {
            genderSpinner.setSelection(userProfile.getGender().equalsIgnoreCase("F") ? 1 : 0);
        }
        addressText.setText(userProfile.getAddress());
        // The stored handle is appended to the prefix, so the URL watcher keeps the text.
        urlText.setText("https://www.marketplace.example/user/" + userProfile.getUserUrl());
        loadProfileImage();
        if (userProfile.getCityId() != null && userProfile.getCityName() != null) {
            selectedCity = new CityUserResponse();
            selectedCity.setId(userProfile.getCityId());
            selectedCity.setName(userProfile.getCityName());
            if (userProfile.getNeighborhoodId() != null && userProfile.getNeighborhoodName() != null) {
                selectedNeighborhood = new NeighborhoodsResponse();
                selectedNeighborhood.setId(userProfile.getNeighborhoodId());
                selectedNeighborhood.setName(userProfile.getNeighborhoodName());
                cityText.setText(userProfile.getCityName() + " > " + userProfile.getNeighborhoodName());
            } else {
                cityText.setText(userProfile.getCityName() + " > " + getString(R.string.all_neighborhoods));
            }
        }
    }

    /**
     * A value containing "http" is loaded as a full URL; any other value is treated as a path
     * appended to the media host prefix. Picasso shows the placeholder drawable while loading. The
     * add/edit label and the placeholder flag follow whether an image exists.
     */
    private void loadProfileImage() {
        if (userProfile.getProfileImage() != null) {
            addEdittext.setText(R.string.edit);
            placeholder = false;
            if (userProfile.getProfileImage().contains("http")) {
                Picasso.with(getContext())
                        .load(userProfile.getProfileImage())
                        .placeholder(R.drawable.placeholder_user)
                        .into(userImage);
            } else {
                Picasso.with(getContext())
                        .load("https://s3-sa-east-1.amazonaws.com/media.example" + userProfile.getProfileImage())
                        .placeholder(R.drawable.placeholder_user)
                        .into(userImage);
            }
        } else {
            addEdittext.setText(R.string.add);
            placeholder = true;
            userImage.setImageResource(R.drawable.placeholder_user);
        }
    }

    /**
     * Linear, case-insensitive search of the language codes; the first match wins. With the list
     * [en, ar] and code "AR", the result is 1. No match, or a null code, returns 0, which selects
     * the first language.
     */
    private int getPosition(String code) {
        for (int i = 0; i < language.size(); i++) {
            if (language.get(i).getCode().equalsIgnoreCase(code)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search over the currency strings. An unknown or null code returns 0, so the first
     * currency is preselected.
     */
    private int getCurrPosition(String currencyCode) {
        for (int i = 0; i < currencies.size(); i++) {
            if (currencies.get(i).equalsIgnoreCase(currencyCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The empty string is the "nothing cached" default and gives an empty list instead of a
     * deserialization attempt.
     */
    public ArrayList<LanguageResponse> getLanguages() {
        String languagesJson = EvrorelApplication.get().getSharedPreferences().getString("languages", "");
        ArrayList<LanguageResponse> userLanguages;
        if (!languagesJson.equals("")) {
            userLanguages = (ArrayList<LanguageResponse>) JsonUtil.deserializeToList(languagesJson, LanguageResponse.class);
        } else {
            userLanguages = new ArrayList<>();
        }
        return userLanguages;
    }

    /**
     * The photo and logo layouts open the same image dialog. The city text opens the selection
     * fragment with the current choices, and the result comes back through onEvent.
     */
    @Override
    public void onClick(View v) {
// mis-clicking prevention, using threshold of 1000ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.edit_profile_back_image:
                onBackButtonPressed();
                break;
            case R.id.edit_profile_change_password:
                showChangePasswordPopup();
                break;
            case R.id.edit_profile_save_text:
                validate();
                break;
            case R.id.edit_profile_image_layout:
            case R.id.edit_profile_logo_layout:
                showSelectImageTypeDialog();
                break;
            case R.id.edit_profile_phone_verify:
                showPhoneVerifyDialog();
                break;
            case R.id.edit_profile_email_verify:
                showMailVerifyDialog();
                break;
            case R.id.edit_profile_city_text:
                ((BaseActivity) getActivity()).addFragment(SelectCityNeighborhoodsFragment.newInstance(selectedCity, selectedNeighborhood));
                break;
        }
    }

    /**
     * Sends a code to the typed email with a null phone. On success it only shows an informational
     * dialog: no code is entered here and no verification state changes locally.
     */
    private void showMailVerifyDialog() {
        presenter.sendVerificationCode(null, emailText.getText().toString(), new VolleyCallBack() {
            @Override
            public void onSuccess() {
                Utils.openDialog(getContext(), getString(R.string.verified), getString(R.string.email_ver_msg),
                        getString(R.string.ok), null, null, null);
            }
        });
    }

    /**
     * The positive button gets a null listener in the builder and its real listener only after
     * show(). That stops the dialog from closing on every press, so it stays open on validation
     * errors and closes only once changePassword succeeds.
     */
    private void showChangePasswordPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setTitle(R.string.change_password);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View editText = inflater.inflate(R.layout.two_edittext, (ViewGroup) getView(), false);
        final EditText passwordText = (EditText) editText.findViewById(R.id.input1);
        final EditText newPasswordText = editText.findViewById(R.id.input2);
        // Each eye icon toggles password visibility on its own field through Utils.seePassword.
        final FontTextView passwordSee = editText.findViewById(R.id.new_pass_see);
        final FontTextView confirmPassSee = editText.findViewById(R.id.confirm_new_pass_see);

        passwordSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.seePassword(getContext(), passwordText, passwordSee);
            }
        });

        confirmPassSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.seePassword(getContext(), newPasswordText, confirmPassSee);
            }
        });

        builder.setView(editText);
        builder.setPositiveButton(getString(R.string.change), null);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked in order: the first field non-empty, the second non-empty, then both
                // exactly equal (case-sensitive). Only then is changePassword called with both
                // values. The success message is also shown through showError.
                if (passwordText.getText().length() > 0) {
                    if (newPasswordText.getText().length() > 0) {
                        if (passwordText.getText().toString().equals(newPasswordText.getText().toString())) {
                            //passwords match
                            presenter.changePassword(true, passwordText.getText().toString(), newPasswordText.getText().toString(),
                                    null, null, null, new VolleyCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            dialog.dismiss();
                                            Utils.showError((BaseActivity) getActivity(), getString(R.string.password_changed));
                                        }
                                    });
                        } else {
                            //password doesn't match
                            Utils.showError((BaseActivity) getActivity(), getString(R.string.password_not_match));
                        }
                    } else {
                        //new Password is empty
                        Utils.showError((BaseActivity) getActivity(), getString(R.string.please_enter_new_password));
                    }
                } else {
                    //old Password is empty
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.please_enter_old_password));
                }
            }
        });
    }

    /**
     * While a save is running, further Save taps do nothing. Each name field only needs at least
     * one character, so a single space passes. The first name is checked before the last name, and
     * each error clears isEditing and marks its own field.
     */
    private void validate() {
        if (!isEditing) {
            isEditing = true;
            if (firstNameText.getText().length() > 0) {
                if (lastNameText.getText().length() > 0) {
                    updateProfile();
                } else {
                    isEditing = false;
                    Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.last_name_is_required), lastNameLayout, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 2, lastNameText);
                }
            } else {
                isEditing = false;
                Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.first_name_is_required), firstNameLayout, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 2, firstNameText);
            }
        }
    }

    /**
     * Resets phoneVerified before checking the number with Utils.validPhone. Once the code is
     * sent, it opens a code-entry dialog with a resend link. Its OK button uses the builder
     * listener, so the dialog closes before verifyPhone answers; a successful answer marks the
     * phone verified and hides the button.
     */
    private void showPhoneVerifyDialog() {
        phoneVerified = false;
        if (Utils.validPhone(phoneText.getText().toString())) {
            presenter.sendVerificationCode(phoneText.getText().toString(), null, new VolleyCallBack() {
                @Override
                public void onSuccess() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setCancelable(false);
                    builder.setTitle(R.string.enter_verification_code);
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    final View editText = inflater.inflate(R.layout.edittext, (ViewGroup) getView(), false);
                    final EditText input = editText.findViewById(R.id.input);
                    // LengthFilter caps the code at six characters and truncates longer pasted
                    // input.
                    input.setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(6)
                    });
                    final TextView resendCodeView = editText.findViewById(R.id.resend_code);
                    resendCodeView.setVisibility(View.VISIBLE);
                    resendCodeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.sendVerificationCode(phoneText.getText().toString(), null, new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    Toast.makeText(getContext(), R.string.enter_verification_code, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                    builder.setView(editText);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (input.getText() != null) {
                                presenter.verifyPhone(phoneText.getText().toString(), input.getText().toString(), new VolleyCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        phoneVerified = true;
                                        Utils.showError((BaseActivity) getActivity(), getString(R.string.phone_verified));
                                        verifyPhone.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                Utils.showError((BaseActivity) getActivity(), getString(R.string.must_enter_verify_code));
                            }
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });
                    builder.show();
                }
            });
        } else {
            Utils.showErrorOn((BaseActivity) getActivity(), getString(R.string.must_enter_valid_phone), phoneLayout, R.drawable.rounded_corner_form_input_error, R.drawable.rounded_corner_form_input, 2, phoneText);
        }
    }

    /**
     * Type 1 asks for a phone and type 3 for an email, both prefilled from the profile. Types 2
     * and 4 ask for the code sent to phoneOrEmail and show a resend link. The dialog chains: type
     * 1 leads to 2 and type 3 leads to 4.
     */
    private void showPhoneMailVerifyDialog(final int type, final String phoneOrEmail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        switch (type) {
            case 1:
                builder.setTitle(R.string.enter_phone);
                break;
            case 2:
                builder.setTitle(R.string.enter_verification_code);
                break;
            case 3:
                builder.setTitle(R.string.enter_email);
                break;
            case 4:
                builder.setTitle(R.string.enter_verification_code);
                break;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View editText = inflater.inflate(R.layout.edittext, (ViewGroup) getView(), false);
        final EditText input = editText.findViewById(R.id.input);
        final TextView resendCodeView = editText.findViewById(R.id.resend_code);
        if (type == 1) {
            input.setInputType(InputType.TYPE_CLASS_PHONE);
            input.setText(userProfile.getPhone());
        } else if (type == 3) {
            input.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            input.setText(userProfile.getEmail());
        } else {
            resendCodeView.setVisibility(View.VISIBLE);
            resendCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resend sends to the phone for type 2 and to the email for type 4, with the
                    // other argument null.
                    presenter.sendVerificationCode(type == 2 ? phoneOrEmail : null, type == 4 ? phoneOrEmail : null, new VolleyCallBack() {
                        @Override
                        public void onSuccess() {
                            showPhoneMailVerifyDialog(type, input.getText().toString().trim());
                        }
                    });
                }
            });
        }
        builder.setView(editText);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (type == 1) {
                    // Only input of exactly 14 characters is accepted as a phone number here.
                    if (input.getText() != null && (input.getText().length() == 14 || input.getText().length() == 14)) {
                        final String inputVal = input.getText().toString();
                        // A phone equal to the saved one, ignoring case and outer spaces, goes
                        // straight to the code dialog without sending a new code. A different
                        // number first gets a code and opens the dialog only when sending
                        // succeeds.
                        if (inputVal.trim().equalsIgnoreCase(userProfile.getPhone())) {
                            showPhoneMailVerifyDialog(2, inputVal);
                        } else {
                            presenter.sendVerificationCode(inputVal, null, new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    showPhoneMailVerifyDialog(2, inputVal);
                                }
                            });
                        }
                    } else {
                        Utils.showError((BaseActivity) getActivity(), getString(R.string.must_enter_valid_phone));
                    }
                } else if (type == 2) {
                    if (input.getText() != null) {
                        presenter.verifyPhone(phoneOrEmail, input.getText().toString(), new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                phoneText.setText(input.getText().toString());
                            }
                        });
                    } else {
                        Utils.showError((BaseActivity) getActivity(), getString(R.string.must_enter_verify_code));
                    }
                } else if (type == 3) {
                    // The address must match Android's EMAIL_ADDRESS pattern. A saved address goes
                    // straight to the code dialog, and a new one gets a code first.
                    if (input.getText() != null && Patterns.EMAIL_ADDRESS.matcher(input.getText()).matches()) {
                        final String inputMail = input.getText().toString();
                        if (inputMail.trim().equalsIgnoreCase(userProfile.getEmail())) {
                            showPhoneMailVerifyDialog(4, inputMail);
                        } else {
                            presenter.sendVerificationCode(null, inputMail, new VolleyCallBack() {
                                @Override
                                public void onSuccess() {
                                    showPhoneMailVerifyDialog(4, inputMail);
                                }
                            });
                        }
                    } else {
                        Utils.showError((BaseActivity) getActivity(), getString(R.string.enter_valid_email));
                    }
                } else if (type == 4) {
                    if (input.getText() != null) {
                        presenter.verifyMail(phoneOrEmail, input.getText().toString(), new VolleyCallBack() {
                            @Override
                            public void onSuccess() {
                                emailText.setText(input.getText().toString());
                            }
                        });
                    } else {
                        Utils.showError((BaseActivity) getActivity(), getString(R.string.must_enter_verify_code));
                    }
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Writes every edited field into userProfile itself, so the object keeps the edits even if the
     * request then fails. Then exactly one of three paths runs: photo removed, new photo uploaded
     * first, or no photo change.
     */
    private void updateProfile() {
        userProfile.setFirstName(firstNameText.getText().toString());
        userProfile.setLastName(lastNameText.getText().toString());
        userProfile.setAddress(addressText.getText().toString());
        userProfile.setPhone(phoneText.getText().toString());
        userProfile.setEmail(emailText.getText().toString());
        userProfile.setLanguageCode(((LanguageResponse) languageSpinner.getSelectedItem()).getCode());
        // The currency spinner holds plain strings, so its item text is the currency code.
        userProfile.setCurrencyCode(currencySpinner.getSelectedItem().toString());
        userProfile.setGender(genderSpinner.getSelectedItemPosition() == 1 ? "F" : "M");
        if (selectedCity != null) {
            userProfile.setCityId(selectedCity.getId());
        }
        if (selectedNeighborhood != null) {
            userProfile.setNeighborhoodId(selectedNeighborhood.getId());
        }
        // Takes the text after the last occurrence of the prefix. For the prefix followed by
        // "jane" the handle becomes "jane". Any exception is logged and leaves the previous handle
        // in place.
        try {
            userProfile.setUserUrl(urlText.getText().toString().substring(urlText.getText().toString().lastIndexOf("https://www.marketplace.example/user/") + "https://www.marketplace.example/user/".length()));
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Edit shop apply action set user url   ", e);
        }
        if (imageChanged) {
            placeholder = false;
            // A null tag means the photo was removed, since the remove option clears it. Otherwise
            // the tag holds the JPEG bytes stored by setSelectedImage.
            if (userImage.getTag() == null) {
                userProfile.setProfileImage(null);
                presenter.editUserProfile(userProfile, new SuccessFailCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        bus.post(Event.Simple(EventType.UserProfileUpdated, null, null));
                        onBackButtonPressed();
                    }

                    @Override
                    public void onFail(Object data) {
                        isEditing = false;
                    }
                });
            } else {
                // Shows the loading indicator around the upload. The returned file URL becomes the
                // profile image before editUserProfile runs, and every failure hides the indicator
                // and clears isEditing so Save works again.
                presenter.showLoading();
                Utils.doUploadFile(getContext(), getCurrentUser().getToken(), (byte[]) userImage.getTag(), 8, fileExtension, new UploadFileCallBack() {
                    @Override
                    public void onSuccess(String fileUrl) {
                        userProfile.setProfileImage(fileUrl);
                        presenter.hideLoading();
                        presenter.editUserProfile(userProfile, new SuccessFailCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                bus.post(Event.Simple(EventType.UserProfileUpdated, null, null));
                                onBackButtonPressed();
                            }

                            @Override
                            public void onFail(Object data) {
                                presenter.hideLoading();
                                isEditing = false;
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        presenter.hideLoading();
                        isEditing = false;
                    }
                });
            }
        } else {
            // With no photo change, the profile image already in userProfile is sent unchanged.
            presenter.editUserProfile(userProfile, new SuccessFailCallBack() {
                @Override
                public void onSuccess(Object data) {
                    bus.post(Event.Simple(EventType.UserProfileUpdated, null, null));
                    onBackButtonPressed();
                }

                @Override
                public void onFail(Object data) {
                    isEditing = false;
                }
            });
        }
    }

    /**
     * Receives bus events and handles only selectCityNeighborhoodOk, running it through
     * runOnUiThread before touching views. The event's data is the city; a null city keeps the
     * previous one. contextData is the neighborhood and always replaces the old value, null
     * included. Without a neighborhood the label shows the city name alone.
     */
    @Subscribe
    public void onEvent(final Event busEvent) {
        runOnUiThread(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                switch (busEvent.event) {
                    case selectCityNeighborhoodOk:
                        CityNeighborhoodsResponse response = (CityNeighborhoodsResponse) busEvent.data;
                        if (response != null) {
                            selectedCity = new CityUserResponse();
                            selectedCity.setId(response.getId());
                            selectedCity.setName(response.getName());
                        }
                        selectedNeighborhood = (NeighborhoodsResponse) busEvent.contextData;
                        if (selectedCity != null) {
                            cityText.setText(selectedCity.getName());
                            if (selectedNeighborhood != null) {
                                cityText.setText(selectedCity.getName() + " > " + selectedNeighborhood.getName());
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * If either the camera or the storage permission is missing, both are requested together, and
     * onRequestPermissionsResult reopens this dialog once they are granted. Items are matched by
     * their label text, not their index, so the same handler works for the three-item and
     * four-item lists.
     */
    private void showSelectImageTypeDialog() {
        if ((ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        } else {
            final CharSequence[] items = placeholder ? new String[]{getString(R.string.take_photo), getString(R.string.choose_from_library),
                    getString(R.string.cancel)} : new String[]{getString(R.string.take_photo), getString(R.string.choose_from_library),
                    getString(R.string.remove_selected), getString(R.string.cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.choose_photo);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    if (items[item].equals(getString(R.string.take_photo))) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        final File file = getOutputMediaFile();
                        if (file == null) {
                            Toast.makeText(getContext(), R.string.cannot_get_image, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The path is kept so onActivityResult can decode the file the camera
                        // wrote; the result intent is not used for the camera case.
                        cameraFilePath = file.getAbsolutePath();
                        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                            fileUri = FileProvider.getUriForFile(getActivity(),
                                    getContext().getPackageName() + ".com.evrorel.provider",
                                    file);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else if (items[item].equals(getString(R.string.choose_from_library))) {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(
                                Intent.createChooser(intent, "Select File"),
                                SELECT_FILE);
                    } else if (items[item].equals(getString(R.string.remove_selected))) {
                        // Shows the placeholder again, marks the photo as changed and clears the
                        // tag and extension, so updateProfile will send a null profile image.
                        placeholder = true;
                        userImage.setImageResource(R.drawable.placeholder_user);
                        imageChanged = true;
                        fileExtension = null;
                        userImage.setTag(null);
                        dialog.dismiss();
                    } else if (items[item].equals(getString(R.string.cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    /**
     * Request codes that tell the camera, gallery and permission callbacks apart.
     */
    private static final int REQUEST_CAMERA = 1000;
    private static final int SELECT_FILE = 2000;
    private static final int PERMISSION_REQUEST = 3000;
    private Uri fileUri;
    private String cameraFilePath;

    /**
     * Builds a file in the public Pictures directory and creates the directory if it is missing;
     * returns null when it cannot be created. The name is "IMG_", a yyyyMMdd_HHmmss timestamp and
     * ".jpg", so two captures in the same second get the same name.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    /**
     * Reopening the dialog repeats the permission check, which now passes and shows the photo
     * options.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST: {
                // Both results, CAMERA and storage, must be granted before the dialog is reopened.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getContext(), "Permission granted", Toast.LENGTH_LONG).show();
                    showSelectImageTypeDialog();
                } else {
                    Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_LONG).show();
                }
            }
            break;
        }
    }

    /**
     * Results other than RESULT_OK are ignored. A camera result is decoded from cameraFilePath
     * with EXIF rotation applied. A gallery result is resolved to a file path through MediaStore
     * and decoded at full size. Both paths end in setSelectedImage, or show a toast when decoding
     * gives null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Bitmap bitmap = rotate(cameraFilePath);
                    if (bitmap != null) {
                        setSelectedImage(bitmap, "jpg");
                    } else {
                        Toast.makeText(getContext(), R.string.cannot_get_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Edit profile exception in get camera image   ", e);
                }
            }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri tempUri = data.getData();
                try {
                    // decodeFile with default options loads the full-resolution image, which is
                    // why OutOfMemoryError gets its own catch: catch (Exception) does not cover
                    // Errors.
                    String gallerypath = getPath(tempUri, getActivity());
                    Bitmap bitmap = BitmapFactory.decodeFile(gallerypath, new BitmapFactory.Options());
                    String fileType = getFileType(getContext(), tempUri);
                    // setSelectedImage always encodes JPEG, so any pick not reported as "jpg",
                    // or with no known extension, is labelled "jpg" to match the uploaded bytes.
                    if (!"jpg".equalsIgnoreCase(fileType)) {
                        fileType = "jpg";
                    }
                    if (bitmap != null) {
                        setSelectedImage(bitmap, fileType);
                    } else {
                        Toast.makeText(getContext(), R.string.cannot_get_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Exception: Edit Profile ", e);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Exception: Edit Profile memory", e);
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.memory_problem));
                }
            }
        }
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 80 in memory and stores the bytes on the ImageView
     * tag, where updateProfile reads them. The view shows the decoded bitmap, not the compressed
     * bytes. Clearing placeholder makes the remove option appear.
     */
    private void setSelectedImage(Bitmap bitmap, String fileType) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
        byte[] data = outStream.toByteArray();
        imageChanged = true;
        placeholder = false;
        userImage.setImageBitmap(bitmap);
        fileExtension = fileType;
        userImage.setTag(data);
    }

    /**
     * Reads the content MIME type and maps it to an extension, for example "image/jpeg" to "jpg".
     * It returns null when the MIME type is unknown.
     */
    public static String getFileType(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String fileTypeString = contentResolver.getType(uri);
        return mimeTypeMap.getExtensionFromMimeType(fileTypeString);
    }

    /**
     * Queries the MediaStore DATA column through an activity-managed cursor and returns the file
     * path from its first row.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();

        return cursor.getString(column_index);
    }

    /**
     * Decodes the file, reads its EXIF orientation, and builds a rotated, filtered copy before
     * recycling the source. For orientation 6 the copy is turned 90 degrees. Any exception or
     * OutOfMemoryError is logged and null is returned, and the caller then shows a toast.
     */
    public Bitmap rotate(String imagePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inBitmap = null;
        // Because the decoded bitmap is mutable, createBitmap returns a new bitmap even for a
        // 0-degree rotation, so recycling the source leaves the result intact.
        options.inMutable = true;
        Bitmap resultBitmap = null;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            ExifInterface exif = new ExifInterface(imagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            float rotation = exifToDegrees(orientation);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: Edit Profile 2", e);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: Edit Profile 2 memory", e);
            Utils.showError((BaseActivity) getActivity(), getString(R.string.memory_problem));
        }
        return resultBitmap;
    }

    /**
     * Maps the standard EXIF rotation values (6 to 90, 3 to 180, 8 to 270 degrees). Normal,
     * undefined and mirrored orientations all return 0, so those images are not rotated.
     */
    private float exifToDegrees(float exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        } else if (exifOrientation == 3) {
            return 180;
        } else if (exifOrientation == 8) {
            return 270;
        }
        return 0;
    }
}
