/*
 * Contract for a keyword search across several categories. Each presenter search method, each
 * taking the keyword string, has a like-named setter on the view side. Every setter takes the same
 * SearchAllModel.DataBean type, so one result shape serves all categories.
 */
package com.alrera.im.push.activity.addfriends.contract;

import com.alrera.im.push.activity.addfriends.model.SearchAllModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface SearchAllContract {
    interface  Presnter extends BasePresenter<View>{
        void searchAllInfoByName(String keyword);
        void searchFriendByName(String keyword);
        void searchBusinessByName(String keyword);
        void searchGroupByName(String keyword);
        void searchCollectByName(String keyword);
    }

    interface  View extends HTBaseView{
        void setAllData(SearchAllModel.DataBean dataBean);
        void setFriendData(SearchAllModel.DataBean dataBean);
        void setBusinessData(SearchAllModel.DataBean dataBean);
        void setGroupData(SearchAllModel.DataBean dataBean);
        void setCollectData(SearchAllModel.DataBean dataBean);
    }
}
