package com.alrera.im.push.utils.runtimepermissions;

/**
 * Hears once whether the requested permissions were all granted or which one was denied.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
