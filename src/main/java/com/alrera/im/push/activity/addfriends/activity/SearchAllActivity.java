/*
 * Runs one search box against contacts, groups, favorites, business entries and locally stored
 * chat messages, and shows the matches either as a combined summary or as one category's full
 * list. The field type holds the current mode: 0 is the summary, 1 contacts, 2 business, 3 chat, 4
 * groups, 5 favorites, and 6 one sender's chat record. Each text change is routed by that mode to
 * a presenter search or to the local grouping in getChatMessage. Results come back through the
 * set...Data callbacks, which refill shared backing lists and toggle section visibility. The
 * cancel button steps back from the current mode toward the summary or closes the screen.
 */
package com.alrera.im.push.activity.addfriends.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.adapter.SearchBusniessAdapter;
import com.alrera.im.push.activity.addfriends.adapter.SearchChatAdapter;
import com.alrera.im.push.activity.addfriends.adapter.SearchCollectAdapter;
import com.alrera.im.push.activity.addfriends.adapter.SearchContactAdapter;
import com.alrera.im.push.activity.addfriends.adapter.SearchGroupAdapter;
import com.alrera.im.push.activity.addfriends.adapter.SearchRecordAdapter;
import com.alrera.im.push.activity.addfriends.contract.SearchAllContract;
import com.alrera.im.push.activity.addfriends.model.ChatMessageModel;
import com.alrera.im.push.activity.addfriends.model.SearchAllModel;
import com.alrera.im.push.activity.addfriends.presenter.SearchAllPresenter;
import com.alrera.im.push.activity.chat.activity.BigFileViewActivity;
import com.alrera.im.push.activity.chat.activity.FileDisplayActivity;
import com.alrera.im.push.activity.main.profile.info.activity.CollectDetailActivity;
import com.alrera.im.push.base.HTBaseActivity;
import com.alrera.im.push.databinding.ActivitySearchAllBinding;
import com.alrera.im.push.utils.EditTextUtils;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.OpenFileUtil;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the search contract's view and as the click listener for chat groups and favorites, so
 * one class both renders results and handles the taps on them.
 */
public class SearchAllActivity extends HTBaseActivity<SearchAllPresenter, ActivitySearchAllBinding> implements SearchAllContract.View, SearchChatAdapter.OnClickListenr, SearchCollectAdapter.OnClickListenr {

    /**
     * Backing lists for the four presenter-driven categories; they are cleared and refilled in
     * place, so each adapter keeps pointing at the same list instance.
     */
    private List<SearchAllModel.FriendBean> friendList;
    private List<SearchAllModel.GroupBean> groupList;
    private List<SearchAllModel.CollectBean> collectList;
    private List<SearchAllModel.BusinessBean> businessList;


    /**
     * Chat messages grouped by sender; chatListThree holds at most the first three groups for the
     * summary section.
     */
    private List<ChatMessageModel> chatList;
    private List<ChatMessageModel> chatListThree;

    /**
     * Messages of the one sender whose group was tapped, shown in the chat record view (mode 6).
     */
    private List<AmicoMessage> chatRecordList;

    /**
     * Each category adapter except the record adapter is attached to two recyclers, the summary
     * section and the full list, and visibility decides which of the two is seen.
     */
    private SearchContactAdapter searchContactAdapter;
    private SearchGroupAdapter searchGroupAdapter;
    private SearchChatAdapter searchChatAdapter;
    private SearchCollectAdapter searchCollectAdapter;
    private SearchBusniessAdapter searchBusniessAdapter;
    private SearchRecordAdapter searchRecordAdapter;

    private List<SearchAllModel.FriendBean> friendsList;
    private List<SearchAllModel.BusinessBean> businesssList;

    /**
     * Search mode; every branch in the text watcher, the cancel button and the chat click depends
     * on this value.
     */
    private int type = 0;

    /**
     * Last non-empty text typed; clearing the box does not reset it, so the "more" rows still
     * search with the previous keyword.
     */
    private String keyword = "";

    /**
     * Set to 3 only when a chat group is opened from the full chat list, so cancel can return
     * there instead of to the summary.
     */
    private int lastType = 0;

    /**
     * Created in initInject and used by openFile to resolve where collected files are stored
     * locally.
     */
    private PathUtils pathUtils;

