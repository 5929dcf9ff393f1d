/*
 * Pairs a group-list view that receives GroupBean lists with a presenter that declares nothing
 * beyond BasePresenter.
 */
package com.alrera.im.push.activity.main.contacts.contract;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;
import com.alrera.im.push.bean.GroupBean;

import java.util.List;

public interface GroupContract {

    interface View extends HTBaseView{

        void showData(List<GroupBean> data);
    }

    interface Presenter extends BasePresenter<View>{

    }


}
