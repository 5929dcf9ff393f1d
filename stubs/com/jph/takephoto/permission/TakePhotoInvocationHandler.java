/*
 * Stand-in for TakePhoto (com.jph.takephoto), which no registry serves here.
 * Written from the app's callers: wraps a TakePhoto so that a take from the camera goes ahead only
 * with the camera permission granted; without it the listener gets takeFail.
 */
package com.jph.takephoto.permission;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jph.takephoto.app.TakePhoto;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoInvocationHandler implements InvocationHandler {

    private final Fragment host;
    private Object target;

    private TakePhotoInvocationHandler(Fragment host) {
        this.host = host;
    }

    public static TakePhotoInvocationHandler of(Fragment host) {
        return new TakePhotoInvocationHandler(host);
    }

    /** A proxy with the target's interfaces. */
    public Object bind(Object target) {
        this.target = target;
        return Proxy.newProxyInstance(target.getClass().getClassLoader(), target.getClass().getInterfaces(), this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().startsWith("onPickFromCapture") && host.getContext() != null
                && ContextCompat.checkSelfPermission(host.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (host instanceof TakePhoto.TakeResultListener) {
                ((TakePhoto.TakeResultListener) host).takeFail(null, "No permission to use the camera");
            }
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
