/*
 * Builds the app's popups and bottom sheets: message alerts, voice recording, country picking,
 * image long-press actions, confirm choices, forward previews, payment password entry and
 * date-range picking. Each is a static method that inflates its own layout and reports the user's
 * choice through a listener interface. Each PopupWindow-based method lowers the activity window's
 * alpha before showing. It restores alpha to 1 in a dismiss listener or button handler, and its
 * lambdas capture the same LayoutParams object for this. The static popupWindow field is used only
 * by showSpeechVoices and closeSpeechVoices, so the recording popup can be closed from other code.
 * The two stringForTime overloads and getSimpleNumber format durations and dates for the forward
 * previews, the recording timer and the date pickers.
 */
package com.alrera.im.push.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.PopupWindowCompat;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDayPicker;
import com.aigestudio.wheelpicker.widgets.WheelMonthPicker;
import com.aigestudio.wheelpicker.widgets.WheelYearPicker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.weight.VoiceRecorder;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.base.interfaces.OnForwardMessageListener;
import com.alrera.im.push.base.interfaces.OnLongClickImageListener;
import com.alrera.im.push.base.interfaces.OnMessageListener;
import com.alrera.im.push.base.interfaces.OnSelectCountryListener;
import com.alrera.im.push.base.interfaces.OnSelectPayTimeListener;
import com.alrera.im.push.base.interfaces.VoiceRecorderCallback;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.PromtHelper;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.country.CountryCodeUtil;
import com.alrera.im.push.widget.country.CountrySortModel;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds static helpers only. Every dialog method inflates a fresh layout on each call, so no view
 * is reused between two shows.
 */
public class DialogShow {

    /**
     * Recording popup shared between showSpeechVoices, its own listeners and closeSpeechVoices.
     * The other methods declare a local popupWindow that shadows this field, so they never touch
     * it. It is set back to null in the recording popup's dismiss listener.
     */
    private static PopupWindow popupWindow;

