/*
 * Declares the client's HTTP endpoints as a Retrofit service interface. On each abstract method,
 * the annotations fix the HTTP verb, the path, the body encoding and a static "url" header.
 * Retrofit builds a request from the arguments and returns an RxJava Observable or Flowable that
 * delivers the response parsed into the named model class. Each argument becomes a query
 * parameter, a form field or a multipart part, depending on its annotation. Which of the two
 * stream types a method returns is fixed per method, so call sites must use the matching type. The
 * interface holds no state and enforces no call order: a code request and its later validation are
 * linked only by the caller passing the same phone number or mail address to both.
 */
package com.alrera.im.push.base.network.interfaces;

import com.alrera.im.push.activity.addfriends.model.FriendModelList;
import com.alrera.im.push.activity.addfriends.model.SearchAllModel;
import com.alrera.im.push.activity.chat.model.BusinessAttentionModel;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatVideoModel;
import com.alrera.im.push.activity.chat.model.ChatVoiceModel;
import com.alrera.im.push.activity.chat.model.GroupApplyModel;
import com.alrera.im.push.activity.chat.model.GroupMemberModel;
import com.alrera.im.push.activity.chat.model.InvitedModel;
import com.alrera.im.push.activity.chat.model.MerchantDetailsModel;
import com.alrera.im.push.activity.chat.model.MerchantMessageModel;
import com.alrera.im.push.activity.chat.model.MerchantMumberModel;
import com.alrera.im.push.activity.chat.model.OffInviteMessage;
import com.alrera.im.push.activity.chat.model.UpdateAttentionModel;
import com.alrera.im.push.activity.chat.model.UserGroupInfo;
import com.alrera.im.push.activity.chat.model.WebStatusModel;
import com.alrera.im.push.activity.login.model.HTLoginModel;
import com.alrera.im.push.activity.login.model.IdentifyingModel;
import com.alrera.im.push.activity.login.model.LoginModel;
import com.alrera.im.push.activity.main.contacts.model.DeleteTMModel;
import com.alrera.im.push.activity.main.contacts.model.FindFriendModel;
import com.alrera.im.push.activity.main.contacts.model.PhoneContactModel;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.activity.main.conversation.model.OffLineMessage;
import com.alrera.im.push.activity.main.details.model.RefuseSwitchModel;
import com.alrera.im.push.base.BaseModel;
import com.alrera.im.push.bean.BlockModel;
import com.alrera.im.push.bean.CheckCodeBean;
import com.alrera.im.push.bean.CheckGroupFriend;
import com.alrera.im.push.bean.CheckIsFriendBean;
import com.alrera.im.push.bean.CheckVersion;
import com.alrera.im.push.bean.CollectBean;
import com.alrera.im.push.bean.FindFriendByIdsModel;
import com.alrera.im.push.bean.FindSctName;
import com.alrera.im.push.bean.GroupBatchModel;
import com.alrera.im.push.bean.GroupInfoModel;
import com.alrera.im.push.bean.GroupListBean;
import com.alrera.im.push.bean.IPMainModel;
import com.alrera.im.push.bean.PcLoginBean;
import com.alrera.im.push.bean.SignModel;
import com.alrera.im.push.bean.TokenModel;
import com.alrera.im.push.bean.UpLoadUserAlbumBean;
import com.alrera.im.push.bean.UploadFileBean;
import com.alrera.im.push.bean.UploadOfferFileModel;
import com.alrera.im.push.bean.UserAlbumBean;
import com.alrera.im.push.bean.UserDetailsBean;
import com.alrera.im.push.bean.UserSettingModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NetWorkApis {

    /**********************************chat_module*****************************/

    /**
     * 获取登录短信验证码
     * @param phoneNumber 手机号码
     * @param areaCode 区号
     * @return
     */
    @GET("/amico/chat/loginUserIdentifyingCodeMsg")
    @Headers("url:main")
    Observable<BaseModel> loginSendVcode(@Query("phone") String phoneNumber, @Query("areaCode") String areaCode);


    /**
     * 获取注册短信验证码
     * @param phoneNumber 手机号码
     * @param areaCode 区号
     * @return
     */
    @GET("/amico/chat/regUserIdentifyingCodeMsg")
    @Headers("url:main")
    Flowable<IdentifyingModel> regUserIdentifying(@Query("phone") String phoneNumber, @Query("areaCode") String areaCode);

    /**
     * Mail counterpart of the registration SMS request. The address travels as the "mail" query
     * parameter of a GET, so it appears in the request URL rather than in a body. Unlike
     * regUserIdentifying, which yields IdentifyingModel, the reply here is parsed as BaseModel,
     * and no area code is sent.
     */
    @GET("/amico/chat/regUserIdentifyingCodeMail")
    @Headers("url:main")
    Flowable<BaseModel> sendEmailCode(@Query("mail") String mail);

    /**
     * 获取重置密码短信验证码
     * @param phoneNumber 手机号码
     * @param areaCode 区号
     * @return
     */
    @GET("/amico/chat/resetPwdIdentifyingCodeMsg")
    @Headers("url:main")
    Flowable<IdentifyingModel> resetPwdIdentifying(@Query("phone") String phoneNumber, @Query("areaCode") String areaCode);

    /**
     * Requests a password-reset code by mail, mirroring resetPwdIdentifying but keyed only by the
     * address. As with sendEmailCode, the address goes in the query string and the reply is parsed
     * as BaseModel rather than IdentifyingModel.
     */
    @GET("/amico/chat/resetPwdIdentifyingCodeMail")
    @Headers("url:main")
    Flowable<BaseModel> sendResetEmailCode(@Query("mail") String mail);

    /**
     * 注册短信验证码检测
     * @param phone 手机号码
     * @param areaCode 区号
     * @param checkCode 验证码
     * @return
     */
    @POST("/amico/chat/validateRegUserCodeMsg")
    @Headers("url:main")
    @FormUrlEncoded
    Flowable<CheckCodeBean> checkPhoneCode(@Field("phone") String phone,@Field("checkCode") String checkCode,@Field("areaCode") String areaCode);

    /**
     * Checks a registration code requested through sendEmailCode. The mail and checkCode values
     * are posted as form-encoded fields. The answer is parsed into the same CheckCodeBean as
     * checkPhoneCode, so one handler can serve both the phone and mail paths. The caller must pass
     * the same address used when the code was requested, because nothing here ties the two calls
     * together. If either argument is null, Retrofit leaves that field out of the form body
     * instead of sending an empty value.
     */
    @POST("/amico/chat/validateRegUserCodeMail")
    @Headers("url:main")
    @FormUrlEncoded
    Flowable<CheckCodeBean> checkEmailCode(@Field("mail") String mail,@Field("checkCode")String checkCode);
    /**
     * 重置密码短信验证码检测
     * @param phone 手机号码
     * @param checkCode 验证码
     * @return
     */
    @POST("/amico/chat/validateResetPwdCodeMsg")
    @Headers("url:main")
    @FormUrlEncoded
    Flowable<CheckCodeBean> checkResetCode(@Field("phone") String phone,@Field("checkCode") String checkCode);

    /**
     * Reset-password counterpart of checkEmailCode. It posts mail and checkCode as form fields and
     * returns CheckCodeBean, like checkResetCode. Neither reset check sends an area code, whereas
     * the registration phone check checkPhoneCode does.
     */
    @POST("/amico/chat/validateResetPwdCodeMail")
    @Headers("url:main")
    @FormUrlEncoded
    Flowable<CheckCodeBean> checkResetEmailCode(@Field("mail") String mail,@Field("checkCode") String checkCode);

    /**
     * 通过密码登录
     * @param password
     * @param devType
     * @param deviceToken
     * @return HTLoginModel
     */
    @POST("/amico/chat/imLoginService")
    @FormUrlEncoded
    @Headers("url:main")
    Flowable<HTLoginModel> login(@Field("pwd") String password, @Field("devType") String devType, @Field("deviceToken") String deviceToken, @Field("userPhone") String userPhone);

    /**
     * 通过验证码登录
     * @param code
     * @param devType
     * @return HTLoginModel
     */
    @POST("/amico/chat/imLoginByVerifyCodeService")
    @FormUrlEncoded
    @Headers("url:main")
    Flowable<HTLoginModel> loginOfVcode(@Field("verifyCode") String code, @Field("devType") String devType, @Field("userPhone") String phone, @Field("areaCode") String areaCode);

    /**
     * 业务登录签名
     * @param loginId
     * @param loginKey
     * @param timeStamp
     * @param encryptedString
     * @param loginType
     * @return SignModel
     */
    @POST("/auth/businessLogin")
    @FormUrlEncoded
    @Headers("url:sign")
    Observable<SignModel> businessLogin(@Field("loginId") String loginId, @Field("loginKey") String loginKey
            , @Field("timeStamp") String timeStamp, @Field("encryptedString") String encryptedString, @Field("loginType") int loginType);


    /**
     * 设置 token
     * @param userToken
     * @return TokenModel
     */
    @GET("/amico/login/auto/setJwtToken")
    @Headers("url:main")
    Observable<TokenModel> setJwtToken(@Query("userToken") String userToken);

    /**
     * 通过邮箱地址 注册
     * @param mail
     * @param userAvatarThumbnail
     * @param userAvatar
     * @param pwd
     * @return BaseModel
     */
    @POST("/amico/chat/registerAmicoUser")
    @Headers("url:main")
    @FormUrlEncoded
    Flowable<BaseModel> emailRegiest(@Field("mail") String mail, @Field("userNickName") String nikeName, @Field("password") String pwd, @Field("userSex") String sex, @Field("userAvatar") String userAvatar, @Field("userAvatarThumbnail") String userAvatarThumbnail);

    /**
     * 上传用户头像
     * @param userId
     * @param files
     * @return
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadUserImage")
    @Headers("url:upload")
    Observable<UserDetailsBean> upLoadAvatar(@Query("userId") String userId, @Part MultipartBody.Part... files);

    /**
     * 上传用户相册
     * @param userId
     * @param createDate
     * @param files
     * @return UpLoadUserAlbumBean
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadUserAlbum")
    @Headers("url:upload")
    Observable<UpLoadUserAlbumBean> upLoadUserAlbum(@Query("userId") String userId, @Query("createDate") long createDate,@Query("albumName") String albumName, @Part MultipartBody.Part... files);

    /**
     * 上传背景图片
     * @param userId
     * @param files
     * @return UserDetailsBean
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadUserBackgroundImage")
    @Headers("url:upload")
    Observable<UserDetailsBean> upLoadUserBackgroundImage(@Query("userId") String userId, @Part MultipartBody.Part... files);

    /**
     * 上传短视频
     * @param files
     * @return ChatVideoModel
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadChatShortVideo")
    @Headers("url:upload")
    Observable<ChatVideoModel> upLoadChatShortVideo(@Part MultipartBody.Part... files);

    /**
     * 上传文件
     * @param files
     * @return
     */
    @Multipart
    @POST("amico/chat/upload/upLoadFile")
    @Headers("url:main")
    Observable<UploadFileBean> upLoadFile(@Part MultipartBody.Part... files);

    /**
     * 上传办公文件
     * @param officeFileType
     * @param files
     * @return UploadOfferFileModel
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadOfficeFile")
    @Headers("url:upload")
    Observable<UploadOfferFileModel> upLoadOfficeFile(@Query("officeFileType") String officeFileType, @Part MultipartBody.Part... files);

    /**
     * 上传聊天文件
     * @param files
     * @return BaseModel
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadChatFile")
    @Headers("url:upload")
    Observable<BaseModel> upLoadChatFile(@PartMap Map<String,RequestBody> partMap,@Part MultipartBody.Part... files);


    /**
     * 上传用户签名
     * @param userId
     * @param userDesc
     * @return LoginModel
     */
    @POST("/amico/chat/updateUserInfo")
    @Headers("url:main")
    @FormUrlEncoded
    Flowable<LoginModel> uploadSignature(@Field("userId") String userId, @Field("userDesc") String userDesc);

    /**
     * 上传聊天语音
     * @param partMap
     * @return ChatVoiceModel
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadChatVoice")
    @Headers("url:upload")
    Observable<ChatVoiceModel> uploadChatVoice( @Part MultipartBody.Part... partMap);

    /**
     * 聊天图片
     * @param chatImageToken
     * @param files
     * @return ChatImageModel
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadChatImage")
    @Headers("url:upload")
    Observable<ChatImageModel> uploadOneImage(@Query("image_token")String chatImageToken, @Part MultipartBody.Part... files);

    //上传聊天图片
    @Multipart
    @POST("/amico/chat/upload/upLoadChatImage")
    @Headers("url:upload")
    Observable<BaseModel> upLoadChatImage(@PartMap Map<String,RequestBody> partMap);

    /**
     * Saves a favourite for userId in a form-encoded POST. All four values, including collectType,
     * are plain strings, so the meaning of a type value is agreed with the server rather than
     * checked here. A null argument is dropped from the body. The same userId key is used by
     * getUserCollect to page through favourites and by deleteUserCollect to remove one.
     */
    @FormUrlEncoded
    @POST("/amico/chat/userCollect")
    @Headers("url:main")
    Observable<BaseModel> userCollect(@Field("userId") String userId,
                                      @Field("collectContent") String collectContent,
                                      @Field("collectType") String collectType,
                                      @Field("collectName") String collectName);


    /**
     * 获取收藏列表
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/userCollectPage")
    @Headers("url:main")
    Flowable<CollectBean> getUserCollect(@Field("userId") String userId, @Field("pageNumber") Integer pageNumber,
                                         @Field("pageSize") Integer pageSize);


    /**
     * 修改密码
     * @param userId
     * @param newPassword
     * @param oldPassword
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/modifyPwd")
    @Headers("url:main")
    Flowable<BaseModel> changePassword(@Field("userId") String userId,
                                       @Field("newPasswrord") String newPassword,
                                       @Field("oldPasswrord") String oldPassword);

    /**
     * 重置密码
     * @param phoneNumber
     * @param newPassword
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/restPwd")
    @Headers("url:main")
    Flowable<BaseModel> resetPassword(@Field("newPasswrord") String newPassword,
                                      @Field("phone") String phoneNumber);

    /**
     * 获取用户相册
     * @param userId
     * @param albumName
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/userAlbumPage")
    @Headers("url:main")
    Flowable<UserAlbumBean> getUserAlbum(@Field("userId") String userId, @Field("albumName") String albumName,
                                         @Field("pageNumber")Integer pageNumber, @Field("pageSize") Integer pageSize);


    /**
     * 批量删除用户相册
     * @param userId
     * @param albumId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/deleteAlbumBatch")
    @Headers("url:main")
    Flowable<BaseModel> deleteAlbumBatch(@Field("userId") String userId, @Field("albumId") String[] albumId);
    /**
     * 删除用户相册
     * @param userId
     * @param albumId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/deleteAlbum")
    @Headers("url:main")
    Flowable<BaseModel> deleteUserAlbum(@Field("userId")String userId,@Field("albumId")String albumId);

    /**
     * 移除好友
     * @param userId
     * @param friendId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/reCoverUserFriend")
    @Headers("url:main")
    Flowable<BaseModel> reCoverUserFriend(@Field("userId")String userId,@Field("friendId")String friendId);

    /**
     * Removes a single favourite, identified by collectId and scoped by userId; both are sent as
     * form fields. It takes one id string. By contrast, deleteAlbumBatch takes a String array,
     * which Retrofit expands into one repeated albumId field per element (for example two ids give
     * two albumId entries in the body).
     */
    @FormUrlEncoded
    @POST("/amico/chat/deleteUserCollect")
    @Headers("url:main")
    Flowable<BaseModel> deleteUserCollect(@Field("userId")String userId,@Field("collectId")String collectId);


    /**
     * Posts only userId to the message service and parses the reply as OffInviteMessage. It is a
     * separate request from findOffLineMessage, which also keys on userId alone but returns
     * OffLineMessage, so a caller wanting both kinds of pending data makes two calls.
     */
    @FormUrlEncoded
    @POST("/amico/message/findAddOffLineFriendMessage")
    @Headers("url:main")
    Observable<OffInviteMessage> findAddOffLineFriend( @Field("userId")String userId);

    /**
     * Sends message ids to the server on behalf of userId. msgIds is a single form field, so
     * several ids must already be joined into one string by the caller; the joining format is
     * decided outside this interface. Passing null omits the field entirely, leaving only userId
     * in the body.
     */
    @FormUrlEncoded
    @POST("/amico/message/offLineMessageCommit")
    @Headers("url:main")
    Observable<BaseModel> offLineMessageCommit( @Field("userId")String userId,@Field("msgIds")String msgIds);

    /**
     * 查询离线消息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/message/findOffLineMessage")
    @Headers("url:main")
    Observable<OffLineMessage> findOffLineMessage( @Field("userId")String userId);

    /*******************************find module*******************************/

    /**
     * 获取服务器ip列表
     * @return
     */
    @Headers("url:main")
    @GET("/amico/im/getIpList")
    Observable<IPMainModel> getIpList();


    /**
     * PC端登录信息
     * @param path 地址
     * @return PcLoginBean
     */
    @GET
    Observable<PcLoginBean> PCLogin(@Url String path);


    /**
     * 网页端登录
     * @param url 地址
     * @return BaseModel
     */
    @GET
    Observable<BaseModel> checkPCLogin(@Url String url);


    /**
     * Posts a single devToken form field and returns BaseModel. Unlike syncDeviceRelationInfo and
     * saveXgToken, which also deal with device data, it sends no userId, so the token is the only
     * value the server receives.
     */
    @Headers("url:main")
    @POST("/amico/message/devTokenClearCache")
    @FormUrlEncoded
    Observable<BaseModel> devTokenClearCache(@Field("devToken")String devToken);
    /**
     * 增加好友界面，查找好友
     * @return
     */

    @Headers("url:main")
    @GET("/amico/friend/advancedSearchFriends")
    Observable<FriendModelList> advancedSearchFriends(
            @Query("userName") String userName,
            @Query("userSex") String userSex,
            @Query("areaCode") String areaCode
    );

    /**
     * Searches every category by name on behalf of userId. Because limit is a primitive int it is
     * always sent: Retrofit writes it with String.valueOf, so 20 becomes "20". It cannot be
     * omitted the way a null Integer or String field can. The four narrower searches below share
     * exactly this field set and response type.
     */
    @FormUrlEncoded
    @POST("/amico/search/searchAllInfoByName")
    @Headers("url:main")
    Observable<SearchAllModel> searchAllInfoByName(@Field("userId")String userID,@Field("name")String name,@Field("limit")int limit );

    /**
     * Friend-only variant of searchAllInfoByName. It sends the same userId, name and limit form
     * fields and returns the same SearchAllModel, so one result parser serves every search scope;
     * only the path differs.
     */
    @FormUrlEncoded
    @POST("/amico/search/searchFriendByName")
    @Headers("url:main")
    Observable<SearchAllModel> searchFriendByName(@Field("userId")String userID, @Field("name")String name, @Field("limit")int limit);

    /**
     * Group-only variant with the identical form fields and SearchAllModel response. The limit
     * value is passed through unchanged, so any cap on results is applied by the server.
     */
    @FormUrlEncoded
    @POST("/amico/search/searchGroupByName")
    @Headers("url:main")
    Observable<SearchAllModel> searchGroupByName(@Field("userId")String userID, @Field("name")String name, @Field("limit")int limit);

    /**
     * Business-only variant. It still carries the main header value, not the merchant value used
     * by the merchant section at the end of this interface, even though it searches businesses.
     */
    @FormUrlEncoded
    @POST("/amico/search/searchBusinessByName")
    @Headers("url:main")
    Observable<SearchAllModel> searchBusinessByName(@Field("userId")String userID, @Field("name")String name, @Field("limit")int limit);

    /**
     * Favourites-only variant with the same fields and response type as the other four searches.
     * Switching scope in a caller therefore only means choosing a different method, with no change
     * to argument handling or parsing.
     */
    @FormUrlEncoded
    @POST("/amico/search/searchCollectByName")
    @Headers("url:main")
    Observable<SearchAllModel> searchCollectByName(@Field("userId")String userID, @Field("name")String name, @Field("limit")int limit);

    /***********************************mine module******************************/
    /**
     * 获取当前好友标签列表
     * @return
     */
    @GET("/amico/tag/findTag")
    @Headers("url:main")
    Observable<TagListModel> findTag(@Query("userId") String userId,
                                @Query("tagId") String tagId);

    /**
     * 删除好友标签
     * @return
     */
    @POST("/amico/tag/deleteFriendTag")
    @Headers("url:main")
    Observable<DeleteTMModel> deleteFriendTag(@Query("friendId") String friendId, @Query("tagId") String tagId);


    /**
     * 通讯录界面，获取所有好友
     * @return
     */
    @GET("/amico/friend/findFriends")
    @Headers("url:main")
    Observable<FindFriendModel> findFriends(
            @Query("userId") String userId,
            @Query("pageNumber") String pageNumber,
            @Query("pageSize") String pageSize
    );


    /**
     * 黑名单
     * @param userId
     * @return
     */
    @Headers("url:main")
    @GET("/amico/friend/blackList")
    Observable<BlockModel> blackList(@Query("userId") String userId);

    /*********************************message module*****************************/
    /**
     * 通讯录界面，查询联系人透传的登录手机的联系人在联系人服务器和IM服务器同时绑定的人
     * @return
     */
    @GET("/amico/friend/checkRegContacts")
    @Headers("url:main")
    Observable<PhoneContactModel> checkRegContacts(
            @Query("phones") String phones
    );

    /**
     * Posts userId and groupId to the findMyGroup path and parses the reply as UserGroupInfo.
     * findGroups below sends an identical request to the same path, so choosing between the two
     * only decides which model the JSON is read into. A null groupId is left out of the form body.
     */
    @POST("/amico/chat/group/findMyGroup")
    @FormUrlEncoded
    @Headers("url:main")
    Observable<UserGroupInfo> findMyGroup(@Field("userId") String userId, @Field("groupId") String groupId);


    /**
     * Same request as findMyGroup, deserialized into GroupListBean instead. Since one response
     * feeds two model classes, a change in the response shape has to be matched in both.
     */
    @POST("/amico/chat/group/findMyGroup")
    @FormUrlEncoded
    @Headers("url:main")
    Observable<GroupListBean> findGroups(@Field("userId") String userId, @Field("groupId") String groupId);

    /************************************* group module ************************************/

    /**
     * 群成员刷新列表
     * @param groupId
     * @param pageNumber
     * @param pageSize
     * @return
     */

    @FormUrlEncoded
    @POST("/amico/chat/group/findMember")
    @Headers("url:main")
    Observable<GroupMemberModel> findMember (@Field("groupId") String groupId, @Field("pageNumber") String pageNumber,
                                             @Field("pageSize") String pageSize, @Field("orderBy") String orderBy
    );

    /**
     * 群主转让接口
     * @param groupId
     * @param fromSectName
     * @param toSectName
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/attornGroup")
    @Headers("url:main")
    Observable<BaseModel> attornGroup(@Field("groupId") String groupId, @Field("fromSectName") String fromSectName,
                                      @Field("toSectName") String toSectName);

    /**
     * Fetches user details with only userId in the query string. The overload below adds selfId;
     * Java picks the overload by argument count, and both map to the same GET path and return
     * UserDetailsBean.
     */
    @GET("/amico/chat/userDeatil")
    @Headers("url:main")
    Observable<UserDetailsBean> userDeatil(@Query("userId")String userId);


    /**
     * Two-argument overload of userDeatil that adds selfId as a second query parameter. If selfId
     * is null, Retrofit omits it, and the request then matches the one-argument form exactly.
     */
    @GET("/amico/chat/userDeatil")
    @Headers("url:main")
    Observable<UserDetailsBean> userDeatil(@Query("userId")String userId,@Query("selfId")String selfId);

    /**
     * 修改群通知
     * @param groupId
     * @param userId
     * @param groupNotice
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/updateNotice")
    @Headers("url:main")
    Observable<GroupInfoModel> updateGroupNotice(@Field("groupId") String groupId, @Field("userId") String userId,
                                                 @Field("groupNotice") String groupNotice
    );

    /**
     * 修改群名称
     * @param groupId
     * @param userId
     * @param groupName
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/updateGroupName")
    @Headers("url:main")
    Observable<GroupInfoModel> updateGroupName(@Field("groupId") String groupId, @Field("userId") String userId,
                                               @Field("groupName") String groupName
    );

    /**
     * Sends groupId and userId as GET query parameters and parses the reply as CheckGroupFriend.
     * Unlike most group calls here it uses GET, so both ids appear in the URL rather than in a
     * form body.
     */
    @GET("/amico/chat/group/findFriendsInGroup")
    @Headers("url:main")
    Observable<CheckGroupFriend> findFriendsInGroup(@Query("groupId") String groupId, @Query("userId") String userId);

    /**
     * Loads one group request by its groupReqId and parses it as InvitedModel. It takes no user or
     * group id, so the single request id is the only key sent.
     */
    @GET("/amico/chat/group/findGroupReq")
    @Headers("url:main")
    Observable<InvitedModel> findGroupReq(@Query("groupReqId") String groupReqId);

    /**
     * Pages through requests for groupId. pageNumber and pageSize are Strings here, so the caller
     * formats them itself, for example page 1 of 20 as "1" and "20". getUserCollect and
     * getUserAlbum instead take Integer values. A null value drops that field from the body. The
     * result is parsed into GroupApplyModel.
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/findGroupReqList")
    @Headers("url:main")
    Observable<GroupApplyModel> findGroupReqList (@Field("groupId") String groupId, @Field("pageNumber") String pageNumber,
                                                  @Field("pageSize") String pageSize);

    /**
     * 聊天设置页面，获取群设置
     * @param groupId
     * @return
     */
    @GET("/amico/chat/group/findGroup")
    @Headers("url:main")
    Observable<GroupInfoModel> findGroup (@Query("groupId") String groupId);

    /**
     * GET with a single groupId query parameter, returning GroupBatchModel. findGroup takes the
     * same parameter but yields GroupInfoModel, so the endpoint is chosen by the model the caller
     * needs.
     */
    @GET("/amico/chat/group/findGroupBatch")
    @Headers("url:main")
    Observable<GroupBatchModel> findGroupBatch (@Query("groupId") String groupId);

    /**
     * 查询用户信息
     * @param groupId
     * @return
     */
    @GET("/amico/chat/group/findUserDetail")
    @Headers("url:main")
    Observable<FindSctName> findUserDetail (@Query("groupId") String groupId, @Query("fromSectName") String fromSectName,
                                            @Query("toSectName") String toSectName);

    /**
     * 聊天设置页面，保存群设置
     * @param groupId
     * @param userId
     * @param disSignChat
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/updateSingleChat")
    @Headers("url:main")
    Observable<GroupInfoModel> updateSingleChat (@Field("groupId") String groupId, @Field("userId") String userId,
                                                 @Field("disSignChat") String disSignChat
    );

    /**
     * 修改群成员名称
     * @param groupId
     * @param fromSectName
     * @param toSectName
     * @param userAsName
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/updateUserAsName")
    @Headers("url:main")
    Observable<BaseModel> updateUserAsName(@Field("groupId") String groupId, @Field("fromSectName") String fromSectName,
                                           @Field("toSectName") String toSectName, @Field("userAsName") String userAsName
    );

    /**
     * 修改成员具有查看真实昵称的权限
     * @param groupId
     * @param userId
     * @param nickSwitch
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/updateNickSwitch")
    @Headers("url:main")
    Observable<BaseModel> updateNickSwitch(@Field("groupId") String groupId, @Field("userId") String userId,
                                           @Field("nickSwitch") String nickSwitch);

    /**
     * 群保存群组设置
     * @param groupId
     * @param userId
     * @param groupIsValid
     * @return
     */

    @FormUrlEncoded
    @POST("/amico/chat/group/updateIsValid")
    @Headers("url:main")
    Observable<BaseModel> updateIsValid(@Field("groupId") String groupId, @Field("userId") String userId,
                                        @Field("groupIsValid") String groupIsValid
    );

    /**
     * 设置群管理员
     * @param groupId
     * @param sectNames
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/updateManager")
    @Headers("url:main")
    Observable<BaseModel> updateManager(@Field("groupId") String groupId, @Field("sectNames") String sectNames,
                                        @Field("userId") String userId);

    /**
     * 修改群用户配置
     * @param groupId
     * @param userId
     * @param settingType
     * @param settingVal
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/group/saveUserConfig")
    @Headers("url:main")
    Observable<BaseModel> saveUserConfig(@Field("groupId") String groupId, @Field("userId") String userId,
                                         @Field("settingType") String settingType, @Field("settingVal") String settingVal
    );

    /*********************************** details module ******************************************/

    /**
     * 判断大爷是否是你朋友
     * @param userId
     * @param friendId
     * @return
     */
    @GET("/amico/friend/findIfYourFriend2")
    @Headers("url:main")
    Observable<CheckIsFriendBean> findIfYourFriend(@Query("userId") String userId, @Query("friendId") String  friendId);

    /**
     * 拒绝该好友消息接口
     * @param userId
     * @param friendId
     * @param refuseMsgSwitch
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/friend/refuseMsg")
    @Headers("url:main")
    Observable<BaseModel> refuseMsg(@Field("userId") String userId, @Field("friendId") String friendId,
                                    @Field("refuseMsgSwitch") String refuseMsgSwitch);
    /**
     * 查看拒绝该好友消息接口
     * @param userId
     * @param friendId
     * @return
     */
    @GET("/amico/friend/findRefuseSwitch")
    @Headers("url:main")
    Observable<RefuseSwitchModel> findRefuseSwitch(@Query("userId") String userId, @Query("friendId") String friendId);

    /**
     * 批量拒绝好友消息
     * @param userId
     * @param friendId
     * @param refuseMsg
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/friend/refuseMsgBatch")
    @Headers("url:main")
    Observable<BaseModel> refuseMsgBatch(@Field("userId") String userId, @Field("friendIds") String[] friendId,
                                         @Field("refuse") String refuseMsg);

    /**
     * 通过id批量获取好友带备注
     * @param userId
     * @param friendId
     * @return
     */
    @GET("/amico/friend/findFriendByIds")
    @Headers("url:main")
    Observable<FindFriendByIdsModel> findFriendByIds(@Query("userId") String userId, @Query("friendIds") String friendId);
    /**
     * 删除标签
     * @param tagId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/tag/deleteTag")
    @Headers("url:main")
    Observable<BaseModel> deleteTag(@Field("tagId") String tagId);

    /**
     * 保存标签  无好友标签传以下 当前对象的好友id; 标签id
     * @param userId
     * @param friendId
     * @param tagId
     * @param tagName
     * @param remarks
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/tag/saveTag")
    @Headers("url:main")
    Observable<BaseModel> saveTag(@Field("userId") String userId, @Field("friendId") String friendId,
                                  @Field("tagId") String tagId, @Field("tagName") String tagName,
                                  @Field("remarks") String remarks);

    /**
     * 修改备注名
     * @param userId
     * @param friendId
     * @param remarks
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/friend/updateRemarks")
    @Headers("url:main")
    Observable<BaseModel> updateRemarks(@Field("userId") String userId, @Field("friendId") String friendId,
                                        @Field("remarks") String remarks);

    /**
     * 同步deviceId和userId关系
     * @param userId
     * @param relation
     * @return
     */

    @FormUrlEncoded
    @POST("/amico/message/syncDeviceRelationInfo")
    @Headers("url:main")
    Observable<BaseModel> syncDeviceRelationInfo(@Field("userId") String userId, @Field("relation") String relation);


    /**
     * Uploads group image files. groupId and userId go in the query string rather than as
     * multipart parts, and each MultipartBody.Part passed becomes one part of the body. Called
     * with no parts, OkHttp's MultipartBody.Builder refuses to build an empty multipart body and
     * the request fails, so at least one part must be supplied.
     */
    @Multipart
    @POST("/amico/chat/upload/upLoadGroupImage")
    @Headers("url:upload")
    Observable<BaseModel> upLoadGroupImage(@Query("groupId") String groupId, @Query("userId") String userId,
                                           @Part MultipartBody.Part... files);
    /**
     * 获取检测更新
     * @return
     */
    @GET("/amico/version/findNewVersion")
    @Headers("url:main")
    Observable<CheckVersion> checkVersion(@Query("deviceType") String deviceType, @Query("language") String language);

    /**
     * 保存信鸽Token
     * @param token
     * @param devType
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/message/saveXinGeToken")
    @Headers("url:main")
    Flowable<BaseModel> saveXgToken(@Field("flag") String token, @Field("deviceType") String devType, @Field("userId") String userId);

    /**
     * 获取用户设置
     * @param userId
     * @return
     */
    @GET("/amico/setting/getUserSetting")
    @Headers("url:main")
    Observable<UserSettingModel> getUserSetting(@Query("userId") String userId);

    /**
     * 设置用户盟设置
     * @param userId
     * @param playMode
     * @param isPush
     * @param isStranger
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/setting/saveUserSetting")
    @Headers("url:main")
    Observable<UserSettingModel> saveUserSetting(@Field("userId") String userId, @Field("playMode") String playMode,
                                                 @Field("isPush") String isPush, @Field("isStranger") String isStranger);

    /**
     * 修改听筒模式
     * @param userId
     * @param headphoneModeSwitch
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/chat/updateHeadphoneMode")
    @Headers("url:main")
    Observable<BaseModel> updateHeadphoneMode(@Field("userId") String userId, @Field("headphoneModeSwitch") String headphoneModeSwitch);

    /**
     * 获取web扫码信息
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/amico/web/getWebStatus")
    @Headers("url:main")
    Observable<WebStatusModel> getWebStatus(@Field("userId") String userId);


    /**
     * Posts userId only and returns BaseModel. It shares the web path prefix with getWebStatus,
     * which takes the same single userId field but returns WebStatusModel.
     */
    @FormUrlEncoded
    @POST("/amico/web/removeWebLogin")
    @Headers("url:main")
    Observable<BaseModel> removeWebLogin(@Field("userId") String userId);

    /*********************************** merchant module ******************************************/

    /**
     * 获取所有商户及关注状态
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/business/info/getAllBusinessWithAttention")
    @Headers("url:merchant")
    Observable<MerchantMumberModel> getAllBusinessWithAttention(@Field("userId") String userId);

    /**
     * 获取商户详情
     * @param businessId
     * @return
     */
    @FormUrlEncoded
    @POST("/business/info/getBusinessInfo")
    @Headers("url:merchant")
    Observable<MerchantDetailsModel> getBusinessInfo(@Field("businessId") String businessId);

    /**
     * 获取商户详情及关注状态
     * @param businessId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/business/info/getBusinessInfoWithAttention")
    @Headers("url:merchant")
    Observable<BusinessAttentionModel> getBusinessInfoWithAttention(@Field("businessId") String businessId,
                                                                    @Field("userId") String userId);

    /**
     * 分页获取商户历史消息
     * @param businessId
     * @param userId
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("/business/history/getPageHistoryMessage")
    @Headers("url:merchant")
    Observable<MerchantMessageModel> getPageHistoryMessage(@Field("businessId") String businessId, @Field("userId") String userId,
                                                           @Field("page") String page, @Field("limit") String limit);

    /**
     * 关注商户
     * @param businessId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/business/info/updateAttention")
    @Headers("url:merchant")
    Observable<UpdateAttentionModel> updateAttention(@Field("businessId") String businessId, @Field("userId") String userId);

    /**
     * 取消关注商户
     * @param businessId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("/business/info/updateCancelAttention")
    @Headers("url:merchant")
    Observable<BaseModel> updateCancelAttention(@Field("businessId") String businessId, @Field("userId") String userId);

}
