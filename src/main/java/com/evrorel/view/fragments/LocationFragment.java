package com.evrorel.view.fragments;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.evrorel.R;
import com.evrorel.utils.Utils;
import com.evrorel.view.activities.BaseActivity;
import com.evrorel.view.activities.LocationActivity;

/**
 * A fragment that finds the device location and asks the server which city it is in; the answer
 * comes on the bus as GetUserCityOk.
 */
public class LocationFragment extends BaseFragment implements LocationListener {

    /**
     * Set while a place for the chat is being picked; GetAddressOk clears it.
     */
    protected boolean getAddress = false;

    /**
     * Looks up the city of the device location, asking for the location permission first when
     * needed.
     */
    public void getCurrentCityName() {
        if (!LocationActivity.hasLocationPermission(getContext()))
            requestPermissions(LocationActivity.LOCATION_PERMISSIONS, LocationActivity.LOCATION_PERMISSION_REQUEST);
        else if (!LocationActivity.requestLocation(getContext(), this))
            Utils.showError((BaseActivity) getActivity(), getString(R.string.location_unavailable));
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        if (isAdded())
            presenter.getUserCity(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
    }

    @Override
    public void onDestroy() {
        ((LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LocationActivity.LOCATION_PERMISSION_REQUEST) {
            if (LocationActivity.hasLocationPermission(getContext()))
                getCurrentCityName();
            else
                Utils.showError((BaseActivity) getActivity(), getString(R.string.permission_denied));
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
