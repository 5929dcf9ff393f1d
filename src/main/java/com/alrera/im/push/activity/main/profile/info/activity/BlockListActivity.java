/*
 * Lists the accounts the current user has blocked in a five-column grid and lets the user select
 * some and unblock them. initInject prepares the title bar and the adapter, and initEventAndData
 * fetches the list from the server. The adapter's check callback keeps friendIds and checkSize
 * matched to the current selection. The done action toggles selection mode; the restore action
 * sends a single or batch request with "off", then leaves selection mode and reloads on success. A
 * User event posted on EventBus also triggers a reload.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.profile.info.adapter.BlockMembersAdapter;
import com.alrera.im.push.base.HTSimpleBaseActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.BlockModel;
import com.alrera.im.push.databinding.ActivityBlockListBinding;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ToastShow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlockListActivity extends HTSimpleBaseActivity<ActivityBlockListBinding> {
	@BindView(R.id.back_img)
	ImageView ivBack;
	@BindView(R.id.title)
	TextView tvTitle;
	@BindView(R.id.done)
	TextView tvDone;
	@BindView(R.id.tv_restore_block_list)
	TextView tvRestore;
	@BindView(R.id.rv_block_list)
	RecyclerView ryBlockList;
	private BlockMembersAdapter blockMembersAdapter;
	/**
	 * Replaced by each successful fetch; the adapter starts with this empty list.
	 */
	private List<BlockModel.DataBean> blockArray = new ArrayList<>();
	/**
	 * Ids currently ticked in the adapter, replaced on every check callback and read by
	 * doRestoreFriends.
	 */
	private List<String> friendIds = new ArrayList<>();
	/**
	 * True while the grid shows checkboxes; flipped by the done action and after a successful
	 * restore.
	 */
	private boolean isToChecked;
	private int checkSize = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_block_list;
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@Override
	protected void initInject() {
		// Registration lets deleteUser receive events; onDestroy unregisters.
		EventBus.getDefault().register(this);
		tvTitle.setText(getString(R.string.general_stranger_list));
		tvDone.setText(getString(R.string.titlebar_choice));
		tvDone.setTextColor(Color.parseColor("#B2B2B2"));
		// Stays disabled until a fetch returns at least one entry.
		tvDone.setEnabled(false);
		GridLayoutManager manager = new GridLayoutManager(this, 5);
		ryBlockList.setLayoutManager(manager);
		blockMembersAdapter = new BlockMembersAdapter(R.layout.item_block_members, blockArray);
		ryBlockList.setAdapter(blockMembersAdapter);
	}

	@Override
	protected void initEventAndData() {
		RetrofitHelper.getNetWorkApis().blackList(HTApp.getInstance().getUsername())
				.compose(RxUtil.getScheduler())
				.subscribe(model -> {
					// Only errorNo "0" counts as success; any other value shows a busy toast and
					// leaves the list and views unchanged.
					if (model.getErrorNo().equals("0")) {
						blockArray = model.getData();
						// With entries, the grid and done action appear and the empty-state image
						// and text hide; with none, the reverse happens and restore is hidden too.
						if (blockArray.size() > 0) {
							tvDone.setTextColor(Color.parseColor("#2CB1F0"));
							tvDone.setEnabled(true);
							tvDone.setVisibility(View.VISIBLE);
							ryBlockList.setVisibility(View.VISIBLE);
							mBind.noBlackImg.setVisibility(View.GONE);
							mBind.noBlackTxt.setVisibility(View.GONE);
						} else {
							tvDone.setTextColor(Color.parseColor("#B2B2B2"));
							tvDone.setEnabled(false);
							tvDone.setVisibility(View.GONE);
							ryBlockList.setVisibility(View.GONE);
							tvRestore.setVisibility(View.GONE);
							mBind.noBlackImg.setVisibility(View.VISIBLE);
							mBind.noBlackTxt.setVisibility(View.VISIBLE);
						}
						// Runs in both branches, so an empty result also clears the grid.
						blockMembersAdapter.setNewData(blockArray);

					} else ToastShow.makeText(R.string.server_is_busy_try_again);
				}, e -> ToastShow.makeText(R.string.network_unavailable));
	}

	@Override
	protected void setListeners() {
		blockMembersAdapter.setMemberCheckListener(new BlockMembersAdapter.MemberCheckListener() {
			@Override
			public void checkMember(ArrayList<String> Ids) {
				// The count appears only in selection mode, e.g. three ticks give the choice label
				// followed by " (3)".
				checkSize = Ids.size();
				friendIds = Ids;
				if (!isToChecked) {
					tvDone.setText(getString(R.string.titlebar_choice));
				} else {
					tvDone.setText(getString(R.string.titlebar_choice) + " (" + checkSize + ")");
				}
				// Restore is offered only while at least one entry is ticked.
				if (checkSize > 0) {
					tvRestore.setVisibility(View.VISIBLE);
				} else {
					tvRestore.setVisibility(View.GONE);
				}
			}
		});
	}

	@OnClick({R.id.back_img, R.id.done, R.id.tv_restore_block_list})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_img:
				finish();
				break;
			case R.id.done:
				// Leaving selection mode resets the label and hides restore; entering it shows a
				// zero count until the first tick.
				if (isToChecked) {
					tvDone.setText(getString(R.string.titlebar_choice));
					tvRestore.setVisibility(View.GONE);
				} else {
					tvDone.setText(getString(R.string.titlebar_choice) + " (0)");
				}
				// The flag flips after the label is set, so the branch above reads the old mode
				// while the adapter receives the new one.
				isToChecked = !isToChecked;
				blockMembersAdapter.setShowChecked(isToChecked);
				break;
			case R.id.tv_restore_block_list:
				// Checked first, so no request is sent while offline.
				if (!SystemUtil.isNetworkConnected()) {
					showToast(getString(R.string.no_network_tip));
					return;
				}
				// Restore does nothing unless selection mode is on and at least one entry is
				// ticked.
				if (isToChecked) {
					if (checkSize > 0) {
						doRestoreFriends();
					}
				}
				break;
			default:
				break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void deleteUser(User user) {
		initEventAndData();
	}

	//恢复好友
	private void doRestoreFriends() {
		if (friendIds.size() == 0) {
			return;
		}
		// One id goes through refuseMsg; more ids are copied into an array for refuseMsgBatch,
		// e.g. ids [a, b] become a two-element array.
		if (friendIds.size() == 1) {
			RetrofitHelper.getNetWorkApis().refuseMsg(HTApp.getInstance().getUsername(), friendIds.get(0), "off")
					.compose(RxUtil.getScheduler())
					.subscribe(model -> {
						// On success this leaves selection mode the same way the done action does,
						// then refetches. A non-zero errorNo changes nothing on screen.
						if (model.errorNo.equals("0")) {
							tvDone.setText(getString(R.string.titlebar_choice));
							isToChecked = !isToChecked;
							blockMembersAdapter.setShowChecked(isToChecked);
							tvRestore.setVisibility(View.GONE);
							initEventAndData();
						}
					}, throwable -> {
						ToastShow.makeText(R.string.network_unavailable);
					});
		} else {
			//批量恢复
			String[] array = new String[friendIds.size()];
			for (int i = 0; i < friendIds.size(); i++) {
				array[i] = friendIds.get(i);
			}
			RetrofitHelper.getNetWorkApis().refuseMsgBatch(HTApp.getInstance().getUsername(), array, "off")
					.compose(RxUtil.getScheduler())
					.subscribe(model -> {
						if (model.errorNo.equals("0")) {
							tvDone.setText(getString(R.string.titlebar_choice));
							isToChecked = !isToChecked;
							blockMembersAdapter.setShowChecked(isToChecked);
							tvRestore.setVisibility(View.GONE);
							initEventAndData();
						}
					}, throwable -> {
						ToastShow.makeText(R.string.network_unavailable);
					});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (blockArray != null) {
			blockArray = null;
		}
		if (friendIds != null) {
			friendIds = null;
		}
		// Unregistering here stops deleteUser from receiving events after the activity is gone.
		EventBus.getDefault().unregister(this);
	}

}
