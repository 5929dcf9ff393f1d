/*
 * Displays a chat conversation in a RecyclerView, choosing a row layout for each AmicoMessage from
 * two facts: whether the sender equals the logged-in user id, and the message type code.
 * getItemViewType turns those into a view-type number, onCreateViewHolder inflates the holder for
 * that number, and onBindViewHolder fills it from the message at that position. Binding includes
 * voice bubble widths, time separators between distant messages and send-state indicators. Every
 * holder forwards taps and long presses to one OnClickChatListenet supplied by the caller. For
 * received voice, image, video and office files, binding also starts a download into a local
 * folder when the file is missing, and reports completion through the listener on the main thread.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.alrera.im.push.widget.bubbleImageView.BubbleImageView;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Rows are matched to holders only by the numbers getItemViewType returns. A new number needs
 * matching branches in both onCreateViewHolder and onBindViewHolder. Otherwise it gets the
 * anonymous layout from the else branch, and it is bound only when the number is 13.
 */
public class HTChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating layouts, loading avatars and chat images, reading string resources and
     * building an OkHttpUtils for each download.
     */
    private Context context;

    private LayoutInflater layoutInflater;


    /**
     * The caller's list reference is stored as is, not copied, so any add, remove or reorder by
     * the caller must be followed by the matching notify call. Several bind branches also write
     * back into these messages, changing body or attribute, so the list's content changes as rows
     * are drawn.
     */
    private List<AmicoMessage> amicoMessageList;

    /**
     * Read once at construction from the app's user JSON. A message whose msgFrom equals it uses
     * the own-side layouts, and every other message uses the other side's. If the logged-in user
     * changes, a new adapter is needed.
     */
    private String useId;

    /**
     * Voice bubble width bounds passed in by the caller. The minimum is the base width every
     * bubble starts from, and the maximum both sets how fast the width grows per second and caps
     * the final value.
     */
    private int mMinItemWidth;
    private int mMaxIItemWidth;

    /**
     * Shared parser for JSON kept inside message fields: the video description in attribute and
     * the file description in forward.
     */
    private Gson gson;
    /**
     * Supplies the local voice, video, image and file folders. Downloads are written into these
     * folders, and target paths are checked against them.
     */
    private PathUtils pathUtils;
    /**
     * Month/day text shown as the date on file messages.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Hour:minute:second text for separators whose gap from the previous message is under a day.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Full date-and-time text for separators whose gap reaches a day or more.
     */
    private SimpleDateFormat simpleDateFormat2;

    /**
     * When true, each bound row that has a checkbox shows it. It changes only through
     * setMultiStatus, which redraws all rows so the new value is applied.
     */
    private boolean isMulti;

    /**
     * The single receiver for every tap, long press, failure-icon tap and download completion. It
     * may be null, and every handler checks for null before calling it, so events are then
     * silently dropped.
     */
    private OnClickChatListenet onClickListener;

    /**
     * HTApp must already hold the user JSON when this runs, because the user id is read here and
     * never refreshed. All three SimpleDateFormat instances use the device's default locale and
     * time zone.
     */
    public HTChatAdapter(Activity context, List<AmicoMessage> amicoMessageList, int mMinItemWidth, int mMaxIItemWidth) {
        this.context = context;
        gson = new Gson();
        pathUtils = new PathUtils("data", context);
        layoutInflater = LayoutInflater.from(context);
        this.amicoMessageList = amicoMessageList;
        useId = HTApp.getInstance().getUserJson().getString("userId");
        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        dateFormat = new SimpleDateFormat("MM/dd");
        this.mMinItemWidth = mMinItemWidth;
        this.mMaxIItemWidth = mMaxIItemWidth;
        simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Can be set or replaced at any time. Every handler reads this field when the event happens
     * rather than capturing the listener when it is wired.
     */
    public void setOnClickListener(OnClickChatListenet onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Inflates the layout for a view-type number. Numbers 1, 2, 3, 7, 9, 12 and 18 come only from
     * own messages, and 4, 5, 6, 8, 10, 11 and 19 only from others. Any other number, including
     * 13, gets the anonymous layout. Passing attachToRoot false leaves attaching the view to
     * RecyclerView, as the adapter contract requires.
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
        } else if (viewType == 9) {
            return new MeVideoView(layoutInflater.inflate(R.layout.layout_chat_video_right, parent, false));
        } else if (viewType == 4) {
            return new FriendTextChatView(layoutInflater.inflate(R.layout.chat_list_item_left, parent, false));
        } else if (viewType == 6) {
            return new FriendImageView(layoutInflater.inflate(R.layout.layout_chat_photo_left, parent, false));
        } else if (viewType == 5) {
            return new FriendVoiceView(layoutInflater.inflate(R.layout.layout_chat_voice_left, parent, false));
        } else if (viewType == 8) {
            return new FriendFileView(layoutInflater.inflate(R.layout.layout_chat_file_left, parent, false));
        } else if (viewType == 10) {
            return new FriendVideoView(layoutInflater.inflate(R.layout.layout_chat_video_left, parent, false));
        } else if (viewType == 12) {
            return new MePromptNotice(layoutInflater.inflate(R.layout.layout_chat_notice_right, parent, false));
        } else if (viewType == 11) {
            return new FriendPromptNotice(layoutInflater.inflate(R.layout.layout_chat_notice_left, parent, false));
        } else if (viewType == 18) {
            return new MeTransferView(layoutInflater.inflate(R.layout.layout_chat_tran_right, parent, false));
        } else if (viewType == 19) {
            return new FriendTransferView(layoutInflater.inflate(R.layout.layout_chat_tran_left, parent, false));
        } else {
            return new AnonymousView(layoutInflater.inflate(R.layout.layout_anonymous_view, parent, false));
        }
    }

    /**
     * Computes the view type again for the position and casts the holder to the class
     * onCreateViewHolder built for that number, so the two methods must agree on the mapping. Each
     * branch loads the avatar, hides the per-row send time, decides the time separator and fills
     * the content. Holders are recycled, so any view a branch leaves unset keeps whatever an
     * earlier row put into it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            MeTextChatView meTextChatView = (MeTextChatView) holder;
            // Loads the avatar from the message's own avatar field, with default_avatar as the
            // placeholder drawable.
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), meTextChatView.userHeader, R.drawable.default_avatar);
            meTextChatView.sendtime.setVisibility(View.GONE);
            // The separator depends on the previous message's time too, so inserting a row above
            // this one changes this row's separator only after it is bound again.
            showChatTime(meTextChatView.tvTopTime, position);
            AmicoEmojiUtil.handlerEmojiText(meTextChatView.chatcontent, amicoMessageList.get(position).getBody(), context);
            // Three-state send indicator, repeated in every own-side branch. A status of 1 shows
            // the spinner, 2 hides both the spinner and the failure icon, and 3 shows only the
            // failure icon. Any other value leaves both views as the recycled holder had them.
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                meTextChatView.photoLoad.setVisibility(View.VISIBLE);
                meTextChatView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                meTextChatView.photoLoad.setVisibility(View.GONE);
                meTextChatView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                meTextChatView.photoLoad.setVisibility(View.GONE);
                meTextChatView.chatSendFaild.setVisibility(View.VISIBLE);
            }
            // Checkbox visibility follows the isMulti flag on every bind, so the flag stays in
            // step even for recycled holders.
            if (isMulti) {
                meTextChatView.itemCb.setVisibility(View.VISIBLE);
            } else {
                meTextChatView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 3) {
            MeImageView meImageView = (MeImageView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), meImageView.userHeader, R.drawable.default_avatar);
            meImageView.sendtime.setVisibility(View.GONE);
            showChatTime(meImageView.tvTopTime, position);
            // Own images load the body exactly as stored. Unlike the received-image branch,
            // nothing is stripped from the body or prefixed to it before loading.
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
            if (isMulti) {
                meImageView.itemCb.setVisibility(View.VISIBLE);
            } else {
                meImageView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 2) {
            MeVoiceView meVoiceView = (MeVoiceView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), meVoiceView.userHeader, R.drawable.default_avatar);
            meVoiceView.sendtime.setVisibility(View.GONE);
            showChatTime(meVoiceView.tvTopTime, position);
            meVoiceView.voiceImg.setImageResource(R.drawable.ic_voice_chat_right);
            // Width and duration label are recomputed only when the attribute is non-empty.
            // stringForTime reads the attribute as a count of seconds. With an empty attribute,
            // the recycled layout keeps its previous width, background and label.
            ViewGroup.LayoutParams params = meVoiceView.chatCntentLayout.getLayoutParams();
            if (!TextUtils.isEmpty(amicoMessageList.get(position).getAttribute())) {
                float totalWidth;
                // Below 30 seconds the bubble grows by max/80 per second. From 30 on, the width
                // reached at 30 seconds is kept, each second adds max/500, and a fixed 30 pixels
                // is taken off. With min 100 and max 800, 10 seconds gives 100 + 10·10 = 200, and
                // 60 seconds gives 100 + (300 + 1.6·60 − 30) = 466.
                if (Long.parseLong(amicoMessageList.get(position).getAttribute()) < 30) {
                    // Long.parseLong and Integer.valueOf both throw NumberFormatException on
                    // non-numeric text, and Integer.valueOf also throws for values outside int
                    // range, so the attribute must hold a plain whole number of seconds.
                    totalWidth = mMinItemWidth + mMaxIItemWidth / 80f * Integer.valueOf(amicoMessageList.get(position).getAttribute());
                } else {
                    totalWidth = mMinItemWidth + (mMaxIItemWidth / 80f * 30 + mMaxIItemWidth / 500f * Integer.valueOf(amicoMessageList.get(position).getAttribute()) - 30);
                }
                int width = (int) totalWidth;
                // The float is truncated toward zero and then clamped to the maximum, so every
                // recording long enough to pass the cap shows the same full-width bubble.
                params.width = width > mMaxIItemWidth ? mMaxIItemWidth : width;
                meVoiceView.chatCntentLayout.setLayoutParams(params);
                meVoiceView.chatCntentLayout.setBackgroundResource(R.drawable.chat_content_right_item_bg);
                // Labels the bubble with the same attribute, for example " 9’’" or " 1’15’’".
                meVoiceView.voiceTime.setText(stringForTime(amicoMessageList.get(position).getAttribute()));
            }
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
            if (isMulti) {
                meVoiceView.itemCb.setVisibility(View.VISIBLE);
            } else {
                meVoiceView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 4) {
            // Received text rows have no spinner or failure icon; only the avatar, separator, body
            // and checkbox are bound.
            FriendTextChatView friendTextChatView = (FriendTextChatView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), friendTextChatView.userHeader, R.drawable.default_avatar);
            friendTextChatView.sendtime.setVisibility(View.GONE);
            showChatTime(friendTextChatView.tvTopTime, position);
            AmicoEmojiUtil.handlerEmojiText(friendTextChatView.chatcontent, amicoMessageList.get(position).getBody(), context);

            if (isMulti) {
                friendTextChatView.itemCb.setVisibility(View.VISIBLE);
            } else {
                friendTextChatView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 6) {
            FriendImageView friendImageView = (FriendImageView) holder;
            friendImageView.sendtime.setVisibility(View.GONE);
            showChatTime(friendImageView.tvTopTime, position);
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), friendImageView.userHeader, R.drawable.default_avatar);
            // Removes the file-server prefix and the fixed download-address prefix from the body,
            // so the stored body keeps only the path after them. This writes into the message in
            // the shared list, so later binds and listener calls see the shortened body.
            if (amicoMessageList.get(position).getBody().contains(HTConstant.FileUrl)) {
                amicoMessageList.get(position).setBody(amicoMessageList.get(position).getBody().replace(HTConstant.FileUrl, ""));
            }
            if (amicoMessageList.get(position).getBody().contains("https://files.example/chat/down/generalDownLoad?path=")) {
                amicoMessageList.get(position).setBody(amicoMessageList.get(position).getBody().replace("https://files.example/chat/down/generalDownLoad?path=", ""));
            }
            // After both replacements the body normally no longer contains the server prefix, so
            // the else branch is the usual path. It prefixes the server address again only for
            // loading, leaving the stored body relative.
            if (amicoMessageList.get(position).getBody().contains(HTConstant.FileUrl)) {
                ImageLoad.loadChatImg(context, amicoMessageList.get(position).getBody(), friendImageView.chatcontent);
            } else {
                ImageLoad.loadChatImg(context, HTConstant.FileUrl + amicoMessageList.get(position).getBody(), friendImageView.chatcontent);
            }
            // Separately caches the image file named by the attribute field. The spinner shows
            // while that local copy is missing and its download is pending.
            uploadImageFile(amicoMessageList.get(position), friendImageView.photoLoad, position);
            if (isMulti) {
                friendImageView.itemCb.setVisibility(View.VISIBLE);
            } else {
                friendImageView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 5) {
            FriendVoiceView friendVoiceView = (FriendVoiceView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), friendVoiceView.userHeader, R.drawable.default_avatar);
            friendVoiceView.sendtime.setVisibility(View.GONE);
            showChatTime(friendVoiceView.tvTopTime, position);
            friendVoiceView.voiceImg.setImageResource(R.drawable.ic_voice_chat_left);
            ViewGroup.LayoutParams params = friendVoiceView.chatCntentLayout.getLayoutParams();
            if (!TextUtils.isEmpty(amicoMessageList.get(position).getAttribute())) {
                float totalWidth;
                if (Long.parseLong(amicoMessageList.get(position).getAttribute()) < 30) {
                    totalWidth = mMinItemWidth + mMaxIItemWidth / 80f * Integer.valueOf(amicoMessageList.get(position).getAttribute());
                } else {
                    totalWidth = mMinItemWidth + (mMaxIItemWidth / 80f * 30 + mMaxIItemWidth / 500f * Integer.valueOf(amicoMessageList.get(position).getAttribute()) - 30);
                }
                int width = (int) totalWidth;
                params.width = width > mMaxIItemWidth ? mMaxIItemWidth : width;
                friendVoiceView.chatCntentLayout.setLayoutParams(params);
                friendVoiceView.chatCntentLayout.setBackgroundResource(R.drawable.chat_content_left_item_bg);
                friendVoiceView.voiceTime.setText(stringForTime(amicoMessageList.get(position).getAttribute()));
            }
            // Only a status of exactly 2 shows the marker. The else branch clears it so a recycled
            // holder does not carry over another row's marker.
            if (amicoMessageList.get(position).getStatus() == 2) {
                friendVoiceView.hasRead.setVisibility(View.VISIBLE);

            } else {
                friendVoiceView.hasRead.setVisibility(View.GONE);
            }
            // Starts or skips the download of the voice file named by the body. The spinner is
            // visible only while the local copy is missing.
            uploadVoiceFile(amicoMessageList.get(position), friendVoiceView.progressBar, position);
            if (isMulti) {
                friendVoiceView.itemCb.setVisibility(View.VISIBLE);
            } else {
                friendVoiceView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 7) {
            MeFileView meFileView = (MeFileView) holder;
            // Own file rows use the name and short names the holder gives its views, such as
            // iv_userhead and file_image, rather than userHeader and chatcontent.
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), meFileView.iv_userhead, R.drawable.default_avatar);
            meFileView.tv_sendtime.setVisibility(View.GONE);
            showChatTime(meFileView.tvTopTime, position);
            // The display name is derived from the body path itself, so a local path and a server
            // path yield their own last segments.
            meFileView.file_name.setText(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()));
            // For own files the attribute holds the byte count. Integer division truncates, so
            // 2048 shows 2KB and 1000 shows 0KB. An empty or non-numeric attribute throws
            // NumberFormatException.
            meFileView.file_size.setText((int) (Long.valueOf(amicoMessageList.get(position).getAttribute()) / 1024) + "KB");
            // msgTime is read as epoch milliseconds by new Date and shown as month/day.
            meFileView.file_date.setText(dateFormat.format(new Date(amicoMessageList.get(position).getMsgTime())));
            // The icon is picked from the same derived file name, so its extension decides the
            // drawable.
            meFileView.file_image.setImageResource(SystemUtil.getFileIconDrawableId(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody())));
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                meFileView.upload_tip.setVisibility(View.VISIBLE);
                meFileView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                meFileView.upload_tip.setVisibility(View.GONE);
                meFileView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                meFileView.upload_tip.setVisibility(View.GONE);
                meFileView.chatSendFaild.setVisibility(View.VISIBLE);
            }
            if (isMulti) {
                meFileView.itemCb.setVisibility(View.VISIBLE);
            } else {
                meFileView.itemCb.setVisibility(View.GONE);
            }
            // The four click targets below carry identical handlers. Each lambda captures the
            // position from this bind rather than calling getAdapterPosition, so it refers to the
            // index the row had when it was last bound. The isPressed check acts only on clicks
            // that arrive while the view is in the pressed state, as after a touch.
            meFileView.file_image.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    // A body containing "storage" is treated as a local path and passed as is,
                    // with its derived name. Otherwise the forward field is parsed as
                    // UploadFileModel JSON, and its fileName and tureName become the path and
                    // display name. In both cases the size comes from the attribute.
                    if (amicoMessageList.get(position).getBody().contains("storage")) {

                        onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    } else {
                        UploadFileModel message = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                        onClickListener.onFileClick(message.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), message.tureName, position);
                    }
                }
            });
            // Same handler as the icon, so a tap on the name opens the file the same way.
            meFileView.file_name.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    if (amicoMessageList.get(position).getBody().contains("storage")) {

                        onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    } else {
                        UploadFileModel message = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                        onClickListener.onFileClick(message.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), message.tureName, position);
                    }
                }
            });
            // Same handler again, for taps on the date text.
            meFileView.file_date.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    if (amicoMessageList.get(position).getBody().contains("storage")) {

                        onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    } else {
                        UploadFileModel message = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                        onClickListener.onFileClick(message.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), message.tureName, position);
                    }
                }
            });
            // Same handler on the surrounding layout, so a tap anywhere in the bubble opens the
            // file.
            meFileView.tv_chatcontent_main_layout.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    if (amicoMessageList.get(position).getBody().contains("storage")) {

                        onClickListener.onFileClick(amicoMessageList.get(position).getBody(), Long.valueOf(amicoMessageList.get(position).getAttribute()), SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                    } else {
                        UploadFileModel message = gson.fromJson(amicoMessageList.get(position).getForward(), UploadFileModel.class);
                        onClickListener.onFileClick(message.fileName, Long.valueOf(amicoMessageList.get(position).getAttribute()), message.tureName, position);
                    }
                }
            });
        } else if (getItemViewType(position) == 8) {
            FriendFileView friendFileView = (FriendFileView) holder;
            // Received file rows bind avatar, separator, name and date the same way as own file
            // rows.
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(),friendFileView.iv_userhead, R.drawable.default_avatar);
            friendFileView.tv_sendtime.setVisibility(View.GONE);
            showChatTime(friendFileView.tvTopTime, position);
            friendFileView.file_name.setText(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()));
            friendFileView.file_date.setText(dateFormat.format(new Date(amicoMessageList.get(position).getMsgTime())));
            // For received files the attribute holds UploadFileModel JSON, unlike own files, where
            // it is a plain byte count. The parsed model is captured by the click handlers below,
            // so taps use the metadata parsed at this bind.
            UploadFileModel message = new Gson().fromJson(amicoMessageList.get(position).getAttribute(), UploadFileModel.class);
            // The same truncating division as for own files, applied to the model's fileSize, so
            // for example 5000 bytes shows 4KB.
            friendFileView.file_size.setText((int) (Long.valueOf(message.fileSize) / 1024) + "KB");
            friendFileView.file_image.setImageResource(SystemUtil.getFileIconDrawableId(SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody())));
            // A download starts only when the type is non-empty, not "file", and the model's file
            // name has an office extension. Any other non-empty type hides the loader, and an
            // empty type leaves the loader's visibility as it was.
            if (!TextUtils.isEmpty(message.type)){
                if (!message.type.equals("file")){
                    if (SystemUtil.isOfficeFile(SystemUtil.getTypeFromPath(message.fileName))){
                        uploadOfficeFile(amicoMessageList.get(position), friendFileView.file_load, message, position);
                    }else {
                        friendFileView.file_load.setVisibility(View.GONE);
                    }
                }else {
                    friendFileView.file_load.setVisibility(View.GONE);
                }
            }
            if (isMulti) {
                friendFileView.itemCb.setVisibility(View.VISIBLE);
            } else {
                friendFileView.itemCb.setVisibility(View.GONE);
            }
            // Every tap target passes the model's fileName and fileSize with the name derived from
            // the body. The position is the one captured at this bind.
            friendFileView.file_image.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    onClickListener.onFileClick(message.fileName, message.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                }
            });
            friendFileView.file_name.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    onClickListener.onFileClick(message.fileName, message.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                }
            });
            friendFileView.file_date.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    onClickListener.onFileClick(message.fileName, message.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                }
            });
            friendFileView.tv_chatcontent_main_layout.setOnClickListener(v -> {
                if (onClickListener != null && v.isPressed()) {
                    onClickListener.onFileClick(message.fileName, message.fileSize, SystemUtil.getNameFromPath(amicoMessageList.get(position).getBody()), position);
                }
            });
        }else if (getItemViewType(position) == 9) {
            MeVideoView meVideoView = (MeVideoView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), meVideoView.iv_userhead, R.drawable.default_avatar);
            meVideoView.sendtime.setVisibility(View.GONE);
            showChatTime(meVideoView.tvTopTime, position);
            // The own video body is passed to the image loader as is, to draw the thumbnail.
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
            if (isMulti) {
                meVideoView.itemCb.setVisibility(View.VISIBLE);
            } else {
                meVideoView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 10) {
            FriendVideoView friendVideoView = (FriendVideoView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), friendVideoView.iv_userhead, R.drawable.default_avatar);
            friendVideoView.sendtime.setVisibility(View.GONE);
            showChatTime(friendVideoView.tvTopTime, position);
            // Unlike received images, the stored body is made absolute here by prefixing the
            // server address, and that change stays in the shared list. The contains check keeps
            // repeated binds from adding the prefix twice.
            if (!amicoMessageList.get(position).getBody().contains(HTConstant.FileUrl)){
                amicoMessageList.get(position).setBody(HTConstant.FileUrl+amicoMessageList.get(position).getBody());
            }
            ImageLoad.loadChatImg(context, amicoMessageList.get(position).getBody(), friendVideoView.chat_video_content);
            // Video downloads are named by the path inside the attribute's VideoModel JSON, not by
            // the body.
            uploadVideoFile(amicoMessageList.get(position), friendVideoView.progressBar, position);
            if (isMulti) {
                friendVideoView.itemCb.setVisibility(View.VISIBLE);
            } else {
                friendVideoView.itemCb.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == 12) {
            MePromptNotice mePromptNotice = (MePromptNotice) holder;
            // Recall notices show fixed string resources instead of the body, and bind no avatar
            // and no checkbox.
            mePromptNotice.chat_content.setText(context.getString(R.string.recalled_message_tip));
            showChatTime(mePromptNotice.tvTopTime, position);
        } else if (getItemViewType(position) == 11) {
            FriendPromptNotice friendPromptNotice = (FriendPromptNotice) holder;
            friendPromptNotice.chat_content.setText(context.getString(R.string.the_other_withdrew_message));
            showChatTime(friendPromptNotice.tvTopTime, position);
        } else if (getItemViewType(position) == 18) {
            MeTransferView meTransferView = (MeTransferView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(), meTransferView.userHeader, R.drawable.default_avatar);
            meTransferView.sendtime.setVisibility(View.GONE);
            showChatTime(meTransferView.tvTopTime, position);
            // Same three-state send indicator as the other own-side rows.
            if (amicoMessageList.get(position).isLoadStatus() == 1) {
                meTransferView.progressBar.setVisibility(View.VISIBLE);
                meTransferView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 2) {
                meTransferView.progressBar.setVisibility(View.GONE);
                meTransferView.chatSendFaild.setVisibility(View.GONE);
            } else if (amicoMessageList.get(position).isLoadStatus() == 3) {
                meTransferView.progressBar.setVisibility(View.GONE);
                meTransferView.chatSendFaild.setVisibility(View.VISIBLE);
            }
            amicoMessageList.get(position).getAttribute();

        } else if (getItemViewType(position) == 19) {

            // Received transfer rows bind only the avatar and the separator. The detail views keep
            // what the layout or an earlier row left in them.
            FriendTransferView friendTransferView = (FriendTransferView) holder;
            ImageLoad.load(context, amicoMessageList.get(position).getAvatar(),friendTransferView.userHeader, R.drawable.default_avatar);
            friendTransferView.sendtime.setVisibility(View.GONE);
            showChatTime(friendTransferView.tvTopTime, position);

        } else if (getItemViewType(position) == 13) {
            AnonymousView anonymousView = (AnonymousView) holder;
            // Unknown message types end up here, with the raw body shown as plain text.
            anonymousView.anonymousMode.setText(amicoMessageList.get(position).getBody());
        }

    }

    @Override
    public int getItemCount() {
        return amicoMessageList.size();
    }

    /**
     * Splits on the sender first, then maps the type codes 1, 3, 4, 5, 6, 7 and 401 to view types.
     * In that order the own side gets 1, 3, 2, 7, 9, 12 and 18, and the other side gets 4, 6, 5,
     * 8, 10, 11 and 19. Any other code gives 13 on either side. For example, an own message of
     * type 4 becomes 2 and uses the own voice layout; the same type from someone else becomes 5.
     */
    @Override
    public int getItemViewType(int position) {
        // equals is called on msgFrom, so every message needs a non-null sender id.
        if (amicoMessageList.get(position).getMsgFrom().equals(useId)) {
            if (amicoMessageList.get(position).getMsgType() == 1) {
                return 1;
            } else if (amicoMessageList.get(position).getMsgType() == 3) {
                return 3;
            } else if (amicoMessageList.get(position).getMsgType() == 4) {
                return 2;
            } else if (amicoMessageList.get(position).getMsgType() == 5) {
                return 7;
            }  else if (amicoMessageList.get(position).getMsgType() == 6) {
                return 9;
            } else if (amicoMessageList.get(position).getMsgType() == 7) {
                return 12;
            } else if (amicoMessageList.get(position).getMsgType() == 401) {
                return 18;
            } else {
                return 13;
            }
        } else {
            if (amicoMessageList.get(position).getMsgType() == 1) {
                return 4;
            } else if (amicoMessageList.get(position).getMsgType() == 3) {
                return 6;
            } else if (amicoMessageList.get(position).getMsgType() == 4) {
                return 5;
            } else if (amicoMessageList.get(position).getMsgType() == 5) {
                return 8;
            } else if (amicoMessageList.get(position).getMsgType() == 6) {
                return 10;
            } else if (amicoMessageList.get(position).getMsgType() == 7) {
                return 11;
            } else if (amicoMessageList.get(position).getMsgType() == 401) {
                return 19;
            } else {
                return 13;
            }
        }
    }

    /**
     * Redraws every row because checkbox visibility is decided only during binding. Rows that were
     * not rebound would otherwise keep the old state.
     */
    public void setMultiStatus(boolean multi) {
        isMulti = multi;
        notifyDataSetChanged();
    }

    /**
     * 文本消息
     * 自己发送——on the right
     */
    class MeTextChatView extends RecyclerView.ViewHolder {

        /**
         * Content text view that takes both the emoji-processed body and the long press.
         */
        public ControlClickSpanTextView chatcontent;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public ImageView chatSendFaild;
        public ProgressBar photoLoad;
        public LinearLayout textContext;
        public LinearLayout mainLayout;
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Looks up each child once per holder and wires its listeners once. The listeners call
         * getAdapterPosition at event time, so they report the row's current index even after
         * recycling, or RecyclerView.NO_POSITION when no position is available, which is passed to
         * the listener unchanged.
         */
        public MeTextChatView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.tv_chatcontent);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            photoLoad = itemView.findViewById(R.id.photo_load);
            textContext = itemView.findViewById(R.id.text_context);
            mainLayout = itemView.findViewById(R.id.tv_chatcontent_main_layout);
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);


            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });

            // The failure icon reports 1, the same number as this holder's view type, so the
            // listener can tell which kind of row failed.
            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onFailClick(getAdapterPosition(), 1);
                }
            });

            // Returning false leaves the long press unconsumed, so the view's own click handling
            // can still run when the finger lifts.
            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            // The surrounding layout gets the same long-press handling, so a press on the bubble
            // margin acts like a press on the text.
            mainLayout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * 文本消息
     * 朋友发送——on the left
     */
    class FriendTextChatView extends RecyclerView.ViewHolder {

        public ControlClickSpanTextView chatcontent;
        public TextView sendtime;
        public RoundedImageView userHeader;
        /**
         * Received text rows use a FrameLayout container, while own text rows use a LinearLayout.
         */
        public FrameLayout mainLayout;
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Received text rows wire only the avatar tap and the two long presses; there is no
         * failure icon to wire.
         */
        public FriendTextChatView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.tv_chatcontent);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            mainLayout = itemView.findViewById(R.id.tv_chatcontent_main_layout);
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            mainLayout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * 图片消息
     * 自己发送——on the right
     */
    class MeImageView extends RecyclerView.ViewHolder {

        /**
         * Image view that shows the chat picture and takes both taps and long presses.
         */
        public BubbleImageView chatcontent;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public ProgressBar photoLoad;
        public ImageView chatSendFaild;
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Own image rows wire the avatar, image tap, failure icon and image long press.
         */
        public MeImageView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.chat_image_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            photoLoad = itemView.findViewById(R.id.photo_load);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });

            chatcontent.setOnClickListener(view -> {
                if (onClickListener != null) {
                    // The image tap reports 3, the same number as this holder's view type.
                    onClickListener.onImageClick(view, getAdapterPosition(), 3);
                }
            });
            chatSendFaild.setOnClickListener(v -> {
                if (onClickListener != null) {
                    // The failure icon reports 3, matching the view type, as in the other own-side
                    // holders.
                    onClickListener.onFailClick(getAdapterPosition(), 3);
                }
            });

            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * 图片消息
     * 朋友发送——on the left
     */
    class FriendImageView extends RecyclerView.ViewHolder {

        public BubbleImageView chatcontent;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public ProgressBar photoLoad;
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Received image rows wire the same listeners as own image rows, minus the failure icon.
         */
        public FriendImageView(@NonNull View itemView) {
            super(itemView);
            chatcontent = itemView.findViewById(R.id.chat_image_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            photoLoad = itemView.findViewById(R.id.photo_load);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });

            chatcontent.setOnClickListener(view -> {
                if (onClickListener != null) {
                    // The image tap here reports 5.
                    onClickListener.onImageClick(view, getAdapterPosition(), 5);
                }
            });

            chatcontent.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }


    /**
     * 语音消息
     * 朋友发送——on the left
     */
    class FriendVoiceView extends RecyclerView.ViewHolder {

        public TextView sendtime;
        /**
         * Bubble container whose width onBindViewHolder sets from the duration. It is also the tap
         * and long-press target.
         */
        public LinearLayout chatCntentLayout;
        public TextView voiceTime;
        public ImageView voiceImg;
        public ProgressBar progressBar;

        /**
         * Marker shown for status 2. The voice tap hands this same view to the listener.
         */
        public View hasRead;
        /**
         * Image that shows the playback animation; it is hidden in the layout until the first tap.
         */
        public ImageView voiceAnim;
        public RoundedImageView userHeader;
        public CheckBox itemCb;
        public TextView tvTopTime;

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
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });

            // A tap sets the animation-list drawable, starts it and hands the drawable, the view
            // and the read marker to the listener. Nothing in the adapter stops the animation. The
            // cast requires voice_from_icon to be an AnimationDrawable resource, or it throws
            // ClassCastException.
            chatCntentLayout.setOnClickListener(view -> {
                if (onClickListener != null && view.isPressed()) {
                    voiceAnim.setVisibility(View.VISIBLE);
                    voiceAnim.setImageResource(R.drawable.voice_from_icon);
                    AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnim.getDrawable();
                    animationDrawable.start();
                    onClickListener.onVoiceClick(animationDrawable, voiceAnim, getAdapterPosition(), hasRead);
                }
            });

            chatCntentLayout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * 语音消息
     * 自己发送——on the right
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
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Own voice holders look up the same views as received ones, plus the failure icon and
         * without the read marker.
         */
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
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            // Same playback start as a received voice tap, but with voice_to_icon and null in
            // place of the read marker.
            chatCntentLayout.setOnClickListener(view -> {
                if (onClickListener != null && view.isPressed()) {
                    voiceAnim.setVisibility(View.VISIBLE);
                    voiceAnim.setImageResource(R.drawable.voice_to_icon);
                    AnimationDrawable animationDrawable = (AnimationDrawable) voiceAnim.getDrawable();
                    animationDrawable.start();
                    onClickListener.onVoiceClick(animationDrawable, voiceAnim, getAdapterPosition(), null);
                }
            });
            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    // The failure icon reports 2, this holder's view type.
                    onClickListener.onFailClick(getAdapterPosition(), 2);
                }
            });
            chatCntentLayout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }

    }


    /**
     * 文件消息
     * 自己发送——on the right
     */
    class MeFileView extends RecyclerView.ViewHolder {

        /**
         * File views referred to by both the bind-time click handlers and the constructor's
         * long-press handlers.
         */
        public TextView file_name;
        public TextView file_size;
        public TextView file_date;
        public ImageView chatSendFaild;
        public ImageView file_image;
        public TextView tv_sendtime;
        public RoundedImageView iv_userhead;
        public LinearLayout tv_chatcontent_main_layout;
        public ProgressBar upload_tip;
        public CheckBox itemCb;
        public TextView tvTopTime;


        /**
         * Click handlers for the file body are set during binding instead, because they need the
         * message's path and size. Only the avatar, the failure icon and the long presses are
         * wired here.
         */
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
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            iv_userhead.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });
            chatSendFaild.setOnClickListener(v -> {
                if (onClickListener != null) {
                    // The failure icon reports 7, this holder's view type.
                    onClickListener.onFailClick(getAdapterPosition(), 7);
                }
            });

            file_image.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            file_name.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            tv_chatcontent_main_layout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });

            // The hidden send-time view also opens the long-press handling.
            tv_sendtime.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }


    /**
     * 文件消息
     * 朋友发送——on the left
     */
    class FriendFileView extends RecyclerView.ViewHolder {

        public TextView file_name;
        public TextView file_size;
        public TextView file_date;
        public ImageView file_image;
        /**
         * Spinner shown while a received office file is being downloaded.
         */
        public ProgressBar file_load;
        public TextView tv_sendtime;
        public RoundedImageView iv_userhead;
        public LinearLayout tv_chatcontent_main_layout;
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Wires the avatar and four long-press targets. Taps on the file are wired during binding,
         * where the parsed model is available.
         */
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
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            iv_userhead.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });

            file_image.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            file_name.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            tv_chatcontent_main_layout.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });

            tv_sendtime.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }

    /**
     * 视频消息
     * 自己发送——on the right
     */
    class MeVideoView extends RecyclerView.ViewHolder {

        /**
         * Thumbnail view that receives the loaded image and the video taps.
         */
        public ImageView chat_video_content;
        public TextView sendtime;
        public RoundedImageView iv_userhead;
        public ProgressBar photo_load;
        public ImageView video_tip;
        public ImageView chatSendFaild;
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Both the thumbnail and the play tip report 9 on tap, so either starts the same video
         * handling.
         */
        public MeVideoView(@NonNull View itemView) {
            super(itemView);
            chat_video_content = itemView.findViewById(R.id.chat_video_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            photo_load = itemView.findViewById(R.id.photo_load);
            video_tip = itemView.findViewById(R.id.video_tip);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            iv_userhead.setOnClickListener(view -> {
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
                    // The failure icon reports 9, matching the view type.
                    onClickListener.onFailClick(getAdapterPosition(), 9);
                }
            });

            video_tip.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            chat_video_content.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }

    }

    /**
     * 视频消息
     * 朋友发送——on the left
     */
    class FriendVideoView extends RecyclerView.ViewHolder {

        public ImageView chat_video_content;
        public TextView sendtime;
        public RoundedImageView iv_userhead;
        public ProgressBar progressBar;
        public ImageView video_tip;
        public CheckBox itemCb;
        public TextView tvTopTime;

        /**
         * Received video taps report 10 from both tap targets, and the avatar and long presses are
         * wired the same way as in own video rows.
         */
        public FriendVideoView(@NonNull View itemView) {
            super(itemView);
            chat_video_content = itemView.findViewById(R.id.chat_video_content);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            iv_userhead = itemView.findViewById(R.id.iv_userhead);
            video_tip = itemView.findViewById(R.id.chat_video_content);
            progressBar = itemView.findViewById(R.id.voice_load);
            itemCb = itemView.findViewById(R.id.item_cb);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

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
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
            video_tip.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });
        }
    }


    /**
     * 提示信息
     * 自己发送——on the right
     */
    class MePromptNotice extends RecyclerView.ViewHolder {

        public TextView chat_content;
        public TextView tvTopTime;

        /**
         * Notice rows wire no listeners, so they cannot be tapped, long-pressed or selected.
         */
        public MePromptNotice(@NonNull View itemView) {
            super(itemView);
            chat_content = itemView.findViewById(R.id.chat_content);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);
        }

    }

    /**
     * 提示信息
     * 朋友发送——on the left
     */
    class FriendPromptNotice extends RecyclerView.ViewHolder {

        /**
         * Received notices use the same two views as own notices, with a different layout.
         */
        public TextView chat_content;
        public TextView tvTopTime;

        public FriendPromptNotice(@NonNull View itemView) {
            super(itemView);
            chat_content = itemView.findViewById(R.id.chat_content);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);
        }
    }


    /**
     * 转账信息
     * 自己发送——on the right
     */
    class MeTransferView extends RecyclerView.ViewHolder {

        public TextView tvRemark;
        public TextView tvStatus;
        public TextView tvFee;
        public TextView tvBtc;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public ProgressBar progressBar;
        public ImageView chatSendFaild;
        public ImageView ivBtc;
        public CheckBox itemCb;
        public View view;
        public ImageView ivStatus;
        public TextView tvTopTime;

        /**
         * Besides the avatar and the failure icon, the whole row is the tap and long-press target
         * for a transfer.
         */
        public MeTransferView(@NonNull View itemView) {
            super(itemView);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            progressBar = itemView.findViewById(R.id.tran_load);
            itemCb = itemView.findViewById(R.id.item_cb);
            chatSendFaild = itemView.findViewById(R.id.tv_chat_send_faild);
            ivBtc = itemView.findViewById(R.id.iv_btc);
            view = itemView.findViewById(R.id.view);
            ivStatus = itemView.findViewById(R.id.iv_status);
            tvFee = itemView.findViewById(R.id.tv_fee);
            tvBtc = itemView.findViewById(R.id.tv_btc);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    // The transfer tap passes the row view itself with the current adapter
                    // position.
                    onClickListener.onTransferClick(view,getAdapterPosition());
                }
            });


            chatSendFaild.setOnClickListener(view -> {
                if (onClickListener != null) {
                    // The failure icon reports 18, this holder's view type.
                    onClickListener.onFailClick(getAdapterPosition(), 18);
                }
            });

            itemView.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });

        }

    }


    /**
     * 转账信息
     * 朋友发送——on the left
     */
    class FriendTransferView extends RecyclerView.ViewHolder {

        public TextView tvRemark;
        public TextView tvStatus;
        public TextView tvFee;
        public TextView tvBtc;
        public TextView sendtime;
        public RoundedImageView userHeader;
        public CheckBox itemCb;
        public View view;
        public ImageView ivStatus;
        public ImageView ivBtc;
        public TextView tvTopTime;

        /**
         * Same row-wide tap and long press as own transfers, with no failure icon.
         */
        public FriendTransferView(@NonNull View itemView) {
            super(itemView);
            sendtime = itemView.findViewById(R.id.tv_sendtime);
            userHeader = itemView.findViewById(R.id.iv_userhead);
            itemCb = itemView.findViewById(R.id.item_cb);
            view = itemView.findViewById(R.id.view);
            ivStatus = itemView.findViewById(R.id.iv_status);
            ivBtc = itemView.findViewById(R.id.iv_btc);
            tvFee = itemView.findViewById(R.id.tv_fee);
            tvBtc = itemView.findViewById(R.id.tv_btc);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvRemark = itemView.findViewById(R.id.tv_remark);
            tvTopTime = itemView.findViewById(R.id.tv_top_name);

            userHeader.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onHeaderClick(getAdapterPosition());
                }
            });

            itemView.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onTransferClick(view,getAdapterPosition());
                }
            });


            itemView.setOnLongClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onLongClick(view,getAdapterPosition());
                }
                return false;
            });

        }

    }


    /**
     * Fallback holder for any view type onCreateViewHolder does not match. Only type 13 is bound,
     * and it shows the body text.
     */
    class AnonymousView extends RecyclerView.ViewHolder {

        public TextView anonymousMode;

        public AnonymousView(@NonNull View itemView) {
            super(itemView);
            anonymousMode = itemView.findViewById(R.id.anonymous_mode);
        }
    }

    /**
     * Turns a whole number of seconds into a short label. Text that is not a number throws
     * NumberFormatException from Long.parseLong.
     */
    public String stringForTime(String duration) {
        long time = Long.parseLong(duration);
        int seconds = (int) (time % 60);
        int minute = (int) (time / 60);
        String s;
        // %2d pads a single digit with a leading space. 9 gives " 9’’" and 75 gives minute 1 and
        // seconds 15, so " 1’15’’". Minutes are not wrapped, so 3600 gives "60’ 0’’".
        if (time < 60) {
            s = String.format("%2d’’", seconds);
        } else {
            s = String.format("%2d’%2d’’", minute, seconds);
        }
        return s;
    }

    /**
     * 下载声音文件
     */
    public void uploadVoiceFile(AmicoMessage amicoMessage, ProgressBar mImageProgressBar, int position) {
        // The local target is the voice folder plus the body as a relative path. isInsideFolder
        // rejects any body that resolves outside the folder, for example one with ../ segments,
        // and such a row just hides its spinner.
        File voiceImg = new File(pathUtils.getVoicePath() + "/" + amicoMessage.getBody());
        if (!isInsideFolder(pathUtils.getVoicePath(), voiceImg)) {
            mImageProgressBar.setVisibility(View.GONE);
            return;
        }
        // The presence of the file alone decides whether to download.
        if (voiceImg.exists()) {
            mImageProgressBar.setVisibility(View.GONE);
        } else {
            mImageProgressBar.setVisibility(View.VISIBLE);
            String url = HTConstant.FileUrl + amicoMessage.getBody();
            // The download writes straight to the file that the existence check looked for, so the
            // next bind finds it and hides the spinner.
            String outPutPath = voiceImg.getAbsolutePath();
            OkHttpUtils okHttpUtils = new OkHttpUtils(context);
            okHttpUtils.loadFile(url, outPutPath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null) {
                        // The callback may arrive off the main thread. Posting to the main looper
                        // lets the listener touch views. position is the index captured when this
                        // row was bound.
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
                public void onFailure(String errMsg) {
                    // Failure is only logged. The spinner stays visible until the row is bound
                    // again, and that bind retries because the file is still missing.
                    LogUtil.e("onFailure");
                }
            });
        }
    }


    /**
     * 下载视频文件
     */
    public void uploadVideoFile(AmicoMessage amicoMessage, ProgressBar mImageProgressBar, int position) {
        // The attribute must be VideoModel JSON. Its path is both the remote name appended to the
        // server prefix and the local name under the video folder.
        VideoModel chatVideoModel = gson.fromJson(amicoMessage.getAttribute(), VideoModel.class);
        File voiceImg = new File(pathUtils.getVideoPath() + "/" + chatVideoModel.path);
        // The same containment check as for voice, against the video folder.
        if (!isInsideFolder(pathUtils.getVideoPath(), voiceImg)) {
            mImageProgressBar.setVisibility(View.GONE);
            return;
        }
        if (voiceImg.exists()) {
            mImageProgressBar.setVisibility(View.GONE);
        } else {
            mImageProgressBar.setVisibility(View.VISIBLE);
            // Unlike the received-image branch, the path is appended without stripping, so it is
            // expected to be relative.
            String url = HTConstant.FileUrl + chatVideoModel.path;
            String outPutPath = voiceImg.getAbsolutePath();
            OkHttpUtils okHttpUtils = new OkHttpUtils(context);
            okHttpUtils.loadFile(url, outPutPath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null) {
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
                public void onFailure(String errMsg) {
                    LogUtil.e("onFailure");
                }
            });
        }
    }


    /**
     * 下载图片文件
     */
    public void uploadImageFile(AmicoMessage amicoMessage, ProgressBar mImageProgressBar, int position) {
        // Strips the server prefix from the attribute and writes it back into the message. The
        // stored attribute stays relative for local naming, and the prefix is added back only for
        // the URL.
        if (amicoMessage.getAttribute().contains(HTConstant.FileUrl)) {
            amicoMessage.setAttribute(amicoMessage.getAttribute().replace(HTConstant.FileUrl, ""));
        }
        // Images are cached under the image folder by that relative attribute path.
        File chatImg = new File(pathUtils.getImagePath() + "/" + amicoMessage.getAttribute());
        if (!isInsideFolder(pathUtils.getImagePath(), chatImg)) {
            mImageProgressBar.setVisibility(View.GONE);
            return;
        }

        if (chatImg.exists()) {
            mImageProgressBar.setVisibility(View.GONE);
        } else {
            mImageProgressBar.setVisibility(View.VISIBLE);
            String url = HTConstant.FileUrl + amicoMessage.getAttribute();
            String outPutPath = chatImg.getAbsolutePath();
            // Logs the full download URL before the request starts.
            LogUtil.e(url);
            OkHttpUtils okHttpUtils = new OkHttpUtils(context);
            okHttpUtils.loadFile(url, outPutPath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null) {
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
                public void onFailure(String errMsg) {
                    LogUtil.e("onFailure");
                }
            });
        }

    }


    /**
     * 下载办公文件
     */
    public void uploadOfficeFile(AmicoMessage amicoMessage, ProgressBar mImageProgressBar, UploadFileModel message, int position) {
        // fileName may arrive absolute or relative. An absolute one is used unchanged as the URL
        // and stripped for the local name; a relative one is used as the local name and prefixed
        // for the URL. Both prefix+"docs/a.pdf" and "docs/a.pdf" save as docs/a.pdf under the file
        // folder.
        String path=message.fileName;
        String urlPath;
        if (message.fileName.contains(HTConstant.FileUrl)) {
            path = message.fileName.replace(HTConstant.FileUrl, "");
            urlPath=message.fileName;
        }else {
            urlPath=HTConstant.FileUrl+message.fileName;
        }
        // The message itself is not changed here, unlike the image and video branches.
        File fileImg = new File(pathUtils.getFilePath() + "/" + path);
        if (!isInsideFolder(pathUtils.getFilePath(), fileImg)) {
            mImageProgressBar.setVisibility(View.GONE);
            return;
        }
        if (fileImg.exists()) {
            mImageProgressBar.setVisibility(View.GONE);
        } else {
            mImageProgressBar.setVisibility(View.VISIBLE);

            String outPutPath = fileImg.getAbsolutePath();
            OkHttpUtils okHttpUtils = new OkHttpUtils(context);
            // The URL chosen above goes to the same OkHttpUtils download, with the main-thread
            // completion callback used by the other downloads.
            okHttpUtils.loadFile(urlPath, outPutPath, new OkHttpUtils.DownloadCallBack() {
                @Override
                public void onSuccess() {
                    if (onClickListener != null) {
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
                public void onFailure(String errMsg) {
                    LogUtil.e("onFailure");
                }
            });
        }

    }


    /**
     * Canonical paths resolve . and .. segments and symbolic links before comparing. Adding a
     * separator to the base keeps a sibling such as /x/voice2/a from passing as inside /x/voice.
     * The folder itself also fails, since its canonical path lacks the trailing separator. Any
     * IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 设置聊天时间
     */
    public void showChatTime(TextView tvTopTime, int position) {
        // The first row never shows a separator, since there is no earlier message to compare
        // with.
        if (position == 0) {
            tvTopTime.setVisibility(View.GONE);
        } else {
            // Gap in milliseconds between this message and the one above it. A gap that is zero,
            // negative or not above marginTime hides the separator.
            long chatDate = amicoMessageList.get(position).getMsgTime() - amicoMessageList.get(position - 1).getMsgTime();
            if (chatDate > HTConstant.marginTime) {
                tvTopTime.setVisibility(View.VISIBLE);
                // Gaps strictly between marginTime and marginDayTime show only the time of day.
                // Every other gap above marginTime shows the full date and time, including one
                // exactly equal to marginDayTime, because both remaining branches use the same
                // format.
                if (chatDate > HTConstant.marginTime && chatDate < HTConstant.marginDayTime) {
                    // DateFormat.format accepts a Number and reads it as epoch milliseconds, so
                    // the long msgTime is boxed and formatted directly.
                    tvTopTime.setText(simpleDateFormat.format(amicoMessageList.get(position).getMsgTime()));
                } else if (chatDate > HTConstant.marginDayTime && chatDate < HTConstant.marginWeekTime) {
                    tvTopTime.setText(simpleDateFormat2.format(amicoMessageList.get(position).getMsgTime()));
                } else {
                    tvTopTime.setText(simpleDateFormat2.format(amicoMessageList.get(position).getMsgTime()));
                }
            } else {
                tvTopTime.setVisibility(View.GONE);
            }
        }
    }
}
