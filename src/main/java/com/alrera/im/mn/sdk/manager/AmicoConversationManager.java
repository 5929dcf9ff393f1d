/*
 * Keeps conversations in a static map keyed by conversation ID, loaded from DBManager for the
 * current HTApp username, and turns it into a display list. getAllConversations reloads the map,
 * puts pinned conversations first and newest first within each group, then fills names and avatars
 * from group records or contacts. Database removals and map removals are separate calls. After
 * clearAmicoConversationData the map is null until getAllConversations reloads it, so
 * deleteAmicoConversation must not run in between.
 */
package com.alrera.im.mn.sdk.manager;

import android.text.TextUtils;
import android.util.Pair;

import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.mn.sdk.sql.DBManager;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.activity.chat.model.StrangerModel;
import com.alrera.im.push.bean.GroupBean;
import com.alrera.im.push.domain.User;
import com.alrera.im.push.manager.ContactsManager;
import com.alrera.im.push.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmicoConversationManager {
   private static AmicoConversationManager amicoConversationManager;

   private static Map<String,AmicoConversation> amicoConversationMap = new HashMap<>();

   public static AmicoConversationManager newInstance(){
      if ( amicoConversationManager == null ){
          amicoConversationManager =  new AmicoConversationManager();
      }
      return amicoConversationManager;
   }


   /**
    * The static map starts as an empty HashMap, and this constructor leaves it empty when no
    * username is known; because the instance is created only once, after that only
    * getAllConversations fills it.
    */
   private AmicoConversationManager(){
       //初始化
       if (HTApp.getInstance().getUsername() == null){
         return;
       }
       amicoConversationMap =  DBManager.getInstance().getConversationList(HTApp.getInstance().getUsername());
   }
    
    public void clearAmicoConversationData(){
       amicoConversationMap.clear();
       amicoConversationMap = null ;
    }

   /**
    * Removes the stored conversation only; the in-memory map entry stays until
    * deleteAmicoConversation or the next reload.
    */
   public void removeConversation( String userId ){
       DBManager.getInstance().deleteConversation(userId);
       
   }
   public void removeAllConversation( String username ){
       DBManager.getInstance().deleteAllConversation(username);
       if( null != amicoConversationMap )
           amicoConversationMap.clear();
   }

   public void deleteAmicoConversation( String userId ){
       amicoConversationMap.remove(userId);
   }

    // 加载会话列表
    public List<AmicoConversation> loadConversationList( Map<String,AmicoConversation> map) {
        // Each conversation is keyed by the later of its last time and its pin time, so time 500
        // with timeTop 800 sorts as 800. Holding the lock on map makes other code synchronizing on
        // the same map wait while it is read.
        ArrayList<Pair<Long, AmicoConversation>> sortList = new ArrayList<Pair<Long, AmicoConversation>>();
        synchronized (map) {
            for (AmicoConversation amicoConversation : map.values()) {
                // An entry whose read throws NullPointerException is logged and skipped; a sort
                // failure is logged, and the list is returned in its current order.
                try {
                    long timeNo = amicoConversation.getTime();
                    long timeTop = amicoConversation.getTimeTop();
                    sortList.add(new Pair<>((Math.max(timeNo, timeTop)), amicoConversation));
                } catch (NullPointerException e) {
                    LogUtil.e( e.getMessage() );
                }
            }
            try {
                sortConversationByLastChatTime(sortList);
            } catch (Exception e) {
                LogUtil.e( e.getMessage() );
            }
            List<AmicoConversation> conversationList = new ArrayList<AmicoConversation>();
            for (Pair<Long, AmicoConversation> sortItem : sortList) {
                conversationList.add(sortItem.second);
            }
            return conversationList;
        }
    }

   //会话列表排序
    public void sortConversationByLastChatTime( List<Pair<Long, AmicoConversation>> cParams) {
        // Pinned entries, those with a nonzero timeTop, always come before unpinned ones, and
        // within each group a larger key comes first. For example, pinned key 800 precedes
        // unpinned 900, and unpinned 900 precedes unpinned 700.
        Collections.sort(cParams, new Comparator<Pair<Long, AmicoConversation>>() {
            @Override
            public int compare( Pair<Long, AmicoConversation> lhs, Pair<Long, AmicoConversation> rhs) {
           
                if (rhs.second.getTimeTop() != 0
                        && lhs.second.getTimeTop() != 0) {
                    if (lhs.first.longValue() == rhs.first.longValue()) {
                        return 0;
                    } else if (rhs.first.longValue() > lhs.first.longValue()) {
                        return 1;
                    } else {
                        return -1;
                    }
                } else if (rhs.second.getTimeTop() != 0
                        && lhs.second.getTimeTop() == 0) {
                    return 1;
                } else if (rhs.second.getTimeTop() == 0
                        && lhs.second.getTimeTop() != 0) {
                    return -1;
                } else if (rhs.second.getTimeTop() == 0
                        && lhs.second.getTimeTop() == 0) {
                    if (lhs.first.longValue() == rhs.first.longValue()) {
                        return 0;
                    } else if (rhs.first.longValue() > lhs.first.longValue()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
                return 0;
            }
        });
    }
    
    public List<AmicoConversation> getAllConversations(){
    	// Reloads the map from the database on every call, replacing the cached map and restoring
    	// it after a clear.
    	amicoConversationMap = DBManager.getInstance().getConversationList(HTApp.getInstance().getUsername());
    	List<AmicoConversation> amicoConversations = loadConversationList( amicoConversationMap );
    	for (int i = 0; i < amicoConversations.size(); i++) {
			// Chat type 2 is handled as a group: a local group record supplies the name and an
			// avatar built as HTConstant.FileUrl plus the group picture path. Without a record,
			// the stored values remain.
			if(amicoConversations.get(i).getChatType() == 2)
			{
			GroupBean groupBean =	AmicoChatManager.newInstance().getGroupData(amicoConversations.get(i).getId());
			if(groupBean != null)
			{
				amicoConversations.get(i).setAvatar(HTConstant.FileUrl + groupBean.getGroupPic());
				amicoConversations.get(i).setName(groupBean.getGroupName());
			}
			
		}else{
			User user = ContactsManager.getInstance().searchContact(amicoConversations.get(i).getId());
			if (null != user){
				// For contacts, a non-empty remark wins over the nickname; a stranger record is
				// the fallback, and with neither, the stored values remain.
				if (!TextUtils.isEmpty(user.getRemark()))
					amicoConversations.get(i).setName(user.getRemark());
				else
					amicoConversations.get(i).setName(user.getNick());
				amicoConversations.get(i).setAvatar(user.getAvatar());
			} else {
				StrangerModel model = ContactsManager.getInstance().getStranger(amicoConversations.get(i).getId());
				if( null != model ){
					amicoConversations.get(i).setName(model.getName());
					amicoConversations.get(i).setAvatar(model.getAvator());
				}
			}
		}
    	
	}
    	
    	return amicoConversations;
    }


}
