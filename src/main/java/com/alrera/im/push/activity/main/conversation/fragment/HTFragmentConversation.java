/*
 * Keeps one list of AmicoConversation rows, loaded from AmicoConversationManager in initInject and
 * passed to the adapter. Every change is made on that list in place, then followed by
 * notifyDataSetChanged and, where counts change, updateUnRead. IM events arriving over EventBus
 * are handed to HTConversationPersenter, and the view methods here (resultConversation,
 * updateStranger, showWebStatus and the others) are how the screen is changed. Tapping a row
 * clears its unread and @ flags, saves it and opens the chat screen that fits its type. EventBus
 * registration is done in initEventAndData and undone in onDestroy.
 */
package com.alrera.im.push.activity.main.conversation.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrera.im.client.net.dto.WebLoginNoticeDto;
import com.alrera.im.mn.sdk.manager.AmicoConversationManager;
import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.activity.SearchAllActivity;
import com.alrera.im.push.activity.chat.activity.FileAssistantActivity;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.activity.group.HTGroupActivity;
import com.alrera.im.push.activity.chat.activity.MerchantMessageActivity;
import com.alrera.im.push.activity.chat.activity.WebLoginActivity;
import com.alrera.im.push.activity.login.HTLoginActivity;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.activity.main.conversation.adapter.HTConversationAdapter;
import com.alrera.im.push.activity.main.conversation.contract.HTConversationContract;
import com.alrera.im.push.activity.main.conversation.persenter.HTConversationPersenter;
import com.alrera.im.push.base.HTSimpleBaseFragment;
import com.alrera.im.push.databinding.FragmentHtConversationBinding;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;
import com.alrera.service.im.net.rps.dto.GroupWithdrawMsgRpsDto;
import com.alrera.service.im.net.rps.dto.WithdrawMessageRpsDto;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 会话列表: the conversations stored for the logged-in user, newest first, kept up to date from the
 * IM pushes and the offline fetch; a web-login banner and the network tip above them.
 */
