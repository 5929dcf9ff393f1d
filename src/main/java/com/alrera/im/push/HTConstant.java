/*
 * Holds the app's shared string keys, request codes, time spans and server addresses in one place.
 * They include intent extra names, JSON field names, broadcast action names and tag operation
 * names. Each host base is read from a JVM system property when the class is first loaded, with a
 * default if the property is unset. The endpoint URLs below are built from those bases at that
 * same moment. Assigning a new value to a non-final base later therefore leaves every URL already
 * derived from it unchanged.
 */
package com.alrera.im.push;

import android.os.Environment;

public class HTConstant {

    public static final String INTENT_CREATEID = "createId";
    public static final String INTENT_GROUPID = "groupId";
    public static final String INTENT_GROUPPIC = "groupPic";
    public static final String INTENT_GROUPNAME = "groupName";
    public static final String INTENT_GROUPMEMBERCOUNT = "groupMemberCount";
    public static final String INTENT_DISSIGNCHAT = "disSignChat";
    public static final String INTENT_NICKSWITCH = "nickSwitch";  // 显示群成员昵称开关
    public static final String INTENT_USERASNAME = "userAsName"; // 群中个人昵称
    public static final String INTENT_ROLETYPE = "roleType"; // 群中个人身份
    public static final String INTENT_SECTNAME = "sectName"; // 群中所在派系
    public static final String INTENT_DISCHATSWITCH = "disChatSwitch"; //群聊记录开关
    public static final String INTENT_GROUPNOTICE = "groupNotice"; //群公告

    /**
     * Timeout in milliseconds: 1000 * 10 = 10000, i.e. ten seconds.
     */
    public static final int AMICO_TCP_TIMEOUT = 1000 * 10;
    public static final String TINTENT_TAGID = "tagId";
    public static final String TINTENT_TAGNAME = "tagName";
    public static final String CMD_ADD_REASON = "ADD_REASON";
    public static final String JSON_KEY_PAY_READ = "unReadPay";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    public static final String FORWARD_IMAGE = "forward_image";
    public static  final String URL_TAOBAO_IP_SEARCH = "http://ip.taobao.com/service/getIpInfo.php";
    public static  final String KEY_USER_INFO = "userInfo"; //userInfo
    public static  final String JSON_KEY_HXID = "userId"; //用户在环信的Id
    public static  final String JSON_KEY_INNERAACCOUNT = "innerAccount"; //用户内部ID
    public static  final String JSON_KEY_FRIENDID = "friendId"; //好友在环信的Id
    public static final String JSON_KEY_SEX = "userSex";//性别
    public static final String JSON_KEY_NICK = "userNickName";//昵称
    public static final String JSON_KEY_TEL = "userPhone";//手机
    public static final String JSON_KEY_MAIL = "userMail";//邮箱
    public static final String JSON_KEY_AVATAR = "userAvatar";//头像
    public static final String JSON_KEY_USERDESC = "userDesc";//介绍
    public static final String JSON_KEY_REMARKS = "remarks";//备注
    public static final String JSON_KEY_SESSION = "token";//session
    public static final String JSON_KEY_ROLE = "role";//role

    public static final String JSON_KEY_BACKGROUND = "backgroundPic";
    public static final String JSON_KEY_USERAVATARTHUMBNAIL = "userAvatarThumbnail";//头像
    public static final String NETWORK_LINK_SUCCESS = "network_link_success";
    public static final String NETWORK_LINK_ERROR = "network_link_error";
    public static final String NETWORK_LINK_COLSE = "network_link_close";
    public static final String PAY_ISSHOW_BALANCE = "pay_isshow_balance";
    /**
     * Non-final so they can be assigned at runtime; until then they hold an empty string and 0.
     */
    public static  String HOST_IM = "";
    public static  int HOST_PORT;
    /**
     * Each base is taken from the named system property, falling back to the literal, once during
     * class initialisation.
     */
    public static  String BASE_URL = System.getProperty("im.host.main", "https://im.example");
    public static  String DOWN_UPLOAD_URL = System.getProperty("im.host.files", "http://im.example");
    public static  String MERCHANT_URL = System.getProperty("im.host.merchant", "http://im.example:7002");
    public static  String PAY_BASE_URL = System.getProperty("im.host.pay", "http://203.0.113.10:55002");
    public static  String LOGIN_URL = System.getProperty("im.host.sign", "http://172.16.1.212:7000");

