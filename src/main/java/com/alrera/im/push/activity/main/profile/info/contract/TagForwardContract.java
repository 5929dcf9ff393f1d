/*
 * Pairs a presenter that finds tags and sends messages to friends in TagListModel with a view that
 * receives the tag list, toggles loading, reports its selection count and finishes.
 */
package com.alrera.im.push.activity.main.profile.info.contract;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

import java.util.List;

public interface TagForwardContract {
    interface Presenter extends BasePresenter<View> {

        void findTag();

        void setDefaultForwardNum();

        /**
         * One FriendInfoBean per call, with the AmicoMessage, text, type, result string and
         * iamUserId.
         */
        void sendFrowardMsg(TagListModel.DataBean.FriendInfoBean model, AmicoMessage message, String text, String type, String resultMsg, String iamUserId);

        void sendLeaveMsg(TagListModel.DataBean.FriendInfoBean friendInfoBean, String text, String iamUserId);
    }

    interface View extends HTBaseView {
        void closeload();

        void finishGroupForward();

        void showload();

        int getSelectFriendNum();

        void getTagList(List<TagListModel.DataBean> data);
    }
}