    /**
     * The lists are created here so they exist before initInject hands them to the adapters.
     */
    public SearchAllActivity() {
        friendList = new ArrayList<>();
        groupList = new ArrayList<>();
        collectList = new ArrayList<>();
        businessList = new ArrayList<>();
        chatList = new ArrayList<>();
        chatListThree = new ArrayList<>();
        chatRecordList = new ArrayList<>();

        friendsList = new ArrayList<>();
        businesssList = new ArrayList<>();
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected SearchAllPresenter getPersenter() {
        return new SearchAllPresenter();
    }

    /**
     * Pairs every recycler with a vertical layout and an adapter; the same adapter instance is set
     * on both the section recycler and the matching full-list recycler, for example
     * searchContactAdapter on rvContact and rvContactList.
     */
    @Override
    protected void initInject() {
        pathUtils = new PathUtils("data", this);
        mBind.rvContact.setLayoutManager(new LinearLayoutManager(this));
        searchContactAdapter = new SearchContactAdapter(R.layout.item_search_all, friendList);
        mBind.rvContact.setAdapter(searchContactAdapter);

        mBind.rvGroup.setLayoutManager(new LinearLayoutManager(this));
        searchGroupAdapter = new SearchGroupAdapter(R.layout.item_search_all, groupList);
        mBind.rvGroup.setAdapter(searchGroupAdapter);

        mBind.rvChat.setLayoutManager(new LinearLayoutManager(this));
        searchChatAdapter = new SearchChatAdapter(R.layout.item_search_all, chatList);
        mBind.rvChat.setAdapter(searchChatAdapter);

        mBind.rvCollect.setLayoutManager(new LinearLayoutManager(this));
        searchCollectAdapter = new SearchCollectAdapter(R.layout.item_search_collect, collectList);
        mBind.rvCollect.setAdapter(searchCollectAdapter);

        mBind.rvBusiness.setLayoutManager(new LinearLayoutManager(this));
        searchBusniessAdapter = new SearchBusniessAdapter(R.layout.item_search_all, businessList);
        mBind.rvBusiness.setAdapter(searchBusniessAdapter);

        mBind.rvChatRecord.setLayoutManager(new LinearLayoutManager(this));
        searchRecordAdapter = new SearchRecordAdapter(R.layout.item_search_chat_record, chatRecordList);
        mBind.rvChatRecord.setAdapter(searchRecordAdapter);

        mBind.rvContactList.setLayoutManager(new LinearLayoutManager(this));
        mBind.rvContactList.setAdapter(searchContactAdapter);

        mBind.rvGroupList.setLayoutManager(new LinearLayoutManager(this));
        mBind.rvGroupList.setAdapter(searchGroupAdapter);

        mBind.rvChatList.setLayoutManager(new LinearLayoutManager(this));
        mBind.rvChatList.setAdapter(searchChatAdapter);

        mBind.rvCollectList.setLayoutManager(new LinearLayoutManager(this));
        mBind.rvCollectList.setAdapter(searchCollectAdapter);

        mBind.rvBusinessList.setLayoutManager(new LinearLayoutManager(this));
        mBind.rvBusinessList.setAdapter(searchBusniessAdapter);
    }

    @Override
    protected void setListeners() {
        EditTextUtils.setEditTextClearAndFilter(this, mBind.searchContent, mBind.btnClear, -1);
        mBind.searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Fires on every keystroke, so each character typed starts a new search with the whole
            // current text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    keyword = s.toString();
                    mBind.llSearchText.setVisibility(View.GONE);
                    // In summary mode the presenter searches the four remote categories while chat
                    // messages are grouped locally, and both results fill the summary sections.
                    if (type == 0) {
                        mPresenter.searchAllInfoByName(s.toString());//搜索联系人/群/收藏/业务
                        getChatMessage(false);
                    } else if (type == 1) {
                        mPresenter.searchFriendByName(s.toString());//搜索联系人
                    } else if (type == 2) {
                        mPresenter.searchBusinessByName(s.toString());//搜索业务
                    }else if (type == 3 || type == 6) {
                        getChatMessage(true);//搜索聊天记录
                    }  else if (type == 4) {
                        mPresenter.searchGroupByName(s.toString());//搜索群
                    } else if (type == 5) {
                        mPresenter.searchCollectByName(s.toString());//搜索收藏
                    }
                } else {
                    if (type == 0) {
                        mBind.llSearchText.setVisibility(View.VISIBLE);
                        mBind.llContact.setVisibility(View.GONE);
                        mBind.llGroup.setVisibility(View.GONE);
                        mBind.llCollect.setVisibility(View.GONE);
                        mBind.llChat.setVisibility(View.GONE);
                        mBind.llBusiness.setVisibility(View.GONE);
                    } else if (type == 1) {
                        mBind.rvContactList.setVisibility(View.GONE);
                    } else if (type == 2) {
                        mBind.rvBusinessList.setVisibility(View.GONE);
                    } else if (type == 3) {
                        mBind.rvChatList.setVisibility(View.GONE);
                    }  else if (type == 4) {
                        mBind.rvGroupList.setVisibility(View.GONE);
                    } else if (type == 5) {
                        mBind.rvCollectList.setVisibility(View.GONE);
                    } else if (type == 6) {
                        mBind.llChatRecord.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Routes chat-group taps and favorite taps to the two onClick overloads near the end of
        // the class.
        searchChatAdapter.setOnClickListenr(this);
        searchCollectAdapter.setOnClickListenr(this);
    }


    /**
     * Looks up messages containing the keyword and groups them by sender in order of first
     * appearance: messages from A, B, A become two groups, A with two messages and B with one.
     * Each message is compared with the first message of every existing group, so the cost grows
     * with messages times groups. isAll true fills the full chat list; false fills the summary
     * with at most three groups.
     */
    private void getChatMessage(boolean isAll) {
        List<AmicoMessage> chatMessage = DBManager.getInstance().getChatMessageByKeyword(keyword);
        LogUtil.e("chatMessage == " + chatMessage.size());
        // With no matches only the relevant view is hidden; the grouping below runs only when at
        // least one message came back.
        if (chatMessage.size() > 0) {
            if (chatList.size() > 0) {
                chatList.clear();
            }
            LogUtil.e("chatMessage =1= ");
            // group the messages by sender
            for (int i = 0; i < chatMessage.size(); i++) {
                boolean isSame = false;
                if (chatList.size() > 0) {
                    for (int j = 0; j < chatList.size(); j++) {
                        // A group is matched by the sender of its first message, which is enough
                        // because every message in a group shares that sender.
                        if (chatList.get(j).data.get(0).getMsgFrom().equals(chatMessage.get(i).getMsgFrom())) {
                            isSame = true;
                            LogUtil.e("chatMessage =3= ");
                            chatList.get(j).data.add(chatMessage.get(i));
                            break;
                        }
                    }
                    // No existing group has this sender, so a new group is started with this
                    // message as its first entry.
                    if (!isSame) {
                        ChatMessageModel chatMessageModel = new ChatMessageModel();
                        List<AmicoMessage> list = new ChatMessageModel().data;
                        list.add(chatMessage.get(i));
                        chatMessageModel.data.addAll(list);
                        chatList.add(chatMessageModel);
                    }
                } else {
                    LogUtil.e("chatMessage =2= ");
                    ChatMessageModel chatMessageModel = new ChatMessageModel();
                    List<AmicoMessage> list = new ChatMessageModel().data;
                    list.add(chatMessage.get(i));
                    chatMessageModel.data.addAll(list);
                    chatList.add(chatMessageModel);
                }
            }
            LogUtil.e("chatList == " + chatList.size());
            if (isAll) {
                searchChatAdapter.setKeyword(keyword);
                mBind.rvChatList.setVisibility(View.VISIBLE);
                // The adapter receives chatList itself, so the next search clears the same list it
                // displays.
                searchChatAdapter.setNewData(chatList);
            } else {
                if (chatList.size() > 0) {
                    chatListThree.clear();
                    // With five groups, indexes 0, 1 and 2 are copied and the rest are reached
                    // through the "more chat" row; three or fewer groups are copied whole.
                    if (chatList.size() > 3) {
                        chatListThree.add(chatList.get(0));
                        chatListThree.add(chatList.get(1));
                        chatListThree.add(chatList.get(2));
                    } else {
                        chatListThree.addAll(chatList);
                    }
                    searchChatAdapter.setKeyword(keyword);
                    mBind.llChat.setVisibility(View.VISIBLE);
                    searchChatAdapter.setNewData(chatListThree);
                } else {
                    mBind.llChat.setVisibility(View.GONE);
                }
            }
        } else if (isAll) {
            mBind.rvChatList.setVisibility(View.GONE);
        } else {
            mBind.llChat.setVisibility(View.GONE);
        }

    }

    /**
     * Mode switches and back navigation: the tab rows only change the mode and hint, while the
     * "more" rows change mode and search at once with the stored keyword.
     */
    @OnClick({R.id.tv_contact, R.id.ll_more_group, R.id.ll_more_chat, R.id.ll_more_contact, R.id.ll_more_collect, R.id.ll_more_business, R.id.tv_business, R.id.tv_cancel, R.id.tv_chat, R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                mBind.searchContent.setText("");
                break;
            // Cancel first hides the view of the current mode, then either returns to the full
            // chat list (record opened from there) or falls through to the summary.
            case R.id.tv_cancel:
                if (type == 0) {
                    finish();
                } else if (type == 1) {
                    mBind.rvContactList.setVisibility(View.GONE);
                } else if (type == 2) {
                    mBind.rvBusinessList.setVisibility(View.GONE);
                } else if (type == 3) {
                    mBind.rvChatList.setVisibility(View.GONE);
                }  else if (type == 4) {
                    mBind.rvGroupList.setVisibility(View.GONE);
                } else if (type == 5) {
                    mBind.rvCollectList.setVisibility(View.GONE);
                } else if (type == 6 && lastType == 3) {
                    type = 3;
                    mBind.rvChatList.setVisibility(View.VISIBLE);
                    mBind.llChatRecord.setVisibility(View.GONE);
                }

                // Clearing lastType here means a second cancel from mode 3 continues to the
                // summary.
                if (lastType == 3){
                    lastType = 0;
                    return;
                }

                // Back in summary mode the combined search is rerun for any text still in the box,
                // so the sections match it; with an empty box the hint block shows instead.
                type = 0;
                mBind.rvChatList.setVisibility(View.GONE);
                mBind.llChatRecord.setVisibility(View.GONE);
                mBind.searchContent.setHint(R.string.search);
                if (!TextUtils.isEmpty(mBind.searchContent.getText())) {
                    mPresenter.searchAllInfoByName(keyword);
                    getChatMessage(false);
                } else {
                    mBind.llSearchText.setVisibility(View.VISIBLE);
                }
                break;
            // Tab rows do not search; results appear once text is typed, through the text
            // watcher's branch for the new mode.
            case R.id.tv_contact:
                type = 1;
                mBind.llSearchText.setVisibility(View.GONE);
                mBind.searchContent.setHint(R.string.search_contact_hint);
                break;
            case R.id.tv_chat:
                type = 3;
                mBind.llSearchText.setVisibility(View.GONE);
                mBind.searchContent.setHint(R.string.search_chat_hint);
                break;
            case R.id.tv_business:
                type = 2;
                mBind.llSearchText.setVisibility(View.GONE);
                mBind.searchContent.setHint(R.string.search_business_hint);
                break;
            // The "more" rows hide all summary sections and ask for the full category, which the
            // matching set...Data callback then shows in its full-list recycler.
            case R.id.ll_more_contact:
                type = 1;
                mBind.searchContent.setHint(R.string.search_contact_hint);
                mPresenter.searchFriendByName(keyword);
                mBind.llContact.setVisibility(View.GONE);
                mBind.llGroup.setVisibility(View.GONE);
                mBind.llCollect.setVisibility(View.GONE);
                mBind.llChat.setVisibility(View.GONE);
                mBind.llBusiness.setVisibility(View.GONE);
                break;
            // Chat has no presenter call; the full list is built right away from the local
            // database.
            case R.id.ll_more_chat:
                type = 3;
                mBind.searchContent.setHint(R.string.search_chat_hint);
                getChatMessage(true);
                mBind.llContact.setVisibility(View.GONE);
                mBind.llGroup.setVisibility(View.GONE);
                mBind.llCollect.setVisibility(View.GONE);
                mBind.llChat.setVisibility(View.GONE);
                mBind.llBusiness.setVisibility(View.GONE);
                break;
            case R.id.ll_more_group:
                type = 4;
                mBind.searchContent.setHint(R.string.search_group_hint);
                mPresenter.searchGroupByName(keyword);
                mBind.llContact.setVisibility(View.GONE);
                mBind.llGroup.setVisibility(View.GONE);
                mBind.llCollect.setVisibility(View.GONE);
                mBind.llChat.setVisibility(View.GONE);
                mBind.llBusiness.setVisibility(View.GONE);
                break;
            case R.id.ll_more_collect:
                type = 5;
                mBind.searchContent.setHint(R.string.search_collect_hint);
                mPresenter.searchCollectByName(keyword);
                mBind.llContact.setVisibility(View.GONE);
                mBind.llGroup.setVisibility(View.GONE);
                mBind.llCollect.setVisibility(View.GONE);
                mBind.llChat.setVisibility(View.GONE);
                mBind.llBusiness.setVisibility(View.GONE);
                break;
            case R.id.ll_more_business:
                type = 2;
                mBind.searchContent.setHint(R.string.search_business_hint);
                mPresenter.searchBusinessByName(keyword);
                mBind.llContact.setVisibility(View.GONE);
                mBind.llGroup.setVisibility(View.GONE);
                mBind.llCollect.setVisibility(View.GONE);
                mBind.llChat.setVisibility(View.GONE);
                mBind.llBusiness.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Handles the combined result: each category section is shown and refilled only when its list
     * is non-empty, otherwise hidden, so stale rows never stay visible under a new keyword. The
     * keyword is passed to the adapter before the data.
     */
    @Override
    public void setAllData(SearchAllModel.DataBean result) {
        if (result.friendList.size() > 0) {
            searchContactAdapter.setKeyword(keyword);
            mBind.llContact.setVisibility(View.VISIBLE);
            friendList.clear();
            friendList.addAll(result.friendList);
            searchContactAdapter.setNewData(friendList);
        } else {
            mBind.llContact.setVisibility(View.GONE);
        }

        if (result.groupList.size() > 0) {
            searchGroupAdapter.setKeyword(keyword);
            mBind.llGroup.setVisibility(View.VISIBLE);
            groupList.clear();
            groupList.addAll(result.groupList);
            searchGroupAdapter.setNewData(groupList);
        } else {
            mBind.llGroup.setVisibility(View.GONE);
        }

        if (result.collectList.size() > 0) {
            searchCollectAdapter.setKeyword(keyword);
            mBind.llCollect.setVisibility(View.VISIBLE);
            collectList.clear();
            collectList.addAll(result.collectList);
            searchCollectAdapter.setNewData(collectList);
        } else {
            mBind.llCollect.setVisibility(View.GONE);
        }

        if (result.businessList.size() > 0) {
            searchBusniessAdapter.setKeyword(keyword);
            mBind.llBusiness.setVisibility(View.VISIBLE);
            businessList.clear();
            businessList.addAll(result.businessList);
            searchBusniessAdapter.setNewData(businessList);
        } else {
            mBind.llBusiness.setVisibility(View.GONE);
        }
    }

    /**
     * Full-list counterpart for contacts: shows rvContactList with the new matches or hides it
     * when there are none.
     */
    @Override
    public void setFriendData(SearchAllModel.DataBean result) {
        if (result.friendList.size() > 0) {
            searchContactAdapter.setKeyword(keyword);
            mBind.rvContactList.setVisibility(View.VISIBLE);
            friendList.clear();
            friendList.addAll(result.friendList);
            searchContactAdapter.setNewData(friendList);
        } else {
            mBind.rvContactList.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for groups, toggling rvGroupList.
     */
    @Override
    public void setGroupData(SearchAllModel.DataBean result) {
        if (result.groupList.size() > 0) {
            searchGroupAdapter.setKeyword(keyword);
            mBind.rvGroupList.setVisibility(View.VISIBLE);
            groupList.clear();
            groupList.addAll(result.groupList);
            searchGroupAdapter.setNewData(groupList);
        } else {
            mBind.rvGroupList.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for favorites, toggling rvCollectList.
     */
    @Override
    public void setCollectData(SearchAllModel.DataBean result) {
        if (result.collectList.size() > 0) {
            searchCollectAdapter.setKeyword(keyword);
            mBind.rvCollectList.setVisibility(View.VISIBLE);
            collectList.clear();
            collectList.addAll(result.collectList);
            searchCollectAdapter.setNewData(collectList);
        } else {
            mBind.rvCollectList.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for business entries, toggling rvBusinessList.
     */
    @Override
    public void setBusinessData(SearchAllModel.DataBean result) {
        if (result.businessList.size() > 0) {
            searchBusniessAdapter.setKeyword(keyword);
            mBind.rvBusinessList.setVisibility(View.VISIBLE);
            businessList.clear();
            businessList.addAll(result.businessList);
            searchBusniessAdapter.setNewData(businessList);
        } else {
            mBind.rvBusinessList.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the record view for one sender's group. From the full chat list it remembers mode 3
     * for cancel; from the summary it hides every section, so cancel leads back to the summary.
     */
    @Override
    public void onClick(View view, List<AmicoMessage> list) {
        mBind.searchContent.setHint(R.string.search_chat_hint);
        if (type == 3){
            lastType = type;
            mBind.rvChatList.setVisibility(View.GONE);
        } else {
            mBind.rvChatList.setVisibility(View.GONE);
            mBind.llContact.setVisibility(View.GONE);
            mBind.llGroup.setVisibility(View.GONE);
            mBind.llCollect.setVisibility(View.GONE);
            mBind.llChat.setVisibility(View.GONE);
            mBind.llBusiness.setVisibility(View.GONE);
        }
        type = 6;
        mBind.llChatRecord.setVisibility(View.VISIBLE);
        // Reading element 0 holds because getChatMessage never builds a group without at least one
        // message.
        mBind.tvName.setText(String.format(getString(R.string.search_chat_record_who), list.get(0).getName()));
        ImageLoad.load(this, list.get(0).getAvatar(), mBind.itemHead, R.drawable.ic_coin_type);
        // The record adapter gets the keyword and a fresh copy of the group's messages in
        // chatRecordList.
        searchRecordAdapter.setKeyword(keyword);
        mBind.rvChatRecord.setVisibility(View.VISIBLE);
        chatRecordList.clear();
        chatRecordList.addAll(list);
        searchRecordAdapter.setNewData(chatRecordList);
    }

    /**
     * Favorite types "1" to "4" open the detail screen with the raw collected content; any other
     * type is treated as a file entry and handed to openFile.
     */
    @Override
    public void onClick(View view, SearchAllModel.CollectBean bean) {
        if (bean.collectType.equals("1") || bean.collectType.equals("2") || bean.collectType.equals("3")) {
            Intent intent = new Intent(this, CollectDetailActivity.class);
            intent.putExtra("collectDetail", bean.collectContent);
            startActivity(intent);
        } else if (bean.collectType.equals("4")){
            Intent intent = new Intent(this, CollectDetailActivity.class);
            intent.putExtra("collectDetail", bean.collectContent);
            startActivity(intent);
        } else {
            openFile(bean);
        }
    }

    /**
     * Reads pathName, size and collectName from the favorite's JSON content. If the file exists
     * under the PathUtils directory, office and pdf files open in FileDisplayActivity and others
     * go to OpenFileUtil; if not, BigFileViewActivity gets name, size and display name. size must
     * hold a decimal number, since Long.valueOf throws on anything else, including null.
     */
    public void openFile(SearchAllModel.CollectBean bean) {
        JSONObject json = JSONObject.parseObject(bean.collectContent);

        String fileName = json.getString("pathName");
        String fileSize = json.getString("size");
        String trueName = json.getString("collectName");

        // This local type is the file extension and hides the mode field of the same name within
        // this method.
        String type = SystemUtil.getTypeFromPath(fileName);
        File file = new File(pathUtils.getFilePath() + "/" + fileName);
        if (file.exists()) {
            if (SystemUtil.isOfficeFile(type) || type.equals("pdf")) {
                FileDisplayActivity.show(this, file.getAbsolutePath());
            } else {
                OpenFileUtil.openFile(this, file.getAbsolutePath());
            }
        } else {
            Intent intent = new Intent(this, BigFileViewActivity.class);
            intent.putExtra("fileName", fileName);
            intent.putExtra("fileSize", Long.valueOf(fileSize));
            intent.putExtra("trueName", trueName);
            startActivity(intent);
        }
    }
}