public class HTFragmentConversation extends HTSimpleBaseFragment<HTConversationPersenter, FragmentHtConversationBinding>
        implements HTConversationContract.View, HTConversationAdapter.OnClickListenr {

    /**
     * Created once in initInject; all methods here change it in place instead of replacing it.
     */
    private List<AmicoConversation> conversations;
    private HTConversationAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ht_conversation;
    }

    @Override
    protected HTConversationPersenter getPersenter() {
        // Builds the presenter from the hosting activity.
        return new HTConversationPersenter(getActivity());
    }

    @Override
    protected void setListeners() {
        mBind.conversationSearch.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchAllActivity.class)));
        mBind.conversationWebLogin.setOnClickListener(v -> startActivity(new Intent(getActivity(), WebLoginActivity.class)));
    }

    @Override
    protected void initInject() {
        // Reads the stored conversations once. Later changes come only through the methods below.
        conversations = AmicoConversationManager.newInstance().getAllConversations();
        adapter = new HTConversationAdapter(getActivity(), conversations);
        adapter.setOnClickListenr(this);
        mBind.conversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBind.conversationList.setAdapter(adapter);
    }

    @Override
    protected void initEventAndData() {
        // initEventAndData may run more than once, and EventBus throws on a second register of the
        // same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the stored unread total before the network fetches below can change it.
        updateUnRead();
        String userId = HTApp.getInstance().getUsername();
        mPresenter.getWebStatus(userId);
        mPresenter.findOffLineMessage(userId);
        mPresenter.getGroupList(userId, ""); // findMyGroup with no groupId: all of the user's groups
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusMessage(AmicoBusMessage message) {
        // action_find_off_message is posted by MainActivity when the network returns with the
        // socket down, so offline messages are fetched again.
        if ("ACTION_UPDATE_CONVERSATION".equals(message.getType())) {
            mPresenter.receiveAmicoConversation((AmicoConversation) message.getData());
        } else if ("action_find_off_message".equals(message.getType())) {
            mPresenter.findOffLineMessage(HTApp.getInstance().getUsername());
        }
    }

    /** The summary of an offline batch, or a forwarded message's row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversation(AmicoConversation conversation) {
        mPresenter.receiveAmicoConversation(conversation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdraw(WithdrawMessageRpsDto dto) {
        mPresenter.withdrawMessage(dto);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupWithdraw(GroupWithdrawMsgRpsDto dto) {
        mPresenter.groupWithdrawMsg(dto);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupNotify(GroupNotifyRpsDto dto) {
        // Type "103" adds a group-invite entry and "114" a group ban. Any other type is ignored
        // here.
        if ("103".equals(dto.getMsgType())) {
            mPresenter.addInviteMessage(dto);
        } else if ("114".equals(dto.getMsgType())) {
            mPresenter.addBanGroup(dto);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebLogin(WebLoginNoticeDto notice) {
        // Only noticeType 1 shows the web-login banner; any other value hides it.
        mBind.conversationWebLogin.setVisibility(notice.getNoticeType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLink(EventBusMessage message) {
        if ("network_link_success".equals(message.getType())) {
            mBind.conversationNetTip.setVisibility(View.GONE);
            mPresenter.hideAllNetTip(mBind.conversationNetMessage, mBind.conversationNetError, mBind.conversationProgress);
        } else if ("network_link_close".equals(message.getType())) {
            mBind.conversationNetTip.setVisibility(View.VISIBLE);
            mPresenter.showConnIMFail(mBind.conversationNetMessage, mBind.conversationProgress, mBind.conversationNetError, mBind.conversationNetMessage);
        }
    }

    @Override
    public List<AmicoConversation> getConversation() {
        return conversations;
    }

    @Override
    public void pushToChat() {
        // onClick reads only the position, so a null view is passed to open the top row. An empty
        // list opens nothing.
        if (!conversations.isEmpty()) {
            onClick(null, 0);
        }
    }

    @Override
    public HTConversationAdapter getAdapter() {
        return adapter;
    }

    /** The total unread count goes on the main screen's conversations tab. */
    @Override
    public void updateUnRead() {
        // Sums every row's unread count. For rows with 3, 0 and 2 the tab shows 5.
        int unread = 0;
        for (AmicoConversation conversation : conversations) {
            unread += conversation.getUnReadCount();
        }
        // getActivity is null once the fragment is detached, and instanceof is then false, so
        // nothing is shown.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showUnread(unread);
        }
    }

    @Override
    public void updateStranger(AmicoConversation conversation) {
        // Every row with the matching id takes the new name and avatar and is saved again.
        for (AmicoConversation row : conversations) {
            if (row.getId().equals(conversation.getId())) {
                row.setName(conversation.getName());
                row.setAvatar(conversation.getAvatar());
                DBManager.getInstance().saveConversation(row);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void toLoginView() {
        startActivity(new Intent(getActivity(), HTLoginActivity.class));
    }

    /**
     * A new or updated conversation: merged into its row (its unread added unless the chat is open)
     * or added, moved to the top and saved.
     */
    @Override
    public void resultConversation(AmicoConversation conversation) {
        // Group chats (type 2) are compared with the open group screen's id, and all other types
        // with the open single-chat id. An open chat keeps its unread count at 0.
        boolean open = conversation.getId().equals(conversation.getChatType() == 2 ? HTGroupActivity.toChatUsername : HTChatActivity.toChatUsername);
        int unread = open ? 0 : conversation.getUnReadCount();
        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i).getId().equals(conversation.getId())) {
                // Removing the old row first means the row added at the top is the only one for
                // that id. Its count is carried over: old 3 plus new 2 gives 5 when the chat is
                // closed, or 0 when it is open.
                int previous = conversations.remove(i).getUnReadCount();
                unread = open ? 0 : previous + unread;
                break;
            }
        }
        conversation.setUnReadCount(unread);
        conversations.add(0, conversation);
        // Saved after the merge, so the stored unread count matches what is shown.
        DBManager.getInstance().saveConversation(conversation);
        adapter.notifyDataSetChanged();
        updateUnRead();
    }

    @Override
    public void showWebStatus() {
        mBind.conversationWebLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view, int position) {
        AmicoConversation conversation = conversations.get(position);
        // Counts and the @ flag are cleared and saved before the chat opens, so the tab total
        // drops at once.
        conversation.setUnReadCount(0);
        conversation.setAtFlag(false);
        DBManager.getInstance().saveConversation(conversation);
        adapter.notifyDataSetChanged();
        updateUnRead();
        Intent intent;
        // A conversation with one's own id opens the file assistant with one's own nick and
        // avatar. Types 3 and 4 open the merchant screen, type 2 the group, and every other type
        // the single chat.
        if (conversation.getId().equals(HTApp.getInstance().getUsername())) {
            intent = new Intent(getActivity(), FileAssistantActivity.class).putExtra("userId", conversation.getId())
                    .putExtra("userName", HTApp.getInstance().getNick()).putExtra("avatar", HTApp.getInstance().getAvatar());
        } else if (conversation.getChatType() == 2) {
            intent = new Intent(getActivity(), HTGroupActivity.class).putExtra("groupId", conversation.getId());
        } else if (conversation.getChatType() == 3 || conversation.getChatType() == 4) {
            intent = new Intent(getActivity(), MerchantMessageActivity.class).putExtra("businessId", conversation.getId())
                    .putExtra("businessName", conversation.getName()).putExtra("businessNameAvatar", conversation.getAvatar());
        } else {
            intent = new Intent(getActivity(), HTChatActivity.class).putExtra("userId", conversation.getId())
                    .putExtra("userName", conversation.getName()).putExtra("avatar", conversation.getAvatar());
        }
        startActivity(intent);
    }

    @Override
    public void onRemove(int position) {
        // Removes the row both here and from the manager, so it does not come back on the next
        // load.
        AmicoConversation conversation = conversations.remove(position);
        AmicoConversationManager.newInstance().removeConversation(conversation.getId());
        adapter.notifyDataSetChanged();
        updateUnRead();
    }
}
