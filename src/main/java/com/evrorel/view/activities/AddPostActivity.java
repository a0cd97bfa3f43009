/*
 * A screen for composing and submitting a classified post. The user picks a category and its
 * fields in a fragment, picks a city and neighborhood, and enters a title, a description, an
 * optional price with a currency, photos and, if wanted, another phone number. Photos arrive from
 * the picker in onActivityResult, are turned upright by rotate and shown as tiles in imagesLayout,
 * each tagged with its file Uri. Fragments report back through bus events handled in onEvent,
 * which set categoryFieldsSelected, showPrice (via listAllFields) and the chosen city. Submitting
 * runs validateAddPost, which checks each input in a fixed order, uploads the photo files, parses
 * the reply with getImages and passes everything to presenter.addPost. On success a dialog closes
 * the screen, and the adding flag keeps a second upload from starting while one is running.
 */
package com.evrorel.view.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.api.ObjectCallBack;
import com.evrorel.presenter.client.api.UploadFileCallBack;
import com.evrorel.presenter.client.api.VolleyCallBack;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.CityNeighborhoodsResponse;
import com.evrorel.presenter.client.model.CityUserResponse;
import com.evrorel.presenter.client.model.NeighborhoodsResponse;
import com.evrorel.presenter.client.model.PostImages;
import com.evrorel.presenter.client.model.SubCategoryResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.presenter.event.EventType;
import com.evrorel.utils.LocaleHelper;
import com.evrorel.utils.Utils;
import com.evrorel.view.adapter.SelectedFieldsAdapter;
import com.evrorel.view.components.RoundRectCornerImageView;
import com.evrorel.view.components.SelectedAddPostField;
import com.evrorel.view.fragments.addPost.AddPostFieldsFragment;
import com.evrorel.view.fragments.addPost.SelectCityNeighborhoodsFragment;
import com.evrorel.utils.Constants;
import com.google.android.material.textfield.TextInputLayout;
import com.opensooq.supernova.gligar.GligarPicker;
import com.squareup.otto.Subscribe;

import info.androidhive.fontawesome.FontTextView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every clickable view on the form sends its clicks to onClick, so all of them share one debounce
 * timer. Form state lives in the fields below, and validateAddPost reads it when the post is
 * submitted.
 */
public class AddPostActivity extends LocationActivity implements View.OnClickListener {
    @BindView(R.id.add_post_select_category_layout)
    LinearLayout selectCategoryLayout;
    @BindView(R.id.add_post_add_photos_layout)
    LinearLayout addPhotosLayout;
    @BindView(R.id.add_post_close_image)
    FontTextView closeImage;
    @BindView(R.id.add_post_save_and_insert_ad)
    TextView addPostText;
    @BindView(R.id.images_layout)
    LinearLayout imagesLayout;
    @BindView(R.id.add_post_fields_layout)
    RecyclerView fieldsLayout;
    @BindView(R.id.add_post_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.add_post_use_current_mob_rb)
    RadioButton userCurrentMob;
    @BindView(R.id.add_post_add_anothert_mob_rb)
    RadioButton addNewMob;
    @BindView(R.id.add_post_mobile_num_options_layout)
    LinearLayout mobileNumberOptionsLayout;
    @BindView(R.id.mobile_editText_layout)
    TextInputLayout mobileNumberTextLayout;
    @BindView(R.id.add_post_mobile_number_layout)
    LinearLayout mobileNumberLayout;
    @BindView(R.id.mobile_editText)
    EditText mobileNumberText;

    @BindView(R.id.add_post_city_layout)
    LinearLayout cityLayout;
    @BindView(R.id.add_post_city_text)
    TextView cityText;

    @BindView(R.id.add_post_desc_title_layout)
    LinearLayout descTitleLayout;
    @BindView(R.id.title_editText)
    EditText titletext;

    @BindView(R.id.description_editText)
    EditText descriptionText;

    @BindView(R.id.add_post_price_layout)
    LinearLayout postPriceLayout;
    @BindView(R.id.price_editText)
    EditText priceText;
    @BindView(R.id.add_post_price_currency_spinner)
    Spinner currencySpinner;

