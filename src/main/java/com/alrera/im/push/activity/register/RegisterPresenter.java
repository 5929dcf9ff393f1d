/*
 * Drives the sign-up screen: it sends phone or email registration to the server, logs the new
 * account straight in, and handles avatar picking and cropping results. Phone sign-up goes through
 * OkHttpUtils, while email sign-up and login go through the Retrofit API with RxUtil schedulers.
 * Both successful registrations hand the hashed password to loginServer, which stores the session
 * in SPDao and opens MainActivity. The view gets a loading dialog before each request, has it
 * cancelled once the request ends, and receives messages as string-resource toasts. Avatar work is
 * a chain of activity results: a gallery or camera result starts a square crop with request code
 * 3, and that crop's result is shown as the avatar.
 */
package com.alrera.im.push.activity.register;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.MainActivity;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.Param;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.utils.SPDao;
import com.alrera.im.push.utils.SystemUtil;
import com.google.gson.Gson;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RegisterPresenter implements RegisterContract.Presenter {

    /**
     * The view this presenter serves; the constructor also registers the presenter with it, so the
     * view can call back in.
     */
    private RegisterContract.View registerView;
    /**
     * Local file the current crop writes to; set when a crop starts and reset to null when a crop
     * is cancelled.
     */
    private String cropImagePath = null;

    public RegisterPresenter(RegisterContract.View view) {
        this.registerView = view;
        this.registerView.setPresenter(this);
    }

    @Override
    public void start() {
    }


    @Override
    public void registerInServer(final String userNickName, final String mobileString, final String password, final String userSex, final String country, final String areaCode, String area, String userAvatar, String userAvatarThumbnail) {
        // Entry point from the view; it shows the dialog and delegates to register, which shows it
        // again before building the request.
        registerView.showDialog();
        register(userNickName, mobileString, password, userSex, country, areaCode, area, userAvatar, userAvatarThumbnail);
    }


    private void register(final String userNickName, final String mobileString, final String password, final String userSex, final String country, final String areaCode, String area, String userAvatar, String userAvatarThumbnail) {
        registerView.showDialog();
        // The password is hashed once here; the same hash is sent in the form and later handed to
        // loginServer, so login uses the hashed value, not the typed one.
        final String psw = SystemUtil.MD5(password);
        List<Param> params = new ArrayList<>();
        params.add(new Param("phone", mobileString));
        params.add(new Param("password", psw));
        params.add(new Param("userNickName", userNickName));
        params.add(new Param("userSex", userSex));
        params.add(new Param("country", country));
        params.add(new Param("areaCode", areaCode));
        params.add(new Param("area", area));
        params.add(new Param("userAvatar", userAvatar));
        params.add(new Param("userAvatarThumbnail", userAvatarThumbnail));
        // Phone sign-up posts these fields as a form to HTConstant.URL_REGISTER; the callback
        // reads errorNo from the JSON reply.
        OkHttpUtils okHttpUtils = new OkHttpUtils(registerView.getBaseActivity());
        okHttpUtils.post(params, HTConstant.URL_REGISTER, new OkHttpUtils.HttpCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                /******注册接口***********/
                //100010 验证码验证失败请重新获取 100011 验证码已经失效 100012注册失败 100014 手机号格式不正确 100017 国家代码不正确 100018 验证码为空
                String errorNo = jsonObject.getString("errorNo");
                //注册成功后进行登录操作
                if (errorNo.equals("0")) {
                    //参数保存
                    SPDao.getInstance().saveData("login_id", mobileString);
                    registerView.showToast(R.string.Registered_successfully);
                    //注册环信
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The new account's userId comes from the reply's data object and is
                    // registered with the chat service through SystemUtil.
                    String userId = data.getString("userId");
                    SystemUtil.registerEaseMob(userId);
                    // The dialog is left open here; loginServer cancels it when the login reply or
                    // error arrives.
                    loginServer(mobileString, psw);
                } else if (errorNo.equals("100017")) {
                    // Each known error code cancels the dialog and shows its own message; for
                    // example errorNo 100014 shows registration_phone_failed, and any code not
                    // listed falls through to Registration_failed.
                    registerView.cancelDialog();
                    registerView.showToast(R.string.registration_counrty_failed);
                } else if (errorNo.equals("100014")) {
                    registerView.cancelDialog();
                    registerView.showToast(R.string.registration_phone_failed);
                } else if (errorNo.equals("100018")) {
                    registerView.cancelDialog();
                    registerView.showToast(R.string.registration_code_failed);
                } else if (errorNo.equals("100012")) {
                    registerView.cancelDialog();
                    registerView.showToast(R.string.registration_user_failed);
                } else if (errorNo.equals("100020")) {
                    registerView.cancelDialog();
                    registerView.showToast(R.string.can_use_code);
                } else if (errorNo.equals("100011")) {
                    registerView.cancelDialog();
                    registerView.showToast(R.string.verification_code_has_no);
                } else if (errorNo.equals("100010")) {
                    registerView.cancelDialog();
                    registerView.showToast(R.string.verification_phone_fail);
                } else if (errorNo.equals("100051")) {//用户昵称已经存在
                    registerView.cancelDialog();
                    registerView.showToast(R.string.has_user_nickname);
                } else if (errorNo.equals("100029")) {//性别不能为空
                    registerView.cancelDialog();
                    registerView.showToast(R.string.sex_no_null);
                } else {
                    registerView.cancelDialog();
                    registerView.showToast(R.string.Registration_failed);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A network failure only closes the dialog; no message is shown, unlike the email
                // path, which toasts Server_busy.
                registerView.cancelDialog();
            }
        });


    }

    /**
     * 登录返回数据
     *
     * @param name     用户名
     * @param password 密码
     */

    public void loginServer(String name, String password) {
        // Logs in with the given account and an already hashed password, platform ANDROID and an
        // empty third argument; both registration paths call this right after success.
        RetrofitHelper.getNetWorkApis().login(password, "ANDROID", "", name)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(model -> {
                    // On errorNo 0 the session is kept in SPDao (session id, timeout, user id,
                    // hashed password, voice playMode, isLogin), and the user object goes from
                    // Gson JSON to a fastjson object for HTApp before MainActivity opens.
                    if ("0".equals(model.errorNo)) {
                        SPDao.getInstance().saveData("login_id", name);
                        SPDao.getInstance().saveData("sessionId", model.data.sessionId);
                        SPDao.getInstance().saveData("timeOut", model.data.timeOut + "");
                        SPDao.getInstance().saveData("userId", model.data.user.userId);
                        SPDao.getInstance().saveData("password", password);
                        SPDao.getInstance().saveData("username", name);
                        SPDao.getInstance().saveData("playMode",model.data.usersSetting.playMode);//语音连续播放
                        SPDao.getInstance().saveData("isLogin", true);
                        HTApp.getInstance().setUserJson(JSONObject.parseObject(new Gson().toJson(model.data.user)));
                        HTApp.unConnect = false;
                        registerView.getBaseActivity().startActivity(new Intent(HTApp.getContext(), MainActivity.class));
                        // finishActivities is called after startActivity, so MainActivity is
                        // launched before the current screens are closed.
                        HTApp.getInstance().finishActivities();
                    } else if ("100000".equals(model.errorNo)) {
                        registerView.showToast(R.string.account_login_fail);
                    } else if ("100014".equals(model.errorNo)) {
                        registerView.showToast(R.string.registration_phone_failed);
                    }  else if ("100068".equals(model.errorNo)) {
                        registerView.showToast(R.string.registration_reset);
                    } else {
                        registerView.showToast(R.string.Server_busy);
                    }
                    // Runs for every errorNo, success included, closing the dialog that register
                    // left open.
                    registerView.cancelDialog();
                }, e -> {
                    // Any error from the login stream shows connect_fail_tip and closes the
                    // dialog.
                    registerView.showToast(R.string.connect_fail_tip);
                    registerView.cancelDialog();
                });
    }

    @Override
    public void result(int requestCode, int resultCode, Intent data) {
        // Request codes: 2 is a gallery pick, 1 a camera shot and 3 the crop started by beginCrop;
        // a success on 1 or 2 chains into a crop.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2://本地
                    // A gallery result without data is ignored.
                    if (data != null) {
                        beginCrop(data.getData());
                    }
                    break;
                case 1://拍照
                    // The camera writes to a path the view chose, so the image is read back from
                    // getOriginImagePath rather than from the intent.
                    beginCrop(Uri.fromFile(new File(registerView.getOriginImagePath())));
                    break;
                case 3://裁剪完成
                    // Crop.getOutput reads the saved crop Uri from the result intent; its file
                    // path is what the view shows as the avatar.
                    Uri result = Crop.getOutput(data);
                    LogUtil.d(result.getPath());
                    registerView.showAvatar(result.getPath());
                    break;
            }
        } else {
            switch (requestCode) {
                case 3://图片裁剪
                    // A cancelled or failed crop clears the stored path and shows no avatar;
                    // cancelled gallery or camera requests change nothing.
                    cropImagePath = null;
                    registerView.showAvatar(null);
                    break;
            }
        }
    }

    @Override
    public void emailRegister(String email, String userNickName, String password, String userSex, String country, String areaCode) {
        // Email sign-up hashes the password the same way as phone sign-up and sends the fields
        // through the Retrofit API.
        String mPassword = SystemUtil.MD5(password);
        registerView.showDialog();
        RetrofitHelper.getNetWorkApis().emailRegiest(email, userNickName, mPassword, userSex, country, areaCode)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(model -> {
                    // The dialog closes before the code is checked, so on success it is already
                    // gone while loginServer logs in.
                    registerView.cancelDialog();
                    if (model.errorNo.equals("0")) {
                        //注册成功后进行登录操作
                        //参数保存
                        SPDao.getInstance().saveData("login_id", email);
                        registerView.showToast(R.string.Registered_successfully);
                        // The login account is the email, paired with the hashed password.
                        loginServer(email, mPassword);
                    } else if (model.errorNo.equals("100017")) {
                        registerView.showToast(R.string.registration_counrty_failed);
                    } else if (model.errorNo.equals("100014")) {
                        registerView.showToast(R.string.registration_phone_failed);
                    } else if (model.errorNo.equals("100018")) {
                        registerView.showToast(R.string.registration_code_failed);
                    } else if (model.errorNo.equals("100012")) {//邮箱地址错误
                        registerView.showToast(R.string.registration_user_failed);
                    } else if (model.errorNo.equals("100020")) {//email 验证码为空
                        registerView.showToast(R.string.can_use_code);
                    } else if (model.errorNo.equals("100011")) {//邮箱验证码无效
                        registerView.showToast(R.string.verification_code_has_no);
                    } else if (model.errorNo.equals("100010")) {//邮箱验证码错误
                        registerView.showToast(R.string.verification_phone_fail);
                    } else {
                        registerView.showToast(R.string.Registration_failed);
                    }
                }, e -> {
                    // Any stream error closes the dialog and is reported as Server_busy.
                    e.printStackTrace();
                    registerView.cancelDialog();
                    registerView.showToast(R.string.Server_busy);
                });
    }

    private void beginCrop(Uri source) {
        //原图url->裁剪后保存url
        cropImagePath = HTApp.getInstance().getDirFilePath() + "crop_" + System.currentTimeMillis() + ".png";
        // The crop is forced square and started for a result with request code 3, which result
        // handles.
        Crop.of(source, Uri.fromFile(new File(cropImagePath))).asSquare().start(registerView.getBaseActivity(), 3);
    }
}
