/*
 * Lets the user tick friends from the local contact list and create a group with them. Contacts
 * get an initial letter where one is missing and are sorted into an alphabetical list with "#" at
 * the end. The side bar jumps to the first row for a letter. After a network check, the done
 * button collects the ticked friends and passes them to onPicked. getTitleId, toUserIds and
 * onPicked are protected, so a subclass can change the title and what happens to the picked
 * friends.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.os.Bundle;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.mn.sdk.client.AmicoClient;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.profile.info.adapter.ForwardAdapter;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.CommonUtils;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.push.widget.country.SideBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Picks friends from the contact list (extra fromfroward "creatGroup") and creates a group with
 * them through group_creat. GroupMembersGlActivity reuses the picker to invite friends.
 */
public class ForwardActivity extends BaseActivity {

    private ForwardAdapter forwardAdapter;
    /**
     * The sorted list the adapter displays, so an index here matches the row position passed to
     * the click listeners.
     */
    private List<User> userList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        ((TextView) findViewById(R.id.title)).setText(getTitleId());
        TextView tvDone = findViewById(R.id.done);
        RecyclerView recyclerView = findViewById(R.id.forwar_lrv_friend);
        SideBar sideBar = findViewById(R.id.forwar_sidebar);

        // A new list, so the sort below reorders only this screen's copy. The User objects are
        // shared, and setUserInitialLetter changes them directly.
        userList = new ArrayList<>(ContactsManager.getInstance().getAllContactUser());
        for (User user : userList) {
            // Letters are filled in before sorting because the comparator calls equals on them.
            if (user.getInitialLetter() == null) {
                CommonUtils.setUserInitialLetter(user);
            }
        }
        // By letter, "#" last, then by nick.
        Collections.sort(userList, (o1, o2) -> {
            String l1 = o1.getInitialLetter(), l2 = o2.getInitialLetter();
            if (l1.equals(l2)) {
                return String.valueOf(o1.getNick()).compareTo(String.valueOf(o2.getNick()));
            }
            // Example: "B" against "#" gives -1, so B comes first. "A" against "C" uses plain
            // string order. Two "M" users fall back to nick order, where a null nick is compared
            // as the text "null".
            return "#".equals(l1) ? 1 : "#".equals(l2) ? -1 : l1.compareTo(l2);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        forwardAdapter = new ForwardAdapter(R.layout.item_froward_friend, userList);
        recyclerView.setAdapter(forwardAdapter);
        sideBar.setTextView(findViewById(R.id.forwar_tv_dialog));
        sideBar.setOnTouchingLetterChangedListener(letter -> {
            // getPositionForSection returns -1 when no row starts with the letter, and then the
            // list stays where it is.
            int position = forwardAdapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                recyclerView.smoothScrollToPosition(position);
            }
        });
        // Receives the ticked count; for example, three ticks show the choice label followed by
        // "(3)".
        forwardAdapter.setOnCheckboxChangeListener(count ->
                tvDone.setText(getString(R.string.titlebar_choice) + "(" + count + ")"));
        forwardAdapter.setOnItemChildClickListener((adapter, view, position) ->
                forwardAdapter.setCbListener2(position, userList.get(position)));

        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        tvDone.setOnClickListener(v -> {
            if (!SystemUtil.isNetworkConnected()) {
                ToastShow.makeText(R.string.no_network_tip);
                return;
            }
            SparseArray<User> selected = forwardAdapter.getSelectFriend();
            if (selected.size() == 0) {
                ToastShow.makeText(R.string.selection_alert);
                return;
            }
            List<User> users = new ArrayList<>();
            // Only the values are kept, read in the SparseArray's key order.
            for (int i = 0; i < selected.size(); i++) {
                users.add(selected.valueAt(i));
            }
            // Only onPicked's callbacks close the loading indicator, so a subclass that overrides
            // onPicked has to close it itself.
            showLoading();
            onPicked(users);
        });
    }

    protected int getTitleId() {
        return R.string.select_friend;
    }

    /**
     * The picked friends' user ids as a JSON array, e.g. ["u1","u2"].
     */
    protected String toUserIds(List<User> users) {
        // The username is what is sent as each member's id.
        String[] ids = new String[users.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = users.get(i).getUsername();
        }
        return new Gson().toJson(ids);
    }

    /**
     * Creates the group. Its name is the creator's and the members' nicks, cut to the 15
     * characters a group name may have; the group starts without a picture.
     */
    protected void onPicked(List<User> users) {
        StringBuilder name = new StringBuilder(String.valueOf(HTApp.getInstance().getNick()));
        for (User user : users) {
            name.append(",").append(user.getNick());
        }
        // Example: nick "Alice" with friends "Bob" and "Carol" builds "Alice,Bob,Carol", which is
        // 15 characters and kept whole. Anything longer is cut at 15 characters, even in the
        // middle of a name.
        String groupName = name.length() > 15 ? name.substring(0, 15) : name.toString();
        AmicoClient.newInstance().creatGroup(HTApp.getInstance().getUsername(), toUserIds(users), groupName, "",
                new AmicoClient.AmicoCallBack() {
                    @Override
                    public void onSuccess(String msgId, String data) {
                        closeLoading();
                        // With a callback waiting, AmicoClient does not post this itself; the
                        // groups tab reloads on it.
                        EventBus.getDefault().post(new EventBusMessage("creatGroup", "true"));
                        ToastShow.makeText(R.string.creat_group_success);
                        finish();
                    }

                    @Override
                    public void onError(String msgId, String code) {
                        closeLoading();
                        // On error the screen stays open with the ticks intact, so the user can
                        // try again.
                        ToastShow.makeText(R.string.setting_fails);
                    }
                });
    }
}
