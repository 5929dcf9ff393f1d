/*
 * Shows one user's profile and chooses its buttons from two presenter checks, isMe and isFriend.
 * onCreate creates the presenter, takes the user id from the extras or from the passed JSON, wires
 * the buttons and asks for album photos. onResume asks for a fresh profile each time the screen
 * comes back, and showUi and showPhoto fill the screen with the results. The JSON kept in user
 * supplies the displayed name, the remark and the extras passed to the chat and settings screens.
 */
package com.alrera.im.push.activity.main.details.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsFinalActivity;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.activity.main.details.contract.UserDetailsView;
import com.alrera.im.push.activity.main.details.presenter.UserDetailsBasePrester;
import com.alrera.im.push.activity.main.details.presenter.UserDetailsPrester;
import com.alrera.im.push.bean.MePhotoAdd;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.IosDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile (extras "userId", or "userInfo" as the JSON of a search result) and their first
 * album photos: send a message to a friend, add a stranger, open the friend's settings or delete
 * the friend.
 */
public class UserDetailsActivity extends BaseActivity implements UserDetailsView, View.OnClickListener {
    /**
     * Assigned only through setPresenter; the code below assumes it is set by the time showButtons
     * first runs.
     */
    private UserDetailsBasePrester presenter;
    private String userId;
    /**
     * The last profile JSON shown, null until showUi receives data. The click paths check it
     * before reading fields.
     */
    private JSONObject user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        new UserDetailsPrester(this);
        String userInfo = getIntent().getStringExtra("userInfo");
        userId = getIntent().getStringExtra("userId");
        // An explicit userId takes priority. Only without one is the passed JSON shown at once,
        // and its userId then becomes the id. showUi skips showButtons here because userId is
        // still null at that point.
        if (userId == null && userInfo != null) {
            showUi(JSONObject.parseObject(userInfo));
            userId = user.getString("userId");
        }
        for (int id : new int[]{R.id.back_img, R.id.user_send_message, R.id.user_add_friend, R.id.user_setting, R.id.user_delete}) {
            findViewById(id).setOnClickListener(this);
        }
        // Own profile shows only "send message". A friend gets send, settings and delete, and
        // anyone else gets only "add friend".
        showButtons();
        if (userId != null) {
            ((UserDetailsPrester) presenter).getUserAblumData(this, userId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userId != null) {
            // The second argument is true when a profile is already on screen.
            presenter.refreshInfo(userId, user != null);
        }
    }

    private void showButtons() {
        boolean me = presenter.isMe(userId);
        boolean friend = presenter.isFriend(userId);
        findViewById(R.id.user_send_message).setVisibility(friend || me ? View.VISIBLE : View.GONE);
        findViewById(R.id.user_add_friend).setVisibility(friend || me ? View.GONE : View.VISIBLE);
        findViewById(R.id.user_setting).setVisibility(friend && !me ? View.VISIBLE : View.GONE);
        findViewById(R.id.user_delete).setVisibility(friend && !me ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.user_send_message) {
            startActivity(new Intent(this, HTChatActivity.class).putExtra("userId", userId)
                    .putExtra("userName", nick()).putExtra("avatar", user == null ? null : user.getString("userAvatar"))
                    .putExtra("userJson", user == null ? null : user.toJSONString()));
        } else if (id == R.id.user_add_friend) {
            startActivity(new Intent(this, AddFriendsFinalActivity.class).putExtra("userId", userId));
        } else if (id == R.id.user_setting) {
            startActivity(new Intent(this, UserDetailsSettingActivity.class).putExtra("userId", userId)
                    .putExtra("remarks", user == null ? null : user.getString("remarks")).putExtra("nickName", nick()));
        } else if (id == R.id.user_delete) {
            // The "no" label sits on the positive button and does nothing. "yes" deletes the
            // contact found under userId in ContactsManager.
            new IosDialog(this).init().setTitle(getString(R.string.delete)).setMsg(getString(R.string.delete_friend_tip))
                    .setPositiveButton(getString(R.string.app_no), v1 -> {
                    }).setNegativeButton(getString(R.string.app_yes), v2 -> ((UserDetailsPrester) presenter).deleteContact(
                    ContactsManager.getInstance().getContactList().get(userId), HTApp.getInstance().getUsername(), this)).show();
        }
    }

    private String nick() {
        if (user == null) {
            return null;
        }
        String remarks = user.getString("remarks");
        // A remark takes priority: with remarks empty, userNickName is shown instead.
        return TextUtils.isEmpty(remarks) ? user.getString("userNickName") : remarks;
    }

    @Override
    public void showUi(JSONObject data) {
        if (data == null) {
            return;
        }
        user = data;
        ((TextView) findViewById(R.id.user_nick)).setText(nick());
        ((TextView) findViewById(R.id.user_account)).setText(data.getString("innerAccount"));
        ((TextView) findViewById(R.id.user_area)).setText(data.getString("userArea"));
        ((TextView) findViewById(R.id.user_sign)).setText(data.getString("userDesc"));
        ImageLoad.load(this, data.getString("userAvatar"), (ImageView) findViewById(R.id.user_avatar), R.drawable.default_avatar);
        // Buttons are recomputed only once the id is known.
        if (userId != null) {
            showButtons();
        }
    }

    @Override
    public void showPhoto(List<MePhotoAdd> photos, ArrayList<String> imgList) {
        LinearLayout row = findViewById(R.id.user_photos);
        row.removeAllViews();
        // Shows at most four thumbnails at equal width: six photos show four, and two photos show
        // two.
        for (int i = 0; i < Math.min(4, photos.size()); i++) {
            ImageView photo = new ImageView(this);
            row.addView(photo, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            ImageLoad.load(this, photos.get(i).getImgThumbnailUrl(), photo, R.drawable.default_avatar);
        }
    }

    @Override
    public void showDialog() {
        showLoading();
    }

    @Override
    public void hintDialog() {
        closeLoading();
    }

    @Override
    public void setPresenter(UserDetailsBasePrester presenter) {
        this.presenter = presenter;
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its work before the activity goes away.
        presenter.onDestory();
        super.onDestroy();
    }
}
