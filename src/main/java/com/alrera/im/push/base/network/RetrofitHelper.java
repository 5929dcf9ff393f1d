/*
 * Builds one shared OkHttp client and a Retrofit proxy of NetWorkApis, then exposes server
 * endpoints as thin methods that mostly pass their arguments straight through and return the Rx
 * stream without subscribing. The client must exist before the proxy is built, because the proxy
 * captures whatever okHttpClient holds at that moment. Both live in static fields shared by every
 * instance. Upload methods first turn Files, byte arrays and Param lists into multipart parts or
 * RequestBody maps, then delegate. Instance methods read netWorkApis directly, so a RetrofitHelper
 * must have been constructed, or getNetWorkApis called, before they are used; only upLoadPhoto
 * subscribes itself, and it feeds both progress and result to one observer.
 */
package com.alrera.im.push.base.network;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.activity.addfriends.model.FriendModelList;
import com.alrera.im.push.activity.chat.model.BusinessAttentionModel;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatVideoModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.chat.model.GroupApplyModel;
import com.alrera.im.push.activity.chat.model.MerchantDetailsModel;
import com.alrera.im.push.activity.chat.model.MerchantMessageModel;
import com.alrera.im.push.activity.chat.model.MerchantMumberModel;
import com.alrera.im.push.activity.chat.model.OffInviteMessage;
import com.alrera.im.push.activity.chat.model.UpdateAttentionModel;
import com.alrera.im.push.activity.chat.model.WebStatusModel;
import com.alrera.im.push.activity.login.model.HTLoginModel;
import com.alrera.im.push.activity.main.contacts.model.DeleteTMModel;
import com.alrera.im.push.activity.main.contacts.model.FindFriendModel;
import com.alrera.im.push.activity.main.contacts.model.PhoneContactModel;
import com.alrera.im.push.activity.main.conversation.model.OffLineMessage;
import com.alrera.im.push.base.BaseModel;
import com.alrera.im.push.base.network.interfaces.NetWorkApis;
import com.alrera.im.push.bean.CheckIsFriendBean;
import com.alrera.im.push.bean.FindFriendByIdsModel;
import com.alrera.im.push.bean.FindSctName;
import com.alrera.im.push.bean.GroupListBean;
import com.alrera.im.push.bean.UpLoadUserAlbumBean;
import com.alrera.im.push.bean.UploadFileBean;
import com.alrera.im.push.bean.UploadOfferFileModel;
import com.alrera.im.push.bean.UserDetailsBean;
import com.alrera.im.push.bean.UserSettingModel;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.Param;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    public static final String os = "android";

    /**
     * Computed once during class initialization, so HTApp.getInstance() must already return the
     * running app when this class is first touched; the response cache then lives under
     * cacheDir/data/NetCache.
     */
    private static String PATH_DATA = HTApp.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
    private static String PATH_NET_CACHE = PATH_DATA + "/NetCache";

    /**
     * Every proxy built by getApiService captures the client held here at build time. initOKHttp
     * replaces it, but proxies built earlier keep the client they captured.
     */
    public static OkHttpClient okHttpClient = null;
    /**
     * These URL fields copy HTConstant values when the class loads, so later reassignments of
     * those constants are not seen here; only BASE_URL is passed to Retrofit in this class.
     */
    public static String BASE_URL = HTConstant.HTTP_HOST_API;
    public static String BASE_URL_UPLOAD = HTConstant.BASE_URL_UPLOAD;
    public static String BASE_URL_DOWNLOAD = HTConstant.BASE_URL_DOWNLOAD;
    public static String PAY_URL = HTConstant.PAY_BASE_URL;
    public static String MERCHANT_URL = HTConstant.MERCHANT_URL;
    public static String SIGN_URL = HTConstant.LOGIN_URL;


    /**
     * Static, so constructing any RetrofitHelper replaces the proxy that every instance and
     * getNetWorkApis caller sees.
     */
    public static NetWorkApis netWorkApis;

    /**
     * Lazily builds the client and the proxy on the first call and returns the cached proxy
     * afterwards; if the constructor already set the field, nothing is rebuilt.
     */
    public static NetWorkApis getNetWorkApis() {
        if (netWorkApis == null) {
            initOKHttp();
            netWorkApis = getApiService(BASE_URL, NetWorkApis.class);
        }
        return netWorkApis;
    }

    /**
     * Unlike getNetWorkApis, this always rebuilds the client and proxy and discards the previous
     * shared ones, so each construction creates a new client and a new Cache object over the same
     * directory.
     */
    public RetrofitHelper() {
        initOKHttp();
        netWorkApis = getApiService(BASE_URL, NetWorkApis.class);
    }

    /**
     * OkHttp runs application interceptors in the order they were added, so
     * TokenBaseUrlIntercepter sees each request after MoreBaseUrlInterceptor and before
     * CheckTokenIntercepter.
     */
    private static void initOKHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new MoreBaseUrlInterceptor());
        builder.addInterceptor(new TokenBaseUrlIntercepter());
        builder.addInterceptor(new CheckTokenIntercepter());
        File cacheFile = new File(PATH_NET_CACHE);
        // 50 * 1024 * 1024 gives 52,428,800 bytes of HTTP response cache; OkHttp evicts older
        // entries once that size is exceeded.
        builder.cache(new Cache(cacheFile, 50 * 1024 * 1024));
        // A connect attempt gives up after 10 seconds, while each read or write may wait up to 25
        // seconds, which leaves room for large uploads; retryOnConnectionFailure lets OkHttp retry
        // some connection failures without surfacing them.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(25L, TimeUnit.SECONDS);
        builder.writeTimeout(25L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        okHttpClient = builder.build();
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash. Gson maps JSON responses
     * onto the model classes, and the RxJava2 adapter is what lets interface methods return
     * Observable or Flowable.
     */
    private static <T> T getApiService(String url, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(service);
    }

    /**
     * 手机联系人
     * 手机联系人添加好友，分页查询好友列表，搜索好友
     */
    public Observable<FindFriendModel> findFriends(String userId, String c, String credName) {
        // Like most methods below, this only forwards to the proxy. The returned stream is cold:
        // the request is sent when something subscribes, and sent again on each new subscription.
        return netWorkApis.findFriends(userId, c, credName);
    }

    /**
     * 离线添加好友信息查询
     */
    public Observable<OffInviteMessage> findAddOffLineFriend(String userId) {
        return netWorkApis.findAddOffLineFriend(userId);
    }

    /**
     * 消息
     */
    public Observable<OffLineMessage> findOffLineMessage(String userId) {
        return netWorkApis.findOffLineMessage(userId);
    }

    /**
     * 通讯录注册信息
     *
     * @param phoneData
     * @return
     */
    public Observable<PhoneContactModel> checkRegContacts(String phoneData) {
        return netWorkApis.checkRegContacts(phoneData);
    }

    /**
     * 增加或者消除用户收藏夹（0:取消收藏 1:成功收藏）
     *
     * @param userId         自已用户ID
     * @param collectContent 收藏内容
     * @param collectType    收藏类型
     * @param collectName    收藏名称
     * @return
     */
    public Observable<BaseModel> userCollect(String userId, String collectContent, String collectType, String collectName) {
        return netWorkApis.userCollect(userId, collectContent, collectType, collectName);
    }

    /**
     * 登录
     */
    public Flowable<HTLoginModel> login(String password, String devType, String deviceToken, String userPhone) {
        // Returns a Flowable, unlike most calls here; the caller supplies the device type, whereas
        // loginOfVcode fixes it.
        return netWorkApis.login(password, devType, deviceToken, userPhone);
    }

    /**
     * 上传图片
     */
    public Observable<BaseModel> upLoadChatImage(List<Param> sign, List<File> files) {
        // Each Param becomes a text part keyed by its key. Because the keys are map keys, a
        // repeated key keeps only its last value.
        Map<String, RequestBody> params = new HashMap<>();
        int i = 0;
        for (i = 0; i < sign.size(); i++) {
            params.put(sign.get(i).getKey(), RequestBody.create(
                    MediaType.parse("multipart/form-data"), sign.get(i).getValue()));
        }
        for (i = 0; i < files.size(); i++) {
            // Used as a part name, this key closes the quoted name and appends a filename
            // attribute, so each file goes out as a part named files that carries its own name.
            // Two files with the same name produce one key, and only the later file is sent.
            params.put("files\";filename=\"" + files.get(i).getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), files.get(i)));
        }
        return netWorkApis.upLoadChatImage(params);
    }

    /**
     * 聊天图片上传
     *
     * @param userId
     * @param file
     * @return
     */
    public Observable<ChatImageModel> uploadOneImage(String userId, File file) {
        // The part is named image and carries the file's own name; the user id travels as a
        // separate argument.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return netWorkApis.uploadOneImage(userId, part);
    }

    /**
     * 语音上传
     */
    public Observable<ChatVoiceModel> uploadChatVoice(File file) {
        // Same shape as uploadOneImage, but under the voice field and without a user id.
        MultipartBody.Part part = MultipartBody.Part.createFormData("voice", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return netWorkApis.uploadChatVoice(part);
    }

    /**
     * 文件上传
     */
    public Observable<BaseModel> upLoadChatFile(List<Param> sign, byte[] b) {
        // The raw bytes go out as a single part named image with an empty file name and a media
        // type carrying boundary=image; sign entries become text parts, as in upLoadChatImage.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "",
                RequestBody.create(MediaType.parse("multipart/form-data;boundary=image"), b));
        Map<String, RequestBody> params = new HashMap<>();
        for (int i = 0; i < sign.size(); i++) {
            params.put(sign.get(i).getKey(), RequestBody.create(
                    MediaType.parse("multipart/form-data"), sign.get(i).getValue()));
        }
        return netWorkApis.upLoadChatFile(params, part);
    }

    /**
     * 短视频上传
     */
    public Observable<ChatVideoModel> uploadShortVideo(String videoPath, String imagePath) {
        // Neither path is checked here. A missing file surfaces only when OkHttp writes the body
        // during the request, not when this method returns.
        File videoFile = new File(videoPath);
        File imageFile = new File(imagePath);
        // The video travels under the video field and the thumbnail image under videoThumbnails,
        // as two separate parts of one request.
        MultipartBody.Part part1 = MultipartBody.Part.createFormData("video", videoFile.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), videoFile));
        MultipartBody.Part part2 = MultipartBody.Part.createFormData("videoThumbnails", imageFile.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));
        return netWorkApis.upLoadChatShortVideo(part1, part2);
    }

    /**
     * 用户详情
     */
    public Observable<UserDetailsBean> userDeatil(String userId) {
        return netWorkApis.userDeatil(userId);
    }

    /**
     * 用户头像上传
     */
    public Observable<UserDetailsBean> upLoadAvatar(String ownerId, String imagePath) {
        File imageFile = new File(imagePath);
        // Sent under user_avatar; upLoadUserBackgroundImage below differs only in using
        // user_background and its own endpoint.
        MultipartBody.Part part2 = MultipartBody.Part.createFormData("user_avatar", imageFile.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));

        return netWorkApis.upLoadAvatar(ownerId, part2);
    }

    /**
     * 用户背景图像上传
     */
    public Observable<UserDetailsBean> upLoadUserBackgroundImage(String ownerId, String imagePath) {

        File imageFile = new File(imagePath);
        MultipartBody.Part part2 = MultipartBody.Part.createFormData("user_background", imageFile.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), imageFile));

        return netWorkApis.upLoadUserBackgroundImage(ownerId, part2);
    }


    /**
     * upload office file
     *
     * @param fileType
     * @param file
     * @return
     */
    public Observable<UploadOfferFileModel> upLoadOfficeFile(String fileType, File file) {
        // The form field is officeFileType, and the fileType string fills the part's filename in
        // place of the file's name; fileType is also passed as its own argument.
        MultipartBody.Part part = MultipartBody.Part.createFormData("officeFileType", fileType,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return netWorkApis.upLoadOfficeFile(fileType, part);
    }


    /**
     * 离线信息，确认接收
     *
     * @param userId
     * @param offLineMessage
     * @return
     */
    public Observable<BaseModel> offLineMessageCommit(String userId, OffLineMessage offLineMessage) {
        // Joins the message ids with commas and no trailing comma, so ids m1, m2 and m3 give
        // "m1,m2,m3". An empty list sends the initial empty value, and a null data list throws
        // NullPointerException before any request is made.
        String msgId = "";
        for (int i = 0; i < offLineMessage.data.size(); i++) {
            if (i == 0) {
                msgId = offLineMessage.data.get(i).msgId;
            } else {
                msgId += "," + offLineMessage.data.get(i).msgId;
            }
        }
        LogUtil.e(msgId);
        return netWorkApis.offLineMessageCommit(userId, msgId);
    }


    /**
     * 高级搜索好友
     *
     * @param userId
     * @param c
     * @param credName
     * @return
     */
    public Observable<FriendModelList> advancedSearchFriends(String userId, String c, String credName) {
        return netWorkApis.advancedSearchFriends(userId, c, credName);
    }

    /**
     * 用户设置信息获得
     */
    public Observable<UserSettingModel> getUserSetting(String userId) {
        return netWorkApis.getUserSetting(userId);
    }


    /**
     * 获取我参与的群组
     */
    public Observable<GroupListBean> findGroups(String userId, String c) {
        return netWorkApis.findGroups(userId, c);
    }

    /**
     * 判断是否好友& 获得屏蔽状态
     *
     * @param friendId
     * @return
     */
    public Observable<CheckIsFriendBean> findIfYourFriend(String userId, String friendId) {
        return netWorkApis.findIfYourFriend(userId, friendId);
    }

    /**
     * 获取推荐人名称，描述
     *
     * @param userId
     * @param shareUserNo
     * @param shareGroupNo
     * @return
     */
    public Observable<FindSctName> findUserDetail(String userId, String shareUserNo, String shareGroupNo) {
        return netWorkApis.findUserDetail(userId, shareUserNo, shareGroupNo);
    }

    /**
     * 上传相册图片
     *
     * @param file1
     */
    public void upLoadPhoto(String sign, long sessionId, final File file1, FileUploadObserver<UpLoadUserAlbumBean> fileobserver) {
        // The wrapping body reports bytes written to fileobserver while OkHttp streams the file.
        UploadFileRequestBody mUploadFileRequestBody = new UploadFileRequestBody(file1, fileobserver);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file1.getName(), mUploadFileRequestBody);
        // Goes through getNetWorkApis, so it still works when netWorkApis was never set. The
        // request runs on the io scheduler, and the result is delivered on the Android main thread
        // to the same observer that receives progress.
        getNetWorkApis().upLoadUserAlbum(sign, sessionId, file1.getName(), part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fileobserver);
    }

    /**
     * 通用文件上传
     */
    public Observable<UploadFileBean> uploadFile(File file) {
        // The generic upload also uses the image field name, whatever kind of file is passed.
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return netWorkApis.upLoadFile(part);
    }

    //保存用户设置
    public Observable<UserSettingModel> saveUserSetting(String userId, String playMode, String isPush, String isStranger) {
        return netWorkApis.saveUserSetting(userId, playMode, isPush, isStranger);
    }


    //查询用户请求
    public Observable<FindFriendByIdsModel> findFriendByIds(String userId, String friendIds) {
        return netWorkApis.findFriendByIds(userId, friendIds);
    }


    /**
     * 获取登录验证码
     */
    public Observable<BaseModel> loginSendVcode(String phone, String areaCode) {
        return netWorkApis.loginSendVcode(phone, areaCode);
    }

    /**
     * 验证码登录
     */
    public Flowable<HTLoginModel> loginOfVcode(String verifyCode, String userPhone, String areaCode) {
        // The device type is fixed to ANDROID here, whereas login takes it from the caller.
        return netWorkApis.loginOfVcode(verifyCode, "ANDROID", userPhone, areaCode);
    }

    //删除好友标签
    public Observable<DeleteTMModel> deleteFriendTag(String friendId, String tagId) {
        return netWorkApis.deleteFriendTag(friendId, tagId);
    }

    /**
     * 获取我关注的商家
     */
    public Observable<MerchantMumberModel> getAllBusinessWithAttention(String userId) {
        return netWorkApis.getAllBusinessWithAttention(userId);
    }

    /**
     * 取消关注
     */
    public Observable<BaseModel> updateCancelAttention(String businessId, String userId) {
        return netWorkApis.updateCancelAttention(businessId, userId);

    }

    /**
     * 获取企业信息
     */
    public Observable<MerchantDetailsModel> getBusinessInfo(String businessId) {
        return netWorkApis.getBusinessInfo(businessId);
    }

    /**
     * 关注商家
     */
    public Observable<UpdateAttentionModel> updateAttention(String businessId, String userId) {
        return netWorkApis.updateAttention(businessId, userId);
    }

    /**
     * 查询是否关注商家
     */
    public Observable<BusinessAttentionModel> getBusinessInfoWithAttention(String businessId, String userId) {
        return netWorkApis.getBusinessInfoWithAttention(businessId, userId);
    }

    /**
     * 获取历史聊天记录，每页10条
     */
    public Observable<MerchantMessageModel> getPageHistoryMessage(String businessId, String userId, String page) {
        // The page size is fixed at 10; page is the caller's page number, passed through as a
        // string.
        return netWorkApis.getPageHistoryMessage(businessId, userId, page, "10");
    }

    /**
     * 获取Web状态
     */
    public Observable<WebStatusModel> getWebStatus(String userId) {
        return netWorkApis.getWebStatus(userId);
    }

    /**
     * 获取群申请
     */
    public Observable<GroupApplyModel> findGroupReqList(String groupId, String pageNumber, String pageSize) {
        // Page number and page size both come from the caller as strings, unlike
        // getPageHistoryMessage.
        return netWorkApis.findGroupReqList(groupId, pageNumber, pageSize);
    }

}
