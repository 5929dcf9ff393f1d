/*
 * Requests at runtime each manifest permission not yet granted and reports the outcome through one
 * pending action. When nothing is missing, the action hears onGranted at once. Otherwise the
 * action is kept until the activity forwards its result to notifyPermissionsChange, which clears
 * it so the action is answered once. A second request made before the result arrives replaces the
 * pending action.
 */
package com.alrera.im.push.utils.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the manifest declares and tells the waiting action the outcome; the
 * activity hands its onRequestPermissionsResult to notifyPermissionsChange.
 */
public class PermissionsManager {
    /**
     * Passed to requestPermissions only; notifyPermissionsChange does not compare it.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    private PermissionsResultAction pendingAction;

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (missing.isEmpty()) {
            action.onGranted();
            return;
        }
        pendingAction = action;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        PermissionsResultAction action = pendingAction;
        if (action == null) {
            return;
        }
        // Cleared before the checks, so an empty result drops the action without calling either
        // method.
        pendingAction = null;
        if (permissions.length == 0 || results.length == 0) {
            return;
        }
        // The first denied permission in result order is the one reported; the ones after it are
        // not checked.
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                action.onDenied(permissions[i]);
                return;
            }
        }
        action.onGranted();
    }
}
