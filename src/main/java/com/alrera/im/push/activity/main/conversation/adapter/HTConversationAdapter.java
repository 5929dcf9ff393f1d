/*
 * Binds a list of conversations to swipeable rows of a RecyclerView, each row showing avatar,
 * name, last-message preview, time, unread badge, an @-mention marker and a merchant logo. The
 * adapter keeps the caller's list reference rather than a copy, so the caller changes that list
 * and notifies the adapter, and onBindViewHolder reads every field again by position. A row whose
 * id equals the logged-in username is shown as the file transfer assistant. Row clicks and
 * delete-button clicks go to the one OnClickListenr set through setOnClickListenr, with the row's
 * adapter position.
 */
package com.alrera.im.push.activity.main.conversation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.activity.HTChatActivity;
import com.alrera.im.push.utils.AmicoEmojiUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.SwipeView;
import com.alrera.im.push.widget.roundiv.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @describe 会话adapter
 */

public class HTConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {

    private LayoutInflater layoutInflater;
    /**
     * Shared with the caller; onBindViewHolder also writes into it by setting the open chat's
     * unread count to 0.
     */
    private List<AmicoConversation> amicoConversationList;
    /**
     * Only hour and minute are shown, so a message from an earlier day shows its time of day and
     * no date.
     */
    private SimpleDateFormat simpleDateFormat;
    private Context context;
    /**
     * Read once in the constructor, so a later change of logged-in user is not seen until a new
     * adapter is built.
     */
    private String userId;
    private OnClickListenr onClickListenr;
    /**
     * One timestamp for the whole adapter, so a quick click on a different row is throttled as
     * well.
     */
    private long lastClickTime = 0;//上次点击的时间

    public void setOnClickListenr(OnClickListenr onClickListenr) {
        this.onClickListenr = onClickListenr;
    }

