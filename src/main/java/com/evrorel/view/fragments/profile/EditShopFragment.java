/*
 * A screen that either creates a new shop or edits the current user's existing shop. The factory
 * methods store the mode and package details in the arguments, `onCreate` reads them back, and
 * `onCreateView` sets up the form for that mode. In edit mode it asks the presenter for the
 * profile, which returns through an Otto event and fills the form. Camera or gallery pictures are
 * shown right away, and their Uris are kept in the image views' tags along with changed and
 * placeholder flags. On save, `updateData` uploads any changed images first and writes the
 * returned paths into `shopProfile`; `applyAction` then copies the form into it and either goes
 * through validation to payment or subscription, or sends the edit.
 */
package com.evrorel.view.fragments.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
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
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.presenter.client.JsonUtil;
import com.evrorel.presenter.client.api.SuccessFailCallBack;
import com.evrorel.presenter.client.api.UploadFileCallBack;
import com.evrorel.presenter.client.model.Body16;
import com.evrorel.presenter.client.model.CategoryResponse;
import com.evrorel.presenter.client.model.ShopProfileResponse;
import com.evrorel.presenter.event.Event;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.fragments.BaseFragment;
import com.evrorel.utils.Constants;
import com.google.android.material.textfield.TextInputLayout;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import info.androidhive.fontawesome.FontTextView;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both modes share one layout. `addShop` decides which views are hidden or locked and which
 * presenter call the save button ends in.
 */
