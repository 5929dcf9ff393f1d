/*
 * Renders collected items, each with a swipe menu that offers forward and delete, and an optional
 * multi-select checkbox. Each row's collectContent JSON supplies the type, name, sender, size,
 * path and text. Type "1" shows text, "2" an image, "3" voice and "4" video; any other type is
 * shown as a file with an icon picked by extension. Selection is keyed by layout position across
 * three maps: cbArray holds checked flags, selectCollect the checked items and checkBoxSparseArray
 * the bound checkbox views. showMultiSelect enters or leaves selection mode and toggles left
 * swipe. Forward and delete taps pass the row position to listeners.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.bean.CollectBean;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.SystemUtil;
import com.alrera.im.push.widget.SwipeView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CollectAdapter extends BaseQuickAdapter<CollectBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Passed to SwipeView.enableLeft on every bind; showMultiSelect sets it to false while
     * checkboxes are shown.
     */
    private boolean isEnableLeft = true;
    private boolean showSelect;
    private onItemDelListener onItemDelListener;
    private onItemForwardListener onItemForwardListener;
    /**
     * Checked flags by layout position; a missing position reads as false.
     */
    private final SparseBooleanArray cbArray = new SparseBooleanArray();
    private final SparseArray<CollectBean.DataBean.ListBean> selectCollect = new SparseArray<>();
    /**
     * Checkbox views by layout position, filled in convert, so setCbClickListener2 can tick a row
     * without rebinding it.
     */
    private final SparseArray<CheckBox> checkBoxSparseArray = new SparseArray<>();
    /**
     * Parses the item's updateDate string, whose result is reformatted with showSimpleDate.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
    private SimpleDateFormat showSimpleDate = new SimpleDateFormat("MM/dd");

    public CollectAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CollectBean.DataBean.ListBean item) {
        //item被点击
        helper.addOnClickListener(R.id.collect_card_content);
        SwipeView swipeView = helper.getView(R.id.collect_swipeview);
        swipeView.enableLeft(isEnableLeft);

        JSONObject collectJson = JSON.parseObject(item.getCollectContent());
        String type = collectJson.getString("type");
        String collectName = collectJson.getString("collectName");
        collectJson.getString("date");
        String fromUserName = collectJson.getString("fromUserName");
        String sizeS = collectJson.getString("size");
        String size = "";
        if (!TextUtils.isEmpty(sizeS)) {
            // The raw size is a byte count in text form; SystemUtil.getDataSize formats it, and
            // only the default file branch shows it.
            size = SystemUtil.getDataSize(Long.valueOf(sizeS));
        }
        String pathName = collectJson.getString("pathName");
        String msg = collectJson.getString("msg");
        ImageView iv = helper.getView(R.id.collect_iv_ic);
        TextView tvName = helper.getView(R.id.collect_tv_name);
        TextView tvFileSize = helper.getView(R.id.collect_tv_size);
        TextView from = helper.getView(R.id.collect_tv_from);
        TextView tvTime = helper.getView(R.id.collect_tv_date);

        helper.getView(R.id.collect_card_forwad).setOnClickListener(v -> {
            if (onItemForwardListener != null) {
                // The position is read at click time, not at bind time, so it matches the row's
                // current place in the list.
                onItemForwardListener.onForwardListener(helper.getLayoutPosition());
                swipeView.closeMenu(v);
            }
        });

        helper.getView(R.id.collect_card_del).setOnClickListener(v -> {
            //跳转删除收藏接口
            if (onItemDelListener != null) {
                // The menu is closed before the delete callback runs, and only when a listener is
                // set.
                swipeView.closeMenu(v);
                onItemDelListener.onItemDelListener(helper.getLayoutPosition());
            }
        });

        tvName.setText(collectName);
        from.setText(fromUserName);
        // Cleared on every bind because views are recycled; only the default file branch fills it
        // again.
        tvFileSize.setText("");
        if (!TextUtils.isEmpty(item.getUpdateDate())) {
            // If parsing fails, the stack trace is printed and the time text is left unchanged.
            try {
                Date parse = simpleDateFormat.parse(item.getUpdateDate());
                tvTime.setText(showSimpleDate.format(parse));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


        switch (type) {
            case "1":
                iv.setImageResource(R.drawable.wenjian_wenzi_icon);
                tvName.setText(msg);
                break;
            case "2":
                // Appending "" gives a non-null string, so the contains check below cannot throw
                // on a null name.
                String imageUrl = collectName + "";
                // The file-server prefix is added only when it is absent, so both relative paths
                // and full URLs load.
                if (!imageUrl.contains(HTConstant.FileUrl)) {
                    imageUrl = HTConstant.FileUrl + imageUrl;
                }
                ImageLoad.load(mContext, imageUrl, iv, R.drawable.wenjian_bad_icon);
                break;
            case "3":
                iv.setImageResource(R.drawable.wenjian_voice_icon);
                tvName.setText(pathName);
                break;
            case "4":
                iv.setImageResource(R.drawable.wenjian_movie_icon);
                // For video, the name falls back to pathName only when collectName is empty.
                // pathName may be JSON object text, detected by a brace, whose "path" field is
                // then shown.
                if (TextUtils.isEmpty(collectName)) {
                    if (pathName.contains("{") || pathName.contains("}")) {
                        tvName.setText(JSON.parseObject(pathName).getString("path"));

                    } else {
                        tvName.setText(pathName);
                    }

                }
                break;
            default:
                // The extension from collectName picks the icon; the size is shown as "(" + size +
                // ")", or "()" when the size was empty.
                String filePath = SystemUtil.getTypeFromPath(collectName);
                iv.setImageResource(getFileImage(filePath));
                tvFileSize.setText("(" + size + ")");
        }

        CheckBox cb = helper.getView(R.id.collect_cb);
        checkBoxSparseArray.put(helper.getLayoutPosition(), cb);
        cb.setVisibility(showSelect ? View.VISIBLE : View.INVISIBLE);
        // Restores the tick from cbArray so recycled checkboxes show this position's state.
        cb.setChecked(cbArray.get(helper.getLayoutPosition()));
        cb.setOnClickListener(v -> {
            // A click has already flipped the checkbox, so its new state is copied into cbArray
            // and the item is added to or removed from selectCollect.
            cbArray.put(helper.getLayoutPosition(), cb.isChecked());
            if (cbArray.get(helper.getLayoutPosition()))
                selectCollect.put(helper.getLayoutPosition(), item);
            else
                selectCollect.remove(helper.getLayoutPosition());
        });

    }

    /**
     * Toggles the selection at a position from outside the checkbox, such as a tap on the row. The
     * row must already have been bound so that its checkbox is recorded.
     */
    public void setCbClickListener2(int position, CollectBean.DataBean.ListBean item) {
        cbArray.put(position, !cbArray.get(position));
        if (cbArray.get(position)) {
            selectCollect.put(position, item);
            checkBoxSparseArray.get(position).setChecked(true);
        } else {
            selectCollect.remove(position);
            checkBoxSparseArray.get(position).setChecked(false);
        }
    }

    /**
     * Has no effect on an empty list. Entering selection mode clears both selection maps and marks
     * every position unchecked; leaving keeps them as they are. Both cases rebind all rows to
     * update checkbox visibility and swiping.
     */
    public void showMultiSelect(boolean isShow) {
        if (mData.size() != 0) {
            if (isShow) {
                cbArray.clear();
                selectCollect.clear();
                for (int i = 0; i < mData.size(); i++) {
                    cbArray.put(i, false);
                }
            }
            isEnableLeft = !isShow;
            showSelect = isShow;
            notifyDataSetChanged();
        }
    }


    /**
     * Maps a file extension to an icon. The comparisons are exact and case-sensitive, so any
     * unlisted value gets wenjian_bad_icon.
     */
    public int getFileImage(String type) {
        int id = R.drawable.wenjian_bad_icon;
        if (type.equals("docx") || type.equals("doc")) {
            id = R.drawable.wenjian_word_icon;
        } else if (type.equals("xls") || type.equals("xlsx")) {
            id = R.drawable.wenjian_excl_icon;
        } else if (type.equals("ppt") || type.equals("pptx")) {
            id = R.drawable.wenjian_ppt_icon;
        } else if (type.equals("txt")) {
            id = R.drawable.wenjian_txt_icon;
        } else if (type.equals("pdf")) {
            id = R.drawable.wenjian_pdf_icon;
        } else if (type.equals("rar") || type.equals("zip")) {
            id = R.drawable.wenjian_zip_icon;
        } else if (type.equals("mp3")) {
            id = R.drawable.wenjian_music_icon;
        } else if (type.equals("mp4")) {
            id = R.drawable.wenjian_movie_icon;
        }
        return id;
    }

    /**
     * Returns the live map of selected items keyed by layout position, not a copy.
     */
    public SparseArray<CollectBean.DataBean.ListBean> getSelectCollect() {
        return selectCollect;
    }

    public interface onItemDelListener {
        void onItemDelListener(int poi);
    }

    public interface onItemForwardListener {
        void onForwardListener(int poi);
    }

    public void setOnItemForwardListener(onItemForwardListener onItemForwardListener) {
        this.onItemForwardListener = onItemForwardListener;
    }

    public void setOnItemDelListener(onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }
}