    /**
     * Created on the first category click and reused after that, so its selectedCategory,
     * selectedSubcategory and selectedFields are what listAllFields and validateAddPost read. Any
     * code that reads it assumes a category has already been opened.
     */
    AddPostFieldsFragment addPostFieldsFragment;
    static final int PICKER_REQUEST_CODE = 9979;
    /**
     * Index among the photo tiles, not counting the add-photos button at child 0. A value of -1
     * means no tile was marked as main, and validateAddPost then flags the first uploaded image
     * instead.
     */
    int mainImagePos = -1;
    /**
     * Holds the photoKey of every tile whose file was too large. Submission is refused while this
     * list is not empty, so removing an oversize tile must also remove its key.
     */
    ArrayList<Integer> nonCorrectImages;
    /**
     * Source of the keys stored in nonCorrectImages, one per added photo.
     */
    int photoKeyCounter = 0;
    /**
     * Set just before an upload starts and cleared when the upload fails, when it yields no
     * images, or when the presenter's VolleyCallBack fires. While it is true, further submit
     * clicks skip the upload.
     */
    boolean adding = false;
    /**
     * Worked out by listAllFields from the selected subcategory. It decides both whether the price
     * box is visible and whether validateAddPost requires a price and sends one.
     */
    boolean showPrice;
    /**
     * Chosen through the city fragment or filled in by the GetUserCityOk event. validateAddPost
     * needs it, with a non-null id, before it will upload anything.
     */
    CityUserResponse selectedCity;
    NeighborhoodsResponse selectedNeighborhood;
    CityUserResponse userCity;
    /**
     * When true, the post carries the typed mobile number instead of the phone stored on the
     * current user.
     */
    boolean useNewMob = false;
    private long mLastClickTime = 0;
    /**
     * Set only when the field fragment reports SelectFieldsDone. Until then, submitting highlights
     * the category row.
     */
    boolean categoryFieldsSelected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        // Keeps the keyboard closed when the screen opens and lets the window resize around it
        // once it does appear.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_add_post);
        ButterKnife.bind(this);
        selectCategoryLayout.setOnClickListener(this::onClick);
        addPhotosLayout.setOnClickListener(this::onClick);
        cityLayout.setOnClickListener(this::onClick);
        closeImage.setOnClickListener(this::onClick);
        addPostText.setOnClickListener(this::onClick);
        userCurrentMob.setOnClickListener(this::onClick);
        addNewMob.setOnClickListener(this::onClick);
        TooltipCompat.setTooltipText(closeImage, getString(R.string.cancel));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        fieldsLayout.setLayoutManager(layoutManager);
        fieldsLayout.addItemDecoration(new DividerItemDecoration(fieldsLayout.getContext(), DividerItemDecoration.VERTICAL));
        // The spinner offers whatever getCurrencies returns, and its selected item is sent as the
        // currency text with the post.
        ArrayList<String> currencies = getCurrencies();
        nonCorrectImages = new ArrayList<>();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, currencies);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        currencySpinner.setAdapter(dataAdapter);
        // The prefix watcher is only attached when the user's country has a phone code. Without
        // one, the mobile field takes free text.
        if (getUserCountry() != null && getUserCountry().getPhoneCode() != null) {
            String phoneCode = getUserCountry().getPhoneCode();
            mobileNumberTextLayout.setHint(phoneCode);
            // keep the country phone code as a fixed prefix of the mobile number
            mobileNumberText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit that breaks the prefix resets the field to just the code, which
                    // throws away any digits typed after it. With code "+1" and text "+1555",
                    // deleting the "+" gives "1555", which becomes "+1". The setText call fires
                    // this watcher again, but the new text starts with the code, so it does not
                    // loop.
                    if (!editable.toString().startsWith(phoneCode)) {
                        mobileNumberText.setText(phoneCode);
                        // Moves the cursor to the end so typing carries on after the restored
                        // prefix.
                        Selection.setSelection(mobileNumberText.getText(), mobileNumberText.getText().length());
                    }
                }
            });
        }
        getCurrentCityName();
        // A user with no stored phone calls showPhoneNumberLayout, which leaves useNewMob false.
        if (getCurrentUser().getPhone() == null) {
            showPhoneNumberLayout();
        }
    }

    /**
     * Checks the inputs in this order: oversize photos, category fields, title, description, price
     * (only when shown), city, phone (only when useNewMob), at least one photo, and at most ten
     * photos. The first check that fails shows an error, usually by outlining its layout, and
     * stops. Only when every check passes are the photo files uploaded, followed by the post
     * itself.
     */
    private void validateAddPost() {
        if (nonCorrectImages.size() == 0) {
            if (categoryFieldsSelected) {
                if (titletext.getText().length() != 0) {
                    if (descriptionText.getText().length() != 0) {
                        // Passes when the price box is hidden, or when it is shown and has text.
                        // An empty visible price outlines postPriceLayout.
                        if (priceText.getText().length() != 0 && showPrice || !showPrice) {
                            // Takes a snapshot of the chosen field values now, before the upload
                            // begins. The upload callback later sends this snapshot.
                            Collection<SelectedAddPostField> values = addPostFieldsFragment.selectedFields.values();
                            ArrayList<SelectedAddPostField> listOfValues = new ArrayList<SelectedAddPostField>(values);
                            if (selectedCity != null && selectedCity.getId() != null) {
                                // Passes when the stored phone is used, or when a new number is
                                // wanted and the box is not empty. The prefix watcher usually
                                // keeps the code in that box, so it is rarely empty.
                                if (useNewMob && mobileNumberText.getText().length() > 0 || !useNewMob) {
                                    ArrayList<Uri> uriArrayList = new ArrayList<>();
                                    // child 0 is the "add photos" button, the photos follow it
                                    for (int i = 1; i < imagesLayout.getChildCount(); i++) {
                                        View linearLayout = imagesLayout.getChildAt(i);
                                        RoundRectCornerImageView imageView = linearLayout.findViewById(R.id.add_post_photo);
                                        uriArrayList.add((Uri) imageView.getTag());
                                    }
                                    if (uriArrayList.size() > 0) {
                                        // The picker allows ten photos per pick, but several picks
                                        // can add up to more. This check caps the total at ten.
                                        if (uriArrayList.size() <= 10) {
                                            // The loading indicator is shown before the adding
                                            // check, so a click made during an upload shows it
                                            // again but starts nothing new.
                                            presenter.showLoading();
                                            if (!adding) {
                                                adding = true;
                                                // Uploads the gathered files with the user's token.
                                                // The callback carries the server's JSON reply,
                                                // which getImages turns into image records.
                                                Utils.doUploadFiles(AddPostActivity.this, getCurrentUser().getToken(), uriArrayList, 6, new UploadFileCallBack() {
                                                    @Override
                                                    public void onSuccess(String response) {
                                                        ArrayList<PostImages> postImagesArrayList = getImages(response);
                                                        if (postImagesArrayList != null && !postImagesArrayList.isEmpty()) {
                                                            // Marks the user's chosen main image when its index
                                                            // exists in the result, and otherwise marks the
                                                            // first image. With three photos and the second tile
                                                            // chosen, mainImagePos is 1, so get(1) is flagged.
                                                            if (mainImagePos >= 0 && postImagesArrayList.size() > mainImagePos) {
                                                                postImagesArrayList.get(mainImagePos).setIsMainImage(PostImages.IsMainImageEnum.Y);
                                                            } else {
                                                                postImagesArrayList.get(0).setIsMainImage(PostImages.IsMainImageEnum.Y);
                                                            }
                                                            // The typed number still includes the country-code
                                                            // prefix kept by the watcher.
                                                            String phone = useNewMob ? mobileNumberText.getText().toString() : getCurrentUser().getPhone();
                                                            // Sends the post. The price is parsed from the box's
                                                            // text only when showPrice is true and is null
                                                            // otherwise. The ObjectCallBack receives a status
                                                            // message, and the VolleyCallBack clears adding.
                                                            presenter.addPost(addPostFieldsFragment.selectedCategory, addPostFieldsFragment.selectedSubcategory, listOfValues, titletext.getText().toString(),
                                                                    descriptionText.getText().toString(),
                                                                    showPrice ? new BigDecimal(priceText.getText().toString()) : null, currencySpinner.getSelectedItem().toString(),
                                                                    selectedCity,
                                                                    selectedNeighborhood,
                                                                    phone, postImagesArrayList, new ObjectCallBack() {
                                                                        @Override
                                                                        public void onSuccess(Object o) {
                                                                            // The success object is cast to a String and shown
                                                                            // as the text of the final dialog.
                                                                            String status = (String) o;
                                                                            showAddPostDone(AddPostActivity.this, status);
                                                                        }
                                                                    }, new VolleyCallBack() {
                                                                        @Override
                                                                        public void onSuccess() {
                                                                            adding = false;
                                                                        }
                                                                    });
                                                        } else {
                                                            // No usable image came back, so loading is hidden
                                                            // and adding is cleared, which lets the user submit
                                                            // again.
                                                            presenter.hideLoading();
                                                            adding = false;
                                                        }
                                                    }

                                                    @Override
                                                    public void onFail() {
                                                        // onFail moves hideLoading onto the UI thread, which
                                                        // shows this callback may run on another thread. The
                                                        // adding flag, by contrast, is cleared directly.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                presenter.hideLoading();
                                                            }
                                                        });
                                                        adding = false;
                                                    }
                                                });
                                            }
                                        } else {
                                            Utils.showError(AddPostActivity.this, getString(R.string.max_num_of_images_exceeded));
                                        }
                                    } else {
                                        Utils.showError(AddPostActivity.this, getString(R.string.please_select_image));
                                    }
                                } else {
                                    Utils.showErrorOn(AddPostActivity.this, getString(R.string.phone_id_required), mobileNumberLayout,
                                            R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2, mobileNumberText);
                                }
                            } else {
                                Utils.showErrorOn(AddPostActivity.this, getString(R.string.please_select_city), cityLayout,
                                        R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 4, null);
                            }
                        } else {
                            Utils.showErrorOn(AddPostActivity.this, getString(R.string.enter_price), postPriceLayout,
                                    R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2, priceText);

                        }
                    } else {
                        Utils.showErrorOn(AddPostActivity.this, getString(R.string.enter_description), descTitleLayout,
                                R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2,
                                descriptionText);
                    }
                } else {
                    Utils.showErrorOn(AddPostActivity.this, getString(R.string.enter_title), descTitleLayout,
                            R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 2, titletext);
                }
            } else {
                Utils.showErrorOn(AddPostActivity.this, getString(R.string.enter_what_to_advertise), selectCategoryLayout,
                        R.drawable.linear_layout_border_error, R.drawable.linear_layout_border, 4, null);
            }
        } else {
            // Reached while any oversize tile remains. The user has to remove those tiles first.
            Utils.showError(AddPostActivity.this, getString(R.string.max_file_size_exceeded));
        }
    }

    /**
     * Parses the upload reply, expected to be a JSON array of objects. Each object with a
     * file_path that is not empty and not the text "null" becomes a PostImages. Any other object
     * shows its message and is skipped, so the list can be shorter than the number of files sent,
     * and main-image indices count only the kept entries.
     */
    private ArrayList<PostImages> getImages(String response) {
        ArrayList<PostImages> postImagesArrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int x = 0; x < jsonArray.length(); x++) {
                // Each element is re-parsed from its string form into its own JSONObject before
                // the fields are read.
                JSONObject object = new JSONObject(jsonArray.get(x).toString());
                PostImages postImages = new PostImages();
                // getString throws JSONException when file_path is missing, and that ends the
                // whole parse in the catch below.
                if (object.getString("file_path") != null && !object.getString("file_path").equalsIgnoreCase("null") && object.getString("file_path").length() > 0) {
                    postImages.setImage(object.getString("file_path"));
                    postImagesArrayList.add(postImages);
                } else {
                    Utils.showError(AddPostActivity.this, object.getString("message"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            presenter.hideLoading();
            Utils.showError(AddPostActivity.this, getString(R.string.can_not_upload_images));
            EvrorelApplication.writeToLogFile("Exception: add post parse uploaded images " + response, e);
        }
        return postImagesArrayList;
    }

    /**
     * Shows the server's status text in a dialog that cannot be dismissed by tapping outside. Its
     * only button finishes the activity, so a successful post always leaves the screen through
     * here.
     */
    private void showAddPostDone(Context activity, String message) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        mBuilder.setMessage(message);
        mBuilder.setCancelable(false);
        mBuilder.setPositiveButton(activity.getString(com.evrorel.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        AlertDialog alertDialog = mBuilder.create();
        // The font and button colours are set after show(), since the dialog's message view and
        // buttons are looked up on the shown dialog.
        alertDialog.show();
        Typeface typeface = ResourcesCompat.getFont(activity, R.font.titilliumweb_regular);
        ((TextView) alertDialog.findViewById(android.R.id.message)).setTypeface(typeface);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.orange));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.orange));
    }

    /**
     * Handles bus events. The work is moved onto the UI thread because it changes views and the
     * fragment back stack, whichever thread posted the event.
     */
    @Subscribe
    public void onEvent(final Event event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case CancelAddPost:
                        showCancelAddPostDialog();
                        break;
                    case SelectFieldsDone:
                        // The field fragment is done: the flag opens the way to submitting, the
                        // fragment is popped, the chosen fields are listed, and the city row is
                        // shown for the next step.
                        categoryFieldsSelected = true;
                        getSupportFragmentManager().popBackStack();
                        listAllFields();
                        cityLayout.setVisibility(View.VISIBLE);
                        break;
                    case selectCityNeighborhoodOk:
                        // Only the id and name of the chosen city are copied into a new
                        // CityUserResponse. If the event carries no city, the earlier selection is
                        // kept, but the neighborhood is still replaced by contextData, which may
                        // be null.
                        CityNeighborhoodsResponse cityNeighborhoodsResponse = (CityNeighborhoodsResponse) event.data;
                        if (cityNeighborhoodsResponse != null) {
                            selectedCity = new CityUserResponse();
                            selectedCity.setId(cityNeighborhoodsResponse.getId());
                            selectedCity.setName(cityNeighborhoodsResponse.getName());
                        }
                        selectedNeighborhood = (NeighborhoodsResponse) event.contextData;
                        // The label reads "City > Neighborhood" when a neighborhood is chosen, and
                        // just the city name otherwise.
                        if (selectedCity != null) {
                            cityText.setText(selectedCity.getName());
                            if (selectedNeighborhood != null) {
                                cityText.setText(selectedCity.getName() + " > " + selectedNeighborhood.getName());
                            }
                        }
                        break;
                    case GetUserCityOk:
                        // This supplies the user's own city as the default. selectedCity takes
                        // this value even when it is null, while the label is only updated for a
                        // non-null city.
                        userCity = (CityUserResponse) event.data;
                        if (userCity != null) {
                            cityText.setText(userCity.getName() + " > " + getString(R.string.all_neighborhoods));
                        }
                        selectedCity = userCity;
                        break;

                }
            }
        });

    }

    /**
     * Swaps the category prompt for the list of chosen fields and decides whether a price is asked
     * for. The price is hidden only when a subcategory exists and its no-price value equals "Y" in
     * any letter case, so "y" hides it and null or "N" shows it. This needs addPostFieldsFragment
     * to exist.
     */
    private void listAllFields() {
        selectCategoryLayout.setVisibility(View.GONE);
        fieldsLayout.setVisibility(View.VISIBLE);
        if (addPostFieldsFragment.selectedSubcategory != null) {
            if (addPostFieldsFragment.selectedSubcategory.getNoPrice() != null && addPostFieldsFragment.selectedSubcategory.getNoPrice().equalsIgnoreCase("Y")) {
                showPrice = false;
            } else {
                showPrice = true;
            }
        } else {
            showPrice = true;
        }
        if (!showPrice) {
            postPriceLayout.setVisibility(View.GONE);
        } else {
            postPriceLayout.setVisibility(View.VISIBLE);
        }
        Collection<SelectedAddPostField> values = addPostFieldsFragment.selectedFields.values();
        ArrayList<SelectedAddPostField> listOfValues = new ArrayList<SelectedAddPostField>(values);
        // The adapter gets the shared bus, so its rows can post events, such as a request to edit
        // a field, back to this screen.
        SelectedFieldsAdapter selectedFieldsAdapter = new SelectedFieldsAdapter(this, addPostFieldsFragment.selectedCategory, addPostFieldsFragment.selectedSubcategory, listOfValues, bus);
        fieldsLayout.setAdapter(selectedFieldsAdapter);
    }

    /**
     * Asks for confirmation before leaving. Yes finishes the activity, and the cancel listener
     * does nothing, so the dialog just closes.
     */
    private void showCancelAddPostDialog() {
        Utils.openDialog(AddPostActivity.this,
                getString(R.string.exit_add_post),
                getString(R.string.exit_add_post_message),
                getString(R.string.yes), getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // With no fragment on the back stack, back leaves the screen as usual. Otherwise the field
        // fragment, when it is first in the manager's list, handles back itself, so it can step
        // back within its own pages, and any other fragment is simply popped.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {

            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            if (fragmentList.get(0) instanceof AddPostFieldsFragment) {
                addPostFieldsFragment.onBackButtonPressed();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {
            case R.id.add_post_select_category_layout:
                // Clears any error outline left by an earlier failed submit before reopening the
                // category selection.
                selectCategoryLayout.setBackgroundResource(R.drawable.linear_layout_border);
                // Type 0 starts category selection from scratch and discards any earlier field
                // answers.
                openAddPostForCategory(null, null, 0, null);
                break;
            case R.id.add_post_close_image:
                // Closing goes through the bus instead of calling the dialog directly. onEvent
                // then shows the confirmation on the UI thread.
                bus.post(Event.Simple(EventType.CancelAddPost, null, null, null));
                break;
            case R.id.add_post_add_photos_layout:
                // Opens the picker for up to ten images per pick. The result comes back to
                // onActivityResult under PICKER_REQUEST_CODE.
                new GligarPicker().requestCode(PICKER_REQUEST_CODE).withActivity(AddPostActivity.this).limit(10).show();
                break;
            case R.id.add_post_city_layout:
                cityLayout.setBackgroundResource(R.drawable.linear_layout_border);
                // Passes the current selection so the city fragment can show it. The fragment
                // answers with a selectCityNeighborhoodOk event.
                addFragment(SelectCityNeighborhoodsFragment.newInstance(selectedCity, selectedNeighborhood));
                break;
            case R.id.add_post_save_and_insert_ad:
                validateAddPost();
                break;
            case R.id.add_post_use_current_mob_rb:
                // Choosing the stored number without having one shows an error instead of
                // switching, and useNewMob stays false.
                if (getCurrentUser().getPhone() == null) {
                    Utils.showError(AddPostActivity.this, getString(R.string.do_not_have_phone_num));
                    showPhoneNumberLayout();
                } else {
                    useNewMob = false;
                    mobileNumberLayout.setVisibility(View.GONE);
                }

                break;
            case R.id.add_post_add_anothert_mob_rb:
                mobileNumberLayout.setVisibility(View.VISIBLE);
                // Posted so the scroll runs after the newly shown number box has been laid out,
                // which lets fullScroll reach its new bottom edge.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
                useNewMob = true;
                break;
        }
    }

    private void showPhoneNumberLayout() {
        useNewMob = false;

    }

    /**
     * Type 0 opens the field fragment for a fresh selection. The first call creates it, and later
     * calls reset its type, selected field, selectedFields map and fieldIndex on the same
     * instance. Any other type edits one field, passed in as selectedAddPostField, on the existing
     * fragment, so these calls assume a type-0 call has come first.
     */
    public void openAddPostForCategory(CategoryResponse categoryResponse, SubCategoryResponse subCategoryResponse, int type, SelectedAddPostField selectedAddPostField) {
        if (type == 0) {
            if (addPostFieldsFragment == null) {
                addPostFieldsFragment = AddPostFieldsFragment.newInstance(categoryResponse, subCategoryResponse);
            } else {
                addPostFieldsFragment.setType(type);
                addPostFieldsFragment.setSelectedAddPostField(null);
                addPostFieldsFragment.selectedFields = new HashMap<>();
                addPostFieldsFragment.fieldIndex = 0;
            }

        } else {
            addPostFieldsFragment.setType(type);
            addPostFieldsFragment.setSelectedAddPostField(selectedAddPostField);
        }

        // Errors from adding the fragment are printed and swallowed, so a failure leaves the
        // current view unchanged.
        try {
            addFragment(addPostFieldsFragment);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The picker returns the chosen file paths as a string array under the "images" extra.
            Bundle bundle = data.getExtras();
            final String[] imagePaths = bundle.getStringArray("images");
            if (imagePaths != null && imagePaths.length > 0) {
                try {
                    for (final String str : imagePaths) {
                        File file = new File(str);
                        // Files of 10485000 bytes or more count as oversize. They still get a
                        // tile, using the error layout, but block submission.
                        final boolean isFileOverSize = file.length() >= 10485000;
                        final Uri image = Uri.fromFile(new File(str));
                        // A photo that rotate cannot decode returns null and is skipped entirely:
                        // it gets no tile and no key.
                        final Bitmap bitmap = rotate(str);
                        if (bitmap != null) {
                            LinearLayout photoLayout = null;
                            if (isFileOverSize) {
                                photoLayout = (LinearLayout) LayoutInflater.from(AddPostActivity.this)
                                        .inflate(R.layout.list_item_add_post_photo_error, null);
                            } else {
                                photoLayout = (LinearLayout) LayoutInflater.from(AddPostActivity.this)
                                        .inflate(R.layout.list_item_add_post_photo, null);
                            }
                            RoundRectCornerImageView roundRectCornerImageView = photoLayout.findViewById(R.id.add_post_photo);
                            roundRectCornerImageView.setImageBitmap(bitmap);
                            roundRectCornerImageView.setTag(image);
                            // The tile is appended after the add-photos button and any earlier
                            // tiles, so its index among the tiles is its child index minus one.
                            imagesLayout.addView(photoLayout);
                            // A key unique to this photo. The remove
                            // branch matches nonCorrectImages on this same captured value.
                            final int photoKey = ++photoKeyCounter;
                            if (isFileOverSize) {
                                nonCorrectImages.add(photoKey);
                            }
                            photoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    PopupMenu popupMenu = new PopupMenu(AddPostActivity.this, view);
                                    MenuInflater menuInflater = popupMenu.getMenuInflater();
                                    menuInflater.inflate(R.menu.popup_menu, popupMenu.getMenu());
                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            // Menu item one marks this tile as the main image by
                                            // its current position. Any other item deletes the
                                            // tile and its oversize key.
                                            if (item.getItemId() == R.id.one) {
                                                mainImagePos = imagesLayout.indexOfChild(view) - 1;
                                            } else {
                                                if (nonCorrectImages.contains(photoKey)) {
                                                    // Integer.valueOf makes this remove the element by
                                                    // value rather than by list index.
                                                    nonCorrectImages.remove(Integer.valueOf(photoKey));
                                                }
                                                imagesLayout.removeView(view);
                                            }
                                            return true;
                                        }
                                    });
                                    popupMenu.show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // The superclass is always called, whatever the request code, so it sees results meant for
        // it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes the whole image at full size, reads its EXIF orientation, and returns a copy rotated
     * by the matching angle, then frees the decoded original. It returns null when decoding or
     * reading fails: decodeFile gives null for a file it cannot decode, and the next line then
     * throws inside the try. An out-of-memory error also returns null and additionally shows an
     * error.
     */
    public Bitmap rotate(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inBitmap = null;
        options.inMutable = true;
        Bitmap bmRotated = null;
        try {
            Bitmap bmp = BitmapFactory.decodeFile(path, options);
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            float rotate = 0;

            rotate = exifToDegrees(orientation);
            Matrix matrix = new Matrix();
            matrix.postRotate(rotate);
            // Filtering is turned on so rotated pixels are smoothed. For a 4000x3000 image tagged
            // ROTATE_90, the result is 3000x4000.
            bmRotated = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            bmp.recycle();

        } catch (Exception e) {

            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: Add post ", e);
        } catch (OutOfMemoryError e) {

            e.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: add post memory", e);
            Utils.showError(AddPostActivity.this, getString(R.string.memory_problem));
        }
        return bmRotated;
    }

    /**
     * Only the three pure rotation tags give an angle. Normal, undefined, mirrored and transposed
     * orientations all return 0, so mirrored photos stay unflipped.
     */
    private float exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

}
