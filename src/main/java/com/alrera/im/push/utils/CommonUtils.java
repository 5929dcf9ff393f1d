/*
 * Gathers static helpers for the chat app: building a User from a fastjson object, probing
 * storage, network and the top task, deriving the one-character index letter that sorts contacts,
 * merchants, groups and group members, and showing a full-screen country picker. Json2User settles
 * the display name first and then feeds the user into setUserInitialLetter, so the letter follows
 * the remark when there is one. The four other letter helpers apply the same first-character rule
 * to different fields. The two picker methods build the same popup from layout_pup and differ only
 * in how a chosen country is reported back.
 */
package com.alrera.im.push.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.activity.chat.model.MerchantMumberModel;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.widget.country.CountryCodeUtil;
import com.alrera.im.push.widget.country.CountrySortAdapter;
import com.alrera.im.push.widget.country.CountrySortModel;
import com.alrera.im.push.widget.country.SideBar;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.List;

/**
 * Holds only static methods; each picker call builds its own popup and listeners, so nothing is
 * shared between calls.
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /**
     * Reads userId, userNickName, userAvatarThumbnail and remarks; fastjson's getString gives null
     * for a missing key, which TextUtils.isEmpty tolerates. The whole object is also stored on the
     * user as a JSON string.
     */
    public static User Json2User(JSONObject jsonObject){
        User user = new User(jsonObject.getString("userId"));
        user.setNick(jsonObject.getString("userNickName"));
        user.setAvatar(jsonObject.getString("userAvatarThumbnail"));
        user.setRemark(jsonObject.getString("remarks"));
        // A non-empty remark replaces the nickname, so a contact with nick "Tom" and remark "Boss"
        // is shown and indexed as "Boss".
        if (!TextUtils.isEmpty(user.getRemark())){
            user.setNick(user.getRemark());
        }
        user.setUserInfo(jsonObject.toJSONString());
        // Must run after the remark override: it reads getNick, so calling it earlier would index
        // the user under the server nickname instead.
        CommonUtils.setUserInitialLetter(user);
        return user;
    }

    public static boolean isSdcardExist() {
        boolean exists = false;
        // Only the exact state "mounted" counts; media mounted read-only report a different state
        // and give false.
        if (Environment.getExternalStorageState().equals("mounted")) {
            exists = true;
        }

        return exists;
    }

    /**
     * 检测网络是否连接
     */
    public static boolean isNetWorkConnected(Context context) {
        boolean connected = false;
        if (context != null) {
            // "connectivity" is the Context.CONNECTIVITY_SERVICE name. A null active network, or
            // one that is not both available and connected, leaves the result false, as does a
            // null context.
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                connected = true;
            }
        }

        return connected;
    }

    /**
     * Package-private shortcut for resource strings; the context must not be null.
     */
    static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
    public static String getTopActivity(Context context) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent. Newer Android versions limit this list to
        // the caller's own tasks, so the name returned may belong to this app even when another
        // app is in front.
        List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(1);
        if(taskInfo != null && !taskInfo.isEmpty()){
            return (taskInfo.get(0).topActivity.getClassName());
        }
        // A null or empty list yields an empty string rather than null, so callers can compare the
        // result directly.
        return "";
    }
    /**
     * 设置用户名称拼音要添加的字符
     */
    public static void setUserInitialLetter(User user) {
        // Any first character that does not end up as an ASCII letter falls back to "#".
        String letter = "#";
        String nickname = user.getNick();
        // Guards the toCharArray()[0] below, which would throw on an empty nickname.
        if (!TextUtils.isEmpty(nickname)) {
            char charet = nickname.toCharArray()[0];
            // Converts the first character to pinyin, uppercases it and keeps one character; a
            // Chinese 张 gives ZHANG and so Z, while a Latin a becomes A.
            String res = Pinyin.toPinyin(charet).toUpperCase();
            user.setInitialLetter(res.substring(0, 1));
            // Digits 1 to 9 map to "#". Any other non-letter, such as 0, an emoji or an accented
            // É, fails the letter check below and also becomes "#".
            if ("123456789".contains(user.getInitialLetter())) {
                user.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(user.getInitialLetter())){
                user.setInitialLetter(letter);
            }
        } else {
            // letter == letter is always true, so this takes the pinyin of the username's first
            // character when the username is non-empty and "#" otherwise. Unlike the nickname
            // branch, the result is not uppercased before the letter check.
            String  nick = letter == letter && !TextUtils.isEmpty(user.getUsername()) ? Pinyin.toPinyin(user.getUsername().toCharArray()[0]) :  letter;
            user.setInitialLetter(nick.substring(0, 1));
            if ("123456789".contains(user.getInitialLetter())) {
                user.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(user.getInitialLetter())){
                user.setInitialLetter(letter);
            }
        }
    }

    /**
     * Same digit and letter rule as setUserInitialLetter, applied to businessNickName.
     */
    public static void setMerchantInitialLetter(MerchantMumberModel.DataBean user) {
        String letter = "#";
        String nickname = user.businessNickName();
        if (!TextUtils.isEmpty(nickname)) {
            char charet = nickname.toCharArray()[0];
            String res = Pinyin.toPinyin(charet).toUpperCase();
            user.setInitialLetter(res.substring(0, 1));
            if ("123456789".contains(user.getInitialLetter())) {
                user.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(user.getInitialLetter())){
                user.setInitialLetter(letter);
            }
        } else {
            // With an empty businessNickName the condition is false, so nick is "#" and so is the
            // stored letter.
            String nick = letter == letter && !TextUtils.isEmpty(user.businessNickName()) ? Pinyin.toPinyin(user.businessNickName().toCharArray()[0]) : letter;
            user.setInitialLetter(nick.substring(0, 1));
            if ("123456789".contains(user.getInitialLetter())) {
                user.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(user.getInitialLetter())){
                user.setInitialLetter(letter);
            }
        }
    }

    /**
     * Indexes a group by the first character of its group name, with the same digit and letter
     * checks.
     */
    public static void setGroupInitialLetter(GroupBean bean) {
        String letter = "#";
        String nickname = bean.getGroupName();
        if (!TextUtils.isEmpty(nickname)) {
            char charet = nickname.toCharArray()[0];
            String res = Pinyin.toPinyin(charet).toUpperCase();
            bean.setInitialLetter(res.substring(0, 1));
            if ("123456789".contains(bean.getInitialLetter())) {
                bean.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(bean.getInitialLetter())){
                bean.setInitialLetter(letter);
            }
        } else {
            // With an empty group name the ternary picks "#", which passes through both checks
            // unchanged.
            String  nick = letter == letter && !TextUtils.isEmpty(bean.getGroupName()) ? Pinyin.toPinyin(bean.getGroupName().toCharArray()[0]) :  letter;
            bean.setInitialLetter(nick.substring(0, 1));
            if ("123456789".contains(bean.getInitialLetter())) {
                bean.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(bean.getInitialLetter())){
                bean.setInitialLetter(letter);
            }
        }
    }

    /**
     * Repeats setGroupInitialLetter step for step and writes the same initialLetter field.
     */
    public static void setGroupLetter(GroupBean bean) {
        String letter = "#";
        String nickname = bean.getGroupName();
        if (!TextUtils.isEmpty(nickname)) {
            char charet = nickname.toCharArray()[0];
            String res = Pinyin.toPinyin(charet).toUpperCase();
            bean.setInitialLetter(res.substring(0, 1));
            if ("123456789".contains(bean.getInitialLetter())) {
                bean.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(bean.getInitialLetter())){
                bean.setInitialLetter(letter);
            }
        } else {
            String  nick = letter == letter && !TextUtils.isEmpty(bean.getGroupName()) ? Pinyin.toPinyin(bean.getGroupName().toCharArray()[0]) :  letter;
            bean.setInitialLetter(nick.substring(0, 1));
            if ("123456789".contains(bean.getInitialLetter())) {
                bean.setInitialLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(bean.getInitialLetter())){
                bean.setInitialLetter(letter);
            }
        }
    }

    /**
     * Writes memberLetter rather than initialLetter, derived from userAsName by the same rule.
     */
    public static void setGroupMemberLetter(GroupMemberModel.DataBean.ListBean bean) {
        String letter = "#";
        String nickname = bean.getUserAsName();
        if (!TextUtils.isEmpty(nickname)) {
            char charet = nickname.toCharArray()[0];
            String res = Pinyin.toPinyin(charet).toUpperCase();
            bean.setMemberLetter(res.substring(0, 1));
            if ("123456789".contains(bean.getMemberLetter())) {
                bean.setMemberLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(bean.getMemberLetter())){
                bean.setMemberLetter(letter);
            }
        } else {
            // With an empty userAsName the ternary picks "#", so the member is filed under "#".
            String  nick = letter == letter && !TextUtils.isEmpty(bean.getUserAsName()) ? Pinyin.toPinyin(bean.getUserAsName().toCharArray()[0]) :  letter;
            bean.setMemberLetter(nick.substring(0, 1));
            if ("123456789".contains(bean.getMemberLetter())) {
                bean.setMemberLetter(letter);
            }else if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(bean.getMemberLetter())){
                bean.setMemberLetter(letter);
            }
        }
    }

    /**
     * Shows a full-screen country list; the chosen name and dialing number go into the optional
     * TextViews, either of which may be null.
     */
    public static void showPup(Context context, @Nullable  TextView country, @Nullable TextView code) {
        // country_list backs the adapter and is also indexed in the click handler, so ListView
        // positions line up with list indices.
        final List<CountrySortModel> country_list = CountryCodeUtil.getCountryList(context);
        View pupView = LayoutInflater.from(context).inflate(R.layout.layout_pup, null, false);
        final ListView ll_country;
        ImageView iv_back;
        TextView tv_title;
        iv_back = pupView.findViewById(R.id.iv_back);
        tv_title = pupView.findViewById(R.id.tv_title);
        ll_country = pupView.findViewById(R.id.country_lv_list);
        TextView dialog = (TextView) pupView.findViewById(R.id.country_dialog);
        SideBar sideBar = (SideBar) pupView.findViewById(R.id.country_sidebar);
        // The SideBar shows the touched letter in this overlay TextView while the finger moves.
        sideBar.setTextView(dialog);
        tv_title.setText(R.string.country);
        final CountrySortAdapter adapter = new CountrySortAdapter(context, country_list);
        ll_country.setAdapter(adapter);

        // context must be an Activity: the next line casts it to read the display metrics, and any
        // other Context throws ClassCastException.
        DisplayMetrics dm2 = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm2);
        int screenW = dm2.widthPixels;
        int screenH = dm2.heightPixels;
        int h = screenH / 2;

        //创建PopupWindow
        final PopupWindow pause_popupwindow = new PopupWindow(pupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        //点击空白处隐藏弹出窗口
        pause_popupwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pause_popupwindow.setFocusable(true);
        // setSoftInputMode replaces the previous mode, so after the next call the window uses
        // adjust-resize alone.
        pause_popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pause_popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示窗口
        pause_popupwindow.showAtLocation(pupView, Gravity.BOTTOM, 0, 0);
        // Touching a letter on the SideBar jumps the list to the first country in that section; -1
        // means no country is filed under it, and the list stays put.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    ll_country.setSelection(position);
                }
            }
        });
        ll_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the tapped entry is read; the lookup uses the captured
                // list, not the views.
                pause_popupwindow.dismiss();
                String str = country_list.get(position).countryName;
                String codeNum = country_list.get(position).countryNumber;
                // Each target view is optional; a null one is skipped.
                if (country != null) {
                    country.setText(str);
                }
                if (code != null) {
                    code.setText(codeNum);
                }
                LogUtil.e("countryName: + " + str + "countryNumber: " + codeNum);
            }
        });

        //设置back点击事件监听器
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon only closes the popup; no selection is reported.
                pause_popupwindow.dismiss();
            }
        });
    }

    /**
     * Same popup as showPup, but the title is left as the layout provides it and the selection
     * goes to a listener as well as the optional country view.
     */
    public static void showPupMessage(Context context, @Nullable  TextView country, OnCountryCodeListener onCountryCodeListener) {
        final List<CountrySortModel> country_list = CountryCodeUtil.getCountryList(context);
        View pupView = LayoutInflater.from(context).inflate(R.layout.layout_pup, null, false);
        final ListView ll_country;
        ImageView iv_back;
        iv_back = pupView.findViewById(R.id.iv_back);
        ll_country = pupView.findViewById(R.id.country_lv_list);
        TextView dialog = (TextView) pupView.findViewById(R.id.country_dialog);
        SideBar sideBar = (SideBar) pupView.findViewById(R.id.country_sidebar);
        sideBar.setTextView(dialog);
        final CountrySortAdapter adapter = new CountrySortAdapter(context, country_list);
        ll_country.setAdapter(adapter);

        DisplayMetrics dm2 = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm2);
        int screenW = dm2.widthPixels;
        int screenH = dm2.heightPixels;
        int h = screenH / 2;

        //创建PopupWindow
        final PopupWindow pause_popupwindow = new PopupWindow(pupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        //点击空白处隐藏弹出窗口
        pause_popupwindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pause_popupwindow.setFocusable(true);
        pause_popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        pause_popupwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //显示窗口
        pause_popupwindow.showAtLocation(pupView, Gravity.BOTTOM, 0, 0);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    ll_country.setSelection(position);
                }
            }
        });
        ll_country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pause_popupwindow.dismiss();
                String str = country_list.get(position).countryName;
                String codeNum = country_list.get(position).countryNumber;
                if (country != null) {
                    // Name and number are shown together, so name Japan with number 81 shows as
                    // Japan(81).
                    country.setText(str+"("+codeNum+")");
                }
                // The listener may be null; it receives the number first and the name second,
                // matching OnCountryCodeListener.
                if (onCountryCodeListener!=null){
                    onCountryCodeListener.getCountryCode( codeNum ,str);
                }
                LogUtil.e("countryName: + " + str + "countryNumber: " + codeNum);
            }
        });

        //设置back点击事件监听器
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing through the back icon never calls the listener.
                pause_popupwindow.dismiss();
            }
        });
    }

    /**
     * Callback for showPupMessage; the first parameter is the dialing number and the second the
     * country name, so implementations must not swap them.
     */
    public interface OnCountryCodeListener {
        void getCountryCode(String code,String country);
    }

}
