/*
 * Declares both sides of the group chat screen. Presenter carries the actions: uploads of images,
 * voice, files and short video, voice playback, media and file choosing, message deletion and
 * input-method handling. View lets the presenter read screen state, such as the group id and name,
 * the message list, the adapter and the RecyclerView, and push results back through its callbacks.
 * Presenter is typed on View through BasePresenter<View>, which ties each presenter to this View
 * interface.
 */
package com.alrera.im.push.activity.group;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;
import com.alrera.im.push.bean.GroupListBean;
import com.alrera.service.im.net.rps.dto.GroupNotifyRpsDto;

import java.io.File;
import java.util.List;

public interface HTGroupContract {
    interface Presenter extends BasePresenter<View> {
        //上传图片至服务器
        void uploadImage(File imgFile, int position);

        /**
         * The completion listener is passed in so that the caller is told when playback of the
         * voice message ends.
         */
        void playVoice(Context context, AmicoMessage message, int pos, MediaPlayer.OnCompletionListener onCompletionListener);

        void uploadChatVoice(File imgFile, int flag, int pos);

        void deleteMessage(int index);

        void onEmojiDelete(EditText mEditText, Context context);

        void onClickItemChat(android.view.View view, Activity activity, List<AmicoMessage> amicoMessageData, int position, String type, int mCurrentStatus);

        void onClickChat(android.view.View view, Activity activity, int item);

        void openFilePhoto(Activity activity);

        void openFileChooser(Activity activity);

        void loadChatFile(File file, int requestCode, AmicoMessage amicoMessage);

        void sendVideo(Context context, String uri);

        void upLoadOfficeFile(String type, File file, int position);

        void groupBannedChat(GroupNotifyRpsDto groupNotifyDto);

        Boolean hideInputMethod(Context mContext, android.view.View view);

        void uploadShortVideo(String currentVideoPath, String type, long chatId, int position);

        void openVideoView(Activity activity, AmicoMessage amicoMessage,int position);

        void openImageView(Activity activity, List<AmicoMessage> amicoMessage, int imgIndex,int position);

        boolean isShouldHideInput(android.view.View v, MotionEvent ev);
    }

    /**
     * Implemented by the screen. The presenter reads group and message state through the getters
     * and reports outcomes through the callbacks.
     */
    interface View extends HTBaseView {
        //更新群信息
        void updateGroup(GroupListBean groupListBean);
        //获取群信息的返回
        void failGetGroupInfo();

        /**
         * Both upload callbacks carry a position, matching the position argument that the
         * Presenter's upload methods receive.
         */
        void uploadSuccess(int position, String groupId, String chatId);

        void uploadFail(int position);

        void addUnReadNum();

        String getGroupId();

        String getGroupName();

        String getGroupPic();

        String getSectName();

        String getUserAsName();

        List<AmicoMessage> getAmicoMessageData();

        String getNickSwitch();

        /**
         * The adapter and RecyclerView are exposed directly, so the presenter can change the list
         * without further View methods.
         */
        HTGroupAdapter getMessageAdapter();

        RecyclerView getMessageView();

        void closeMoreFragment();

        void changeToSpeaker();

        void changeToHeadset();

        void connectBluetooth();

        void dealFocusChange();

        void receiverMessage(AmicoMessage amicoMessage);

        void socrollEnd();

    }
}