    public static final String BASE_URL_UPLOAD = DOWN_UPLOAD_URL+":8081";
    public static final String BASE_URL_DOWNLOAD = DOWN_UPLOAD_URL+":8080";
    public static final String HOST_API = BASE_URL+"/amico";
    public static final String URL_AVATAR = HOST_API + "/upload/";
    public static final String URL_REGISTER = HOST_API + "/chat/registerAmicoUser";
    public static final String URL_Search_User = HOST_API + "/friend/searchFriend";
    public static final String URL_DELETE_FRIEND = HOST_API + "/friend/delFriends";
    public static final String UPLODA_URL = BASE_URL_UPLOAD+ "/amico/chat/upload/upLoadChatFile";
    public static final String DOWNLOAD_BIG_FIEL_URL = BASE_URL_DOWNLOAD + "/amico/chat/down/bigFileDownLoad";
    /**
     * Evaluated at class load from Android's external storage directory, so any first touch of
     * this class needs the Android runtime.
     */
    public static final String DIR_AVATAR = Environment.getExternalStorageDirectory().toString() + "/amico/";
    public static final String ME_UPDATAUSERINFO = HOST_API + "/chat/updateUserInfo";
    public static final long BIGFILESIZE = 20791520L;
    /**
     * A file path is appended after "path="; SignActivity builds avatar URLs this way.
     */
    public static final String FileUrl = BASE_URL_DOWNLOAD + "/amico/chat/down/generalDownLoad?path=";
    /**
     * A fixed literal, not derived from BASE_URL, so it does not follow the im.host.main property.
     */
    public static final String IAMGE_SIGN = "https://im.example/amico/chat/down/generalDownLoad?path=";
    public static final String PASSEASEMOD = "YOUR_EASEMOB_PASSWORD";
    public static final int CHOOSE_FILE_RESULT_FROM_ACTIVITY = 999;
    public static final String TURN_MAIN = "turn_main"; //跳转到主页面
    public static final String TURN_FIRST = "turn_first"; //跳转到登录首页
    public static final String TURN_ME = "turn_me";
    public static final String CLOSE_VOICE = "close_voice";
    /**
     * Captures BASE_URL as it stood at class initialisation.
     */
    public static final String HTTP_HOST_API = BASE_URL;
    /**
     * Permission request codes are plain mutable ints, 1 for voice and 2 for camera.
     */
    public static int MY_PERMISSIONS_REQUEST_VOICE = 1;
    public static int MY_PERMISSIONS_REQUEST_CAMERA = 2;
    public static final String LOGIN_ID = "login_id";
    public static final String CLEAR_CHAT_DATA = "clear_chat_data"; // 清空聊天记录刷新页面
    public static final String CLOSE_DISSOLVE_GROUP = "close_dissolve_group";//成功解散或退出群后刷新群管理页面
    public static final int REQUEST_CODE_CHOOSE = 888;
    public static final int REQUEST_CODE_ME_PHOTO_CHOOSE = 777;
    /**
     * Spans in milliseconds: 604800000 = 7 × 86400000 (seven days), 86400000 is one day, and
     * 300000 is five minutes.
     */
    public static long marginWeekTime = 604800000;
    public static long marginDayTime = 86400000;
    public static long marginTime = 300000;
    public static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击间隔
    public static final int MARGIN_MESSGAE_NUM = 10; //分页加载聊天记录 每页数据
    public static long socketMarginTime = 1000;
    public static final String TAG_CREATE = "tagCreate"; //标签操作 创建
    public static final String TAG_DELETE = "tagDelete"; //标签 删除标签
    public static final String TAG_NAME_UPDATE = "tagNameUpdate"; //标签操作 修改标签名
    public static final String TAG_MEMBER_DELETE = "tagMemberDelete"; //标签成员操作 删除
    public static final String TAG_UPDATE = "tagUpdate";
    public static final String TAG_MEMBER_CLEAR = "tagMemberClear";
    public static final String TAG_MEMBER_ADD = "tagMemberAdd";
}