    /**
     * Shows a centered alert with a title, body and one button. A null argument leaves the
     * layout's default text in place. The button restores window alpha, closes the popup and only
     * then calls the listener. An outside tap or back press closes it through the dismiss listener
     * without calling onMessageOnClick.
     */
    public static void showMessgaeDialog(Activity context, String title, String content, String btn, OnMessageListener onMessageListener) {
        View pv = LayoutInflater.from(context).inflate(R.layout.layout_message_show, null);
        TextView tv_content = pv.findViewById(R.id.message_content);
        TextView tv_title = pv.findViewById(R.id.message_title);
        TextView btn_tv = pv.findViewById(R.id.message_btn);

        if (title != null) {
            tv_title.setText(title);
        }
        if (content != null) {
            tv_content.setText(content);
        }
        if (btn != null) {
            btn_tv.setText(btn);
        }

        // Full width, height wrapped to the layout, so the alert sits as a band across the middle
        // of the screen.
        PopupWindow popupWindow = new PopupWindow(pv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Gives the popup a background drawable, which PopupWindow relies on to react to outside
        // touches and the back key together with the focusable and outside-touchable flags below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // lp is the activity window's own attributes object. Setting alpha to 0.5 fades the whole
        // activity while the popup is up. Both lambdas below write alpha 1 back into this same
        // object to undo it.
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(pv, Gravity.CENTER, 0, 0);
        // Runs on every way the popup can close, including outside taps and back presses, so the
        // activity is never left faded.
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            popupWindow.dismiss();
        });
        // Dismisses before calling the listener, so the callback may open another dialog without
        // this one still on screen.
        btn_tv.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            popupWindow.dismiss();
            if (null != onMessageListener) {
                onMessageListener.onMessageOnClick();
            }
        });
    }

    /**
     * Variant of showMessgaeDialog whose popup fills the whole screen in both directions. The
     * focusable and outside-touchable flags are not set, so outside taps do not close it, and the
     * button is the close path wired here. Button, dimming and callback order match the first
     * variant.
     */
    public static void showMessgaeDialog2(Activity context, String title, String content, String btn, OnMessageListener onMessageListener) {
        View pv = LayoutInflater.from(context).inflate(R.layout.layout_message_show, null);
        TextView tv_content = pv.findViewById(R.id.message_content);
        TextView tv_title = pv.findViewById(R.id.message_title);
        TextView btn_tv = pv.findViewById(R.id.message_btn);

        if (title != null) {
            tv_title.setText(title);
        }
        if (content != null) {
            tv_content.setText(content);
        }
        if (btn != null) {
            btn_tv.setText(btn);
        }

        PopupWindow popupWindow = new PopupWindow(pv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.showAtLocation(pv, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            popupWindow.dismiss();
        });
        btn_tv.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            popupWindow.dismiss();
            if (null != onMessageListener) {
                onMessageListener.onMessageOnClick();
            }
        });
    }


    /**
     * Records a voice clip inside a full-screen popup at the bottom of the activity and shows the
     * elapsed time once per second. The clip goes to the callback as a file path and a duration
     * when the user taps send, or on its own when the timer reaches 300 seconds. With no SD card
     * it shows a toast and returns before creating anything.
     */
    public static void showSpeechVoices(Activity activity, VoiceRecorderCallback voiceRecorderCallback) {
        if (!CommonUtils.isSdcardExist()) {
            ToastShow.makeText(R.string.send_voice_need_sdcard_support);
            return;
        }
        //录音pop
        View speekPop = LayoutInflater.from(activity).inflate(R.layout.dialog_speek_voice_new, null);
        VoiceRecorder voiceRecorder = new VoiceRecorder(null);
        ImageView child = speekPop.findViewById(R.id.video_cancel);
        ImageView sendView = speekPop.findViewById(R.id.video_send);
        TextView tvVoiceTime = speekPop.findViewById(R.id.voice_time);
        // Stored in the static field rather than a local so that closeSpeechVoices and the
        // listeners below reach the same instance. The final false argument creates it
        // non-focusable.
        popupWindow = new PopupWindow(speekPop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Shown before the listeners, the recorder and the timer are set up. The dismiss listener
        // is attached last because it must capture the disposable created further down.
        popupWindow.showAtLocation(speekPop, Gravity.BOTTOM, 0, 0);


        // stopRecoding returns the recorded length. A positive length goes to the callback with
        // the recorder's file path. A zero or negative length only shows the too-short toast.
        sendView.setOnClickListener(v -> {
            int time = voiceRecorder.stopRecoding();
            if (time > 0) {
                if (voiceRecorderCallback != null) {
                    voiceRecorderCallback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), time);
                }

            } else if (time == 401) {
                ToastShow.makeText(R.string.Recording_without_permission);
            } else {
                ToastShow.makeText(R.string.The_recording_time_is_too_short);
            }
            // Dismissing fires the dismiss listener at the end of this method, which restores
            // alpha, disposes the timer and clears the field.
            if (null != popupWindow) {
                popupWindow.dismiss();
            }

        });

        // Cancel stops the recorder and closes the popup without calling the callback, so the
        // recorded file is not reported.
        child.setOnClickListener(v -> {
            voiceRecorder.stopRecoding();
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        });

        // 开始录音 记时
        PromtHelper.showVibrator(activity);
        // Vibrates first, then starts recording with the activity as context, so the clock below
        // starts after recording has begun.
        voiceRecorder.startRecording(activity);
        // interval(0, 1 s) emits 0 at once and then 1, 2, 3 and so on, one per second. Each value
        // is the elapsed seconds written to the label, so value 65 shows 01:05.
        @SuppressLint("RxSubscribeOnError") Disposable disposable = Observable.interval(0, 1L, TimeUnit.SECONDS).compose(RxUtil.getScheduler()).subscribe(aLong -> {
            tvVoiceTime.setText(stringForTime(aLong));
            // At value 300 (label 05:00) recording stops automatically. A positive length is
            // delivered exactly as with the send button. In every case the popup is then
            // dismissed, which also stops further ticks.
            if (aLong == 300) {
                int time = voiceRecorder.stopRecoding();
                if (time > 0) {
                    if (voiceRecorderCallback != null) {
                        voiceRecorderCallback.onVoiceRecordComplete(voiceRecorder.getVoiceFilePath(), time);
                    }

                }
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
            }
        });
        // Common cleanup for send, cancel, the 300-second stop and closeSpeechVoices. It stops the
        // recorder if it is still running, so an outside close never leaves the microphone open.
        // It disposes the timer so no tick writes to a discarded view, and finally clears the
        // shared field.
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
            if (popupWindow != null) popupWindow.dismiss();
            if (voiceRecorder.isRecording()) {
                voiceRecorder.stopRecoding();
            }
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            popupWindow = null;
        });

    }

    /**
     * Lets other code close the recording popup. Its dismiss listener stops the recording without
     * delivering the clip. The field is null after any dismissal, so a second call does nothing.
     */
    public static void closeSpeechVoices() {
        if (popupWindow != null) popupWindow.dismiss();
    }

    /**
     * Formats a second count as zero-padded minutes and seconds. Minutes are not wrapped into
     * hours, so 125 gives 02:05 and 3725 gives 62:05. The boxed argument is unboxed by the
     * arithmetic, so it must not be null.
     */
    public static String stringForTime(Long totalSeconds) {
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) (totalSeconds / 60);

        return String.format("%02d:%02d", minutes, seconds);
    }


    /**
     * Bottom sheet with a wheel listing the country names from CountryCodeUtil. The finish button
     * passes the name and dialing number of the item under the wheel to the listener and then
     * closes the sheet. Closing by swipe or outside tap reports nothing.
     */
    public static void selectCountry(AppCompatActivity activity, OnSelectCountryListener onSelectCountryListener) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_select_country, null);
        WheelPicker wheelPicker = contentView.findViewById(R.id.country_wheel);
        wheelPicker.setSelectedItemTextColor(activity.getResources().getColor(R.color.white));
        wheelPicker.setItemTextColor(activity.getResources().getColor(R.color.color606D7A));
        List<CountrySortModel> countryList = CountryCodeUtil.getCountryList(activity);
        TextView textView = contentView.findViewById(R.id.finish_btn);
        List<String> countrys = new ArrayList<>();
        // Names are copied in list order, so wheel position i always corresponds to
        // countryList.get(i). The finish button depends on this to look up the number for the
        // chosen name.
        for (int i = 0; i < countryList.size(); i++) {
            countrys.add(countryList.get(i).countryName);
        }
        wheelPicker.setData(countrys);
        bsDialog.setContentView(contentView);
        bsDialog.show();
        textView.setOnClickListener(v -> {
            if (null != onSelectCountryListener) {
                // getCurrentItemPosition is read twice, once for the name and once for the number.
                // Both reads take place in the same click, so they refer to the same entry.
                onSelectCountryListener.onSelectCountry(countryList.get(wheelPicker.getCurrentItemPosition()).countryName,
                        countryList.get(wheelPicker.getCurrentItemPosition()).countryNumber);
            }
            bsDialog.dismiss();
        });
    }

    /**
     * Action sheet for a long-pressed image. Save reports 1, scan reports 2 and forward reports 3
     * to onClickImage. Cancel only closes the sheet. Every button closes the sheet before the
     * listener runs.
     */
    public static void longClickImage(AppCompatActivity activity, OnLongClickImageListener onLongClickImageListener) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_long_click_image, null);
        TextView tvSave = contentView.findViewById(R.id.save_pictures);
        TextView tvForwar = contentView.findViewById(R.id.app_forward);
        TextView tvScan = contentView.findViewById(R.id.scan_code);
        TextView tvCancel = contentView.findViewById(R.id.cancel);

        tvSave.setOnClickListener(v -> {
            bsDialog.dismiss();
            if (null != onLongClickImageListener) {
                onLongClickImageListener.onClickImage(1);
            }
        });

        tvScan.setOnClickListener(v -> {
            bsDialog.dismiss();
            if (null != onLongClickImageListener) {
                onLongClickImageListener.onClickImage(2);
            }
        });

        tvForwar.setOnClickListener(v -> {
            bsDialog.dismiss();
            if (null != onLongClickImageListener) {
                onLongClickImageListener.onClickImage(3);
            }
        });

        tvCancel.setOnClickListener(v -> {
            bsDialog.dismiss();
        });
        bsDialog.setContentView(contentView);
        // design_bottom_sheet is the Material library's sheet container. Clearing its background
        // lets only the inflated layout's own background show. The call comes after
        // setContentView, which puts the content into that container.
        bsDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bsDialog.show();
    }

    /**
     * Confirm-or-cancel sheet. Confirm passes the tapped view and the caller's type through
     * unchanged, so one listener can serve several screens. Cancel, swipe and outside taps only
     * close the sheet and report nothing.
     */
    public static void showBottomPop(AppCompatActivity activity, OnClickListener onClickListener, int type) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_popup, null);
        TextView tvConfirm = contentView.findViewById(R.id.confirm);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bsDialog.dismiss();
                if (null != onClickListener) {
                    onClickListener.onClick(v, type);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bsDialog.dismiss();
            }
        });
        bsDialog.setContentView(contentView);
        bsDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bsDialog.show();
    }

    /**
     * Same as showBottomPop with a title, given as a string resource id since setText receives an
     * int. Confirm reports the caller's type. The cancel button reports 3 with its view. Back or
     * an outside tap reports 3 with a null view, so listeners must allow a null view for 3.
     */
    public static void showTitleBottomPop(AppCompatActivity activity, OnClickListener onClickListener, int type, int title) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_bottom_popup_with_title, null);
        TextView tvTitle = contentView.findViewById(R.id.bottom_title);
        TextView tvConfirm = contentView.findViewById(R.id.confirm);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        tvTitle.setText(title);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bsDialog.dismiss();
                if (null != onClickListener) {
                    onClickListener.onClick(v, type);
                }
            }
        });

        // dismiss() does not fire the cancel listener below, so a tap on this button reports 3
        // exactly once.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bsDialog.dismiss();
                if (null != onClickListener) {
                    onClickListener.onClick(v, 3);
                }
            }
        });
        // Runs only when the sheet is cancelled by back or an outside tap, not after the buttons'
        // dismiss() calls.
        bsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != onClickListener) {
                    onClickListener.onClick(null, 3);
                }
            }
        });
        bsDialog.setContentView(contentView);
        bsDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bsDialog.show();
    }

    /**
     * Two-button sheet. Confirm reports 0 and the cancel button reports 1. Any other way of
     * closing it reports 1 with a null view, so the listener always learns the outcome once.
     */
    public static void showRemarkShow(AppCompatActivity activity, OnClickListener onClickListener) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_remark_show, null);
        TextView tvConfirm = contentView.findViewById(R.id.remark_sure);
        TextView tvCancel = contentView.findViewById(R.id.remark_cancel);
        // One-element array used as a mutable flag the lambdas can share, since captured locals
        // must be effectively final. The value -1 means no button has reported yet.
        int[] type = {-1};
        // The flag is set before dismiss(), because the dismiss listener also runs after a button
        // tap and would otherwise send a second report of 1.
        tvConfirm.setOnClickListener(v -> {
            if (null != onClickListener) {
                type[0] = 0;
                onClickListener.onClick(v, 0);
            }
            bsDialog.dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            if (null != onClickListener) {
                type[0] = 1;
                onClickListener.onClick(v, 1);
            }
            bsDialog.dismiss();
        });

        // Fires for every dismissal. Only when neither button has set the flag, as after a swipe
        // or outside tap, does it report cancel with a null view.
        bsDialog.setOnDismissListener(dialog -> {
            if (type[0] == -1 && null != onClickListener) {
                onClickListener.onClick(null, 1);
            }
        });

        bsDialog.setContentView(contentView);
        bsDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bsDialog.show();
    }

    /**
     * Forward preview for one user target: avatar, nickname, a summary of what is forwarded and a
     * note field. The send button closes the popup and passes the trimmed note to the listener.
     * When exactly one message is forwarded, its type and JSON are read from the message string
     * itself, which overrides the msgType and content arguments.
     */
    @SuppressLint("WrongConstant")
    public static void showForwardDialog(Activity context, User user, String content, ArrayList<String> chatMessages, int msgType, int chooseCount, OnForwardMessageListener onMessageListener) {
        View pv = LayoutInflater.from(context).inflate(R.layout.layout_forward_show, null);

        RoundedImageView user_icon = pv.findViewById(R.id.user_icon);
        TextView user_name = pv.findViewById(R.id.tv_name);
        TextView tv_content = pv.findViewById(R.id.tv_content);
        ImageView iv_pic = pv.findViewById(R.id.iv_pic);
        EditText et_content = pv.findViewById(R.id.et_content);
        TextView tv_cancel = pv.findViewById(R.id.tv_cancel);
        TextView tv_sure = pv.findViewById(R.id.tv_sure);

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        ImageLoad.load(context, user.getAvatar(), user_icon, R.drawable.default_avatar);
        user_name.setText(user.getNick());
        // The send label carries the number of chosen targets, for example "Send (3)" when
        // chooseCount is 3, with the word taken from the send string resource.
        tv_sure.setText(context.getString(R.string.send) + " (" + chooseCount + ")");

        // A single message is a one-digit type followed by its JSON body. For example
        // "1{"content":"hi"}" gives type 1 and shows "hi". An empty string keeps the passed
        // arguments.
        if (chatMessages != null && chatMessages.size() == 1) {
            String message = chatMessages.get(0);
            if (message.length() > 0) {
                // Only the first character is taken as the type, so types above 9 cannot be
                // carried this way. A non-digit first character makes Integer.valueOf throw
                // NumberFormatException.
                msgType = Integer.valueOf(message.substring(0, 1));
                content = message.substring(1);
            }
        }

        // A non-empty content must parse as a JSON object. Type 1 shows its text, type 3 loads a
        // thumbnail, type 4 shows the voice length, type 5 shows the file name and type 6 shows
        // the video length. Any other type leaves the summary empty.
        if (!TextUtils.isEmpty(content)) {
            LogUtil.e("type == " + msgType + " ,content == " + content);
            JSONObject contentJson = JSON.parseObject(content);

            if (msgType == 1) {//文字消息
                tv_content.setText(contentJson.getString("content"));
            } else if (msgType == 3) {//图片
                // Image content nests a second JSON document as a string under "data", so it is
                // parsed a second time to reach thumbnailsImage.
                JSONObject data = JSON.parseObject(contentJson.getString("data"));
                String thumbnailsImage = data.getString("thumbnailsImage");
                // A relative path such as "img/a.jpg" gets HTConstant.FileUrl in front of it. A
                // value that already contains FileUrl is used as is, so the prefix is never
                // doubled.
                ImageLoad.loadChatImg(context, thumbnailsImage.contains(HTConstant.FileUrl) ? thumbnailsImage : HTConstant.FileUrl + thumbnailsImage
                        , iv_pic);
                iv_pic.setVisibility(View.VISIBLE);
            } else if (msgType == 4) {//语音
                String size = contentJson.getString("size");
                // "size" holds whole seconds as text. For example "75" is shown after the voice
                // tip as " 1’15’’".
                tv_content.setText(context.getString(R.string.voice_message_tip) + " " + stringForTime(size));
            } else if (msgType == 5) {//文件
                String tureName = contentJson.getString("tureName");
                int fileSize = contentJson.getInteger("fileSize");
                tv_content.setText(context.getString(R.string.file_message_tip) + " " + tureName);
            } else if (msgType == 6) {//小视频
                String time = contentJson.getString("time");
                // "time" is read as a second count and formatted like the voice length, so "9"
                // gives " 9’’".
                tv_content.setText(context.getString(R.string.video_message_tip) + " " + stringForTime(time));
            }
        } else {
            // With no single-message content, the summary is the forward-one-by-one tip and the
            // message count filled into total_msg. A null list leaves the summary empty.
            if (chatMessages != null) {
                tv_content.setText(context.getString(R.string.forward_by_one_tip) + " " + String.format(context.getString(R.string.total_msg), "" + chatMessages.size()));
            }
        }

        PopupWindow popupWindow = new PopupWindow(pv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Centered in the screen. Focusable so the note field can take the keyboard.
        // Outside-touchable so a tap outside closes the popup through the dismiss listener.
        popupWindow.showAtLocation(pv, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null)
                popupWindow.dismiss();
        });

        tv_cancel.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        // The popup closes before the length check, so a note over 2048 characters ends the flow
        // with only a toast and no callback.
        tv_sure.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (null != onMessageListener) {
                // The length is measured before trimming, so 2049 characters made mostly of
                // trailing spaces are still rejected. The text that passes is handed on trimmed.
                if (et_content.getText().toString().length() > 2048) {
                    ToastShow.makeText(R.string.more_send_filter);
                } else {
                    onMessageListener.onMessageOnClick(et_content.getText().toString().trim());
                }

            }
        });
    }

    /**
     * Same preview for a group target. The avatar is FileUrl joined to the group picture path and
     * the name is the group name. Message decoding, dimming and the send rules match the user
     * overload.
     */
    @SuppressLint("WrongConstant")
    public static void showForwardDialog(Activity context, GroupBean user, String content, ArrayList<String> chatMessages, int msgType, int chooseCount, OnForwardMessageListener onMessageListener) {
        View pv = LayoutInflater.from(context).inflate(R.layout.layout_forward_show, null);

        RoundedImageView user_icon = pv.findViewById(R.id.user_icon);
        TextView user_name = pv.findViewById(R.id.tv_name);
        TextView tv_content = pv.findViewById(R.id.tv_content);
        ImageView iv_pic = pv.findViewById(R.id.iv_pic);
        EditText et_content = pv.findViewById(R.id.et_content);
        TextView tv_cancel = pv.findViewById(R.id.tv_cancel);
        TextView tv_sure = pv.findViewById(R.id.tv_sure);

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Unlike the user overload, the group picture is always prefixed with FileUrl, so
        // getGroupPic is expected to be a relative path.
        ImageLoad.load(context, HTConstant.FileUrl + user.getGroupPic(), user_icon, R.drawable.default_avatar);
        user_name.setText(user.getGroupName());
        tv_sure.setText(context.getString(R.string.send) + " (" + chooseCount + ")");

        // Same one-digit type prefix as in the user overload. The rest of the string must be a
        // JSON object.
        if (chatMessages != null && chatMessages.size() == 1) {
            String message = chatMessages.get(0);
            if (message.length() > 0) {
                msgType = Integer.valueOf(message.substring(0, 1));
                content = message.substring(1);
            }
        }

        if (!TextUtils.isEmpty(content)) {
            JSONObject contentJson = JSON.parseObject(content);

            if (msgType == 1) {//文字消息
                tv_content.setText(contentJson.getString("content"));
            } else if (msgType == 3) {//图片
                JSONObject data = JSON.parseObject(contentJson.getString("data"));
                String thumbnailsImage = data.getString("thumbnailsImage");
                ImageLoad.loadChatImg(context, thumbnailsImage.contains(HTConstant.FileUrl) ? thumbnailsImage : HTConstant.FileUrl + thumbnailsImage
                        , iv_pic);
                iv_pic.setVisibility(View.VISIBLE);
            } else if (msgType == 4) {//语音
                String size = contentJson.getString("size");
                tv_content.setText(context.getString(R.string.voice_message_tip) + " " + stringForTime(size));
            } else if (msgType == 5) {//文件
                String tureName = contentJson.getString("tureName");
                int fileSize = contentJson.getInteger("fileSize");
                tv_content.setText(context.getString(R.string.file_message_tip) + " " + tureName);
            } else if (msgType == 6) {//小视频
                String time = contentJson.getString("time");
                tv_content.setText(context.getString(R.string.video_message_tip) + " " + stringForTime(time));
            }
        } else {
            // Same count summary as the user overload, skipped when the list is null.
            if (chatMessages != null) {
                tv_content.setText(context.getString(R.string.forward_by_one_tip) + " " + String.format(context.getString(R.string.total_msg), "" + chatMessages.size()));
            }
        }

        PopupWindow popupWindow = new PopupWindow(pv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(pv, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null)
                popupWindow.dismiss();
        });

        tv_cancel.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        // Closes first, then rejects notes over 2048 characters with a toast, as in the user
        // overload.
        tv_sure.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (null != onMessageListener) {
                if (et_content.getText().toString().length() > 2048) {
                    ToastShow.makeText(R.string.more_send_filter);
                } else {
                    onMessageListener.onMessageOnClick(et_content.getText().toString().trim());
                }

            }
        });
    }

    /**
     * Same preview for a tag target. It shows the tag name and hides the avatar view entirely.
     * Message decoding and the send rules match the other two overloads.
     */
    @SuppressLint("WrongConstant")
    public static void showForwardDialog(Activity context, TagListModel.DataBean user, String content, ArrayList<String> chatMessages, int msgType, int chooseCount, OnForwardMessageListener onMessageListener) {
        View pv = LayoutInflater.from(context).inflate(R.layout.layout_forward_show, null);

        RoundedImageView user_icon = pv.findViewById(R.id.user_icon);
        TextView user_name = pv.findViewById(R.id.tv_name);
        TextView tv_content = pv.findViewById(R.id.tv_content);
        ImageView iv_pic = pv.findViewById(R.id.iv_pic);
        EditText et_content = pv.findViewById(R.id.et_content);
        TextView tv_cancel = pv.findViewById(R.id.tv_cancel);
        TextView tv_sure = pv.findViewById(R.id.tv_sure);

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Reads the tag name through getTagInfo, so the data bean must carry tag info.
        user_name.setText(user.getTagInfo().getTagName());
        user_icon.setVisibility(View.GONE);
        tv_sure.setText(context.getString(R.string.send) + " (" + chooseCount + ")");

        if (chatMessages != null && chatMessages.size() == 1) {
            String message = chatMessages.get(0);
            if (message.length() > 0) {
                msgType = Integer.valueOf(message.substring(0, 1));
                content = message.substring(1);
            }
        }

        if (!TextUtils.isEmpty(content)) {
            JSONObject contentJson = JSON.parseObject(content);

            if (msgType == 1) {//文字消息
                tv_content.setText(contentJson.getString("content"));
            } else if (msgType == 3) {//图片
                JSONObject data = JSON.parseObject(contentJson.getString("data"));
                String thumbnailsImage = data.getString("thumbnailsImage");
                ImageLoad.loadChatImg(context, thumbnailsImage.contains(HTConstant.FileUrl) ? thumbnailsImage : HTConstant.FileUrl + thumbnailsImage
                        , iv_pic);
                iv_pic.setVisibility(View.VISIBLE);
            } else if (msgType == 4) {//语音
                String size = contentJson.getString("size");
                tv_content.setText(context.getString(R.string.voice_message_tip) + " " + stringForTime(size));
            } else if (msgType == 5) {//文件
                String tureName = contentJson.getString("tureName");
                int fileSize = contentJson.getInteger("fileSize");
                tv_content.setText(context.getString(R.string.file_message_tip) + " " + tureName);
            } else if (msgType == 6) {//小视频
                String time = contentJson.getString("time");
                tv_content.setText(context.getString(R.string.video_message_tip) + " " + stringForTime(time));
            }
        } else {
            // This overload reads chatMessages.size() without a null guard, so callers must pass a
            // non-null list whenever content is empty.
            tv_content.setText(context.getString(R.string.forward_by_one_tip) + " " + String.format(context.getString(R.string.total_msg), "" + chatMessages.size()));
        }

        PopupWindow popupWindow = new PopupWindow(pv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(pv, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null)
                popupWindow.dismiss();
        });

        tv_cancel.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        // Same close-then-check flow: the note is passed trimmed if it is at most 2048 characters
        // long.
        tv_sure.setOnClickListener(v -> {
            lp.alpha = 1f;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (null != onMessageListener) {
                if (et_content.getText().toString().length() > 2048) {
                    ToastShow.makeText(R.string.more_send_filter);
                } else {
                    onMessageListener.onMessageOnClick(et_content.getText().toString().trim());
                }

            }
        });
    }

    /**
     * Bottom sheet with a payment password field. When the field reports a finished entry, the
     * password goes to the listener and the sheet closes. With a null listener the sheet stays
     * open after input. The close icon dismisses without reporting.
     */
    @SuppressLint("WrongConstant")
    public static void showPayDialog(Activity context, OnForwardMessageListener onMessageListener) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(context);
        View pv = LayoutInflater.from(context).inflate(R.layout.layout_pay_pwd_pop, null);
        bsDialog.setContentView(pv);
        PayPsdInputView pwdInputView = pv.findViewById(R.id.iv_pay_pwd);
        // Hides the cursor in the password field.
        pwdInputView.setCursorVisible(false);
        ImageView close = pv.findViewById(R.id.iv_close);


        pwdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            // The sheet is dismissed only inside the listener check, so a missing listener keeps
            // the field on screen.
            @Override
            public void inputFinished(String inputPsd) {
                if (null != onMessageListener) {
                    onMessageListener.onMessageOnClick(inputPsd);
                    bsDialog.dismiss();
                }
            }
        });

        close.setOnClickListener(v -> bsDialog.dismiss());
        bsDialog.show();

        // The Handler is bound to the calling thread's looper, so this must be called on a looper
        // thread such as the main thread. The 100 ms delay lets the sheet attach the field to a
        // window before focus and the keyboard are requested, because showSoftInput targets an
        // attached, focused view.
        new Handler().postDelayed(() -> {
            pwdInputView.setFocusable(true);
            pwdInputView.setFocusableInTouchMode(true);
            pwdInputView.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard without the implicit or forced variants.
            inputManager.showSoftInput(pwdInputView, 0);
        }, 100);
    }

    /**
     * Shows the layout_pay_jynr_pop content at the bottom of the window that holds rootView and
     * lowers the activity alpha to 0.1, far below the 0.5 used elsewhere. No view inside the
     * layout is wired here. The popup closes through an outside tap or the back key, both enabled
     * by the focusable and outside-touchable flags.
     */
    @SuppressLint("WrongConstant")
    public static void showJynrDialog(Activity context, View rootView, OnForwardMessageListener onMessageListener) {
        View pv = LayoutInflater.from(context).inflate(R.layout.layout_pay_jynr_pop, null);
        PopupWindow popupWindow = new PopupWindow(pv, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.1f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(() -> {
            // 1l is the long value 1, widened to the float 1.0, so full opacity is restored as in
            // the other methods.
            lp.alpha = 1l;
            context.getWindow().setAttributes(lp);
            if (popupWindow != null)
                popupWindow.dismiss();
        });

    }


    /**
     * Formats a second count given as text with prime marks, padding each number to width 2 with
     * spaces. "45" gives "45’’", "5" gives " 5’’" and "75" gives " 1’15’’". A null or non-numeric
     * string makes Long.parseLong throw NumberFormatException.
     */
    public static String stringForTime(String contentString) {
        long totalSeconds = Long.parseLong(contentString);
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) (totalSeconds / 60);

        // The cutoff is strict: 59 still shows seconds only, while 60 gives " 1’ 0’’".
        if (totalSeconds < 60) {
            return String.format("%2d’’", seconds);
        } else {
            return String.format("%2d’%2d’’", minutes, seconds);
        }
    }

    /**
     * Sheet asking whether to stop following a merchant. The tip is the attention_merchant format
     * filled with the merchant name. The avatar is FileUrl joined to url, with iv_gather as
     * placeholder. Only the cancel_attention button reports, as 0 after closing. The cancel button
     * just closes the sheet.
     */
    public static void showMerchantAttention(AppCompatActivity activity, String merchantName, String url, OnClickListener onClickListener) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_merchant_number_show, null);
        TextView tvTip = contentView.findViewById(R.id.merchant_tip);
        TextView tvAttention = contentView.findViewById(R.id.cancel_attention);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        ImageView avatar = contentView.findViewById(R.id.merchant_avatar);
        tvTip.setText(String.format(activity.getString(R.string.attention_merchant), merchantName));
        ImageLoad.load(activity, HTConstant.FileUrl + url, avatar, R.drawable.iv_gather);
        tvAttention.setOnClickListener(v -> {
            bsDialog.dismiss();
            if (null != onClickListener) {
                onClickListener.onClick(v, 0);
            }
        });
        tvCancel.setOnClickListener(v -> bsDialog.dismiss());

        bsDialog.setContentView(contentView);
        bsDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bsDialog.show();
    }


    /**
     * Bottom-sheet date-range picker sharing one set of year, month and day wheels between the
     * start and end dates. Both dates are yyyy-MM-dd strings. With request true the end row and
     * clear button are hidden, and confirm accepts an empty end. Otherwise an end date must be
     * picked before confirm reports both dates.
     */
    public static void selectPayTime(Activity activity, boolean request, OnSelectPayTimeListener onSelectPayTimeListener) {
        BottomSheetDialog bsDialog = new BottomSheetDialog(activity);
        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_select_time_layout, null);
        TextView tvCancel = rootView.findViewById(R.id.tv_tclCancel);
        TextView tvConfirm = rootView.findViewById(R.id.tv_tclOk);
        LinearLayout llTime = rootView.findViewById(R.id.ll_tclTimeToTime);
        ImageView ibClear = rootView.findViewById(R.id.ib_clear);
        View divider = rootView.findViewById(R.id.tv_tclEndTime_divider);
        TextView tvBeginTime = rootView.findViewById(R.id.tv_tclBeginTime);
        TextView tvEnd = rootView.findViewById(R.id.tv_tclEndTime);
        WheelYearPicker yearPicker = rootView.findViewById(R.id.year_picker);
        WheelMonthPicker monthPicker = rootView.findViewById(R.id.month_picker);
        WheelDayPicker dayPicker = rootView.findViewById(R.id.day_picker);
        // Atomic holders serve as mutable boxes the lambdas can capture. All access happens in UI
        // callbacks. The end date stays empty until the end label is first tapped.
        AtomicReference<String> startTime = new AtomicReference<>("");
        AtomicReference<String> endTime = new AtomicReference<>("");
        // 0 means the wheels edit the start date, 1 means they edit the end date. It starts at 0.
        AtomicInteger mPosition = new AtomicInteger();
        // True until the end label is tapped once. The first tap seeds the end date with today
        // rather than reading an empty string.
        AtomicBoolean isFirstClick = new AtomicBoolean(true);


        if (request) {
            llTime.setVisibility(View.GONE);
            ibClear.setVisibility(View.GONE);
        }

        // today and the year, month (1-based) and day are captured once when the sheet opens. They
        // serve as the reset target for the clear button and the range checks, even if the sheet
        // stays open past midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar rightNowCalendar = Calendar.getInstance();
        String today = sdf.format(new Date());
        int year = rightNowCalendar.get(Calendar.YEAR);
        int month = rightNowCalendar.get(Calendar.MONTH) + 1;
        int day = rightNowCalendar.get(Calendar.DAY_OF_MONTH);
        startTime.set(today);

        yearPicker.setSelectedYear(year);
        monthPicker.setSelectedMonth(month);
        dayPicker.setYearAndMonth(year, month);
        dayPicker.setSelectedDay(day);
        tvBeginTime.setText(today);

        tvCancel.setOnClickListener(view -> {
            bsDialog.dismiss();
        });

        // Restores the state the sheet opened with: end empty and grey, start today, the wheels on
        // today and the next end tap treated as the first.
        ibClear.setOnClickListener(v -> {
            tvEnd.setText(R.string.end_time);
            tvEnd.setTextColor(activity.getResources().getColor(R.color.color686868));
            divider.setBackgroundColor(activity.getResources().getColor(R.color.color686868));
            endTime.set("");
            startTime.set(today);
            mPosition.set(0);
            isFirstClick.set(true);
            tvBeginTime.setText(today);
            yearPicker.setSelectedYear(year);
            monthPicker.setSelectedMonth(month);
            dayPicker.setYearAndMonth(year, month);
            dayPicker.setSelectedDay(day);
        });

        // Switches the wheels to edit the start date and moves them to the saved start, so
        // scrolling continues from what was last picked.
        tvBeginTime.setOnClickListener(v -> {
            mPosition.set(0);
            try {
                // If startTime cannot be parsed, the trace is printed and the wheels stay where
                // they are.
                rightNowCalendar.setTime(sdf.parse(startTime.get()));
                yearPicker.setSelectedYear(rightNowCalendar.get(Calendar.YEAR));
                monthPicker.setSelectedMonth(rightNowCalendar.get(Calendar.MONTH) + 1);
                dayPicker.setYearAndMonth(rightNowCalendar.get(Calendar.YEAR), rightNowCalendar.get(Calendar.MONTH) + 1);
                dayPicker.setSelectedDay(rightNowCalendar.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });

        // Switches the wheels to edit the end date. The first tap sets the end to today, colours
        // the label and divider as active and moves the wheels to today. Later taps move the
        // wheels to the saved end date. Any exception is ignored, and the wheels stay where they
        // are.
        tvEnd.setOnClickListener(v -> {
            mPosition.set(1);
            try {
                if (isFirstClick.get()) {
                    // Text size in scaled pixels, applied once when the end label leaves its
                    // placeholder state.
                    tvEnd.setTextSize(16);
                    yearPicker.setSelectedYear(year);
                    monthPicker.setSelectedMonth(month);
                    dayPicker.setYearAndMonth(year, month);
                    dayPicker.setSelectedDay(day);
                    tvEnd.setText(today);
                    tvEnd.setTextColor(activity.getResources().getColor(R.color.dracula_bottom_toolbar_apply_text));
                    divider.setBackgroundColor(activity.getResources().getColor(R.color.dracula_bottom_toolbar_apply_text));
                    endTime.set(today);
                    isFirstClick.set(false);
                } else {
                    rightNowCalendar.setTime(sdf.parse(endTime.get()));
                    yearPicker.setSelectedYear(rightNowCalendar.get(Calendar.YEAR));
                    monthPicker.setSelectedMonth(rightNowCalendar.get(Calendar.MONTH) + 1);
                    dayPicker.setYearAndMonth(rightNowCalendar.get(Calendar.YEAR), rightNowCalendar.get(Calendar.MONTH) + 1);
                    dayPicker.setSelectedDay(rightNowCalendar.get(Calendar.DAY_OF_MONTH));
                }

            } catch (Exception e) {
            }
        });
        /**
         * 年监听
         */
        yearPicker.setOnItemSelectedListener((picker, data, position) -> {
            //年改变时通知天改变
            dayPicker.setYear((Integer) data);
            // The date is built from the day picker's values. Month and day are zero-padded, so
            // the parts 2024, 3 and 5 give "2024-03-05", which sdf can parse back.
            String s = dayPicker.getYear() + "-" + getSimpleNumber(dayPicker.getMonth() + 1) + "-" + getSimpleNumber(dayPicker.getCurrentDay());

            try {
                // The new date goes to whichever side is being edited and is then checked against
                // the other. A start later than the end, such as 2024-03-10 against 2024-03-08,
                // resets the edited side and the wheels to today and shows a toast. Equal dates
                // pass. While the end is still empty, parsing "" throws, the catch ignores it and
                // the new start is kept unchecked.
                if (mPosition.get() == 0) {
                    tvBeginTime.setText(s);
                    startTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvBeginTime.setText(today);
                        startTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                } else {
                    tvEnd.setText(s);
                    endTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvEnd.setText(today);
                        endTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                }
            } catch (Exception e) {
            }
        });
        /**
         * 月监听
         */
        monthPicker.setOnItemSelectedListener((picker, data, position) -> {
            //月改变时天可能变化，通知改变
            dayPicker.setMonth((Integer) data);
            // Same flow as the year listener. The month is pushed into the day picker first so
            // that its day count and getCurrentDay follow the new month before the string is
            // built.
            String s = dayPicker.getYear() + "-" + getSimpleNumber(dayPicker.getMonth() + 1) + "-" + getSimpleNumber(dayPicker.getCurrentDay());
            try {
                // The start-or-end write and range check match the year listener, including the
                // silent skip while the end is empty.
                if (mPosition.get() == 0) {
                    tvBeginTime.setText(s);
                    startTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvBeginTime.setText(today);
                        startTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                } else {
                    tvEnd.setText(s);
                    endTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvEnd.setText(today);
                        endTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                }
            } catch (Exception e) {
            }
        });
        /**
         * 天监听
         */
        dayPicker.setOnItemSelectedListener((picker, data, position) -> {
            // Same write and range check as the year listener. The day picker's own values already
            // reflect the tapped day, so nothing is pushed into it first.
            String s = dayPicker.getYear() + "-" + getSimpleNumber(dayPicker.getMonth() + 1) + "-" + getSimpleNumber(dayPicker.getCurrentDay());
            try {
                // As in the year listener, a start later than the end resets the edited side to
                // today.
                if (mPosition.get() == 0) {
                    tvBeginTime.setText(s);
                    startTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvBeginTime.setText(today);
                        startTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                } else {
                    tvEnd.setText(s);
                    endTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvEnd.setText(today);
                        endTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                }
            } catch (Exception e) {
            }
        });

        /**
         * 按钮监听
         */
        tvConfirm.setOnClickListener(v -> {
            // Unless request is true, confirm refuses an empty end date with a toast and keeps the
            // sheet open. With request true it passes the start and an end that may be empty.
            if (!request) {
                if (TextUtils.isEmpty(endTime.get())) {
                    ToastShow.makeText(R.string.please_input_time);
                    return;
                }
            }
            // The sheet closes only when a listener received the dates, so a null listener leaves
            // it open.
            if (onSelectPayTimeListener != null) {
                onSelectPayTimeListener.selectTime(startTime.get(), endTime.get());
                bsDialog.dismiss();
            }
        });


        // The content is set after all views are wired. The container background is cleared after
        // setContentView, as in the other sheets.
        bsDialog.setContentView(rootView);
        bsDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bsDialog.show();
    }

    /**
     * PopupWindow version of the range picker, dropped down below rootView instead of shown as a
     * sheet. The range row and clear button stay visible, and confirm always requires an end date.
     * State, listeners and range checks follow the bottom-sheet overload.
     */
    public static void selectPayTime(Activity activity, View rootView, OnSelectPayTimeListener onSelectPayTimeListener) {
        View payTimePop = LayoutInflater.from(activity).inflate(R.layout.dialog_select_time_layout, null);
        TextView tvCancel = payTimePop.findViewById(R.id.tv_tclCancel);
        TextView tvConfirm = payTimePop.findViewById(R.id.tv_tclOk);
        ImageView ibClear = payTimePop.findViewById(R.id.ib_clear);
        View divider = payTimePop.findViewById(R.id.tv_tclEndTime_divider);
        TextView tvBeginTime = payTimePop.findViewById(R.id.tv_tclBeginTime);
        TextView tvEnd = payTimePop.findViewById(R.id.tv_tclEndTime);
        WheelYearPicker yearPicker = payTimePop.findViewById(R.id.year_picker);
        WheelMonthPicker monthPicker = payTimePop.findViewById(R.id.month_picker);
        WheelDayPicker dayPicker = payTimePop.findViewById(R.id.day_picker);
        AtomicReference<String> startTime = new AtomicReference<>("");
        AtomicReference<String> endTime = new AtomicReference<>("");
        AtomicInteger mPosition = new AtomicInteger();
        AtomicBoolean isFirstClick = new AtomicBoolean(true);
        // Width follows the screen, height wraps the layout. The activity is faded to 0.5 alpha
        // while it is shown, and the dismiss listener below restores it.
        PopupWindow popupWindow = new PopupWindow(payTimePop, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchors the popup below rootView, aligned to the anchor's start edge. It is shown before
        // the wheels are initialised, and they are filled in right after.
        PopupWindowCompat.showAsDropDown(popupWindow, rootView, 0, 0, Gravity.START);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar rightNowCalendar = Calendar.getInstance();
        // Today is captured once as the default start and the reset target, as in the bottom-sheet
        // overload.
        String today = sdf.format(new Date());
        int year = rightNowCalendar.get(Calendar.YEAR);
        int month = rightNowCalendar.get(Calendar.MONTH) + 1;
        int day = rightNowCalendar.get(Calendar.DAY_OF_MONTH);
        startTime.set(today);

        yearPicker.setSelectedYear(year);
        monthPicker.setSelectedMonth(month);
        dayPicker.setYearAndMonth(year, month);
        dayPicker.setSelectedDay(day);
        tvBeginTime.setText(today);

        // Restores full alpha for every close path: cancel, confirm, outside tap or back.
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
            popupWindow.dismiss();
        });

        tvCancel.setOnClickListener(view -> {
            popupWindow.dismiss();
        });

        // Resets both dates, the edit position, the first-tap flag and the wheels to the state the
        // popup opened with.
        ibClear.setOnClickListener(v -> {
            tvEnd.setText(R.string.end_time);
            tvEnd.setTextColor(activity.getResources().getColor(R.color.color686868));
            divider.setBackgroundColor(activity.getResources().getColor(R.color.color686868));
            endTime.set("");
            startTime.set(today);
            mPosition.set(0);
            isFirstClick.set(true);
            tvBeginTime.setText(today);
            yearPicker.setSelectedYear(year);
            monthPicker.setSelectedMonth(month);
            dayPicker.setYearAndMonth(year, month);
            dayPicker.setSelectedDay(day);
        });

        // Edits the start date and moves the wheels to the saved start. A parse failure prints the
        // trace and leaves the wheels unchanged.
        tvBeginTime.setOnClickListener(v -> {
            mPosition.set(0);
            try {
                rightNowCalendar.setTime(sdf.parse(startTime.get()));
                yearPicker.setSelectedYear(rightNowCalendar.get(Calendar.YEAR));
                monthPicker.setSelectedMonth(rightNowCalendar.get(Calendar.MONTH) + 1);
                dayPicker.setYearAndMonth(rightNowCalendar.get(Calendar.YEAR), rightNowCalendar.get(Calendar.MONTH) + 1);
                dayPicker.setSelectedDay(rightNowCalendar.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });

        // The first tap seeds the end with today, and later taps move the wheels to the saved end.
        // Exceptions are ignored.
        tvEnd.setOnClickListener(v -> {
            mPosition.set(1);
            try {
                if (isFirstClick.get()) {
                    tvEnd.setTextSize(16);
                    yearPicker.setSelectedYear(year);
                    monthPicker.setSelectedMonth(month);
                    dayPicker.setYearAndMonth(year, month);
                    dayPicker.setSelectedDay(day);
                    tvEnd.setText(today);
                    tvEnd.setTextColor(activity.getResources().getColor(R.color.dracula_bottom_toolbar_apply_text));
                    divider.setBackgroundColor(activity.getResources().getColor(R.color.dracula_bottom_toolbar_apply_text));
                    endTime.set(today);
                    isFirstClick.set(false);
                } else {
                    rightNowCalendar.setTime(sdf.parse(endTime.get()));
                    yearPicker.setSelectedYear(rightNowCalendar.get(Calendar.YEAR));
                    monthPicker.setSelectedMonth(rightNowCalendar.get(Calendar.MONTH) + 1);
                    dayPicker.setYearAndMonth(rightNowCalendar.get(Calendar.YEAR), rightNowCalendar.get(Calendar.MONTH) + 1);
                    dayPicker.setSelectedDay(rightNowCalendar.get(Calendar.DAY_OF_MONTH));
                }
            } catch (Exception e) {
            }
        });
        /**
         * 年监听
         */
        yearPicker.setOnItemSelectedListener((picker, data, position) -> {
            //年改变时通知天改变
            dayPicker.setYear((Integer) data);
            // Builds the zero-padded date string the same way as the bottom-sheet overload, and it
            // is parsed with the same sdf pattern.
            String s = dayPicker.getYear() + "-" + getSimpleNumber(dayPicker.getMonth() + 1) + "-" + getSimpleNumber(dayPicker.getCurrentDay());

            try {
                // A start later than the end resets the edited side and the wheels to today with a
                // toast. An empty end makes the parse throw, and the change is kept unchecked.
                if (mPosition.get() == 0) {
                    tvBeginTime.setText(s);
                    startTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvBeginTime.setText(today);
                        startTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                } else {
                    tvEnd.setText(s);
                    endTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvEnd.setText(today);
                        endTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                }
            } catch (Exception e) {
            }
        });
        /**
         * 月监听
         */
        monthPicker.setOnItemSelectedListener((picker, data, position) -> {
            //月改变时天可能变化，通知改变
            dayPicker.setMonth((Integer) data);
            // The month is set on the day picker before the string is built, so the day count
            // matches the new month.
            String s = dayPicker.getYear() + "-" + getSimpleNumber(dayPicker.getMonth() + 1) + "-" + getSimpleNumber(dayPicker.getCurrentDay());
            try {
                // Same range check and reset as the year listener above.
                if (mPosition.get() == 0) {
                    tvBeginTime.setText(s);
                    startTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvBeginTime.setText(today);
                        startTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                } else {
                    tvEnd.setText(s);
                    endTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvEnd.setText(today);
                        endTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                }
            } catch (Exception e) {
            }
        });
        /**
         * 天监听
         */
        dayPicker.setOnItemSelectedListener((picker, data, position) -> {
            // Builds the date from the day picker directly, since the day wheel is the one that
            // changed.
            String s = dayPicker.getYear() + "-" + getSimpleNumber(dayPicker.getMonth() + 1) + "-" + getSimpleNumber(dayPicker.getCurrentDay());
            try {
                // Same range check and reset as the other two listeners.
                if (mPosition.get() == 0) {
                    tvBeginTime.setText(s);
                    startTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvBeginTime.setText(today);
                        startTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                } else {
                    tvEnd.setText(s);
                    endTime.set(s);
                    if (sdf.parse(startTime.get()).getTime() > sdf.parse(endTime.get()).getTime()) {
                        tvEnd.setText(today);
                        endTime.set(today);
                        yearPicker.setSelectedYear(year);
                        monthPicker.setSelectedMonth(month);
                        dayPicker.setYearAndMonth(year, month);
                        dayPicker.setSelectedDay(day);
                        ToastShow.makeText(R.string.time_start_larger_end_not_allowed);
                    }
                }
            } catch (Exception e) {
            }
        });

        /**
         * 按钮监听
         */
        tvConfirm.setOnClickListener(v -> {
            // This overload always requires an end date, so confirm before tapping the end label
            // only shows a toast.
            if (TextUtils.isEmpty(endTime.get())) {
                ToastShow.makeText(R.string.please_input_time);
                return;
            }
            // Passes both yyyy-MM-dd strings and closes the popup. The dismiss listener then
            // restores alpha. With a null listener the popup stays open.
            if (onSelectPayTimeListener != null) {
                onSelectPayTimeListener.selectTime(startTime.get(), endTime.get());
                popupWindow.dismiss();
            }
        });

        popupWindow.setContentView(payTimePop);
    }

    /**
     * Pads a number below 10 with a leading zero for the date strings. 7 gives "07", while 10 and
     * 123 come back unchanged as "10" and "123".
     */
    public static String getSimpleNumber(int number) {
        if (number >= 10) {
            return "" + number;
        } else {
            return "0" + number;
        }
    }
}
