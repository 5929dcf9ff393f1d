/*
 * Contract for the chat screen. The presenter runs message actions, media uploads, voice playback,
 * file and image viewing, and input handling. The view hands the presenter its adapter, its
 * RecyclerView and its message list, so rows can be reached directly. Presenter methods take an
 * Activity or Context on each call instead of holding one. Upload requests and their uploadSuccess
 * or uploadFail callbacks all carry an int position that identifies a list row.
 */
package com.alrera.im.push.activity.chat.contract;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.activity.chat.adapter.HTChatAdapter;
import com.alrera.im.push.base.BasePresenter;
import com.alrera.im.push.base.HTBaseView;

import java.io.File;
import java.util.List;

public interface HTChatContract {
    interface View extends HTBaseView {

        public void addUnReadNum();

        public void receiverMessage(AmicoMessage amicoMessage);

        /**
         * Sits alongside getMessageView and getAmicoMessageData; together they give access to the
         * adapter, the list widget and the backing data.
         */
        public HTChatAdapter getMessageAdapter();

        public void findIfYourFriend(int position, boolean isFriend);

        /**
         * Paired with uploadFail, and both refer to the row at position. The success case also
         * carries the uploaded resource and its thumbnails.
         */
        public void uploadSuccess(int position, String resource, String thumbnails);

        public void uploadFail(int position);

        public void checkVoice();

        public RecyclerView getMessageView();

        public void closeMoreFragment();

        public List<AmicoMessage> getAmicoMessageData();

        public void changeToHeadset();

        public void changeToSpeaker();

        public void connectBluetooth();

        public void socrollEnd();

        public void isShowPayPwdDialog(boolean isFriend);

        public void dealFocusChange();

        public void toTran();
    }

    interface Presenter extends BasePresenter<View> {

        public void deleteMessage(int position);

        boolean isFriend(String id);

        public void findRefuse(String groupName, String result);

        void uploadChatVoice(File file, int position, int time);

        void uploadImage(File file, int position);

        /**
         * The completion listener comes from the caller, which lets the caller react when playback
         * ends.
         */
        void playVoice(final Context context, final AmicoMessage message, final int itemPosition,
                       MediaPlayer.OnCompletionListener listener);

        void onClickChat(android.view.View view, Activity activity, int position);

        /**
         * type and isFriend are plain parameters here. isFriend here and friendStatus further down
         * are ints, while isFriend(String) returns a boolean.
         */
        void onClickItemChat(android.view.View view, Activity context, List<AmicoMessage> mDataList, int position,
                             String type, int isFriend);

        void onEmojiDelete(EditText mContentEt, Context context);

        void openFilePhoto(Activity activity);

        void openFileChooser(Activity activity);

        void openImageView(Activity activity, List<AmicoMessage> amicoMessages,
                           int position, int frinedStatus);

        void openVideoView(Activity activity, AmicoMessage message, int friendStatus);

        void upLoadOfficeFile(String type, File file, int position);

        void loadChatFile(File file, int isFriend, AmicoMessage aMessage);

        Boolean hideInputMethod(Context context, android.view.View v);

        boolean isShouldHideInput(android.view.View v, MotionEvent event);

        void sendVideo(Context context, String messageTo);

        void uploadShortVideo(String videoPath, String thumbnailPath, long duration, int isFriend);

        void userHasDealPsw();//判断是否设置过支付密码

        public AmicoMessage addWithdrawMessage(String msgId, long msgTime);
    }

}
