/*
 * Runs a search screen for finding users to add as friends. The typed query is read through
 * getInputString, and results arrive in onSearchSuccess or onSearchFailed, which refill
 * friendModelList for the AddFriendAdapter. onCreateView inflates the layout, then initView wires
 * the views and the adapter before setListener attaches the remaining clicks. The scan_logo click
 * hands control to the presenter, which must already have been supplied through setPresenter.
 * Tapping a result opens AddFriendsFinalActivity for that user.
 */
package com.alrera.im.push.activity.addfriends.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.AddFriendsFinalActivity;
import com.alrera.im.push.activity.addfriends.activity.RandomSearchActivity;
import com.alrera.im.push.activity.addfriends.adapter.AddFriendAdapter;
import com.alrera.im.push.activity.addfriends.contract.AddFriendNextView;
import com.alrera.im.push.activity.addfriends.model.FriendModel;
import com.alrera.im.push.activity.addfriends.presenter.AddFriendNextPrestener;
import com.alrera.im.push.base.interfaces.OnClickListener;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AddFriendNextFragment extends Fragment implements AddFriendNextView, View.OnClickListener, OnClickListener {

    /**
     * Null until setPresenter runs, yet the scan_logo click dereferences it.
     */
    private AddFriendNextPrestener prestener;
    private RecyclerView firendList;
    private ImageView back_img, scan_logo;
    private RelativeLayout searchRandomEase;
    private CoordinatorLayout coordinatorLayout;
    private AddFriendAdapter addFriendAdapter;
    /**
     * Passed to AddFriendAdapter's constructor, then refilled in place by the search callbacks and
     * announced with notifyDataSetChanged.
     */
    private List<FriendModel> friendModelList = new ArrayList<>();
    private EditText et_search;
    private View nextView;
    private Gson gson;
    /**
     * Current user's name from HTApp, compared against each result's userId to drop the user's own
     * entry from search results.
     */
    private String userId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        nextView = inflater.inflate(R.layout.activity_addfriends_next, container, false);
        initView(nextView);
        setListener();
        return nextView;
    }

    private void initView(View nextView) {
        gson = new Gson();
        userId = HTApp.getInstance().getUsername();
        ((TextView) nextView.findViewById(R.id.title)).setText(getString(R.string.search));
        et_search = (EditText) nextView.findViewById(R.id.et_search);
        firendList = (RecyclerView) nextView.findViewById(R.id.friend_list);
        back_img = (ImageView) nextView.findViewById(R.id.back_img);
        scan_logo = (ImageView) nextView.findViewById(R.id.scan_logo);
        searchRandomEase = (RelativeLayout) nextView.findViewById(R.id.search_random_ease);
        coordinatorLayout = (CoordinatorLayout) nextView.findViewById(R.id.add_friend_bg);
        firendList.setLayoutManager(new LinearLayoutManager(getActivity()));
        addFriendAdapter = new AddFriendAdapter(getActivity(), friendModelList);
        addFriendAdapter.setOnClickListener(this);
        firendList.setAdapter(addFriendAdapter);
        // back_img gets its click handler here while the other three views get theirs in
        // setListener; both routes lead to the same onClick(View).
        back_img.setOnClickListener(this);
        SystemUtil.hideInputMethod(getActivity(), nextView);
        EditTextUtils.setEditTextInputFilter(getActivity(), et_search, 3);
        EditTextUtils.setEditTextClearNum(getActivity(), et_search, 30);
    }

    private void setListener() {
        searchRandomEase.setOnClickListener(this);
        scan_logo.setOnClickListener(this);
        coordinatorLayout.setOnClickListener(this);
    }

    @Override
    public String getInputString() {
        // Trimmed, so a query made only of spaces comes back empty.
        return et_search.getText().toString().trim();
    }

    @Override
    public void onSearchSuccess(List<FriendModel> friendModels) {
        SystemUtil.hideInputMethod(getActivity(), nextView);
        friendModelList.clear();
        // Removes only the first result whose userId equals the current user, and it changes the
        // caller's list. For example, [A, self, B] becomes [A, B] before it is copied in. Breaking
        // right after remove also avoids skipping the element that shifts into index i.
        for (int i = 0; i < friendModels.size(); i++) {
            if (friendModels.get(i).userId.equals(userId)) {
                friendModels.remove(i);
                break;
            }
        }
        friendModelList.addAll(friendModels);
        addFriendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchFailed(String errorMsg) {
        // Clears the old results so a failed search never leaves the previous list on screen.
        friendModelList.clear();
        addFriendAdapter.notifyDataSetChanged();
        ToastShow.makeText(errorMsg);
    }

    @Override
    public void setPresenter(AddFriendNextPrestener presenter) {
        prestener = presenter;
    }

    @Override
    public Context getBaseContext() {
        return getContext();
    }

    @Override
    public Activity getBaseActivity() {
        return getActivity();
    }

    /**
     * Ends the host activity, with the same effect as the back_img click.
     */
    public void back(View v) {
        getBaseActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background layout only dismisses the soft keyboard.
            case R.id.add_friend_bg:
                SystemUtil.hideInputMethod(getActivity(), v);
                break;
            case R.id.back_img:
                getActivity().finish();
                break;
            case R.id.scan_logo:
                prestener.searchUser();
                break;
            case R.id.search_random_ease:
                startActivity(new Intent(getActivity(), RandomSearchActivity.class));
                break;
        }
    }

    /**
     * Row click from AddFriendAdapter, registered in initView. The position indexes
     * friendModelList, so it must match the list the adapter was last notified about.
     */
    @Override
    public void onClick(View views, int position) {
        SystemUtil.hideInputMethod(getActivity(), views);
        startActivity(new Intent(getBaseActivity(), AddFriendsFinalActivity.class).putExtra("userId", friendModelList.get(position).userId));
    }
}
