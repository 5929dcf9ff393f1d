/*
 * Pairs an empty view with a presenter whose only job is to map a file name to the drawable
 * resource id of that file's icon.
 */
package com.alrera.im.push.activity.chat.contract;

import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

public interface BigFileViewContract {
    interface View extends HTBaseView {

    }

    interface Presenter extends BasePresenter<View> {

        public int getFileIconDrawableId(String fileName);
    }

}
