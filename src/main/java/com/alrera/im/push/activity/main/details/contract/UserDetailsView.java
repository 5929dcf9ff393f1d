package com.alrera.im.push.activity.main.details.contract;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.activity.BaseView;
import com.alrera.im.push.activity.main.details.presenter.UserDetailsBasePrester;
import com.alrera.im.push.bean.MePhotoAdd;

import java.util.ArrayList;
import java.util.List;

/**
 * The user details screen as UserDetailsPrester drives it.
 */
public interface UserDetailsView extends BaseView<UserDetailsBasePrester> {

    void showDialog();

    void hintDialog();

    /**
     * data is the user object of the userDeatil reply.
     */
    void showUi(JSONObject data);

    void showPhoto(List<MePhotoAdd> photos, ArrayList<String> imgList);
}
