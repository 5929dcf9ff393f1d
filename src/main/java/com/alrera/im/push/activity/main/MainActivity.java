/*
 * Builds the main screen around one radio button per page, each tagged with its page index.
 * Checking a button runs a fragment transaction that hides the other pages and shows or adds the
 * chosen one. The presenter is created after the views are bound and hands itself back through
 * setPresenter, so start and checkVersion can be called straight after. EventBus subscriptions
 * handle PC-login codes, the turn_main request and network recovery. showUpdate fills the update
 * panel, and its button passes the release address on. An intent carrying action_conflict skips
 * all of this and only posts the logout broadcast.
 */
package com.alrera.im.push.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.main.contacts.fragment.HTFragmentContracts;
import com.alrera.im.push.activity.main.conversation.fragment.HTFragmentConversation;
import com.alrera.im.push.activity.main.qrcode.ScanCaptureActivity;
import com.alrera.im.push.activity.wallrt.FragmentKeyDown;
import com.alrera.im.push.bean.CheckVersion;
import com.alrera.im.push.bean.NetworkChangeEvent;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.widget.DialogShow;
import com.alrera.im.push.widget.ToastShow;
import com.alrera.im.service.IMService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The main screen: a title bar with the scan button, the tab pages and the update panel. Opening it
 * after login starts the IM link.
 */
public class MainActivity extends BaseActivity implements MainView {
    @BindView(R.id.scan_btn)
    ImageView scanBtn;
    @BindView(R.id.up_tv_version)
    TextView upTvVersion;
    @BindView(R.id.up_tv_shuoming)
    TextView upTvShuoming;
    @BindView(R.id.up_bt_down)
    Button upBtDown;
    @BindView(R.id.main_upbg)
    RelativeLayout mainUpbg;
    @BindView(R.id.up_tv_huojian)
    ImageView upTvHuojian;
    @BindView(R.id.main_rl)
    RelativeLayout mainRl;
    @BindView(R.id.up_tv_state)
    TextView upTvState;

    /**
     * The tab order: an index here is also the index into tabs, the button's tag, and the
     * "tab"+index fragment tag.
     */
    private static final int[] TAB_NAMES = {R.string.tab_chats, R.string.tab_contacts, R.string.tab_wallet, R.string.tab_me};
    /**
     * Filled in onCreate with either the restored or a newly made page. An entry stays null when
     * createTab has no page for that index.
     */
    private final Fragment[] tabs = new Fragment[TAB_NAMES.length];
    /**
     * Stays -1 until the first selectTab, so onKeyDown passes keys straight to the activity before
     * any page is shown.
     */
    private int currentTab = -1;
    private RadioGroup tabBar;
    private MainPrester presenter;
    /**
     * Stored by showUpdate and read by download for the address to open.
     */
    private CheckVersion.DataBean version;

