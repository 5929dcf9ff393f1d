/*
 * Manages the current user's friend tags on the server: listing all tags, reading one tag,
 * creating, renaming and deleting. Read results reach the view's showData only when errorNo is
 * "0". Write operations report by toast, and on success they post an EventBusMessage typed
 * tagCreate, tagDelete or tagUpdate for subscribers to act on.
 */
package com.alrera.im.push.activity.main.contacts.presenter;

import android.app.Activity;

import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.main.contacts.contract.TagContract;
import com.alrera.im.push.activity.main.contacts.model.TagListModel;
import com.alrera.im.push.base.BaseModel;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.base.rx.RxPresenter;
import com.alrera.im.push.event.EventBusMessage;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;

public class TagPresenter extends RxPresenter<TagContract.View> implements TagContract.Presenter {

    private Activity activity;


    public TagPresenter(Activity activity){
        this.activity = activity;
    }


    //update 页面带参数
    public String intentTagId,intentTagName;
    /**
     * Keeps the tag id and name that the update screen was opened with in the public fields, and
     * takes the Activity as the other constructor does.
     */
    public TagPresenter(Activity activity,String intentTagId,String intentTagName){
        this.activity = activity;
        this.intentTagId = intentTagId;
        this.intentTagName = intentTagName;
    }

    /**
     * Passes null as the tag id where findTagInfo passes one. A non-zero errorNo and a network
     * error both leave the view unchanged.
     */
    @Override
    public void findAllTag(Activity activity) {

        RetrofitHelper.getNetWorkApis()
                .findTag(HTApp.getInstance().getUsername(),null)
                .compose(RxUtil.<TagListModel>getScheduler())
                .subscribe(new Consumer<TagListModel>() {
                    @Override
                    public void accept(TagListModel tagListModel) throws Exception {
                        if (tagListModel.getErrorNo().equals("0")){
                            getView().showData(tagListModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * Same request and handling as findAllTag, except that tagId is sent, and both deliver to the
     * same showData.
     */
    @Override
    public void findTagInfo( Activity activity,String tagId) {

        RetrofitHelper.getNetWorkApis()
                .findTag(HTApp.getInstance().getUsername(),tagId)
                .compose(RxUtil.<TagListModel>getScheduler())
                .subscribe(new Consumer<TagListModel>() {
                    @Override
                    public void accept(TagListModel tagListModel) throws Exception {
                        if (tagListModel.getErrorNo().equals("0")){
                            getView().showData(tagListModel);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Calls saveTag with a null tag id, while updateTagInfo passes an id through the same call.
     * errorNo "0" posts tagCreate and then toasts success, and 20000031 shows the tag_name_dump
     * toast. Any other code, or a network error, shows the create-failed toast.
     */
    @Override
    public void createTag( Activity activity, String tagName,String friendId) {

        RetrofitHelper.getNetWorkApis()
                .saveTag(HTApp.getInstance().getUsername(),friendId,null,tagName,null)
                .compose(RxUtil.<BaseModel>getScheduler())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel bean) throws Exception {
                        if (bean.errorNo.equals("0")){
                            // Subscribers of EventBusMessage tell the operations apart by this
                            // type string, so it must match what they check.
                            EventBusMessage message = new EventBusMessage();
                            message.setType("tagCreate");
                            EventBus.getDefault().post(message);
                            ToastShow.makeText(R.string.tag_create_success);
                        }else if (bean.errorNo.equals("20000031")){
                            ToastShow.makeText(R.string.tag_name_dump);
                        }else{
                            ToastShow.makeText(R.string.tag_create_failed);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastShow.makeText(R.string.tag_create_failed);
                    }
                });
    }

    /**
     * Only success gives feedback: it posts tagDelete and toasts. A non-zero errorNo or a network
     * error shows nothing.
     */
    @Override
    public void deleteTag(Activity activity, String tagId) {
        RetrofitHelper.getNetWorkApis()
                .deleteTag(tagId)
                .compose(RxUtil.<BaseModel>getScheduler())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel tagDeleteModel) throws Exception {
                        if (tagDeleteModel.errorNo.equals("0")){
                            EventBusMessage message = new EventBusMessage();
                            message.setType("tagDelete");
                            EventBus.getDefault().post(message);
                            ToastShow.makeText(R.string.tag_delete_success);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Differs from createTag in passing tagId and in its feedback. Codes other than "0" and
     * 20000031 show nothing, while a network error shows the update-failure toast.
     */
    @Override
    public void updateTagInfo(Activity activity, String friendId, String tagId, String tagName) {

        RetrofitHelper.getNetWorkApis()
                .saveTag(HTApp.getInstance().getUsername(),friendId,tagId,tagName,null)
                .compose(RxUtil.<BaseModel>getScheduler())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel bean) throws Exception {
                        if (bean.errorNo.equals("0")){
                            EventBusMessage message = new EventBusMessage();
                            message.setType("tagUpdate");
                            EventBus.getDefault().post(message);
                            ToastShow.makeText(R.string.tag_update_success);
                        }else if (bean.errorNo.equals("20000031")){
                            ToastShow.makeText(R.string.tag_name_dump);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastShow.makeText(R.string.update_failure);
                    }
                });

    }
}
