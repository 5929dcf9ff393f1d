/*
 * Wraps a pluggable LocationInterface and hands it the listener at construction. startLocation
 * runs only when the location and storage permissions are granted, and otherwise asks for them
 * through EasyPermissions. Stop and destroy are forwarded unchanged.
 */
package com.alrera.im.push.utils.location;

import android.Manifest;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alrera.im.push.R;

import pub.devrel.easypermissions.EasyPermissions;

public class LocationHelper {
    private LocationInterface mLocationInterface;

    public LocationHelper(@NonNull LocationInterface locationInterface,
                          @NonNull LocationCallBackListener locationCallBackListener) {
        mLocationInterface = locationInterface;
        // init runs once here, so the backend holds its listener before any start call.
        mLocationInterface.init(locationCallBackListener);
    }

    public void startLocation(Context context) {
        String[] perms = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // If any permission is missing, this call asks for it with request code 1 and returns
        // without starting.
        if (EasyPermissions.hasPermissions(context, perms)) {
            mLocationInterface.startLocation();
        } else {
            // The context must be an AppCompatActivity here, or the cast throws.
            EasyPermissions.requestPermissions((AppCompatActivity) context,
                    context.getString(R.string.permission_external_location), 1, perms);
        }
    }

    public void stopLocation() {
        mLocationInterface.stopLocation();
    }

    public void destroyLocation() {
        mLocationInterface.destroyLocation();
    }
}