public class EditShopFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.edit_shop_back_image) FontTextView backBtn;

    @BindView(R.id.shop_profile_shop_logo_layout) RelativeLayout shopLogoLayout;

    @BindView(R.id.shop_profile_shop_logo_image) CircleImageView shopLogoImage;

    @BindView(R.id.shop_profile_cover_pic_layout) RelativeLayout coverPicLayout;

    @BindView(R.id.shop_profile_cover_pic_image) ImageView coverPicImage;

    @BindView(R.id.edit_shop_title) TextView title;

    @BindView(R.id.shop_profile_about_editText) EditText aboutEditText;

    @BindView(R.id.shop_profile_address_editText) EditText addressEditText;

    @BindView(R.id.shop_profile_call_from_editText) EditText callFromEditText;

    @BindView(R.id.shop_profile_call_to_editText) EditText callToEditText;

    @BindView(R.id.shop_profile_call_from_layout) TextInputLayout callFromLayout;

    @BindView(R.id.shop_profile_call_to_layout) TextInputLayout callToLayout;

    @BindView(R.id.shop_profile_email_editText) EditText emailEditText;

    @BindView(R.id.shop_profile_phone_editText) EditText phoneEditText;

    @BindView(R.id.shop_profile_phone_layout) TextInputLayout phoneLayout;

    @BindView(R.id.shop_profile_shop_name_editText) EditText shopNameEditText;

    @BindView(R.id.shop_profile_url_editText) EditText shopUrlEditText;

    @BindView(R.id.edit_shop_cover_add_edit_txt) TextView addEditCover;

    @BindView(R.id.edit_shop_logo_add_edit_txt) TextView addEditLogo;

    @BindView(R.id.shop_prfile_url_layout) TextInputLayout urlLayout;

    @BindView(R.id.shop_category_spinner) Spinner categorySpinner;

    @BindView(R.id.shop_profile_save_btn) TextView saveBtn;

    /**
     * Categories come from the cached JSON in shared preferences and also back the spinner
     * adapter. The field stays null when nothing is cached, and `bindShopData` indexes into it.
     */
    ArrayList<CategoryResponse> categories;

    /**
     * The object that is sent on save. In add mode it is a new empty profile; in edit mode it is
     * replaced by the event data. Uploaded image paths and form values are written into it before
     * the presenter call.
     */
    ShopProfileResponse shopProfile;

    FragmentManager fm;

    /**
     * `productID`, `packageId`, `packageName`, `packagePrice` and `packageCurrency` are filled
     * only by the add-shop factory. They are forwarded to the payment screen or into the
     * subscription body.
     */
    String productID;

    int packageId;

    String packageName;

    BigDecimal packagePrice;

    String packageCurrency;

    /**
     * When true, saving skips the payment screen and subscribes directly with membership type 4
     * and no package id.
     */
    boolean freeShop;

    /**
     * True for adding a new shop, false for editing the existing one.
     */
    boolean addShop;

    /**
     * Set when a new logo is picked or the logo is removed. It is cleared only after a save that
     * passed through upload has called `applyAction`.
     */
    boolean logoImageChanged = false;

    /**
     * True while the logo view shows the placeholder drawable. It picks the dialog's option list
     * and guards which upload results are applied.
     */
    boolean logoPlaceholder = true;

    boolean coverImageChanged = false;

    boolean coverPlaceholder = true;

    /**
     * Guards the save button against a second submit while an upload or request is running. Every
     * failure path resets it to false.
     */
    boolean isAdding = false;

    public final boolean PAYMENT_ENABLED = true;

    /**
     * Request codes that tell apart the camera result, the gallery result and the permission
     * result in the callbacks below.
     */
    private static final int REQUEST_CAMERA = 631;

    private static final int SELECT_FILE = 632;

    private static final int PERMISSION_REQUEST = 633;

    /**
     * 1 means the cover picture and 2 means the logo. It is stored before the dialog opens because
     * neither the permission callback nor the activity result says which image was meant.
     */
    private int imageType;

    /**
     * Uri of the camera output file. It becomes the logo's or cover's tag once the capture
     * succeeds.
     */
    private Uri fileUri;

    private long mLastClickTime = 0;


    /**
     * Absolute path of the camera output file. `onActivityResult` decodes and rotates it by this
     * path, because the camera does not return the image in the result intent.
     */
    private String cameraFilePath;

    /**
     * Sets the fields directly and also copies them into the arguments, so `onCreate` can restore
     * them after the fragment is recreated. The price is stored as its string form and left out
     * when null; `onCreate` parses it back with `new BigDecimal`.
     */
    public static EditShopFragment newInstance(String productID, int packageId, String packageName,
                                                 BigDecimal packagePrice, String packageCurrency) {
        Bundle args = new Bundle();
        EditShopFragment fragment = new EditShopFragment();
        fragment.packageId = packageId;
        fragment.packageName = packageName;
        fragment.productID = productID;
        fragment.packagePrice = packagePrice;
        fragment.packageCurrency = packageCurrency;
        fragment.addShop = true;
        args.putBoolean("addShop", true);
        args.putBoolean("freeShop", false);
        args.putString("packageName", packageName);
        args.putString("productID", productID);
        args.putInt("packageId", packageId);
        if (packagePrice != null) {
            args.putString("packagePrice", packagePrice.toString());
        }
        args.putString("packageCurrency", packageCurrency);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The flag sets both modes at once: `true` opens a free add-shop flow, and `false` opens edit
     * mode. The `freeShop` key is written only when true, so `getBoolean` reads false otherwise.
     */
    public static EditShopFragment newInstance(boolean freeShop) {
        Bundle args = new Bundle();
        EditShopFragment fragment = new EditShopFragment();
        args.putBoolean("addShop", freeShop);
        if (freeShop) {
            args.putBoolean("freeShop", true);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whenever arguments exist they take the place of the saved state, so the mode and package
        // values always come from what the factory stored.
        Bundle args = getArguments();
        if (args != null) {
            savedInstanceState=args;
        }
        if (savedInstanceState != null) {
            addShop=savedInstanceState.getBoolean("addShop");
            freeShop=savedInstanceState.getBoolean("freeShop");
            if (addShop) {
                packageName=savedInstanceState.getString("packageName");
                productID=savedInstanceState.getString("productID");
                packageId=savedInstanceState.getInt("packageId");
                // The price key is missing when the factory got a null price, so `packagePrice`
                // then keeps its default null.
                if (savedInstanceState.getString("packagePrice") != null) {
                    packagePrice = new BigDecimal(savedInstanceState.getString("packagePrice"));
                }
                packageCurrency=savedInstanceState.getString("packageCurrency");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_shop, container, false);
        ButterKnife.bind(this, view);
        fm = getActivity().getSupportFragmentManager();

        // Add mode starts from an empty profile and hides the URL field, since no slug is sent for
        // a new shop.
        if (addShop) {
            shopProfile = new ShopProfileResponse();
            urlLayout.setVisibility(View.GONE);
            title.setText(R.string.add_shop);
        } else {
            title.setText(R.string.edit_shop);
            // In edit mode the category can be seen but not changed.
            categorySpinner.setEnabled(false);
            categorySpinner.setClickable(false);
            // The profile arrives later as a `GetShopProfileOk` event in `onEvent`, which calls
            // `bindShopData`.
            presenter.getShopProfile();
            // The field is seeded with the fixed shop URL prefix, and the cursor is placed after
            // it so the user types only the slug.
            shopUrlEditText.setText("https://www.shop-site.example/shop/");
            Selection.setSelection(shopUrlEditText.getText(), shopUrlEditText.getText().length());
            // Keep the shop URL prefix fixed while editing
            shopUrlEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // If an edit cuts into the prefix, the whole text is reset to the bare prefix,
                    // and any slug typed after it is lost. Setting the text here fires the watcher
                    // again, but the new text starts with the prefix, so it does not loop.
                    if (!s.toString().startsWith("https://www.shop-site.example/shop/")) {
                        shopUrlEditText.setText("https://www.shop-site.example/shop/");
                        Selection.setSelection(shopUrlEditText.getText(), shopUrlEditText.getText().length());

                    }
                }
            });

        }

        saveBtn.setOnClickListener(this);
        coverPicLayout.setOnClickListener(this);
        coverPicImage.setOnClickListener(this);
        shopLogoLayout.setOnClickListener(this);
        shopLogoImage.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        // The empty-string default means no categories are cached. The spinner then gets no
        // adapter and `categories` stays null.
        String categoriesJson = EvrorelApplication.get().getSharedPreferences().getString("categories", "");

        if (!categoriesJson.equals("")) {
            categories = (ArrayList<CategoryResponse>) JsonUtil
                    .deserializeToList(categoriesJson, CategoryResponse.class);
            ArrayAdapter<CategoryResponse> adapter = new ArrayAdapter<CategoryResponse>(getActivity(), R.layout.spinner_item_city, R.id.citySpinnerText, categories);
            categorySpinner.setAdapter(adapter);
        }

        if (getUserCountry() != null && getUserCountry().getPhoneCode() != null) {
            final String phoneCode = getUserCountry().getPhoneCode();
            // The phone-code prefix is enforced only when adding. In edit mode the stored mobile
            // number is shown as it is.
            if (addShop) {
                // Keep the country phone code prefix fixed while editing
                phoneEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // As with the URL field, deleting into the code resets the field to the
                        // code alone and drops the digits after it.
                        if (!s.toString().startsWith(phoneCode)) {
                            phoneEditText.setText(phoneCode);
                            Selection.setSelection(phoneEditText.getText(), phoneEditText.getText().length());

                        }
                    }
                });

            }

            // The hint shows the country code followed by placeholder digits to indicate the
            // expected format.
            phoneLayout.setHint(phoneCode + "xxxxxxxxxx");
        }
        callFromLayout.setOnClickListener(this);
        callFromEditText.setOnClickListener(this);
        callToEditText.setOnClickListener(this);
        callToLayout.setOnClickListener(this);

        return view;
    }

    /**
     * Copies the loaded profile into the form. The matching category is selected by id; the loop
     * does not stop early, so the last match wins. Images are loaded with Picasso by putting the
     * stored relative path after the bucket base address. The placeholder flags and Add/Edit
     * labels are set so the image dialog offers Remove only for a real image.
     */
    private void bindShopData() {
        if (shopProfile.getCategoryId() != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId().equals(shopProfile.getCategoryId())) {
                    categorySpinner.setSelection(i);
                }
            }
        }
        aboutEditText.setText(shopProfile.getAboutShop());
        addressEditText.setText(shopProfile.getShopAddress());
        callFromEditText.setText(shopProfile.getCallTimeFrom());
        callToEditText.setText(shopProfile.getCallTimeTo());
        emailEditText.setText(shopProfile.getEmail());
        phoneEditText.setText(shopProfile.getMobile());
        shopNameEditText.setText(shopProfile.getShopName());
        // The full URL is rebuilt from the prefix and the stored slug, and `applyAction` strips
        // the prefix off again before sending.
        shopUrlEditText.setText("https://www.shop-site.example/shop/" + shopProfile.getShopUrl());
        if (shopProfile.getBackgroundImageUrl() != null
                && shopProfile.getBackgroundImageUrl().length() > 0) {
            Picasso.with(getContext()).load("https://s3-sa-east-1.amazonaws.com/shop-bucket.example" + shopProfile.getBackgroundImageUrl())
                    .into(coverPicImage);
            coverPlaceholder = false;
            addEditCover.setText(R.string.edit);
        } else {
            coverPicImage.setImageResource(R.drawable.placeholder);
            coverPlaceholder = true;
            addEditCover.setText(R.string.add);
        }

        if (shopProfile.getLogoImage() != null
                && shopProfile.getLogoImage().length() > 0) {
            addEditLogo.setText(R.string.edit);
            Picasso.with(getContext()).load("https://s3-sa-east-1.amazonaws.com/shop-bucket.example" + shopProfile.getLogoImage())
                    .into(shopLogoImage);
            logoPlaceholder = false;
        } else {
            shopLogoImage.setImageResource(R.drawable.placeholder);
            addEditLogo.setText(R.string.add);
            logoPlaceholder = true;
        }
    }

    /**
     * Both camera and storage permissions must be granted; otherwise they are requested and
     * `onRequestPermissionsResult` reopens this dialog. For a placeholder image the menu offers
     * take, choose and cancel. A real image also gets Remove. Any type other than 1 or 2 returns
     * without a dialog.
     */
    private void showSelectImageTypeDialog(final int imageType) {

        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            final CharSequence[] items;
            if ((imageType == 1 && coverPlaceholder) || (imageType == 2 && logoPlaceholder)) {
                items = new String[] {getString(R.string.take_photo), getString(R.string.choose_from_library),
                        getString(R.string.cancel)};
            } else if ((imageType == 1 && !coverPlaceholder) || (imageType == 2 && !logoPlaceholder)) {
                items = new String[]{getString(R.string.take_photo), getString(R.string.choose_from_library), getString(R.string.remove_selected), getString(R.string.cancel)};
            } else {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.choose_photo);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // The chosen option is found by comparing its label with the localized
                    // strings, not by position, because the list has three or four entries.
                    if (items[item].equals(getString(R.string.take_photo))) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture target is a timestamped file in the public Pictures folder;
                        // null means the folder could not be created.
                        File f = getOutputMediaFile();
                        if (f == null) {
                            Toast.makeText(getContext(), R.string.cannot_get_image, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        cameraFilePath = f.getAbsolutePath();
                        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                            fileUri = FileProvider.getUriForFile(
                                    getActivity(),
                                    getContext().getPackageName() + ".com.evrorel.provider", f);

                        } else {
                            fileUri = Uri.fromFile(f);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // Lets the camera app use the content Uri it has been handed.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else if (items[item].equals(getString(R.string.choose_from_library))) {
                        // Opens the gallery; the picked image comes back under `SELECT_FILE`.
                        Intent intent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(
                                Intent.createChooser(intent, "Select File"),
                                SELECT_FILE);
                    } else if (items[item].equals(getString(R.string.remove_selected))) {
                        // Removing sets the changed flag and clears the tag. `updateData`
                        // therefore refuses to save until a new image is picked for that slot,
                        // showing the must-select error.
                        if (imageType == 1) {
                            coverPlaceholder = true;
                            coverPicImage.setImageResource(R.drawable.placeholder);
                            coverImageChanged=true;
                            coverPicImage.setTag(null);
                        } else {
                            logoPlaceholder = true;
                            shopLogoImage.setImageResource(R.drawable.placeholder);
                            logoImageChanged=true;
                            shopLogoImage.setTag(null);
                        }
                        dialog.dismiss();
                    } else if (items[item].equals(getString(R.string.cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } else {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST);
        }

    }

    /**
     * Collects the Uris of changed images, logo first and then cover, and this order decides how
     * the upload response is read. For example, with both changed the list is [logo, cover] and
     * response entries 0 and 1 map to them; with only the cover changed the list is [cover] and
     * entry 0 is the cover. With nothing changed it goes straight to `applyAction`.
     */
    private void updateData() {
        ArrayList<Uri> pathList = new ArrayList<>();
        if (logoImageChanged) {
            if (shopLogoImage.getTag() == null) {
                Utils.showError((BaseActivity) getActivity(), getString(R.string.must_select_shop_logo));
                return;
            } else {
                pathList.add((Uri) shopLogoImage.getTag());
            }
        }
        if (coverImageChanged) {
            if (coverPicImage.getTag() == null) {
                Utils.showError((BaseActivity) getActivity(), getString(R.string.must_select_shop_cover));
                return;
            }else {
                pathList.add((Uri) coverPicImage.getTag());
            }
        }
        if (pathList.size() > 0) {
            isAdding = true;
            presenter.showLoading();
            // The upload result is a JSON array string with one object per uploaded file, each
            // carrying `file_path` or a `message`.
            Utils.doUploadFiles(getContext(), getCurrentUser().getToken(), pathList, 7, new UploadFileCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        presenter.hideLoading();
                        JSONArray response = new JSONArray(result);
                        // This branch covers the case where the logo was not uploaded, so the
                        // cover, when changed, must be the single entry in the response.
                        if (!logoImageChanged || logoPlaceholder) {
                            if (coverImageChanged && !coverPlaceholder && response.length() == 1) {
                                JSONObject postImagePath = new JSONObject(response.get(0).toString());
                                // `getString` throws `JSONException` when the key is missing, and
                                // returns the text "null" for a JSON null. That is why the literal
                                // "null" and an empty path are treated as an upload error showing
                                // the server's message.
                                if (postImagePath.getString("file_path") != null && !postImagePath.getString("file_path")
                                        .equalsIgnoreCase("null") && postImagePath.getString("file_path").length() > 0) {
                                    shopProfile.setBackgroundImageUrl(postImagePath.getString("file_path"));

                                } else {
                                    isAdding = false;
                                    Utils.showError((BaseActivity) getActivity(), postImagePath.getString("message"));
                                    return;
                                }
                            }
                        } else if (logoImageChanged && !logoPlaceholder) {
                            // The logo was uploaded first, so its path is entry 0 whenever the
                            // array is not empty.
                            if (response.length() > 0) {
                                JSONObject postImagePath = new JSONObject(response.get(0).toString());
                                if (postImagePath.getString("file_path") != null && !postImagePath.getString("file_path")
                                        .equalsIgnoreCase("null") && postImagePath.getString("file_path").length() > 0) {
                                    shopProfile.setLogoImage(postImagePath.getString("file_path"));
                                } else {
                                    isAdding = false;
                                    Utils.showError((BaseActivity) getActivity(), postImagePath.getString("message"));
                                    return;
                                }
                            }
                            // The cover path is read from entry 1 only when exactly two entries
                            // came back. Any other count leaves the cover path unchanged.
                            if (coverImageChanged && !coverPlaceholder && response.length() == 2) {
                                JSONObject postImagePath = new JSONObject(response.get(1).toString());
                                if (postImagePath.getString("file_path") != null && !postImagePath.getString("file_path")
                                        .equalsIgnoreCase("null") && postImagePath.getString("file_path").length() > 0) {
                                    shopProfile.setBackgroundImageUrl(postImagePath.getString("file_path"));
                                } else {
                                    isAdding = false;
                                    Utils.showError((BaseActivity) getActivity(), postImagePath.getString("message"));
                                    return;
                                }
                            }
                        }
                    } catch (JSONException ex) {
                        // Any malformed response, or a missing `file_path`/`message` key, ends
                        // here. Loading is hidden, save is re-enabled and the raw result is
                        // logged.
                        ex.printStackTrace();
                        isAdding = false;
                        presenter.hideLoading();
                        Utils.showError((BaseActivity) getActivity(), getString(R.string.can_not_upload_images));
                        EvrorelApplication.writeToLogFile("Exception: add post parse uploaded images " + result, ex);
                        return;
                    }
                    // Reached only when the response was parsed; a caught parse error returns
                    // before saving.
                    applyAction();
                    // The flags are cleared as soon as `applyAction` has been called, before the
                    // server has confirmed the save, so a later save does not upload these images
                    // again.
                    logoImageChanged = false;
                    coverImageChanged = false;
                }

                @Override
                public void onFail() {
                    // Only the loading indicator and the save guard are reset; the picked images
                    // and their flags stay, so the user can press save again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isAdding = false;
                            presenter.hideLoading();
                        }
                    });

                }
            });
        } else {
            applyAction();
        }
    }

    /**
     * Sets the save guard and copies every text field into `shopProfile`. Add mode then validates
     * the shop through the presenter and builds the subscription body. Edit mode extracts the URL
     * slug and sends the profile edit. Each failure callback clears `isAdding` so save works
     * again.
     */
    private void applyAction() {
        isAdding = true;
        presenter.showLoading();
        shopProfile.setAboutShop(aboutEditText.getText().toString());
        shopProfile.setShopAddress(addressEditText.getText().toString());
        shopProfile.setCallTimeFrom(callFromEditText.getText().toString());
        shopProfile.setCallTimeTo(callToEditText.getText().toString());
        shopProfile.setEmail(emailEditText.getText().toString());
        shopProfile.setMobile(phoneEditText.getText().toString());
        shopProfile.setShopName(shopNameEditText.getText().toString());
        if (addShop) {
            // Loading is hidden before validation in add mode; it is shown again only by the
            // presenter calls that follow, if they show it.
            presenter.hideLoading();
            // The selected spinner item must be a `CategoryResponse`, so this relies on the
            // spinner having the cached category adapter.
            shopProfile.setCategoryId(((CategoryResponse) categorySpinner.getSelectedItem()).getId());
            presenter.validateShop(shopProfile, new SuccessFailCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The subscription body carries the validated shop fields, including the image
                    // paths set during upload, together with the chosen package id.
                    Body16 subscriptionBody = new Body16();
                    subscriptionBody.setMembershipPackageID(packageId);
                    subscriptionBody.setCategoryId(shopProfile.getCategoryId());
                    subscriptionBody.setShopName(shopProfile.getShopName());
                    subscriptionBody.setShopAddress(shopProfile.getShopAddress());
                    subscriptionBody.setAboutShop(shopProfile.getAboutShop());
                    subscriptionBody.setEmail(shopProfile.getEmail());
                    subscriptionBody.setMobile(shopProfile.getMobile());
                    subscriptionBody.setBackgroundImage(shopProfile.getBackgroundImageUrl());
                    subscriptionBody.setLogoImage(shopProfile.getLogoImage());
                    subscriptionBody.setCallTimeFrom(shopProfile.getCallTimeFrom());
                    subscriptionBody.setCallTimeTo(shopProfile.getCallTimeTo());
                    // A shop that is not free goes through the payment screen first
                    if (!freeShop) {
                        ((BaseActivity) getActivity()).addFragment(PaymentFragment.newInstance(productID,
                                packageName,
                                packagePrice,
                                packageCurrency,
                                1, subscriptionBody, null));
                    } else if (freeShop) {
                        // A free shop is sent as membership type 4 with the package id cleared.
                        // The result comes back as the `PackageSubscriptionShop` events handled in
                        // `onEvent`.
                        subscriptionBody.setNewMembershipType(4);
                        subscriptionBody.setMembershipPackageID(null);
                        presenter.userMembershipSubscription(true, subscriptionBody);
                    } else {
                        presenter.userMembershipSubscription(true, subscriptionBody);
                    }
                }

                @Override
                public void onFail(Object data) {
                    isAdding = false;
                }
            });
        } else {
            try {
                // Keeps the text after the last occurrence of the prefix, so "<prefix>myshop"
                // gives "myshop". If the computed index is past the end, `substring` throws; the
                // error is logged and the previously loaded slug is kept.
                shopProfile.setShopUrl(shopUrlEditText.getText().toString().substring(shopUrlEditText.getText().toString()
                        .lastIndexOf("https://www.shop-site.example/shop/") + "https://www.shop-site.example/shop/".length()));
            } catch (Exception e) {
                e.printStackTrace();
                EvrorelApplication.writeToLogFile("Edit shop apply action set shop url   " , e);

            }
            // On success the screen closes; on failure save is re-enabled and the form is left as
            // it is.
            presenter.editShopProfile(shopProfile, new SuccessFailCallBack() {
                @Override
                public void onSuccess(Object data) {
                    onBackButtonPressed();
                }

                @Override
                public void onFail(Object data) {
                    isAdding = false;
                }
            });
        }
    }

    /**
     * Otto subscriber. The handler moves to the UI thread because it touches views and may be
     * called from another thread. Only the three listed event kinds are handled; others are
     * ignored.
     */
    @Subscribe
    public void onEvent(final Event event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (event.event) {
                    case GetShopProfileOk:
                        // The event data replaces the profile object, so any image paths or edits
                        // already stored in the old object are dropped.
                        shopProfile = (ShopProfileResponse) event.data;
                        if (shopProfile != null) {
                            bindShopData();
                        }
                        break;
                    case PackageSubscriptionShopOk:
                        ((BaseActivity) getActivity()).backAll();
                        onBackButtonPressed();
                        break;
                    case PackageSubscriptionShopError:
                        isAdding = false;
                        break;
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated clicks within one second
        if (SystemClock.elapsedRealtime() - mLastClickTime < Constants.CLICK_INTERVAL){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        // `imageType` is stored before the dialog opens so the permission and activity-result
        // callbacks later know which image to update.
        switch (v.getId()) {
            case R.id.edit_shop_back_image:
                onBackButtonPressed();
                break;
            case R.id.shop_profile_shop_logo_layout:
            case R.id.shop_profile_shop_logo_image:
                imageType = 2;
                showSelectImageTypeDialog(2);
                break;
            case R.id.shop_profile_cover_pic_layout:
            case R.id.shop_profile_cover_pic_image:
                imageType = 1;
                showSelectImageTypeDialog(1);
                break;
            case R.id.shop_profile_save_btn:
                // While a save is in flight, further taps on save are ignored, not queued.
                if (!isAdding) {
                    updateData();
                }
                break;
            case R.id.shop_profile_call_from_editText:
            case R.id.shop_profile_call_from_layout:
                // The picker opens at the current time rather than the field's value and uses a
                // 24-hour clock.
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hours and minutes are not zero-padded, so 09:05 is written as "9:5", and
                        // this text is saved as the call time as it stands.
                        callFromEditText.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, true);
                timePickerDialog.show();

                break;
            case R.id.shop_profile_call_to_editText:
            case R.id.shop_profile_call_to_layout:
                final Calendar c1 = Calendar.getInstance();
                int fmHour = c1.get(Calendar.HOUR_OF_DAY);
                int fmMinute = c1.get(Calendar.MINUTE);

                TimePickerDialog tToPickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Same unpadded "hour:minute" format as the start time, for example 18:0
                        // for six in the evening.
                        callToEditText.setText(hourOfDay + ":" + minute);
                    }
                }, fmHour, fmMinute, true);
                tToPickerDialog.show();


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST:
                // Both results (camera and storage) are checked; reopening the dialog rechecks both
                // permissions.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // On success the dialog is reopened for the image type that was tapped before
                    // the permission prompt.
                    Toast.makeText(getContext(), "Permission granted", Toast.LENGTH_LONG).show();
                    showSelectImageTypeDialog(imageType);
                } else {
                    Toast.makeText(getContext(), "Permission denied", Toast.LENGTH_LONG).show();
                }
        }
    }

    /**
     * For the camera, the file at `cameraFilePath` is decoded and turned upright from its EXIF
     * data, and `fileUri` becomes the tag. For the gallery, the returned Uri is resolved to a file
     * path through the MediaStore data column and decoded. In both cases `setSelectedImage` marks
     * the current `imageType` as changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // `rotate` returns null when decoding fails, which leads to the
                    // cannot-get-image toast rather than an empty image.
                    Bitmap bitmap = rotate(cameraFilePath);
                    if (bitmap != null) {
                        setSelectedImage(bitmap, fileUri, "jpg");

                    } else {
                        Toast.makeText(getContext(), R.string.cannot_get_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    EvrorelApplication.writeToLogFile("Edit profile exception in get camera image   " , e);

                }

            }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                try {

                    Uri imageUri = data.getData();
                    // The decode needs a real file path, which `getPath` reads from the first row
                    // of the MediaStore query.
                    String path = getPath(imageUri, getActivity());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The image is decoded at full resolution with default options; running out of
                    // memory is caught below.
                    Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                    String sourceFileExtension = Utils.getFileType(getContext(), imageUri);

                    // A PNG source is labelled as jpg. A type with no known extension stays null.
                    if ("png".equalsIgnoreCase(sourceFileExtension)) {
                        sourceFileExtension = "jpg";
                    }
                    if (bitmap != null) {
                        setSelectedImage(bitmap, imageUri, sourceFileExtension);

                    } else {
                        Toast.makeText(getContext(), R.string.cannot_get_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    EvrorelApplication.writeToLogFile("Exception: Edit Shop ", ex);
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                    EvrorelApplication.writeToLogFile("Exception: Edit Shop memory", ex);
                    Utils.showError((BaseActivity) getActivity(), getString(R.string.memory_problem));
                }
            }
        }
    }

    /**
     * Marks the current image as changed and not a placeholder, shows the decoded bitmap, and
     * keeps the Uri in the view's tag. `updateData` uploads that Uri, not the bitmap.
     */
    private void setSelectedImage(Bitmap bitmap, Uri selectedImage, String sourceFileExtension) {
        if (imageType == 1) {
            coverImageChanged=true;
            coverPlaceholder = false;
            coverPicImage.setImageBitmap(bitmap);
            coverPicImage.setTag(selectedImage);
        } else {
            logoImageChanged=true;
            logoPlaceholder = false;
            shopLogoImage.setImageBitmap(bitmap);
            shopLogoImage.setTag(selectedImage);

        }
    }

    /**
     * Builds a file name from the current time to the second, such as "IMG_<date>_<time>.jpg". Two
     * captures within the same second get the same name.
     */
    private static File getOutputMediaFile() {
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getPath());

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile = new File(
                mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");

        return mediaFile;
    }

    /**
     * Reads the MediaStore data column of the first row to turn a content Uri into a file path for
     * `BitmapFactory`.
     */
    public String getPath(Uri uri, Activity activity) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity
                .managedQuery(uri, projection, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Decodes the file, reads its EXIF orientation, and returns a copy rotated by the matching
     * angle. The source bitmap is recycled afterwards to free its memory. On any failure the error
     * is logged and null is returned.
     */
    public Bitmap rotate(String imagePath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inBitmap = null;
        options.inMutable = true;
        Bitmap bitmap = null;
        try {
            Bitmap sourceBitmap = BitmapFactory.decodeFile(imagePath, options);
            ExifInterface exif = new ExifInterface(imagePath);
            float rotationAngle = exifToDegrees(exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL));

            Matrix matrix = new Matrix();
            matrix.postRotate(rotationAngle);
            // With the filter flag set, the copy is smoothed when rotated. An angle of 0 still
            // produces a new bitmap, so recycling the source afterwards is safe.
            bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                    sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

            sourceBitmap.recycle();
        } catch (Exception ex) {
            ex.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: Edit Shop 2 ", ex);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            EvrorelApplication.writeToLogFile("Exception: Edit Shop 2 memory", ex);
            Utils.showError((BaseActivity) getActivity(), getString(R.string.memory_problem));
        }
        return bitmap;
    }

    /**
     * Maps the standard EXIF orientation codes 6, 3 and 8 to 90, 180 and 270 degrees. Every other
     * code, including the mirrored ones, gives 0, so such images are left unrotated.
     */
    private float exifToDegrees(float rotation) {
        float degree;
        if (rotation == 6) {
            degree = 90;
        } else if (rotation == 3) {
            degree = 180;
        } else if (rotation == 8) {
            degree = 270;
        } else {
            degree = 0;
        }
        return degree;
    }

}
