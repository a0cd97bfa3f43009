package com.evrorel.view.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evrorel.R;
import com.evrorel.utils.Utils;

import java.util.List;

/**
 * An activity that finds the device location (android.location) and asks the server which city it
 * is in; the answer comes on the bus as GetUserCityOk.
 */
public class LocationActivity extends BaseActivity implements LocationListener {

    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final int LOCATION_PERMISSION_REQUEST = 9201;

    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, LOCATION_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, LOCATION_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Hands the newest last-known location of the enabled providers to the listener, or else asks
     * the network (or GPS) provider for one fix. Returns false when neither is enabled. Needs the
     * location permission.
     */
    public static boolean requestLocation(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        Location best = null;
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime()))
                best = location;
        }
        if (best != null) {
            listener.onLocationChanged(best);
            return true;
        }
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (providers.contains(provider)) {
                manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the city of the device location.
     */
    public void getCurrentCityName() {
        findLocation();
    }

    /**
     * Asks for the location permission when needed, then for the device location, which arrives
     * in onLocationChanged.
     */
    protected void findLocation() {
        if (!hasLocationPermission(this))
            ActivityCompat.requestPermissions(this, LOCATION_PERMISSIONS, LOCATION_PERMISSION_REQUEST);
        else if (!requestLocation(this, this))
            Utils.showError(this, getString(R.string.location_unavailable));
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        presenter.getUserCity(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            if (hasLocationPermission(this))
                findLocation();
            else
                Utils.showError(this, getString(R.string.permission_denied));
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