    public HTConversationAdapter(Context context, List<AmicoConversation> amicoConversationList) {
        layoutInflater = LayoutInflater.from(context);
        this.amicoConversationList = amicoConversationList;
        simpleDateFormat = new SimpleDateFormat("HH:mm");
        userId = HTApp.getInstance().getUsername();
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is not used.
        return new HTConversationView(layoutInflater.inflate(R.layout.layout_conversation_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only HTConversationView.
        HTConversationView holders = (HTConversationView) holder;
        //不管什么进行重置
        holders.swipeView.enableLeft(true);
        holders.swipeView.closeMenu(holders.btn_delete_ease);
        // For the self conversation the name and icon are fixed and the time and badge are hidden,
        // while the content preview below is still set.
        if (amicoConversationList.get(position).getId().equals(userId)){
            holders.chat_name.setText(context.getString(R.string.file_transfer_assistant));
            ImageLoad.load(context,R.drawable.ic_file_tran,holders.chat_avatar,R.drawable.default_avatar);
            holders.chat_time.setVisibility(View.GONE);
            holders.chat_num.setVisibility(View.GONE);
        }else {
            //显示时间
            holders.chat_time.setVisibility(View.VISIBLE);
            //显示名字 如果名字为空，显示id
            if (TextUtils.isEmpty(amicoConversationList.get(position).getName())){
                holders.chat_name.setText(amicoConversationList.get(position).getId());
            }else {
                holders.chat_name.setText(amicoConversationList.get(position).getName());
            }
            //显示头像
            ImageLoad.load(context,amicoConversationList.get(position).getAvatar(),holders.chat_avatar,R.drawable.default_avatar);
            // getTime() is passed to Date as epoch milliseconds.
            holders.chat_time.setText(simpleDateFormat.format(new Date(amicoConversationList.get(position).getTime())));

            // toChatUsername is static on HTChatActivity; when this row is the chat now open, its
            // count is cleared in the model itself, so the badge stays hidden and later binds also
            // see 0.
            if (HTChatActivity.toChatUsername != null && HTChatActivity.toChatUsername.equals(amicoConversationList.get(position).getId())){
                amicoConversationList.get(position).setUnReadCount( 0 );
            }
            // Hidden first and then decided again below, e.g. an unread count of 3 shows "3" and 0
            // keeps it hidden.
            holders.chat_num.setVisibility(View.GONE);
            //未读数量
            if (amicoConversationList.get(position).getUnReadCount() == 0){
                holders.chat_num.setVisibility(View.GONE);
            }else {
                holders.chat_num.setVisibility(View.VISIBLE);
                holders.chat_num.setText(amicoConversationList.get(position).getUnReadCount()+"");
            }

        }

        // The types 4, 3, 6, 5, 201, 16, 7, 12 and 502 show the content as plain text, and any
        // other type except 401 goes through the emoji parser; for 401 no branch sets
        // chat_content.
        if (amicoConversationList.get(position).getMsgType() == 4) {
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        }  else if (amicoConversationList.get(position).getMsgType() == 3) {
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        } else if (amicoConversationList.get(position).getMsgType() == 6) {
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        } else if (amicoConversationList.get(position).getMsgType() == 5) {
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        } else if (amicoConversationList.get(position).getMsgType() == 201){
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        }else if (amicoConversationList.get(position).getMsgType() == 16){
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        } else if (amicoConversationList.get(position).getMsgType() == 7){
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        }else if (amicoConversationList.get(position).getMsgType() == 12){
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        } else if (amicoConversationList.get(position).getMsgType() == 502){
            holders.chat_content.setText(amicoConversationList.get(position).getContent());
        } else if (amicoConversationList.get(position).getMsgType() != 401){
            /**
             * 会话内容通过amicoEmoji表情解析
             */
            AmicoEmojiUtil.handlerEmojiText(holders.chat_content, amicoConversationList.get(position).getContent(),context);
        }


        // Chat types 3 and 4 show the merchant logo, and every other type hides it.
        if (amicoConversationList.get(position).getChatType() == 3 || amicoConversationList.get(position).getChatType() == 4){
            holders.merchantLogo.setVisibility(View.VISIBLE);
        }else {
            holders.merchantLogo.setVisibility(View.GONE);
        }

        // The marker is considered only for message types 201 and 12; for example atFlag true with
        // 2 unread shows it, while atFlag false or a count already cleared to 0 hides it.
        if (amicoConversationList.get(position).getMsgType() == 201 || amicoConversationList.get(position).getMsgType() == 12 ){
            if (getAtUnreadCount(position) > 0){
                holders.at_message.setVisibility(View.VISIBLE);
            }else {
                holders.at_message.setVisibility(View.GONE);
            }
        }else {
            holders.at_message.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so a change to the list must be followed by
        // a notify call.
        return amicoConversationList.size();
    }

    /**
     * An inner class, so its click lambdas read the adapter's current onClickListenr and
     * lastClickTime.
     */
    class HTConversationView extends RecyclerView.ViewHolder{
        public ImageView chat_avatar;                           //头像
        public TextView chat_name;                              //名字
        public TextView chat_content;                           //内容
        public TextView chat_time;                              //时间
        public TextView chat_num;                               //数量
        public TextView at_message;                             //@消息提醒
        public FrameLayout btn_delete_ease;                     //删除按钮
        public ImageView merchantLogo;                          //商户logo
        public SwipeView swipeView;

        public HTConversationView(@NonNull View itemView) {
            super(itemView);

            // The cast needs chat_avatar to be a RoundedImageView in the layout, or a
            // ClassCastException is thrown.
            chat_avatar = (RoundedImageView) itemView.findViewById(R.id.chat_avatar);
            chat_name = itemView.findViewById(R.id.chat_name);
            chat_content = itemView.findViewById(R.id.chat_content);
            chat_time = itemView.findViewById(R.id.chat_time);
            chat_num = itemView.findViewById(R.id.chat_num);
            at_message = itemView.findViewById(R.id.at_message);
            btn_delete_ease = itemView.findViewById(R.id.btn_delete_ease);
            merchantLogo = itemView.findViewById(R.id.merchant_logo);
            swipeView = itemView.findViewById(R.id.swipeview);

            // The @ marker is hidden on every tap, even when no listener is set or the click is
            // throttled.
            itemView.findViewById(R.id.content_view).setOnClickListener(v -> {
                at_message.setVisibility(View.GONE);
                if (onClickListenr != null){
                    //设置快速点击间隔屏遮
                    if (System.currentTimeMillis() - lastClickTime < HTConstant.FAST_CLICK_DELAY_TIME) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // getAdapterPosition() can be RecyclerView.NO_POSITION while the row is being
                    // removed, and it is passed on unchanged.
                    onClickListenr.onClick(itemView,getAdapterPosition());
                }
            });
            // Delete clicks are not throttled and do not hide the @ marker.
            btn_delete_ease.setOnClickListener(v -> {
                if (onClickListenr != null){
                    onClickListenr.onRemove(getAdapterPosition());
                }
            });

        }
    }

    public interface OnClickListenr{
        void onClick(View view,int position);
        void onRemove(int position);
    }


    /**
     * 获取@消息数量
     * @param position
     * @return
     */
    public int getAtUnreadCount(int position) {
        // Returns the conversation's whole unread count when atFlag is set and 0 otherwise, so it
        // does not count single mentions; e.g. atFlag true with 5 unread returns 5.
        int unread = 0;
        if (amicoConversationList.get(position).isAtFlag()){
            unread = unread + amicoConversationList.get(position).getUnReadCount();
        }
        return unread;
    }
}