    /**
     * Opens a fresh main screen in a new task, e.g. after the language changed.
     */
    public static void reStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets this start from a context that is not an activity, and CLEAR_TASK drops
        // the existing stack so only the new main screen is left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (getIntent().getBooleanExtra("action_conflict", false)) {
            // 账号在别处登录: the same path as a kick by the server (back to login with the notice).
            Map<String, String> map = new HashMap<>();
            map.put("remark", getString(R.string.pushed_off_tip));
            EventBus.getDefault().post(new AmicoBusMessage("broadcast_action_im_login_out", map));
            return;
        }
        tabBar = findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.length; i++) {
            // After a restore the manager already holds the tab's page; it is reused, not added again.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            tabs[i] = restored != null ? restored : createTab(i);
            // A null page gets no button, so button positions need not match page indexes; the tag
            // set below carries the real index.
            if (tabs[i] == null) {
                continue;
            }
            RadioButton button = new RadioButton(this);
            // A generated id lets the checked-change listener find this button again through
            // findViewById.
            button.setId(View.generateViewId());
            button.setTag(i);
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setText(TAB_NAMES[i]);
            // Width 0 with weight 1 shares the bar equally among the buttons.
            tabBar.addView(button, new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // The listener is registered before the first button is checked, so that check runs
        // selectTab and shows the first page. The index comes from the button's tag, not its
        // position.
        tabBar.setOnCheckedChangeListener((group, checkedId) -> selectTab((Integer) group.findViewById(checkedId).getTag()));
        ((RadioButton) tabBar.getChildAt(0)).setChecked(true);
        upBtDown.setText(R.string.version_download);
        upBtDown.setOnClickListener(v -> download());
        // Tapping the panel's background closes it without downloading.
        mainUpbg.setOnClickListener(v -> mainUpbg.setVisibility(View.GONE));
        EventBus.getDefault().register(this);
        // The MainPrester constructor calls setPresenter, which fills presenter. The two calls
        // below need that to have happened.
        new MainPrester(this);
        presenter.start();
        presenter.checkVersion();
    }

    /**
     * The page of each tab, made once; a tab whose page is null is not shown.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HTFragmentConversation();
            case 1:
                return new HTFragmentContracts();
            case 2:
                return new com.alrera.im.push.activity.wallrt.FragmentWallrt();
            case 3:
                return new com.alrera.im.push.activity.main.profile.info.fragment.FragmentProfile();
            default:
                return null;
        }
    }

    /**
     * Hiding instead of removing keeps each page's state across switches. The "tab"+index tag is
     * what onCreate looks up after a restore. commitNow applies the change before currentTab
     * moves, so key handling always targets the page on screen.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != null && tab != tabs[index] && tab.isAdded()) {
                transaction.hide(tab);
            }
        }
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.main_content, tabs[index], "tab" + index);
        }
        transaction.commitNow();
        currentTab = index;
    }

    /** The unread total on the conversations tab. */
    public void showUnread(int unread) {
        // tabBar is still null when onCreate took the conflict path, and the bar may have no
        // buttons yet. With unread 5 the first label reads "name (5)", and with 0 it reads just
        // the name.
        if (tabBar != null && tabBar.getChildCount() > 0) {
            String name = getString(TAB_NAMES[0]);
            ((RadioButton) tabBar.getChildAt(0)).setText(unread > 0 ? name + " (" + unread + ")" : name);
        }
    }

    public void onClick(View view) {
        // Only the scan button is handled; any other view is ignored.
        if (view.getId() == R.id.scan_btn) {
            startActivity(new Intent(this, ScanCaptureActivity.class));
        }
    }

    private void download() {
        // Uses the release stored by the most recent showUpdate, and hands its address to whatever
        // app views that URI.
        upTvState.setText(R.string.version_downloading);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
    }

    @Override
    public void showUpdate(CheckVersion.DataBean version) {
        this.version = version;
        upTvVersion.setText(getString(R.string.new_version, version.getVersionName()));
        upTvShuoming.setText(version.getVersionDesc());
        // Clears any download state left from an earlier release shown in the panel.
        upTvState.setText("");
        mainUpbg.setVisibility(View.VISIBLE);
    }

    /** A scanned PC-login code (ScanUtil); turn_main brings the conversations back to the front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if ("pcLogin".equals(message.getType())) {
            // For pcLogin the event's data is the scanned address as a String.
            presenter.pcLogin((String) message.getData());
        } else if ("turn_main".equals(message.getType())) {
            ((RadioButton) tabBar.getChildAt(0)).setChecked(true);
        }
    }

    /** The network is back: a link that dropped while it was gone (IMService.onClose skips that) logs in again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkChangeEvent event) {
        // Both events are posted only when the device is online again, the socket is down and
        // unConnect is false. The conversation page answers action_find_off_message by fetching
        // offline messages again.
        if (event.isConnected() && !IMService.isConnect() && !HTApp.unConnect) {
            EventBus.getDefault().post(new AmicoBusMessage("action_find_off_message"));
            EventBus.getDefault().post(new AmicoBusMessage("action_connect_socket"));
        }
    }

    @Override
    public void confirmPcLogin(String url) {
        // The presenter's second step runs only if the user confirms in the dialog.
        DialogShow.showMessgaeDialog(this, getString(R.string.message), getString(R.string.pc_login_confirm),
                getString(R.string.confirm), () -> presenter.confirmPcLogin(url));
    }

    @Override
    public void showMessage(String msg) {
        ToastShow.makeText(msg);
    }

    @Override
    public void setPresenter(MainBasePrester presenter) {
        // The cast accepts only a MainPrester.
        this.presenter = (MainPrester) presenter;
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Activity getBaseActivity() {
        return this;
    }

    /** The contacts permission answer goes to the pages that asked for it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every fragment the manager holds gets the answer, so each must check requestCode itself.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The visible page sees the key first if it implements FragmentKeyDown, and a true result
        // consumes it. Otherwise the activity's default handling, such as back, runs.
        if (currentTab >= 0 && tabs[currentTab] instanceof FragmentKeyDown
                && ((FragmentKeyDown) tabs[currentTab]).onFragmentKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // presenter stays null when onCreate returned early on the conflict path.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
