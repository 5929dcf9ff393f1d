/*
 * Shows a merchant's message history with three row layouts, picked by each entry's type string
 * parsed as an integer. Type 1 is a news card, type 2 is a payment notice, and any other value is
 * a plain text bubble with the merchant avatar. getItemViewType drives both which holder
 * onCreateViewHolder inflates and which branch onBindViewHolder uses. For types 1 and 2 the
 * entry's messageContent is a JSON string, which Gson decodes into MessageNewModel or
 * MessagePayModel on every bind.
 */
package com.alrera.im.push.activity.chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.activity.MerchantH5Activity;
import com.alrera.im.push.activity.chat.model.MerchantMessageChildeModel;
import com.alrera.im.push.activity.chat.model.MessageNewModel;
import com.alrera.im.push.activity.chat.model.MessagePayModel;
import com.alrera.im.push.utils.ImageLoad;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MerchantMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Merchant avatar path, rewritten in place to a full URL the first time a plain message is
     * bound.
     */
    private String avatar;
    private LayoutInflater layoutInflater;
    private Context context;
    private Gson gson;
    /**
     * Month-day formatter for the date shown on news cards.
     */
    private SimpleDateFormat simpleDateFormat;
    private List<MerchantMessageChildeModel> listData;


    /**
     * Holds a reference to the caller's list rather than copying it, so changes to that list show
     * up once the adapter is notified.
     */
    public MerchantMessageAdapter(Context context,String avatar, List<MerchantMessageChildeModel> listData) {
        layoutInflater = LayoutInflater.from(context);
        simpleDateFormat = new SimpleDateFormat("MM-dd");
        this.context = context;
        this.listData = listData;
        this.avatar = avatar;
        gson = new Gson();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so an entry's type string decides the layout.
        if (viewType == 1) {
            return new WithdrawH5(layoutInflater.inflate(R.layout.layout_merchant_h5_item, parent, false));
        } else if (viewType == 2) {
            return new WidthdrawPay(layoutInflater.inflate(R.layout.layout_merchant_withdraw_item, parent, false));
        } else {
            return new WithdrawMessage(layoutInflater.inflate(R.layout.layout_merchant_message_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every type other than 1 and 2 gets the plain-message view from onCreateViewHolder and
        // is bound as a plain message.
        if (holder instanceof WithdrawMessage) {
            WithdrawMessage withdrawMessage = (WithdrawMessage) holder;
            // The avatar field is overwritten with the prefixed URL, and the contains check stops
            // the prefix being added again on later binds. A null avatar is passed through to
            // ImageLoad unchanged.
            if (avatar != null) {
                if (!avatar.contains(HTConstant.FileUrl)) {
                    avatar = HTConstant.FileUrl + avatar;
                }
            }
            ImageLoad.load(context, avatar, withdrawMessage.chatRoundAvatar);
            // An empty message sets the text to an empty string so that a recycled bubble does not
            // keep an earlier message.
            if (!TextUtils.isEmpty(listData.get(position).messageContent)) {
                withdrawMessage.chatcontent.setText(listData.get(position).messageContent);
            } else {
                withdrawMessage.chatcontent.setText("");
            }
        } else if(getItemViewType(position)==1){
            WithdrawH5 withdrawH5 = (WithdrawH5) holder;
            // The entry's JSON is parsed again on every bind, so the model below is a fresh object
            // each time.
            MessageNewModel model = gson.fromJson(listData.get(position).messageContent, MessageNewModel.class);
            // createDate in the JSON must be a millisecond timestamp written as a numeric string;
            // Long.valueOf throws NumberFormatException for anything else.
            withdrawH5.h5Time.setText(simpleDateFormat.format(new Date(Long.valueOf(model.createDate))));
            // Prefixes the file server URL only when the category image is not already a full URL.
            // The change affects only this parsed copy.
            if(model.categoryImg!=null) {
                if (!model.categoryImg.contains(HTConstant.FileUrl)) {
                    model.categoryImg = HTConstant.FileUrl + model.categoryImg;
                }
            }
            // The image is hidden when there is no category image and made visible again
            // otherwise, which undoes a hide left on a recycled view.
            if(TextUtils.isEmpty(model.categoryImg)){
                withdrawH5.h5Img.setVisibility(View.GONE);
            }else{
                withdrawH5.h5Img.setVisibility(View.VISIBLE);
                ImageLoad.load(context, model.categoryImg, withdrawH5.h5Img);
            }
            if(!TextUtils.isEmpty(model.newsTitle)){
                withdrawH5.h5Name.setText(model.newsTitle);
            }else{
                withdrawH5.h5Name.setText("");
            }
            if(!TextUtils.isEmpty(model.subTitle)){
                withdrawH5.h5Content.setText(model.subTitle);
            }else{
                withdrawH5.h5Content.setText("");
            }
            // The entry's own createDate is shown as received, separately from the formatted date
            // inside the card.
            withdrawH5.merchantH5Time.setText(listData.get(position).createDate);
            // Tapping the card opens MerchantH5Activity with the parsed model under the "new" key;
            // putExtra only accepts it because MessageNewModel is Serializable or Parcelable.
            holder.itemView.setOnClickListener(view->{
                Intent intent = new Intent(context, MerchantH5Activity.class);
                intent.putExtra("new",model);
                context.startActivity(intent);
            });
        } else if(getItemViewType(position)==2){
            WidthdrawPay widthdrawPay = (WidthdrawPay) holder;
            MessagePayModel model = gson.fromJson(listData.get(position).messageContent, MessagePayModel.class);
            widthdrawPay.merchantH5Time.setText(listData.get(position).createDate);
            // The amount is written through string concatenation, so it shows in Java's default
            // number format.
            widthdrawPay.withdrawMoney.setText(""+model.amount);
            widthdrawPay.withdrawIco.setText(model.currency);
            //第一部分(交易类型，交易金额，交易单位,币制)
            if(model.noticeType.equals("1")) {
                widthdrawPay.withdrawType.setText(context.getString(R.string.pay_trading_type1));
                widthdrawPay.moneyTip.setText(context.getString(R.string.pay_trading_type1_money));
                //第二部分(交易状态，1：审核中，2：成功，3：失败)（地址）
                widthdrawPay.withdrawItem1.setText(context.getString(R.string.transaction_status));
                // Status "1" maps to under review, "2" to success and "3" to failed; any other
                // value leaves the status text as it was.
                if(model.noticeStatus.equals("1")){
                    widthdrawPay.withdrawItem2.setText(context.getString(R.string.pay_under_review));
                }else if(model.noticeStatus.equals("2")){
                    widthdrawPay.withdrawItem2.setText(context.getString(R.string.pay_status_success));
                }else if(model.noticeStatus.equals("3")){
                    widthdrawPay.withdrawItem2.setText(context.getString(R.string.pay_status_failed));
                }
                widthdrawPay.withdraw_status_text.setText(context.getString(R.string.address_tip));
                widthdrawPay.withdraw_status_text2.setText(model.toAddress);
            }else if(model.noticeType.equals("2")){
                widthdrawPay.withdrawType.setText(context.getString(R.string.pay_trading_type4));
                widthdrawPay.moneyTip.setText(context.getString(R.string.pay_trading_type4_money));
                //第二部分(来源，交易状态)
                widthdrawPay.withdrawItem1.setText(context.getString(R.string.from_tip));
                // For this type the second item holds the counterpart's name, taken from
                // receiverName.
                widthdrawPay.withdrawItem2.setText(model.receiverName);
                widthdrawPay.withdraw_status_text.setText(context.getString(R.string.transaction_status));
                if(model.noticeStatus.equals("1")){
                    widthdrawPay.withdraw_status_text2.setText(context.getString(R.string.pay_under_review));
                }else if(model.noticeStatus.equals("2")){
                    widthdrawPay.withdraw_status_text2.setText(context.getString(R.string.pay_status_success));
                }else if(model.noticeStatus.equals("3")){
                    widthdrawPay.withdraw_status_text2.setText(context.getString(R.string.pay_status_failed));
                }
            }else if(model.noticeType.equals("3")){
                widthdrawPay.withdrawType.setText(context.getString(R.string.pay_trading_type2));
                widthdrawPay.moneyTip.setText(context.getString(R.string.pay_trading_type2_money));
                //第二部分(交易状态，手续费)
                widthdrawPay.withdrawItem1.setText(context.getString(R.string.transaction_status));
                if(model.noticeStatus.equals("1")){
                    widthdrawPay.withdrawItem2.setText(context.getString(R.string.pay_under_review));
                }else if(model.noticeStatus.equals("2")){
                    widthdrawPay.withdrawItem2.setText(context.getString(R.string.pay_status_success));
                }else if(model.noticeStatus.equals("3")){
                    widthdrawPay.withdrawItem2.setText(context.getString(R.string.pay_status_failed));
                }
                widthdrawPay.withdraw_status_text.setText(context.getString(R.string.service_fee));
                // The service fee, like the amount, is turned into text by string concatenation.
                widthdrawPay.withdraw_status_text2.setText(""+model.serviceCharge);
            }else if (model.noticeType.equals("4")){
                widthdrawPay.withdrawType.setText(context.getString(R.string.pay_trading_type3));
                widthdrawPay.moneyTip.setText(context.getString(R.string.pay_trading_type3_money));
                //第二部分(收款人，交易状态)
                widthdrawPay.withdrawItem1.setText(context.getString(R.string.payee));
                // For this type the payee shown comes from noticeReceiver.
                widthdrawPay.withdrawItem2.setText(model.noticeReceiver);
                widthdrawPay.withdraw_status_text.setText(context.getString(R.string.transaction_status));
                if(model.noticeStatus.equals("1")){
                    widthdrawPay.withdraw_status_text2.setText(context.getString(R.string.pay_under_review));
                }else if(model.noticeStatus.equals("2")){
                    widthdrawPay.withdraw_status_text2.setText(context.getString(R.string.pay_status_success));
                }else if(model.noticeStatus.equals("3")){
                    widthdrawPay.withdraw_status_text2.setText(context.getString(R.string.pay_status_failed));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type field must be a numeric string; a null or non-numeric value makes
        // Integer.valueOf throw.
        return Integer.valueOf(listData.get(position).type);
    }

    /**
     * Holder for the plain-message layout, which has only the avatar and the text bubble.
     */
    class WithdrawMessage extends RecyclerView.ViewHolder {

        public ImageView chatRoundAvatar;
        public TextView chatcontent;

        public WithdrawMessage(@NonNull View itemView) {
            super(itemView);
            this.chatRoundAvatar = itemView.findViewById(R.id.chat_round_avatar);
            this.chatcontent = itemView.findViewById(R.id.tv_chatcontent);
        }
    }

    /**
     * Holder for the news-card layout: the entry time, the category image, the title, the card
     * date and the subtitle.
     */
    class WithdrawH5 extends RecyclerView.ViewHolder {

        public TextView merchantH5Time;
        public ImageView h5Img;
        public TextView h5Name;
        public TextView h5Time;
        public TextView h5Content;

        public WithdrawH5(@NonNull View itemView) {
            super(itemView);
            this.merchantH5Time = (TextView) itemView.findViewById(R.id.merchant_h5_time);
            this.h5Img = (ImageView) itemView.findViewById(R.id.h5_img);
            this.h5Name = (TextView) itemView.findViewById(R.id.h5_name);
            this.h5Time = (TextView) itemView.findViewById(R.id.h5_time);
            this.h5Content = (TextView) itemView.findViewById(R.id.h5_content);
        }
    }

    /**
     * Holder for the payment-notice layout. The labels are named after withdrawals, but the same
     * views are reused for all four notice types.
     */
    class WidthdrawPay extends RecyclerView.ViewHolder {

        public TextView merchantH5Time;
        public TextView withdrawType;
        public TextView withdrawMoney;
        public TextView withdrawIco;
        public TextView withdrawItem1;
        public TextView withdrawItem2;
        public ImageView withdrawItemImg;
        public TextView withdraw_status_text;
        public TextView withdraw_status_text2;
        public TextView moneyTip;

        public WidthdrawPay(@NonNull View itemView) {
            super(itemView);
            this.merchantH5Time = (TextView) itemView.findViewById(R.id.merchant_h5_time);
            this.withdrawType = (TextView) itemView.findViewById(R.id.withdraw_type);
            this.withdrawMoney = (TextView) itemView.findViewById(R.id.withdraw_money);
            this.withdrawIco = (TextView) itemView.findViewById(R.id.withdraw_ico);
            this.withdrawItem1 = (TextView) itemView.findViewById(R.id.withdraw_item1);
            this.withdrawItem2 = (TextView) itemView.findViewById(R.id.withdraw_item2);
            this.withdrawItemImg = (ImageView) itemView.findViewById(R.id.withdraw_item_img);
            this.withdraw_status_text = (TextView) itemView.findViewById(R.id.withdraw_status_text);
            this.withdraw_status_text2 = (TextView) itemView.findViewById(R.id.withdraw_status_text2);
            this.moneyTip = (TextView) itemView.findViewById(R.id.money_tip);
        }
    }
}
