/*
 * Takes the search text from its view and rejects empty input with a hint. Otherwise it calls
 * advancedSearchFriends with empty sex and country and reports either the result list or an error
 * message back to the view.
 */
package com.alrera.im.push.activity.addfriends.presenter;

import android.text.TextUtils;

import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.contract.AddFriendNextView;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.RxUtil;

/**
 * Searches users by the text the view holds (advancedSearchFriends, any sex and country).
 */
public class AddFriendNextPrestener implements AddFriendNextBasePrestener {

    private AddFriendNextView view;

    public AddFriendNextPrestener(AddFriendNextView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void searchUser() {
        String text = view.getInputString();
        // isEmpty catches null and "", but whitespace-only text is still sent as a search.
        if (TextUtils.isEmpty(text)) {
            view.onSearchFailed(view.getBaseContext().getString(R.string.search_content_tip));
            return;
        }
        RetrofitHelper.getNetWorkApis().advancedSearchFriends(text, "", "")
                .compose(RxUtil.getScheduler())
                .subscribe(bean -> {
                    // Success needs errorNo "0" and non-null data. Server failures pass errorInfo
                    // to the view, while transport errors pass a local network message instead.
                    if ("0".equals(bean.errorNo) && bean.getData() != null) {
                        view.onSearchSuccess(bean.getData());
                    } else {
                        view.onSearchFailed(bean.errorInfo);
                    }
                }, e -> view.onSearchFailed(view.getBaseContext().getString(R.string.network_unavailable)));
    }
}
