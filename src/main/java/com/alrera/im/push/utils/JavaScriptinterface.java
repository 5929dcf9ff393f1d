/*
 * Gives the page three JavaScript-callable methods that each open the system content picker: one
 * for any file and two for images. The type argument from the page is not used. Each call adds a
 * view-less PickFragment on the UI thread. The fragment starts ACTION_GET_CONTENT, turns the
 * returned URI into a file path, uploads that file through RetrofitHelper and posts the result on
 * EventBus. It then removes itself.
 */
package com.alrera.im.push.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrera.im.push.base.network.RetrofitHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The "android" object of the wallet page. Each call lets the user pick a file or picture,
 * uploads it and posts the server's UploadFileBean on EventBus.
 */
public class JavaScriptinterface {
    protected Context context;
    protected Activity activity;

    public JavaScriptinterface(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @JavascriptInterface
    public void openFilePicker(String type) {
        pick("*/*");
    }

    @JavascriptInterface
    public void openFilePhoto(String type) {
        pick("image/*");
    }

    @JavascriptInterface
    public void getReceiptImage(String type) {
        pick("image/*");
    }

    private void pick(final String mime) {
        // Only a FragmentActivity can host the picker fragment; with any other activity the call
        // does nothing.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // JavaScript interface methods are called off the main thread, so the fragment transaction
        // is moved to the UI thread.
        activity.runOnUiThread(() -> {
            FragmentActivity host = (FragmentActivity) activity;
            if (host.isFinishing()) {
                return;
            }
            PickFragment fragment = new PickFragment();
            Bundle args = new Bundle();
            args.putString("mime", mime);
            fragment.setArguments(args);
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state.
            host.getSupportFragmentManager().beginTransaction().add(fragment, "js_pick").commitAllowingStateLoss();
        });
    }

    /**
     * A view-less fragment that starts the system picker and receives its answer.
     */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x51;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on first creation, so a fragment restored from saved state does not open a
            // second picker.
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Falls back to any type when no arguments or no mime were given.
                intent.setType(getArguments() == null ? "*/*" : getArguments().getString("mime", "*/*"));
                startActivityForResult(intent, REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled pick, or an answer with no URI, uploads nothing.
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                // A URI that cannot be turned into a path gives null and is skipped.
                String path = SystemUtil.getImageAbsolutePath19(requireContext(), data.getData());
                if (path != null) {
                    // The upload runs on the schedulers RxUtil supplies. On success the server's
                    // bean is posted to EventBus subscribers; a failure is only logged.
                    new RetrofitHelper().uploadFile(new File(path))
                            .compose(RxUtil.getScheduler())
                            .subscribe(bean -> EventBus.getDefault().post(bean),
                                    e -> LogUtil.e("JavaScriptinterface", "upload failed: " + e.getMessage()));
                }
            }
            // The fragment removes itself after any result, so each pick adds one fragment and
            // removes it again.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
