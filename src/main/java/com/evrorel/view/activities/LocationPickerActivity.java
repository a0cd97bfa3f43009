/*
 * Lets the user pick a point and return it as the activity result. A device fix arrives in
 * onLocationChanged, which shows its coordinates and, if the address field is empty, starts a
 * background geocoder lookup that fills the field. Pressing send either returns the fix or
 * geocodes the typed text first. The fix and the address filled in for it are kept in two fields,
 * which the send check compares.
 */
package com.evrorel.view.activities;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrorel.EvrorelApplication;
import com.evrorel.R;
import com.evrorel.utils.LocaleHelper;
import com.evrorel.utils.Utils;
import com.shivtechs.maplocationpicker.MapUtility;

import java.util.List;
import java.util.Locale;

/**
 * Picks a place to send in a chat: the device location (its address filled in by the geocoder) or
 * an address the user types. The result carries MapUtility.ADDRESS, LATITUDE and LONGITUDE.
 */
public class LocationPickerActivity extends LocationActivity implements View.OnClickListener {

    EditText addressText;
    TextView coordinatesText;
    /**
     * The picked point, null until one is known.
     */
    Location location;
    /**
     * The geocoder's address of location; a different typed address is looked up instead.
     */
    String locationAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.setLocale(this);
        setContentView(R.layout.activity_location_picker);
        addressText = findViewById(R.id.location_picker_address);
        coordinatesText = findViewById(R.id.location_picker_coordinates);
        findViewById(R.id.location_picker_back).setOnClickListener(this);
        findViewById(R.id.location_picker_current).setOnClickListener(this);
        findViewById(R.id.location_picker_send).setOnClickListener(this);
        // Runs after the views are found, because requestLocation may call onLocationChanged at
        // once with a last-known fix, and that call writes to coordinatesText.
        findLocation();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_picker_back:
                onBackPressed();
                break;
            case R.id.location_picker_current:
                // The field is cleared first so the new fix can refill it, since onLocationChanged
                // and the geocoder result only write into an empty field.
                addressText.setText("");
                findLocation();
                break;
            case R.id.location_picker_send:
                String address = addressText.getText().toString().trim();
                // A known fix is sent as is when the field is empty or still holds its geocoded
                // address; any other text is geocoded and its point is sent instead. For example,
                // if a fix's address was filled in as "A" and the user edits it to "B", the point
                // found for "B" is sent.
                if (location != null && (address.length() == 0 || address.equals(locationAddress)))
                    finishWith(location, address);
                else if (address.length() > 0)
                    lookUp(null, address);
                else
                    Utils.showError(this, getString(R.string.location_unavailable));
                break;
        }
    }

    /**
     * Replaces LocationActivity's handler without calling it, so no server city lookup is made
     * here.
     */
    @Override
    public void onLocationChanged(@NonNull Location found) {
        location = found;
        // Locale.US keeps a dot as the decimal separator, with six decimals shown.
        coordinatesText.setText(String.format(Locale.US, "%.6f, %.6f", found.getLatitude(), found.getLongitude()));
        // Typed text is left alone; only an empty field gets the fix's address.
        if (addressText.getText().toString().trim().length() == 0)
            lookUp(found, null);
    }

    /**
     * Geocodes off the main thread: the address of point into the address field, or else the
     * point of address, which is then sent.
     */
    private void lookUp(final Location point, final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address result = null;
                try {
                    Geocoder geocoder = new Geocoder(LocationPickerActivity.this);
                    List<Address> found = point != null ? geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), 1)
                            : geocoder.getFromLocationName(address, 1);
                    if (found != null && !found.isEmpty())
                        result = found.get(0);
                } catch (Exception e) {
                    // A failed lookup is logged and leaves result null, which the code below
                    // handles as not found.
                    EvrorelApplication.writeToLogFile("location picker geocoder ", e);
                }
                final Address place = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (point != null) {
                            // The field is checked again because the user may have typed while the
                            // lookup ran. locationAddress is set only here, and the send check
                            // compares against it.
                            if (place != null && place.getAddressLine(0) != null && addressText.getText().toString().trim().length() == 0) {
                                locationAddress = place.getAddressLine(0).trim();
                                addressText.setText(locationAddress);
                            }
                        } else if (place != null && place.hasLatitude() && place.hasLongitude()) {
                            // The point found for the typed text becomes the point sent, with the
                            // typed text as its address.
                            Location picked = new Location("geocoder");
                            picked.setLatitude(place.getLatitude());
                            picked.setLongitude(place.getLongitude());
                            finishWith(picked, address);
                        } else
                            Utils.showError(LocationPickerActivity.this, getString(R.string.location_unavailable));
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the address string and the latitude and longitude as doubles with RESULT_OK, then
     * closes the picker.
     */
    private void finishWith(Location picked, String address) {
        Intent data = new Intent();
        data.putExtra(MapUtility.ADDRESS, address);
        data.putExtra(MapUtility.LATITUDE, picked.getLatitude());
        data.putExtra(MapUtility.LONGITUDE, picked.getLongitude());
        setResult(RESULT_OK, data);
        finish();
    }
}
