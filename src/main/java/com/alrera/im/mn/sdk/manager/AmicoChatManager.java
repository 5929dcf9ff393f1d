/*
 * Provides one shared entry point over the DBManager store for one-to-one messages, group messages
 * and locally saved groups. Most methods pass their arguments straight to DBManager. The list
 * getters then fill each message's display name and avatar, taking the current user from HTApp and
 * other senders from ContactsManager contacts or strangers. AmicoConversationManager calls
 * getGroupData here to title group conversations, and a private helper pair sorts message lists
 * oldest first.
 */
package com.alrera.im.mn.sdk.manager;

import android.util.Pair;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.activity.chat.model.StrangerModel;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AmicoChatManager {

    private static AmicoChatManager amicoChatManager;
    private static String userId;

    /**
     * Lazily creates the one shared instance; userId is read from HTApp only on that first call
     * and is not refreshed afterwards.
     */
    public static AmicoChatManager newInstance(){
        if ( amicoChatManager == null ){
            amicoChatManager = new AmicoChatManager();
            userId = HTApp.getInstance().getUsername();
        }
        return amicoChatManager;
    }

    /**
     * These three methods are synchronized on the manager object, so they run one at a time with
     * each other; the other methods take no lock.
     */
    public synchronized AmicoMessage getAmicoMessage( String msgId ){
        return DBManager.getInstance().getAmicoMessage(msgId);
    }
    
    public synchronized int getMsgIdMessage( String msgId ){
        return DBManager.getInstance().getMsgIdMessage(msgId);
    }


    public synchronized void saveAmicoMessage( AmicoMessage amicoMessage ){
         DBManager.getInstance().saveAmicoMessage(amicoMessage);
    }

    //---------------------------------------- 具体聊天 存储与 获取方法 --------------------------------
    /**
     * 获取用户聊天信息
     * @param userId
     * @param limitSize
     * @param offset
     * @return
     */
    public List<AmicoMessage> getMessageList( String userId , int limitSize , int offset ){
        // Rows are fetched for the given peer and the current HTApp username, limitSize at a time
        // starting at offset; inside this method the parameter userId hides the static field.
        List<AmicoMessage> amicoMessages = DBManager.getInstance().getAllMessages(userId,HTApp.getInstance().getUsername(),limitSize,offset);
        for (int i = 0; i < amicoMessages.size(); i++){
            // Messages the current user sent take the nickname from the userNickName entry of the
            // user JSON, plus the user's own avatar.
            if (amicoMessages.get(i).getMsgFrom().equals(HTApp.getInstance().getUsername())){
                amicoMessages.get(i).setName(HTApp.getInstance().getUserJson().getString("userNickName"));
                amicoMessages.get(i).setAvatar(HTApp.getInstance().getAvatar());
            } else {
                // For other senders a saved contact is tried first, then a stranger record; if
                // neither exists, the name and avatar stay as loaded.
                User user = ContactsManager.getInstance().searchContact(amicoMessages.get(i).getMsgFrom());
                if (null != user){
                    amicoMessages.get(i).setName(user.getNick());
                    amicoMessages.get(i).setAvatar(user.getAvatar());
                } else {
                    StrangerModel model = ContactsManager.getInstance().getStranger(amicoMessages.get(i).getMsgFrom());
                    if( null != model ){
                        amicoMessages.get(i).setName(model.getName());
                        amicoMessages.get(i).setAvatar(model.getAvator());
                    }
                }
            }
        }
        return amicoMessages;
    }
    
    //获取文件消息
    public List<AmicoMessage> getFileMessageList( String userId , int limitSize ){
        List<AmicoMessage> amicoMessages = DBManager.getInstance().getFileMessages(userId,HTApp.getInstance().getUsername(),limitSize);
        for (int i = 0; i < amicoMessages.size(); i++){
            // Only the current user's own messages are relabelled here, using getNick rather than
            // the user JSON; other senders keep their stored name and avatar.
            if (amicoMessages.get(i).getMsgFrom().equals(HTApp.getInstance().getUsername())){
                amicoMessages.get(i).setName(HTApp.getInstance().getNick());
                amicoMessages.get(i).setAvatar(HTApp.getInstance().getAvatar());
            }
        }
        return amicoMessages;
    }

    /**
     * 获取群聊天记录
     * @param groupId
     * @param limitSize
     * @param offset
     * @return
     */
    public List<AmicoMessage> getGroupMessageList(String groupId,String membersTotal,String group_name,String mNick , int limitSize , int offset ){
        // A null groupId or group_name returns an empty list without touching the database.
        if( null != groupId && null != group_name){
        	List<AmicoMessage> amicoMessages = DBManager.getInstance().getGroupAllMessages(groupId,  limitSize,  offset );
            for (int i = 0; i < amicoMessages.size(); i++){
                // A message with no sender is taken as the current user's, so it falls into the
                // own-message branch below.
                if (amicoMessages.get(i).getMsgFrom() == null){
                    amicoMessages.get(i).setMsgFrom(HTApp.getInstance().getUsername());
                }
                if (amicoMessages.get(i).getMsgFrom() != null && amicoMessages.get(i).getMsgFrom().equals(HTApp.getInstance().getUsername())){
                	// For own messages, a nickSwitch of 1 shows group_name, while any other value
                	// or a missing switch shows mNick; the avatar in this branch is always the
                	// user's own.
                	if( amicoMessages.get(i).getNickSwitch()!= null){
                		amicoMessages.get(i).setName((amicoMessages.get(i).getNickSwitch().equals("1") ) ?  group_name  : mNick );
                	}else{
                		amicoMessages.get(i).setName(mNick);//当前人昵称
                	}
                    amicoMessages.get(i).setAvatar(HTApp.getInstance().getAvatar());
                } else {
                	if( amicoMessages.get(i).getNickSwitch()!= null){
                		// For others, a nickSwitch of 1 replaces the name with the sender ID, and
                		// any other value keeps the stored name. With no switch, a null stored
                		// name falls back to the current user's nickname; avatars of others are
                		// not set here.
                		amicoMessages.get(i).setName( (amicoMessages.get(i).getNickSwitch().equals("1") ) ?  amicoMessages.get(i).getMsgFrom()  : amicoMessages.get(i).getName() );
                	}else{
                		amicoMessages.get(i).setName(amicoMessages.get(i).getName() != null ? amicoMessages.get(i).getName() : HTApp.getInstance().getNick());
                	}
                }
            }
            return amicoMessages;
        }else{
        	 return new ArrayList<AmicoMessage>() ;
        }
    }


    public AmicoMessage hasGroupMessage( String msg_id , String msg_from ){
        return DBManager.getInstance().hasGroupMessage(msg_id,msg_from);
    }

    //更新一个message中的一个字段数据


    public void updateMessageData( String messageKeyId , String updateKey , String updateValue , String userId ){
        DBManager.getInstance().updateMessageData(messageKeyId,updateKey,updateValue,userId);
    }



    //------------------------------------------------------------------------------------------------


    //删除一个用户的消息
    public void deleteUserMessage(String userId){
        DBManager.getInstance().deleteUserMessage(userId);
    }

    //删除一个组的消息
    public void deleteGroupMessage( String groupId ){
        DBManager.getInstance().deleteGroupMessage(groupId);
    }

    //删除所有用户聊天数据


    public void deleteAllUserMessage( String userId ){
        DBManager.getInstance().deleteAllUserMessage(userId);
    }
    
    //根据msgid删除
    public void deleteMsgIdMessage( String msgId ){
        DBManager.getInstance().deleteMegIdMessage(msgId);
    }


    /**
     * //加载所有消息
     */
    private List<AmicoMessage> loadMessageAll( List<AmicoMessage> cParams) {
        // Builds time-message pairs, sorts them and copies the messages into a new list, leaving
        // cParams in its original order; holding the lock of cParams makes other code
        // synchronizing on that list wait.
        ArrayList<Pair<Long, AmicoMessage>> sortList = new ArrayList<Pair<Long, AmicoMessage>>();
        synchronized (cParams) {
            for (AmicoMessage message : cParams) {
                // A message whose read throws NullPointerException is logged and left out of the
                // result.
                try {
                    Pair<Long, AmicoMessage> pair = new Pair<>(message.getMsgTime(), message);
                    sortList.add(pair);
                } catch (NullPointerException e) {
                    LogUtil.e( e.getMessage() );
                }
            }
            try {
                // Any exception from sorting is discarded, and the list is then returned without a
                // guaranteed order.
                messageSort(sortList);
            } catch (Exception e) {
            }
            List<AmicoMessage> messageList = new ArrayList<AmicoMessage>();
            for (Pair<Long, AmicoMessage> pair : sortList) {
                messageList.add(pair.second);
            }
            return messageList;
        }
    }

    //排序
    private void messageSort(List<Pair<Long, AmicoMessage>> cParams) {
        // Orders pairs by ascending time, oldest first: times 300, 100, 200 come out as 100, 200,
        // 300.
        Collections.sort(cParams, new Comparator<Pair<Long, AmicoMessage>>() {
            @Override
            public int compare(Pair<Long, AmicoMessage> lhs, Pair<Long, AmicoMessage> rhs) {
                if (lhs.first == rhs.first) {
                    return 0;
                } else if (rhs.first.longValue() > lhs.first.longValue()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

    //-----------------------------------------------------本地我的群 <<增>><<删>><<改>><<查>>方法------------------------------------------
    /**
     * 获取本地我的所有群
     * @return
     */
    public List<GroupBean> getAllMyGroup(){
          return DBManager.getInstance().getAllMyGroup();
    }


    /**
     * 保存所有群
     * @param list
     */
    public void saveAllGroupData( List<GroupBean> list ){
        DBManager.getInstance().saveAllGroupList(list);
    }

    /**
     * 获取一个本地群的实体
     * @param group_id
     * @return
     */
    public GroupBean getGroupData( String group_id ){
         // Returns what DBManager holds for group_id; AmicoConversationManager treats a null
         // result as no local record and keeps the conversation's own name and avatar.
         return DBManager.getInstance().getMyGroup(group_id);
    }

    /**
     * 保存一个群的实体
     * @param groupBean
     */
    public void saveMyGroup( GroupBean groupBean ){
        DBManager.getInstance().saveMyGroup(groupBean);
    }


    /**
     * 删除一个群的数据
     * @param groupId
     */
    public void deleteMyGroup( String groupId ){
        DBManager.getInstance().deleteMyGroup(groupId);
    }



}
