/*
 * Renders a group chat's message list in a RecyclerView, choosing each row's layout from two facts
 * about its AmicoMessage: whether the sender id equals the signed-in user's id, and the numeric
 * message type. getItemViewType turns those facts into a view-type code, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder recomputes the same code to fill it, so the
 * three must stay in step. Binding rewrites some message bodies and attributes in the shared list.
 * For received voice, image, video and office files it also starts downloads into local folders
 * from PathUtils. Taps, long presses and finished downloads are reported through the optional
 * OnClickChatListenet given to setOnClickListener.
 */
package com.alrera.im.push.activity.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.mn.sdk.model.AmicoMessage;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.activity.GroupInviteActivity;
import com.alrera.im.push.base.interfaces.OnClickChatListenet;
import com.alrera.im.push.bean.UploadFileModel;
import com.alrera.im.push.bean.VideoModel;
import com.alrera.im.push.utils.AmicoEmojiUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.LogUtil;
import com.alrera.im.push.utils.OkHttpUtils;
import com.alrera.im.push.utils.PathUtils;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.ControlClickSpanTextView;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The adapter works on the caller's message list rather than a private copy. Every holder is an
 * inner class, so its listeners can reach onClickListener, context and amicoMessageList. Any
 * layout change must keep the type codes identical across getItemViewType, onCreateViewHolder and
 * onBindViewHolder.
 */
