/*
 * Shows the user's saved favourites in pages of 20. The next page is appended when the list
 * scrolls to its end, and loading page 1 replaces everything. A row tap either opens the item's
 * detail or, in selection mode, toggles its selection. The swipe actions delete one item or turn
 * it into a chat message for the forward screen. The done button switches selection mode on and
 * off and shows or hides the bulk delete button. All requests go into one CompositeDisposable,
 * which is cleared in onDestroy.
 */
package com.alrera.im.push.activity.main.profile.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTApp;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.BaseActivity;
import com.alrera.im.push.activity.chat.model.ChatImageModel;
import com.alrera.im.push.activity.chat.model.ChatTextModel;
import com.alrera.im.push.activity.main.profile.info.adapter.CollectAdapter;
import com.alrera.im.push.base.network.RetrofitHelper;
import com.alrera.im.push.bean.CollectBean;
import com.alrera.im.push.utils.RxUtil;
import com.alrera.im.push.widget.ToastShow;
import com.google.gson.Gson;

import java.util.ArrayList;

import io.reactivex.disposables.CompositeDisposable;

/**
 * My favourites: pages of userCollectPage; a row opens CollectDetailActivity, its swipe menu
 * forwards (HTForWardActivity, "collect") or deletes it (deleteUserCollect); "choose" selects rows
 * to delete together.
 */
public class CollectActivity extends BaseActivity {
    /**
     * Sent as the page size. The server's isLastPage flag, not a count of items, decides when
     * loading stops.
     */
    private static final int PAGE_SIZE = 20;

    private final CompositeDisposable disposables = new CompositeDisposable();
    private CollectAdapter adapter;
    private TextView done;
    private View deleteSelected;
    /**
     * The last page that loaded successfully. Load-more asks for page + 1, so a failed request
     * leaves page unchanged and the retry asks for the same page again.
     */
    private int page;
    private boolean selecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        done = findViewById(R.id.done);
        deleteSelected = findViewById(R.id.collect_bt_delete);
        RecyclerView recyclerView = findViewById(R.id.collect_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(R.layout.item_collect);
        recyclerView.setAdapter(adapter);
        // The lambda reads page when it runs, so it always follows the latest successful load.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            CollectBean.DataBean.ListBean item = adapter.getData().get(position);
            // In selection mode a row tap only toggles that row's selection in the adapter, and no
            // detail screen opens.
            if (selecting) {
                adapter.setCbClickListener2(position, item);
            } else {
                startActivity(new Intent(this, CollectDetailActivity.class).putExtra("collectDetail", item.getCollectContent()));
            }
        });
        adapter.setOnItemDelListener(position -> delete(adapter.getData().get(position)));
        adapter.setOnItemForwardListener(position -> forward(adapter.getData().get(position)));
        findViewById(R.id.back_img).setOnClickListener(v -> finish());
        done.setOnClickListener(v -> {
            selecting = !selecting;
            adapter.showMultiSelect(selecting);
            done.setText(selecting ? R.string.cancel : R.string.titlebar_choice);
            deleteSelected.setVisibility(selecting ? View.VISIBLE : View.GONE);
        });
        deleteSelected.setOnClickListener(v -> {
            SparseArray<CollectBean.DataBean.ListBean> selected = adapter.getSelectCollect();
            for (int i = 0; i < selected.size(); i++) {
                // Each item is deleted by its own request. Items leave the list one at a time as
                // each request succeeds, and an item whose request fails stays in the list with a
                // toast.
                delete(selected.valueAt(i));
            }
            // Reuses the done button's handler to leave selection mode: it flips selecting back,
            // hides the bulk delete button and restores the label. This runs right away, without
            // waiting for the deletes to return.
            done.performClick();
        });
        load(1);
    }

    private void load(int pageNumber) {
        disposables.add(RetrofitHelper.getNetWorkApis().getUserCollect(HTApp.getInstance().getUsername(), pageNumber, PAGE_SIZE)
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(bean -> {
                    // On a server error, load-more is marked as failed so the adapter can offer a
                    // retry, and page stays unchanged.
                    if (!"0".equals(bean.getErrorNo())) {
                        ToastShow.makeText(bean.getErrorInfo());
                        adapter.loadMoreFail();
                        return;
                    }
                    page = pageNumber;
                    if (pageNumber == 1) {
                        // Page 1 replaces the list with a fresh copy. Later pages are appended to
                        // the adapter's list in place.
                        adapter.setNewData(new ArrayList<>(bean.getData().getList()));
                    } else {
                        adapter.getData().addAll(bean.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                    if (bean.getData().isLastPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Checked after every successful load, so an empty first page shows the empty
                    // view.
                    findViewById(R.id.collect_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    ToastShow.makeText(R.string.network_unavailable);
                    adapter.loadMoreFail();
                }));
    }

    private void delete(CollectBean.DataBean.ListBean item) {
        disposables.add(RetrofitHelper.getNetWorkApis().deleteUserCollect(HTApp.getInstance().getUsername(), item.getCollectId())
                .compose(RxUtil.getFlowableScheduler())
                .subscribe(base -> {
                    if ("0".equals(base.getErrorNo())) {
                        // Removes the same item object rather than a position, so the right row
                        // goes even if earlier deletes have already shifted the positions.
                        adapter.getData().remove(item);
                        adapter.notifyDataSetChanged();
                        ToastShow.makeText(R.string.delete_sucess);
                    } else {
                        ToastShow.makeText(R.string.Delete_failed);
                    }
                }, throwable -> ToastShow.makeText(R.string.Delete_failed)));
    }

    /** Text goes out as a text message ("1"), a picture as an image message ("3"). */
    private void forward(CollectBean.DataBean.ListBean item) {
        // collectContent is a JSON string whose "type" field picks the message form. Any type
        // other than "1" or "2" is refused with a toast.
        JSONObject content = JSON.parseObject(item.getCollectContent());
        String message;
        if ("1".equals(content.getString("type"))) {
            // A text favourite becomes "1" followed by the Gson JSON of a text model carrying the
            // message plus my own nick and avatar.
            message = "1" + new Gson().toJson(new ChatTextModel(content.getString("msg"), HTApp.getInstance().getNick(), HTApp.getInstance().getAvatar()));
        } else if ("2".equals(content.getString("type"))) {
            ChatImageModel imageModel = new ChatImageModel();
            imageModel.initData();
            // The one stored path is used as both the full image and the thumbnail.
            imageModel.data.srcImage = content.getString("pathName");
            imageModel.data.thumbnailsImage = content.getString("pathName");
            imageModel.data.avatar = HTApp.getInstance().getAvatar();
            imageModel.data.name = HTApp.getInstance().getNick();
            message = "3" + new Gson().toJson(imageModel);
        } else {
            ToastShow.makeText(R.string.collect_forward_unsupported);
            return;
        }
        ArrayList<String> contentList = new ArrayList<>();
        contentList.add(message);
        // The forward screen receives a one-element list, tagged with the source "collect".
        startActivity(new Intent(this, HTForWardActivity.class).putExtra("fromfroward", "collect").putExtra("contentlist", contentList));
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending request, so no callback touches the adapter after the
        // screen is destroyed.
        disposables.clear();
        super.onDestroy();
    }
}
