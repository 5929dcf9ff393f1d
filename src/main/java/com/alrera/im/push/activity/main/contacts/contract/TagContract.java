/*
 * Declares the tag-management contract. The presenter lists, reads, creates, updates and deletes
 * tags, each call taking an Activity plus a tag id, name or remark as needed, and the view
 * receives the results as one TagListModel.
 */
package com.alrera.im.push.activity.main.contacts.contract;

import android.app.Activity;

import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface TagContract  {

    interface View extends HTBaseView{
        void showData(TagListModel data);
    }

    interface Presenter extends BasePresenter<View>{
        void findAllTag(Activity activity);

        void findTagInfo(Activity activity,String tagId);

        void createTag(Activity activity,String name,String remark);

        void updateTagInfo(Activity activity,String tagId,String name,String remark);

        void deleteTag(Activity activity,String tagId);
    }
}
