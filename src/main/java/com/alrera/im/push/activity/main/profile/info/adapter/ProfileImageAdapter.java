/*
 * Shows a grid of photos whose position 0 is always a fixed add tile, while every other row is a
 * square picture with an optional progress overlay and a selection checkbox. Selection lives in
 * two maps keyed by position: cbArray holds each row's tick and stringSparseArray holds the
 * selected beans. The listener is told stringSparseArray's size after each checkbox click and
 * after allSelectPhoto. showSelectMenu switches the checkboxes on and off and starts each round
 * empty, clearBox resets the ticks only, and changeProgress redraws one row using a single shared
 * progress value.
 */
package com.alrera.im.push.activity.main.profile.info.adapter;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrera.im.push.R;
import com.alrera.im.push.bean.MePhotoAdd;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.widget.roundiv.RoundedImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProfileImageAdapter extends BaseQuickAdapter<MePhotoAdd, BaseViewHolder> {

    private OnSelectPhotoListener onSelectPhotoListener;

    /**
     * Whether checkboxes are visible. convert reads it, so rows bound later follow the last
     * showSelectMenu call.
     */
    private boolean showMenu = false;

    /**
     * Tick state per position; a missing key reads as false.
     */
    private final SparseBooleanArray cbArray;

    /**
     * Checkbox views keyed by layout position at bind time. showSelectMenu uses them to toggle
     * visibility on rows that are already bound.
     */
    private final SparseArray<CheckBox> checkBoxSparseArray;
    /**
     * Selected beans keyed by position. Its size is the count passed to the listener.
     */
    private final SparseArray<MePhotoAdd> stringSparseArray;

    private final int imgWidth;

    /**
     * One percentage shared by every row that shows the overlay, set by changeProgress.
     */
    private int progress = 0;

    public ProfileImageAdapter(int layoutId, int imgWidth, OnSelectPhotoListener onSelectPhotoListener) {
        super(layoutId);
        this.onSelectPhotoListener = onSelectPhotoListener;
        cbArray = new SparseBooleanArray();
        stringSparseArray = new SparseArray<>();
        checkBoxSparseArray = new SparseArray<>();
        this.imgWidth = imgWidth;

    }

    @Override
    protected void convert(BaseViewHolder helper, MePhotoAdd item) {

        RoundedImageView imgPhoto = helper.getView(R.id.photo_iv_img);
        CheckBox checkBox = helper.getView(R.id.photo_cb_select);
        RelativeLayout rytPro = helper.getView(R.id.photo_rl_pro);
        TextView txtPro = helper.getView(R.id.photo_tv_pro);

        checkBoxSparseArray.put(helper.getLayoutPosition(), checkBox);

        // Forces the picture to a square of the width given to the constructor.
        imgPhoto.getLayoutParams().width = imgWidth;
        imgPhoto.getLayoutParams().height = imgWidth;

        // Restored from cbArray by adapter position; the non-add branch below sets it again by
        // layout position.
        checkBox.setChecked(cbArray.get(helper.getAdapterPosition()));

        // Position 0 is the add tile: it gets no overlay, a fixed drawable and a hidden checkbox,
        // whatever the bean holds.
        if (helper.getLayoutPosition() == 0) {
            txtPro.setVisibility(View.GONE);
            rytPro.setVisibility(View.GONE);
            ImageLoad.load(mContext, R.drawable.me_photo_add, imgPhoto);
            checkBoxSparseArray.get(helper.getLayoutPosition()).setVisibility(View.GONE);
        } else {
            ImageLoad.load(mContext, item.getImgUrl(), imgPhoto, R.drawable.app_logo);
            txtPro.setVisibility(item.isShowPro() ? View.VISIBLE : View.GONE);
            rytPro.setVisibility(item.isShowPro() ? View.VISIBLE : View.GONE);
            checkBoxSparseArray.get(helper.getLayoutPosition()).setVisibility(showMenu ? View.VISIBLE : View.GONE);
            checkBoxSparseArray.get(helper.getLayoutPosition()).setChecked(cbArray.get(helper.getLayoutPosition()));
            if (item.isShowPro()) {
                rytPro.getLayoutParams().width = imgWidth;
                if (progress == 0) {
                    rytPro.getLayoutParams().height = imgWidth;
                    txtPro.setText("0%");
                } else {
                    // The overlay shrinks as progress grows. With imgWidth 300 and progress 40,
                    // its height is 300 * 60 / 100 = 180 and the label reads 40%. Progress 0 keeps
                    // it at full height.
                    rytPro.getLayoutParams().height = imgWidth * (100 - progress) / 100;
                    txtPro.setText(progress + "%");
                }
            }
        }
        checkBox.setOnClickListener(v -> {
            // Only a box that is both checked and pressed counts as a selection. Any other state
            // removes the position from both maps.
            if (checkBox.isChecked() && checkBox.isPressed()) {
                stringSparseArray.put(helper.getLayoutPosition(), item);
                cbArray.put(helper.getLayoutPosition(), true);
            } else {
                stringSparseArray.remove(helper.getLayoutPosition());
                cbArray.put(helper.getLayoutPosition(), false);
            }
            if (onSelectPhotoListener != null) {
                onSelectPhotoListener.resultSelectPhotoNum(stringSparseArray.size());
            }
        });
    }

    public interface OnSelectPhotoListener {
        void resultSelectPhotoNum(int num);
    }

    /**
     * Selects every row from position 1, skipping the add tile, then reports the count and rebinds
     * all rows so their checkboxes pick up the ticks from cbArray. For example, 5 items give a
     * count of 4.
     */
    public void allSelectPhoto() {

        for (int i = 1; i < getData().size(); i++) {
            stringSparseArray.put(i, getItem(i));
            cbArray.put(i, true);
        }
        if (onSelectPhotoListener != null) {
            onSelectPhotoListener.resultSelectPhotoNum(stringSparseArray.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing while mData is null. Showing the menu empties both selection maps and writes
     * false for every position; hiding leaves them as they are. The loop reads keys 0 to size-1 of
     * the checkbox cache, so those positions must have been bound.
     */
    public void showSelectMenu(boolean show) {
        if (mData != null) {
            if (show) {
                stringSparseArray.clear();
                cbArray.clear();
                for (int i = 0; i < mData.size(); i++) {
                    cbArray.put(i, false);
                }
            }
            for (int i = 0; i < checkBoxSparseArray.size(); i++) {
                checkBoxSparseArray.get(i).setVisibility(show ? View.VISIBLE : View.GONE);
            }
            showMenu = show;
        }
    }

    /**
     * Writes false for every position in cbArray only. The beans in stringSparseArray and the
     * listener's count stay as they are, and no rebind is requested.
     */
    public void clearBox() {
        if (mData != null) {
            cbArray.clear();
            for (int i = 0; i < mData.size(); i++) {
                cbArray.put(i, false);
            }
        }
    }

    public SparseArray<MePhotoAdd> getSelectPhoto() {
        return stringSparseArray;
    }

    //显示进度
    public void changeProgress(int position, int progress) {
        this.progress = progress;
        notifyItemChanged(position);
        if (progress == 100) {
            this.progress = 0;
        }
    }
}
