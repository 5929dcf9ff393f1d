/*
 * Pairs the conversation screen's view with its presenter: the view exposes the conversation list
 * and its adapter plus navigation and refresh callbacks. The presenter is bound to that view
 * through BasePresenter and adds one request for a web status by recipient user id.
 */
package com.alrera.im.push.activity.main.conversation.contract;

import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.push.activity.main.conversation.adapter.HTConversationAdapter;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

import java.util.List;

public interface HTConversationContract {
    interface View extends HTBaseView{

    List<AmicoConversation> getConversation();

    void pushToChat();

    HTConversationAdapter getAdapter();

    void updateUnRead();

    void updateStranger(AmicoConversation conversation);

    void toLoginView();

    void resultConversation(AmicoConversation conversation);

    void showWebStatus();
}
    interface Presenter extends BasePresenter<View>{
        void getWebStatus(String recUserId);
    }
}
