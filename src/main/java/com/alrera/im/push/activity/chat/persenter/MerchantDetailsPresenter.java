/*
 * Drives a merchant details screen. It loads the merchant with or without the user's follow state,
 * follows or unfollows it, and can announce a local conversation entry for the merchant. Each
 * network call is registered with addSubscribe and reports back to the view. addAmicoConversation
 * reads the merchant's id, avatar and name back from the view and posts them on EventBus instead
 * of calling the server.
 */
package com.alrera.im.push.activity.chat.persenter;

import com.alrera.im.mn.sdk.model.AmicoConversation;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.chat.contract.MerchantDetailsContract;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.event.AmicoBusMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

public class MerchantDetailsPresenter extends RxPresenter<MerchantDetailsContract.View> implements MerchantDetailsContract.Presenter {

    @Override
    public void getBusinessInfo(String businessId) {
        // A non-"0" errorNo gives the same toast as a failed request, so the user sees the two
        // cases alike.
        addSubscribe(retrofitHelper.getBusinessInfo(businessId)
                .compose(RxUtil.getScheduler())
                .subscribe(merchantDetailsModelBaseModel -> {
                    if (merchantDetailsModelBaseModel.errorNo.equals("0")) {
                        getView().resultMerchant(merchantDetailsModelBaseModel);
                    } else {
                        ToastShow.makeText(R.string.network_request_error).show();
                    }
                }, throwable -> ToastShow.makeText(R.string.network_request_error).show()));
    }

    @Override
    public void updateCancelAttention(String businessId, String userId) {
        // Success and failure both go through the view; only the failure carries a message string,
        // resolved from the app context.
        addSubscribe(retrofitHelper.updateCancelAttention(businessId, userId)
                .compose(RxUtil.getScheduler())
                .subscribe(booleanBaseModel -> {
                    if (booleanBaseModel.errorNo.equals("0")) {
                        getView().cancelAttentionResult();
                    } else {
                        getView().showError(HTApp.getContext().getString(R.string.cancel_attention_fail));
                    }
                }, throwable -> getView().showError(HTApp.getContext().getString(R.string.network_request_error))));
    }

    @Override
    public void updateAttention(String businessId, String userId) {
        addSubscribe(retrofitHelper.updateAttention(businessId, userId)
                .compose(RxUtil.getScheduler())
                .subscribe(booleanBaseModel -> {
                    if (booleanBaseModel.errorNo.equals("0")) {
                        // On success, only the welcome speech from the response is passed on.
                        getView().attentionResult(booleanBaseModel.data.welcomeSpeech);
                    } else {
                        getView().showError(HTApp.getContext().getString(R.string.cancel_attention_fail));
                    }
                }, throwable -> getView().showError(HTApp.getContext().getString(R.string.network_request_error))));
    }

    @Override
    public void getBusinessInfoWithAttention(String businessId, String userId) {
        // Follows the same flow as getBusinessInfo, but the request also carries userId and the
        // result goes to resultAttention instead of resultMerchant.
        addSubscribe(retrofitHelper.getBusinessInfoWithAttention(businessId, userId)
                .compose(RxUtil.getScheduler())
                .subscribe(merchantDetailsModelBaseModel -> {
                    if (merchantDetailsModelBaseModel.errorNo.equals("0")) {
                        getView().resultAttention(merchantDetailsModelBaseModel);
                    } else {
                        ToastShow.makeText(R.string.network_request_error).show();
                    }
                }, throwable -> ToastShow.makeText(R.string.network_request_error).show()));
    }


    /**
     * Builds the conversation locally and only announces it. The "ACTION_UPDATE_CONVERSATION"
     * event carries it to subscribers, and nothing here stores it or contacts the server. The view
     * must still be attached, since the id, avatar and name come from getView().
     */
    public void addAmicoConversation(String welcomeSpeech) {
        AmicoConversation amicoConversation = new AmicoConversation();
        amicoConversation.setChatType(3);
        amicoConversation.setId(getView().getBussinessId());
        amicoConversation.setContent(welcomeSpeech);
        amicoConversation.setAvatar(getView().getBussinessAvatar());
        amicoConversation.setName(getView().getBussinessName());
        amicoConversation.setUnReadCount(0);
        amicoConversation.setTimeTop(1L);
        amicoConversation.setMsgType(16);
        // The message id is the current time in milliseconds as text, read separately from the
        // time set below, so calls in the same millisecond get equal ids.
        amicoConversation.setMsgId(System.currentTimeMillis() + "");
        amicoConversation.setTime(System.currentTimeMillis());
        EventBus.getDefault().post(new AmicoBusMessage("ACTION_UPDATE_CONVERSATION", amicoConversation));
    }

    public void removeAmicoConversation() {
    }
}
