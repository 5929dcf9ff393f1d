/*
 * Stand-in for LFilePicker (com.leon.lfilepickerlibrary), which no registry serves here.
 * Written from the app's callers: starts the file pick for a result; the result Intent carries the
 * picked files' absolute paths as the string list extra "paths".
 */
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;

import com.leon.lfilepickerlibrary.ui.LFilePickerActivity;

public class LFilePicker {

    private Activity activity;
    private int requestCode;
    private int maxNum = Integer.MAX_VALUE;
    private boolean multiMode = true;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public LFilePicker withMutilyMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class)
                .putExtra(LFilePickerActivity.EXTRA_MAX_NUM, maxNum)
                .putExtra(LFilePickerActivity.EXTRA_MULTI, multiMode);
        activity.startActivityForResult(intent, requestCode);
    }
}