public class HTGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<AmicoMessage> amicoMessageList;
    /**
     * Id of the signed-in user, read once from the app's user JSON under "userId". getItemViewType
     * compares each message's sender against it to choose the own-side or the other-side layouts.
     */
    private String useId;
    /**
     * Three formatters are used. This one gives a time of day for short gaps in showGroupTime, the
     * next gives full date and time for longer gaps, and dateFormat gives month/day on file rows.
     */
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat simpleDateFormat2;
    private SimpleDateFormat dateFormat;
    /**
     * Optional callback target. Every handler and download callback checks it for null, so until
     * setOnClickListener is called, taps do nothing and finished downloads go unreported.
     */
    private OnClickChatListenet onClickListener;
    /**
     * Built on the "data" folder name. It supplies the voice, video, image and file directories
     * that the download helpers write into and check against with isInFolder.
     */
    private PathUtils pathUtils;
    /**
     * Pixel bounds for voice bubbles. The voice branches add a duration-based width to
     * mMinItemWidth and cap the result at mMaxIItemWidth.
     */
    private int mMinItemWidth;
    private int mMaxIItemWidth;
    /**
     * Shared parser for the JSON carried in the forward and attribute fields of messages, read as
     * UploadFileModel or VideoModel.
     */
    private Gson gson;

    /**
     * Stores the given list by reference. Rows appended by the caller and the path rewrites done
     * during binding are therefore visible to both sides, but the caller still has to notify the
     * adapter of changes. The user id is read only here, so a later change of signed-in user does
     * not reach an existing adapter.
     */
    public HTGroupAdapter(Activity context, List<AmicoMessage> amicoMessageList, int minItemWidth, int maxItemWidth) {
        this.context = context;
        gson=new Gson();
        pathUtils = new PathUtils("data", context);
        layoutInflater = LayoutInflater.from(context);
        this.amicoMessageList = amicoMessageList;
        this.useId = HTApp.getInstance().getUserJson().getString("userId");
        this.simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        this.simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.dateFormat = new SimpleDateFormat("MM/dd");
        mMinItemWidth = minItemWidth;
        mMaxIItemWidth = maxItemWidth;
    }

    /**
     * Holder lambdas read this field when they fire, not when they are created. Setting it after
     * rows already exist therefore still takes effect for them.
     */
    public void setOnClickListener(OnClickChatListenet onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Inflates one holder per code from getItemViewType. Own-side codes 1, 2, 3, 7 and 9 use
     * right-aligned layouts, and the other chat codes use left-aligned ones. Codes 13, 14 and 15
     * share one layout and differ only in what onBindViewHolder writes into it. Code 17 reuses the
     * left text layout with a mention holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new MeTextChatView(layoutInflater.inflate(R.layout.chat_list_item_right, parent, false));
        } else if (viewType == 3) {
            return new MeImageView(layoutInflater.inflate(R.layout.layout_chat_photo_right, parent, false));
        } else if (viewType == 2) {
            return new MeVoiceView(layoutInflater.inflate(R.layout.layout_chat_voice_right, parent, false));
        } else if (viewType == 7) {
            return new MeFileView(layoutInflater.inflate(R.layout.layout_chat_file_right, parent, false));
        }else if (viewType==9){
            return new MeVideoView(layoutInflater.inflate(R.layout.layout_chat_video_right, parent, false));
        }
        // Reached only when the own-side chain above did not return. A code matched by neither
        // chain falls through to the own text row at the end.
        if (viewType == 4) {
            return new FriendTextChatView(layoutInflater.inflate(R.layout.chat_list_item_left, parent, false));
        } else if (viewType == 6) {
            return new FriendImageView(layoutInflater.inflate(R.layout.layout_chat_photo_left, parent, false));
        } else if (viewType == 5) {
            return new FriendVoiceView(layoutInflater.inflate(R.layout.layout_chat_voice_left, parent, false));
        } else if (viewType == 8) {
            return new FriendFileView(layoutInflater.inflate(R.layout.layout_chat_file_left, parent, false));
        } else if (viewType==10){
            return new FriendVideoView(layoutInflater.inflate(R.layout.layout_chat_video_left, parent, false));
        }else if (viewType==13){
            return new AnonymousView(layoutInflater.inflate(R.layout.layout_anonymous_view, parent, false));
        }else if (viewType==14){
            return new NoticeView(layoutInflater.inflate(R.layout.layout_anonymous_view, parent, false));
        }else if (viewType==15){
            return new InviteDeleteView(layoutInflater.inflate(R.layout.layout_anonymous_view, parent, false));
        }else if (viewType==16){
            return new MessageApplyView(layoutInflater.inflate(R.layout.layout_apply_message, parent, false));
        }else if (viewType==12){
            return new MePromptNotice(layoutInflater.inflate(R.layout.layout_chat_notice_right, parent, false));
        }else if (viewType==11){
            return new FriendPromptNotice(layoutInflater.inflate(R.layout.layout_chat_notice_left, parent, false));
        }else if (viewType==17){
            return new FriendMentionChatView(layoutInflater.inflate(R.layout.chat_list_item_left, parent, false));
        }
        // Fallback for codes not matched above. Every path in getItemViewType assigns one of the
        // listed codes, so this line is reached only when the two methods disagree.
        return new MeTextChatView(layoutInflater.inflate(R.layout.chat_list_item_right, parent, false));
    }

    /**
     * Maps sender plus msgType to a view-type code. For example, msgType 4 from useId gives 2
     * (MeVoiceView), while the same msgType from anyone else gives 5 (FriendVoiceView). msgTypes 7
     * to 10 give 13 to 16 and msgType 12 gives 17 for either sender. msgType 11 gives 12 for own
     * messages and 11 for others. Any unlisted msgType becomes a text row, 1 or 4. A null sender
     * id makes equals throw NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (amicoMessageList.get(position).getMsgFrom().equals(useId)) {
            if (amicoMessageList.get(position).getMsgType() == 1) {
                type = 1;
            } else if (amicoMessageList.get(position).getMsgType() == 3) {
                type = 3;
            } else if (amicoMessageList.get(position).getMsgType() == 4) {
                type = 2;
            } else if (amicoMessageList.get(position).getMsgType() == 5) {
                type = 7;
            } else if(amicoMessageList.get(position).getMsgType() == 6){
                type = 9;
            }else if(amicoMessageList.get(position).getMsgType() == 7){
                type = 13;
            }else if(amicoMessageList.get(position).getMsgType() == 8){
                type = 14;
            }else if(amicoMessageList.get(position).getMsgType() == 9){
                type = 15;
            }else if(amicoMessageList.get(position).getMsgType() == 10){
                type = 16;
            }else if(amicoMessageList.get(position).getMsgType() == 11){
                    type = 12;
            }else if(amicoMessageList.get(position).getMsgType() == 12){
                type = 17;
            } else {
                type = 1;
            }
        } else {
            if (amicoMessageList.get(position).getMsgType() == 1) {
                type = 4;
            } else if (amicoMessageList.get(position).getMsgType() == 3) {
                type = 6;
            } else if (amicoMessageList.get(position).getMsgType() == 4) {
                type = 5;
            } else if (amicoMessageList.get(position).getMsgType() == 5) {
                type = 8;
            } else if(amicoMessageList.get(position).getMsgType() == 6){
                type = 10;
            }else if(amicoMessageList.get(position).getMsgType() == 7){
                type = 13;
            }else if(amicoMessageList.get(position).getMsgType() == 8){
                type = 14;
            }else if(amicoMessageList.get(position).getMsgType() == 9){
                type = 15;
            }else if(amicoMessageList.get(position).getMsgType() == 10){
                type = 16;
            }else if(amicoMessageList.get(position).getMsgType() == 11){
                    type = 11;
            }else if(amicoMessageList.get(position).getMsgType() == 12){
                type = 17;
            } else {
                type = 4;
            }
        }
        return type;
    }

    /**
     * Recomputes the type code from the list and casts the holder to the class onCreateViewHolder
     * made for that code. The cast holds only while the message at this position keeps the sender
     * and msgType it had when the holder was created. Most chat branches set the avatar, put the
     * sender name into the field named sendtime, fill the content, and end with showGroupTime.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 1) {
            MeTextChatView chatView = (MeTextChatView) holder;
            loadChatImage(amicoMessageList.get(position), chatView.userHeader);
            chatView.sendtime.setText(amicoMessageList.get(position).getName());
            AmicoEmojiUtil.handlerEmojiText(chatView.chatcontent, amicoMessageList.get(position).getBody(), context);
            // The load status drives the send indicator: 1 shows the spinner, 2 hides both the
            // spinner and the failure icon, and 3 shows the failure icon. Any other value changes
            // nothing, so a recycled holder keeps what its previous binding set. The same scheme
            // repeats for the own image, voice, file and video rows.
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                chatView.photoLoad.setVisibility(View.VISIBLE);
                chatView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                chatView.photoLoad.setVisibility(View.GONE);
                chatView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                chatView.photoLoad.setVisibility(View.GONE);
                chatView.chatSendFaild.setVisibility(View.VISIBLE);
            }

            showGroupTime(chatView.tvTopName, position);
        } else if (type == 3) {
            MeImageView meImageView = (MeImageView) holder;
            loadChatImage(amicoMessageList.get(position), meImageView.userHeader);
            meImageView.sendtime.setText(amicoMessageList.get(position).getName());
            // Own images are loaded from the body exactly as stored, with no server prefix added,
            // unlike the received-image branch below.
            ImageLoad.loadChatImg(context, amicoMessageList.get(position).getBody(), meImageView.chatcontent);
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                meImageView.photoLoad.setVisibility(View.VISIBLE);
                meImageView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                meImageView.photoLoad.setVisibility(View.GONE);
                meImageView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                meImageView.photoLoad.setVisibility(View.GONE);
                meImageView.chatSendFaild.setVisibility(View.VISIBLE);
            }
            showGroupTime(meImageView.tvTopName, position);
        } else if (type == 2) {
            MeVoiceView meVoiceView = (MeVoiceView) holder;
            loadChatImage(amicoMessageList.get(position), meVoiceView.userHeader);
            meVoiceView.sendtime.setText(amicoMessageList.get(position).getName());
            meVoiceView.voiceImg.setImageResource(R.drawable.ic_voice_chat_right);
            ViewGroup.LayoutParams layoutParams = meVoiceView.chatCntentLayout.getLayoutParams();
            if (!TextUtils.isEmpty(amicoMessageList.get(position).getAttribute())) {// 语音时长
                int params;
                // Below 30, the width grows by mMaxIItemWidth/80 per unit of duration. From 30 on,
                // it uses the 30-unit amount plus mMaxIItemWidth/500 per unit, minus 30 px. With a
                // minimum of 100 and a maximum of 800, "10" gives 100 + 10*10 = 200, and "60"
                // gives 100 + 300 + (1.6*60 - 30) = 466. Text that is not a whole number makes
                // parseLong throw NumberFormatException.
                if (Long.parseLong(amicoMessageList.get(position).getAttribute()) < 30) {
                    params = (int) (mMinItemWidth + (mMaxIItemWidth / 80f) * Integer
                            .valueOf(amicoMessageList.get(position).getAttribute()));
                } else {
                    params = (int) (mMinItemWidth + (mMaxIItemWidth / 80f * 30 + mMaxIItemWidth / 500f
                            * Integer.valueOf(amicoMessageList.get(position).getAttribute()) - 30f));
                }
                // Long clips are capped at mMaxIItemWidth. The LayoutParams object taken from the
                // view is written back so the new width triggers a layout pass.
                layoutParams.width = params > mMaxIItemWidth ? mMaxIItemWidth : params;
                meVoiceView.chatCntentLayout.setLayoutParams(layoutParams);
                meVoiceView.chatCntentLayout.setBackgroundResource(R.drawable.chat_content_right_item_bg);
                meVoiceView.voiceTime.setText(stringForTime(amicoMessageList.get(position).getAttribute()));
            }
            // Own voice rows apply the same 1/2/3 load-status scheme, here to the field named
            // progressBar.
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                meVoiceView.progressBar.setVisibility(View.VISIBLE);
                meVoiceView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                meVoiceView.progressBar.setVisibility(View.GONE);
                meVoiceView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                meVoiceView.progressBar.setVisibility(View.GONE);
                meVoiceView.chatSendFaild.setVisibility(View.VISIBLE);
            }
            showGroupTime(meVoiceView.tvTopName, position);
        } else if (type == 4) {
            FriendTextChatView friendTextChat = (FriendTextChatView) holder;
            loadChatImage(amicoMessageList.get(position), friendTextChat.userHeader);
            friendTextChat.sendtime.setText(amicoMessageList.get(position).getName());
            AmicoEmojiUtil.handlerEmojiText(friendTextChat.chatcontent, amicoMessageList.get(position).getBody(), context);
            showGroupTime(friendTextChat.tvTopName, position);
        } else if (type == 6) {
            FriendImageView friendImage = (FriendImageView) holder;
            friendImage.sendtime.setText(amicoMessageList.get(position).getName());
            loadChatImage(amicoMessageList.get(position), friendImage.userHeader);
            // Received image bodies are reduced to a relative path by removing HTConstant.FileUrl
            // and a fixed download-endpoint prefix. The shortened body is written back into the
            // shared message, so later binds see it. The load below then prepends FileUrl again,
            // so absolute and relative bodies both end up as the same full address.
            if (amicoMessageList.get(position).getBody().contains(HTConstant.FileUrl)) {
                amicoMessageList.get(position).setBody(amicoMessageList.get(position).getBody().replace(HTConstant.FileUrl, ""));
            }
            if (amicoMessageList.get(position).getBody().contains("https://im-server.example/app/chat/down/generalDownLoad?path=")) {
                amicoMessageList.get(position).setBody(amicoMessageList.get(position).getBody().replace("https://im-server.example/app/chat/down/generalDownLoad?path=", ""));
            }
            if (amicoMessageList.get(position).getBody().contains(HTConstant.FileUrl)) {
                ImageLoad.loadChatImg(context, amicoMessageList.get(position).getBody(), friendImage.chatcontent);
            } else {
                ImageLoad.loadChatImg(context, HTConstant.FileUrl + amicoMessageList.get(position).getBody(), friendImage.chatcontent);
            }
            // Caches the full image locally using the message attribute, not the body, with this
            // row's spinner as the progress indicator.
            uploadImageFile(amicoMessageList.get(position), friendImage.photoLoad, position);
            showGroupTime(friendImage.tvTopName, position);
        } else if (type == 5) {
            FriendVoiceView friendVoice = (FriendVoiceView) holder;
            loadChatImage(amicoMessageList.get(position), friendVoice.userHeader);
            friendVoice.sendtime.setText(amicoMessageList.get(position).getName());
            int params;
            friendVoice.voiceImg.setImageResource(R.drawable.ic_voice_chat_left);
            ViewGroup.LayoutParams layoutParams = friendVoice.chatCntentLayout.getLayoutParams();
            if (!TextUtils.isEmpty(amicoMessageList.get(position).getAttribute())) {// 语音时长
                if (Long.parseLong(amicoMessageList.get(position).getAttribute()) < 30) {
                    params = (int) (mMinItemWidth + (mMaxIItemWidth / 80f) * Integer
                            .valueOf(amicoMessageList.get(position).getAttribute()));
                } else {
                    params = (int) (mMinItemWidth + (mMaxIItemWidth / 80f * 30 + mMaxIItemWidth / 500f
                            * Integer.valueOf(amicoMessageList.get(position).getAttribute()) - 30f));
                }
                layoutParams.width = params > mMaxIItemWidth ? mMaxIItemWidth : params;
                friendVoice.chatCntentLayout.setLayoutParams(layoutParams);
                friendVoice.chatCntentLayout.setBackgroundResource(R.drawable.chat_content_left_item_bg);
                friendVoice.voiceTime.setText(stringForTime(amicoMessageList.get(position).getAttribute()));
            }
            // The view named hasRead is shown only when the message status equals 2. Every other
            // status hides it, which also clears it on recycled holders.
            if (amicoMessageList.get(position).getStatus() == 2) {
                friendVoice.hasRead.setVisibility(View.VISIBLE);
            } else {
                friendVoice.hasRead.setVisibility(View.GONE);
            }

            // Starts a download of the clip when it is not yet in the local voice folder, and the
            // row's spinner tracks it.
            uploadVoiceFile(amicoMessageList.get(position), friendVoice.progressBar, position);
            showGroupTime(friendVoice.tvTopName, position);
        } else if (type == 7) {
            MeFileView meFile = (MeFileView) holder;
            loadChatImage(amicoMessageList.get(position), meFile.iv_userhead);
            meFile.tv_sendtime.setText(amicoMessageList.get(position).getName());
            meFile.file_name.setText(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()));
            // For own file rows the attribute is a plain byte count, shown in whole KB by integer
            // division. For example, "5000" gives 4KB and anything under 1024 gives 0KB. A
            // non-numeric attribute throws NumberFormatException.
            meFile.file_size.setText((int) (Long.valueOf(amicoMessageList.get(position).getAttribute()) / 1024) + "KB");
            meFile.file_date.setText(dateFormat.format(new Date(amicoMessageList.get(position).getMsgTime())));
            meFile.file_image.setImageResource(SystemUtil.getFileIconDrawableId(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody())));
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                meFile.upload_tip.setVisibility(View.VISIBLE);
                meFile.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                meFile.upload_tip.setVisibility(View.GONE);
                meFile.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                meFile.upload_tip.setVisibility(View.GONE);
                meFile.chatSendFaild.setVisibility(View.VISIBLE);
            }
            // The same tap handler is set on four areas of the bubble, on every bind, so it
            // captures this bind's position. isPressed is true during a touch, so a click fired
            // from code on an unpressed view is ignored. A body containing "storage" is passed on
            // as a local path. Otherwise the forward field is parsed as UploadFileModel to get the
            // server file name and display name.
            meFile.file_image.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        if (amicoMessageList.get(position).getBody().contains("storage")) {
                            onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                        } else {
                            UploadFileModel model1 = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                            onClickListener.onFileClick(model1.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), model1.tureName, position);
                        }

                    }
                }
            });
            meFile.file_name.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        if (amicoMessageList.get(position).getBody().contains("storage")) {
                            onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                        } else {
                            UploadFileModel model1 = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                            onClickListener.onFileClick(model1.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), model1.tureName, position);
                        }
                    }
                }
            });
            meFile.file_date.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        if (amicoMessageList.get(position).getBody().contains("storage")) {
                            onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                        } else {
                            UploadFileModel model1 = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                            onClickListener.onFileClick(model1.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), model1.tureName, position);
                        }
                    }
                }
            });
            meFile.tv_chatcontent_main_layout.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        if (amicoMessageList.get(position).getBody().contains("storage")) {
                            onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                        } else {
                            UploadFileModel model1 = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                            onClickListener.onFileClick(model1.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), model1.tureName, position);
                        }
                    }
                }
            });
            showGroupTime(meFile.tvTopName, position);
        } else if (type == 8) {
            FriendFileView friendFile = (FriendFileView) holder;
            loadChatImage(amicoMessageList.get(position), friendFile.iv_userhead);
            friendFile.tv_sendtime.setText(amicoMessageList.get(position).getName());
            friendFile.file_name.setText(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()));
            friendFile.file_date.setText(dateFormat.format(new Date(amicoMessageList.get(position).getMsgTime())));
            // Received file rows parse the attribute as UploadFileModel JSON, unlike own file rows
            // where it is a bare byte count. The size and server file name come from this model.
            UploadFileModel uploadFileModel = new Gson().fromJson(amicoMessageList.get(position).getAttribute(), UploadFileModel.class);
            friendFile.file_size.setText((int) (Long.valueOf(uploadFileModel.fileSize) / 1024) + "KB");
            friendFile.file_image.setImageResource(SystemUtil.getFileIconDrawableId(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody())));
            // A type of "file" hides the download spinner. Any other non-empty type downloads only
            // office documents, judged from the server file name, and hides the spinner for
            // everything else. An empty or missing type leaves the spinner as the previous binding
            // left it.
            if (!TextUtils.isEmpty(uploadFileModel.type)) {
                if (uploadFileModel.type.equals("file")) {
                    friendFile.file_load.setVisibility(View.GONE);
                } else {
                    if (SystemUtil.isOfficeFile(SystemUtil.getTypeFromPath(uploadFileModel.fileName))) {
                        uploadOfficeFile(amicoMessageList.get(position), friendFile.file_load, uploadFileModel, position);
                    } else {
                        friendFile.file_load.setVisibility(View.GONE);
                    }
                }
            }
            // Taps report the server file name and size from the parsed model, plus a display name
            // taken from the body. Like the own file rows, they are guarded by isPressed.
            friendFile.file_image.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        onClickListener.onFileClick(uploadFileModel.fileName, uploadFileModel.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    }
                }
            });
            friendFile.file_name.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        onClickListener.onFileClick(uploadFileModel.fileName, uploadFileModel.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    }
                }
            });
            friendFile.file_date.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        onClickListener.onFileClick(uploadFileModel.fileName, uploadFileModel.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    }
                }
            });
            friendFile.tv_chatcontent_main_layout.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (view.isPressed()) {
                        onClickListener.onFileClick(uploadFileModel.fileName, uploadFileModel.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    }
                }
            });
            showGroupTime(friendFile.tvTopName, position);
        } else if (type==9){
            MeVideoView meVideoView=(MeVideoView) holder;
            loadChatImage(amicoMessageList.get(position), meVideoView.iv_userhead);
            meVideoView.sendtime.setText(amicoMessageList.get(position).getName());
            // Own video rows show the body as the thumbnail, and no download is started for them.
            ImageLoad.loadChatImg(context, amicoMessageList.get(position).getBody(), meVideoView.chat_video_content);
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                meVideoView.photo_load.setVisibility(View.VISIBLE);
                meVideoView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                meVideoView.photo_load.setVisibility(View.GONE);
                meVideoView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                meVideoView.photo_load.setVisibility(View.GONE);
                meVideoView.chatSendFaild.setVisibility(View.VISIBLE);
            }

            showGroupTime(meVideoView.tvTopName, position);
        }else if (type==10){
            FriendVideoView friendVideoView=(FriendVideoView)holder;
            loadChatImage(amicoMessageList.get(position), friendVideoView.iv_userhead);
            friendVideoView.sendtime.setText(amicoMessageList.get(position).getName());
            // Received video bodies get HTConstant.FileUrl prepended and are stored back into the
            // message. The contains check keeps later binds from adding the prefix a second time.
            if (!amicoMessageList.get(position).getBody().contains(HTConstant.FileUrl)){
                amicoMessageList.get(position).setBody(HTConstant.FileUrl+amicoMessageList.get(position).getBody());
            }
            ImageLoad.loadChatImg(context, amicoMessageList.get(position).getBody(), friendVideoView.chat_video_content);
            // The video file itself comes from the path inside the attribute JSON, separate from
            // the thumbnail address in the body.
            uploadVideoFile(amicoMessageList.get(position), friendVideoView.progressBar, position);
            showGroupTime(friendVideoView.tvTopName, position);
        }else if (type==13){
            AnonymousView anonymousView=(AnonymousView) holder;
            // A nick switch of "1" selects the first anonymous-mode string, and any other value
            // selects the second. A null switch makes equals throw NullPointerException.
            anonymousView.anonymousMode.setText(amicoMessageList.get(position).getNickSwitch().equals("1") ? context.getString(R.string.anonymous_tip) : context.getString(R.string.anonymous_tip2 ));
        }else if (type==14){
            NoticeView noticeView=(NoticeView)holder;
            // Only a fixed string is shown, and nothing from the message is read.
            noticeView.noticeText.setText( context.getString(R.string.modified_group));
        }else if (type==15){
            InviteDeleteView inviteDeleteView=(InviteDeleteView) holder;
            // Type-15 rows show the body text exactly as received.
            inviteDeleteView.inviteDelete.setText(amicoMessageList.get(position).getBody());
        }else if (type==16){
            MessageApplyView messageApplyView=(MessageApplyView) holder;
            // The row's text is the body. The confirm button handler in MessageApplyView reads the
            // rest of the message at tap time.
            messageApplyView.group_apply.setText(amicoMessageList.get(position).getBody());
        }else if (type==11){
            FriendPromptNotice fridenNotice=(FriendPromptNotice)holder;
            // Types 11 and 12 show fixed strings chosen only by sender side, and the message body
            // is not displayed.
            fridenNotice.chat_content.setText(context.getString(R.string.the_other_withdrew_message));
        }else if (type==12){
            MePromptNotice meNotice=(MePromptNotice)holder;
            meNotice.chat_content.setText(context.getString(R.string.recalled_message_tip));
        }else if (type==17){
            // Bound like a received text row, through the same emoji handling, but its holder
            // declares chatcontent as a plain TextView.
            FriendMentionChatView friendMentionChatLayout=(FriendMentionChatView)holder;
            loadChatImage(amicoMessageList.get(position), friendMentionChatLayout.userHeader);
            friendMentionChatLayout.sendtime.setText(amicoMessageList.get(position).getName());
            AmicoEmojiUtil.handlerEmojiText(friendMentionChatLayout.chatcontent, amicoMessageList.get(position).getBody(), context);
            showGroupTime(friendMentionChatLayout.tvTopName, position);
        }
    }

    @Override
    public int getItemCount() {
        return amicoMessageList.size();
    }

    /**
     * Position 0 never shows a header. Otherwise the gap to the previous message, in the
     * millisecond units Date uses for msgTime, must exceed HTConstant.marginTime. Gaps strictly
     * between marginTime and marginDayTime show the time of day only. Every larger gap, including
     * one exactly equal to marginDayTime, shows full date and time, because the week branch and
     * the last branch use the same format. A zero gap, a negative gap or a gap equal to marginTime
     * hides the header.
     */
    public void showGroupTime(TextView textView, int position) {
        if (position == 0) {
            textView.setVisibility(View.GONE);
        } else {
            long time = amicoMessageList.get(position).getMsgTime() - amicoMessageList.get(position - 1).getMsgTime();
            if (time > HTConstant.marginTime) {  //显示时间
                textView.setVisibility(View.VISIBLE);
                if (time > HTConstant.marginTime && time < HTConstant.marginDayTime) {
                    textView.setText(simpleDateFormat.format(amicoMessageList.get(position).getMsgTime()));
                } else if (time > HTConstant.marginDayTime && time < HTConstant.marginWeekTime) {
                    textView.setText(simpleDateFormat2.format(amicoMessageList.get(position).getMsgTime()));
                } else {
                    textView.setText(simpleDateFormat2.format(amicoMessageList.get(position).getMsgTime()));
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Listeners are attached once when the holder is created and look up the row with
     * getAdapterPosition when they fire, so they follow the holder through recycling. While
     * adapter updates are pending, that call can return RecyclerView.NO_POSITION (-1). Retry taps
     * report code 1.
     */
    class MeTextChatView extends RecyclerView.ViewHolder {
        public ControlClickSpanTextView chatcontent;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public ImageView chatSendFaild;
        public ProgressBar photoLoad;
        public LinearLayout textContext;
        public TextView tvTopName;

        public MeTextChatView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.tv_chatcontent);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            photoLoad = itemView.findViewById(R.id.photo_load);
            textContext = itemView.findViewById(R.id.text_context);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onFailClick(getAdapterPosition(), 1);
                }
            });

            // Returning false leaves the long press unconsumed, so Android may also deliver a
            // normal click when the finger lifts.
            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Received text rows have no send-status or retry views, only header taps and long presses.
     */
    class FriendTextChatView extends RecyclerView.ViewHolder {
        public ControlClickSpanTextView chatcontent;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public TextView tvTopName;

        public FriendTextChatView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.tv_chatcontent);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Uses the same view ids and listeners as FriendTextChatView and is inflated from the same
     * left text layout.
     */
    class FriendMentionChatView extends RecyclerView.ViewHolder {
        public TextView chatcontent;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public TextView tvTopName;

        public FriendMentionChatView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.tv_chatcontent);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Holds only the text view for notices on own messages and sets no listeners.
     */
    class MePromptNotice extends RecyclerView.ViewHolder {
        public TextView chat_content;
        public MePromptNotice(@NonNull View itemView) {
            super(itemView);
            chat_content=itemView.findViewById(R.id.chat_content);
        }
    }

    /**
     * Same as MePromptNotice, but inflated from the left notice layout.
     */
    class FriendPromptNotice extends RecyclerView.ViewHolder {
        public TextView chat_content;
        public FriendPromptNotice(@NonNull View itemView) {
            super(itemView);
            chat_content=itemView.findViewById(R.id.chat_content);
        }
    }

    /**
     * Tapping the image reports code 3 to onImageClick, and retry taps report 3 to onFailClick.
     */
    class MeImageView extends RecyclerView.ViewHolder {
        public ImageView chatcontent;
        public TextView sendtime;
        public ProgressBar photoLoad;
        public RoundedImageView userHeader;
        public ImageView chatSendFaild;
        public TextView tvTopName;

        public MeImageView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.chat_image_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            photoLoad = itemView.findViewById(R.id.photo_load);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatcontent.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onImageClick(view, getAdapterPosition(), 3);
                }
            });
            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onFailClick(getAdapterPosition(), 3);
                }
            });
            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Tapping a received image reports code 5 to onImageClick, not the view type 6 it was bound
     * with. There is no retry view.
     */
    class FriendImageView extends RecyclerView.ViewHolder {
        public ImageView chatcontent;
        public TextView sendtime;
        public ProgressBar photoLoad;
        public RoundedImageView userHeader;
        public TextView tvTopName;

        public FriendImageView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.chat_image_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            photoLoad = itemView.findViewById(R.id.photo_load);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatcontent.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onImageClick(view, getAdapterPosition(), 5);
                }
            });
            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Own voice holder; retry taps report code 2, matching its view type.
     */
    class MeVoiceView extends RecyclerView.ViewHolder {
        public TextView sendtime;
        public LinearLayout chatCntentLayout;
        public TextView voiceTime;
        public ImageView voiceImg;
        public ProgressBar progressBar;
        public ImageView voiceAnim;
        public RoundedImageView userHeader;
        public ImageView chatSendFaild;
        public TextView tvTopName;

        public MeVoiceView(@NonNull View itemView) {
            super(itemView);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            chatCntentLayout = itemView.findViewById(R.id.tv_chat_content_layout);
            voiceTime = itemView.findViewById(R.id.voice_time);
            voiceImg = itemView.findViewById(R.id.voice_img);
            progressBar = itemView.findViewById(R.id.voice_load);
            voiceAnim = itemView.findViewById(R.id.voice_anim);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            // The isPressed guard drops clicks that did not come from a touch. The animation
            // drawable is set and started here, before the callback runs. Both the running
            // drawable and its ImageView are handed to onVoiceClick, and own messages pass null as
            // the read marker.
            chatCntentLayout.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (!view.isPressed()) {
                        return;
                    }
                    voiceAnim.setVisibility(View.VISIBLE);
                    voiceAnim.setImageResource(R.drawable.voice_to_icon);
                    AnimationDrawable voicePlay = (AnimationDrawable) voiceAnim.getDrawable();
                    voicePlay.start();
                    onClickListener.onVoiceClick(voicePlay, voiceAnim, getAdapterPosition(), null);
                }
            });
            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onFailClick(getAdapterPosition(), 2);
                }
            });
            chatCntentLayout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Received voice holder; it mirrors MeVoiceView but has a read marker instead of a retry icon.
     */
    class FriendVoiceView extends RecyclerView.ViewHolder {
        public TextView sendtime;
        public LinearLayout chatCntentLayout;
        public TextView voiceTime;
        public ImageView voiceImg;
        public View hasRead;
        public ImageView voiceAnim;
        public RoundedImageView userHeader;
        public ProgressBar progressBar;
        public TextView tvTopName;

        public FriendVoiceView(@NonNull View itemView) {
            super(itemView);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            chatCntentLayout = itemView.findViewById(R.id.tv_chat_content_layout);
            voiceTime = itemView.findViewById(R.id.voice_time);
            voiceImg = itemView.findViewById(R.id.voice_img);
            hasRead = itemView.findViewById(R.id.has_read);
            voiceAnim = itemView.findViewById(R.id.voice_anim);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            progressBar = itemView.findViewById(R.id.voice_load);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            // Follows the same flow as the own voice click, with the incoming animation drawable,
            // and passes the hasRead view as the last argument.
            chatCntentLayout.setOnClickListener(view -> {
                if (onClickListener != null) {
                    if (!view.isPressed()) {
                        return;
                    }
                    voiceAnim.setVisibility(View.VISIBLE);
                    voiceAnim.setImageResource(R.drawable.voice_from_icon);
                    AnimationDrawable voicePlay = (AnimationDrawable) voiceAnim.getDrawable();
                    voicePlay.start();
                    onClickListener.onVoiceClick(voicePlay, voiceAnim, getAdapterPosition(), hasRead);
                }
            });
            chatCntentLayout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Creation-time listeners cover only the header, retry (code 7) and long presses. The taps
     * that open the file are attached in onBindViewHolder with that bind's message data.
     */
    class MeFileView extends RecyclerView.ViewHolder {
        public TextView file_name;
        public ProgressBar upload_tip;
        public TextView file_date;
        public TextView file_size;
        public ImageView file_image;
        public TextView tv_sendtime;
        public RoundedImageView iv_userhead;
        public ImageView chatSendFaild;
        public LinearLayout tv_chatcontent_main_layout;
        public TextView tvTopName;
        public LinearLayout chat_file_content;

        public MeFileView(@NonNull View itemView) {
            super(itemView);
            file_name = itemView.findViewById(R.id.file_name);
            upload_tip = itemView.findViewById(R.id.upload_tip);
            file_date = itemView.findViewById(R.id.file_date);
            file_size = itemView.findViewById(R.id.file_size);
            file_image = itemView.findViewById(R.id.file_image);
            tv_sendtime = itemView.findViewById(R.id.tv_sendtime);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            tv_chatcontent_main_layout = itemView.findViewById(R.id.tv_chatcontent_main_layout);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            chat_file_content = itemView.findViewById(R.id.chat_file_content);
            iv_userhead.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onFailClick(getAdapterPosition(), 7);
                }
            });
            file_image.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            file_name.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            tv_chatcontent_main_layout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            tv_sendtime.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Like MeFileView without a retry view. file_load is the spinner that uploadOfficeFile shows
     * or hides.
     */
    class FriendFileView extends RecyclerView.ViewHolder {
        public TextView file_name;
        public TextView file_date;
        public TextView file_size;
        public ImageView file_image;
        public TextView tv_sendtime;
        public RoundedImageView iv_userhead;
        public ProgressBar file_load;
        public LinearLayout tv_chatcontent_main_layout;
        public TextView tvTopName;

        public FriendFileView(@NonNull View itemView) {
            super(itemView);
            file_name = itemView.findViewById(R.id.file_name);
            file_date = itemView.findViewById(R.id.file_date);
            file_size = itemView.findViewById(R.id.file_size);
            file_image = itemView.findViewById(R.id.file_image);
            tv_sendtime = itemView.findViewById(R.id.tv_sendtime);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            file_load = itemView.findViewById(R.id.file_load);
            tv_chatcontent_main_layout = itemView.findViewById(R.id.tv_chatcontent_main_layout);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            iv_userhead.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            file_image.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            file_name.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            tv_chatcontent_main_layout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            tv_sendtime.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * The thumbnail and the play tip both report code 9 to onVideoClick, and retry taps report 9
     * as well.
     */
    class MeVideoView extends RecyclerView.ViewHolder {
        public ImageView chat_video_content;
        public TextView sendtime;
        public RoundedImageView iv_userhead;
        public ProgressBar photo_load;
        public ImageView video_tip;
        public ImageView chatSendFaild;
        public TextView tvTopName;

        public MeVideoView(@NonNull View itemView) {
            super(itemView);
            chat_video_content = itemView.findViewById(R.id.chat_video_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            photo_load = itemView.findViewById(R.id.photo_load);
            video_tip = itemView.findViewById(R.id.video_tip);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            iv_userhead.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chat_video_content.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onVideoClick(view, getAdapterPosition(), 9);
                }
            });
            video_tip.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onVideoClick(view, getAdapterPosition(), 9);
                }
            });
            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onFailClick(getAdapterPosition(), 9);
                }
            });
            video_tip.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            chat_video_content.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Received video taps and long presses go to the same callbacks as own videos, with code 10.
     */
    class FriendVideoView extends RecyclerView.ViewHolder {
        public ImageView chat_video_content;
        public TextView sendtime;
        public RoundedImageView iv_userhead;
        public ProgressBar progressBar;
        public ImageView video_tip;
        public TextView tvTopName;

        public FriendVideoView(@NonNull View itemView) {
            super(itemView);
            chat_video_content = itemView.findViewById(R.id.chat_video_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            video_tip = itemView.findViewById(R.id.chat_video_content);
            progressBar = itemView.findViewById(R.id.voice_load);
            tvTopName = itemView.findViewById(R.id.tv_top_name);
            iv_userhead.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chat_video_content.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onVideoClick(view, getAdapterPosition(), 10);
                }
            });
            video_tip.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onVideoClick(view, getAdapterPosition(), 10);
                }
            });
            chat_video_content.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
            video_tip.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view, getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * Ensures a received voice clip exists locally. The body is taken as a file name under the
     * voice folder; if isInFolder rejects the resolved path, the spinner is hidden and nothing is
     * fetched. If the file already exists, the spinner is hidden. Otherwise the spinner is shown
     * and HTConstant.FileUrl plus the body is fetched to that path. Each bind that finds the file
     * missing starts its own download.
     */
    public void uploadVoiceFile(AmicoMessage amicoMessage, ProgressBar progressBar, int position) {
        File file = new File(pathUtils.getVoicePath() + "/" + amicoMessage.getBody());
        if (!isInFolder(pathUtils.getVoicePath(), file)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (file.exists()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            String url = HTConstant.FileUrl + amicoMessage.getBody();
            String filePath = file.getAbsolutePath();
            new OkHttpUtils(context).loadFile(url, filePath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null) {
                        // Posting to the main looper runs uploadFinish on the UI thread whichever
                        // thread calls onSuccess. It passes the position captured at bind time,
                        // which may differ from the row's current position if the list changed
                        // meanwhile.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override

                            public void run() {
                                onClickListener.uploadFinish(position);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String massage) {
                    // Failure is only logged, so the spinner stays visible until the row is bound
                    // again.
                    LogUtil.e("onFailure");
                }
            });
        }
    }

    /**
     * Same flow as uploadVoiceFile but for the video folder. The relative path comes from the
     * attribute parsed as VideoModel JSON rather than from the body, and that path is used for
     * both the local file and the download URL.
     */
    public void uploadVideoFile(AmicoMessage amicoMessage, ProgressBar progressBar, int position){
        VideoModel videoModel = gson.fromJson(amicoMessage.getAttribute(),VideoModel.class);
        File file = new File(pathUtils.getVideoPath() + "/" + videoModel.path);
        if (!isInFolder(pathUtils.getVideoPath(), file)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (file.exists()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            String url = HTConstant.FileUrl + videoModel.path;
            String filePath = file.getAbsolutePath();
            LogUtil.e(url);
            new OkHttpUtils(context).loadFile(url, filePath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null){
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.e("onSuccess");
                                onClickListener.uploadFinish(position);
                            }
                        });
                    }
                }
                @Override
                public void onFailure(String massage) {
                    LogUtil.e("onFailure");
                }
            });
        }
    }

    /**
     * Same flow for the image folder, with the attribute holding the image's relative path. Every
     * occurrence of HTConstant.FileUrl is removed first and the result written back into the
     * message. For example, FileUrl + "p/q" becomes "p/q", which is stored under the image folder
     * as p/q and fetched from FileUrl + "p/q".
     */
    public void uploadImageFile(AmicoMessage amicoMessage, ProgressBar progressBar, int position) {
        if (amicoMessage.getAttribute().contains(HTConstant.FileUrl)) {
            amicoMessage.setAttribute(amicoMessage.getAttribute().replace(HTConstant.FileUrl, ""));
        }
        File file = new File(pathUtils.getImagePath() + "/" + amicoMessage.getAttribute());
        if (!isInFolder(pathUtils.getImagePath(), file)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (file.exists()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            String url = HTConstant.FileUrl + amicoMessage.getAttribute();
            String filePath = file.getAbsolutePath();
            new OkHttpUtils(context).loadFile(url, filePath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> onClickListener.uploadFinish(position));
                    }
                }

                @Override
                public void onFailure(String massage) {
                    LogUtil.e("onFailure");
                }
            });
        }
    }

    /**
     * Same flow for the file folder, used only for office documents. Both the local path and the
     * download URL are built from the model's server fileName.
     */
    public void uploadOfficeFile(AmicoMessage amicoMessage, ProgressBar progressBar, UploadFileModel uploadFileModel, int position) {
        File file = new File(pathUtils.getFilePath() + "/" + uploadFileModel.fileName);
        if (!isInFolder(pathUtils.getFilePath(), file)) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        if (file.exists()) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            String url = HTConstant.FileUrl + uploadFileModel.fileName;
            String filePath = file.getAbsolutePath();
            new OkHttpUtils(context).loadFile(url, filePath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> onClickListener.uploadFinish(position));
                    }
                }

                @Override
                public void onFailure(String massage) {
                    LogUtil.e("onFailure");
                }
            });
        }
    }

    /**
     * Resolves both paths canonically, which collapses ".." segments and symbolic links, then
     * requires the file's path to start with the folder's path plus a trailing separator. With
     * folder /x/voice, the name "c1" resolves to /x/voice/c1 and passes, while "../c1" resolves to
     * /x/c1 and fails. The separator also makes /x/voice2/c1 fail. An empty name resolves to the
     * folder itself and fails. An IOException returns false, and callers then skip the download.
     */
    private static boolean isInFolder(File folder, File file) {
        try {
            String base = new File(folder + "/").getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * A null message shows the default chat avatar. A null nick switch returns without loading, so
     * a recycled ImageView keeps the previous row's picture. A switch of "0" loads the sender's
     * avatar, as-is when it contains "http" and otherwise prefixed with HTConstant.FileUrl. Any
     * other switch value shows the default chat avatar. default_avatar is passed to ImageLoad as
     * the fallback in every case.
     */
    public void loadChatImage(AmicoMessage amicoMessage, ImageView userHeader) {
        if (amicoMessage == null) {
            ImageLoad.load(context, R.drawable.ic_chat_default_avatar, userHeader,R.drawable.default_avatar);
            return;
        }
        if (amicoMessage.getNickSwitch()==null){
            return;
        }
        if (amicoMessage.getNickSwitch().equals("0")) {
            if (amicoMessage.getAvatar() != null && amicoMessage.getAvatar().contains("http")) {
                ImageLoad.load(context, amicoMessage.getAvatar(), userHeader,R.drawable.default_avatar);
            } else {
                ImageLoad.load(context, HTConstant.FileUrl + amicoMessage.getAvatar(), userHeader,R.drawable.default_avatar);
            }
        } else {
            ImageLoad.load(context, R.drawable.ic_chat_default_avatar, userHeader,R.drawable.default_avatar);
        }
    }

    /**
     * Treats the text as seconds: the remainder by 60 gives seconds and the quotient gives
     * minutes. Below 60, only seconds are printed, padded to two characters, so "8" gives " 8’’".
     * From 60 on, "75" gives " 1’15’’" and "605" gives "10’ 5’’". Non-numeric input throws
     * NumberFormatException.
     */
    public String stringForTime(String duration) {
        long time = Long.parseLong(duration);
        final int seconds = (int) (time % 60);
        final int minutes = (int) (time / 60);
        if (time < 60) {
            return String.format("%2d’’", seconds);
        } else {
            return String.format("%2d’%2d’’", minutes, seconds);
        }
    }

    /**
     * Holds the single text view of layout_anonymous_view; it is bound for type 13.
     */
    class AnonymousView extends RecyclerView.ViewHolder {
        public TextView anonymousMode;

        public AnonymousView(@NonNull View itemView) {
            super(itemView);
            anonymousMode = itemView.findViewById(R.id.anonymous_mode);
        }
    }

    /**
     * Reads the same anonymous_mode id as AnonymousView, because both inflate
     * layout_anonymous_view.
     */
    class NoticeView extends RecyclerView.ViewHolder {
        public TextView noticeText;
        public NoticeView(@NonNull View itemView) {
            super(itemView);
            noticeText = itemView.findViewById(R.id.anonymous_mode);
        }
    }

    /**
     * Also inflates layout_anonymous_view and writes the type-15 body into its anonymous_mode
     * text.
     */
    class InviteDeleteView extends RecyclerView.ViewHolder {
        public TextView inviteDelete;
        public InviteDeleteView(@NonNull View itemView) {
            super(itemView);
            inviteDelete = itemView.findViewById(R.id.anonymous_mode);
        }
    }

    class MessageApplyView extends RecyclerView.ViewHolder {
        public TextView confirm_now_btn;
        public TextView group_apply;
        public MessageApplyView(@NonNull View itemView) {
            super(itemView);
            confirm_now_btn = itemView.findViewById(R.id.confirm_now_btn);
            group_apply = itemView.findViewById(R.id.group_apply);
            // Opens GroupInviteActivity for the row under the button at tap time. It passes the
            // attribute as reqId, plus the group id, sender name and avatar, and the signed-in
            // user's name as sectName.
            confirm_now_btn.setOnClickListener(v -> {
                Intent intent = new Intent(context, GroupInviteActivity.class);
                intent.putExtra("reqId",amicoMessageList.get(getAdapterPosition()).getAttribute());
                intent.putExtra("groupId",amicoMessageList.get(getAdapterPosition()).getGroupId());
                intent.putExtra("userName",amicoMessageList.get(getAdapterPosition()).getName());
                intent.putExtra("userAvatar",amicoMessageList.get(getAdapterPosition()).getAvatar());
                intent.putExtra("sectName", HTApp.getInstance().getUsername());
                context.startActivity(intent);
            });
        }
    }
}
