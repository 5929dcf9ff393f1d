/*
 * Builds and shows a custom toast from a fixed layout holding a text view and an optional image,
 * keeping one current instance in static fields. Each makeText overload gets its text, either
 * directly or from a string resource on the app context, and calls getToast. For empty text
 * getToast does nothing. Otherwise initToast cancels the previous toast, inflates a fresh layout,
 * fills in the text and shows it, and getToast then sets the image view for the requested type.
 * The show and cancel overrides catch and print any exception so display errors never reach
 * callers.
 */
package com.alrera.im.push.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;

public class ToastShow extends Toast {
    /**
     * Toast类型
     */
    public final static int TEXT = 0;
    public final static int IMAGE = 1;
    public final static int ALL = 2;

    /**
     * The most recently built toast, replaced on each non-empty request and returned to callers;
     * it stays null until the first such request.
     */
    private static ToastShow toast = null;
    /**
     * Child views of the current layout, reassigned together with toast by initToast and read by
     * getToast right after.
     */
    private static ImageView toast_img;
    private static TextView toast_text;
    private static View layout;
    private static LayoutInflater inflater;

    public ToastShow(Context context) {
        super(context);
    }

    /**
     * 吐出一个图片Toast,默认时间是short
     *
     * @param message
     * @param imgRid  图片ID
     */
    public static ToastShow makeText(CharSequence message, int imgRid) {
        return getToast(message, imgRid, Toast.LENGTH_SHORT, IMAGE);
    }

    /**
     * 吐出一个图片Toast,默认时间是short
     *
     * @param id     String id
     * @param imgRid 图片ID
     */
    public static ToastShow makeText(int id, int imgRid) {
        return getToast(HTApp.getContext().getText(id), imgRid, Toast.LENGTH_SHORT, IMAGE);
    }

    /**
     * 吐出一个纯文本Toast,默认时间是short
     *
     * @param message
     */
    public static ToastShow makeText(CharSequence message) {
        return getToast(message, 0, Toast.LENGTH_SHORT, TEXT);
    }

    /**
     * 吐出一个纯文本Toast,默认时间是short
     *
     * @param id String id
     */
    public static ToastShow makeText(int id) {
        return getToast(HTApp.getContext().getText(id), 0, Toast.LENGTH_SHORT, TEXT);
    }


    /**
     * 获取Toast
     * 消息为空时不显示
     */
    public static ToastShow getToast(CharSequence message, int imgRes, int duration, int type) {

        // Null or empty text skips all work and returns whichever toast was built last, which may
        // be null.
        if (!TextUtils.isEmpty(message)) {
            initToast(message, type);
            // IMAGE shows the given drawable as the image's background, TEXT hides the image, and
            // ALL falls to default, leaving the image view as inflated with no resource set.
            switch (type) {
                case IMAGE:
                    toast_img.setBackgroundResource(imgRes);
                    toast_img.setVisibility(View.VISIBLE);
                    break;
                case TEXT:
                    toast_img.setVisibility(View.GONE);
                    break;
                default:
                    break;

            }
            // Only 1 (LENGTH_LONG) gives a long toast; any other value, such as 0 or 5000, becomes
            // short.
            if (duration == 1) {
                toast.setDuration(LENGTH_LONG);
            } else {
                toast.setDuration(LENGTH_SHORT);
            }
        }
        return toast;
    }

    private static void initToast(CharSequence message, int type) {
        Context context = HTApp.getContext();
        try {
            // Cancelling first keeps at most one of these toasts on screen; the static views are
            // then replaced with the new layout's.
            cancelToast();
            toast = new ToastShow(context);
            //初始化布局
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = inflater.inflate(R.layout.toast_layout, null);
            toast_img = (ImageView) layout.findViewById(R.id.toast_img);
            toast_text = (TextView) layout.findViewById(R.id.toast_text);
            //初始化内容
            if (!TextUtils.isEmpty(message)) {
                toast_text.setText(message);
            } else {
                toast_text.setVisibility(View.GONE);
            }
            toast.setView(layout);
            //显示
            if (type == IMAGE) {
                // Only image toasts are centered, with a y offset of 70; text toasts keep the
                // default position.
                toast.setGravity(Gravity.CENTER, 0, 70);
            }
            toast.show();


        } catch (Exception e) {
            // A failure while building or showing is only printed, and getToast still goes on to
            // use the static fields.
            e.printStackTrace();
        }

    }

    public static void cancelToast() {

        if (toast != null) {
            toast.cancel();
        }
    }


    /**
     * Exceptions from the platform cancel are printed instead of thrown, so cancelToast can be
     * called at any time.
     */
    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
