package com.alrera.im.push.activity.addfriends.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsNextActivity;
import com.alrera.im.push.activity.addfriends.adapter.NewFriendsAdapter;
import com.alrera.im.push.activity.addfriends.contract.NewFriendView;
import com.alrera.im.push.activity.addfriends.presenter.NewFriendPrestener;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.domain.InviteMessage;

import java.util.List;

/**
 * 新的朋友列表
 */
public class NewFriendFragment extends Fragment implements NewFriendView, View.OnClickListener,OnClickListener {

    /**
     * Set by setPresenter. It must be set before onCreateView, because initData uses it
     * immediately.
     */
    private NewFriendPrestener friendPrestener;
    private ListView listView;
    private NewFriendsAdapter adapter;
    private LinearLayout nofriend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_friends, container, false);
        initView(view);
        // initData uses listView and nofriend, so it must run after initView.
        initData();
        setListener();
        return view;
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.new_friend));
        view.findViewById(R.id.back_img).setOnClickListener(this);
        view.findViewById(R.id.nofriend_tv_add).setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.new_friends_list);
        nofriend = (LinearLayout) view.findViewById(R.id.nofriend_ll);
    }

    private void setListener() {
    }

    private void initData() {
        List<InviteMessage> msgs = friendPrestener.getAllInviteMessage();
        // With no invites, the adapter, the receiver and the unread reset are all skipped. Only
        // the empty state is shown.
        if (msgs.size() == 0) {
            nofriend.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            friendPrestener.registerRecivier();
            adapter = new NewFriendsAdapter(getBaseContext(), msgs);
            listView.setAdapter(adapter);
            // Opening the list with invites resets the unread invite count to 0.
            friendPrestener.saveUnreadMessageCount(0);
        }
    }

    /**
     * Uses adapter, which exists only if initData found at least one invite.
     */
    @Override
    public void refresh() {
        friendPrestener.refresh();
        adapter.notifyDataSetChanged();
        // Resets the unread count again after the list is reloaded.
        friendPrestener.saveUnreadMessageCount(0);
    }

    @Override
    public void updateData() {
        adapter.updateData();
        adapter.notifyDataSetChanged();
        adapter.checkHasInvite();
    }

    @Override
    public void setPresenter(NewFriendPrestener presenter) {
        friendPrestener = presenter;
    }

    @Override
    public Context getBaseContext() {
        return getContext();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs before the fragment's own destroy.
        friendPrestener.onDestory();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                getActivity().finish();
                break;
            case R.id.nofriend_tv_add:
                startActivity(new Intent(getContext(), AddFriendsNextActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View views, int pos) {

    }
}
