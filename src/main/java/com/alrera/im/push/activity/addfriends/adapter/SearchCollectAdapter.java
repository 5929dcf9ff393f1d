/*
 * Binds favourites search results. Each item's collectContent is parsed as JSON, and its type
 * field picks the title and the icon. Type "1" shows the stored msg text. Types "2", "3" and "4"
 * show the image, voice and video message tips, and an image item loads the picture itself as its
 * icon. Any other type is treated as a file whose icon comes from its extension through
 * getFileImage. Taps pass the whole bean to the OnClickListenr set through setOnClickListenr.
 */
package com.alrera.im.push.activity.addfriends.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrera.im.push.HTConstant;
import com.alrera.im.push.R;
import com.alrera.im.push.activity.addfriends.model.SearchAllModel;
import com.alrera.im.push.utils.FindUtil;
import com.alrera.im.push.utils.ImageLoad;
import com.alrera.im.push.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchCollectAdapter extends BaseQuickAdapter<SearchAllModel.CollectBean, BaseViewHolder> {

    private String keyword;
    private OnClickListenr onClickListenr;

    public interface OnClickListenr {
        void onClick(View v, SearchAllModel.CollectBean collect);
    }


    public SearchCollectAdapter(int layoutResId, @Nullable List<SearchAllModel.CollectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllModel.CollectBean item) {

        // collectContent must be a JSON object string with a type field, since type is compared
        // below without a null check.
        JSONObject tempJsonObj = JSON.parseObject(item.collectContent);


        String type = tempJsonObj.getString("type");
        String collectName = tempJsonObj.getString("collectName");
        tempJsonObj.getString("date");
        String fromUserName = tempJsonObj.getString("fromUserName");
        if (!TextUtils.isEmpty(tempJsonObj.getString("size")))
            SystemUtil.getDataSize(Long.valueOf(tempJsonObj.getString("size")));
        tempJsonObj.getString("pathName");
        String msg = tempJsonObj.getString("msg");


        helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);

        // The name and content are first set to the keyword-tinted collect name and sender; the
        // type branches below overwrite the name for types "1" to "4", so only file items keep the
        // tinted name.
        helper.setText(R.id.tv_name, FindUtil.findSearch(Color.parseColor("#11ACF6"), collectName, keyword));
        helper.setText(R.id.tv_content, FindUtil.findSearch(Color.parseColor("#11ACF6"), fromUserName, keyword));
        ImageView imageView = helper.getView(R.id.item_head);
        if (type.equals("1")) {
            helper.setText(R.id.tv_name, msg);
            imageView.setImageResource(R.drawable.wenjian_wenzi_icon);
        } else if (type.equals("2")) {
            // For image items, collectName holds the image path; adding "" turns a null into
            // "null" so that contains does not throw, and the file server prefix is added unless
            // the path already contains it.
            String image = tempJsonObj.getString("collectName");
            image = image + "";
            if (!image.contains(HTConstant.FileUrl)) {
                image = HTConstant.FileUrl + image;
            }
            helper.setText(R.id.tv_name, R.string.image_message_tip);
            ImageLoad.load(mContext, image, imageView,R.drawable.wenjian_bad_icon);

        } else if (type.equals("3")) {
            helper.setText(R.id.tv_name, R.string.voice_message_tip);
            imageView.setImageResource(R.drawable.wenjian_voice_icon);
        } else if (type.equals("4")) {
            helper.setText(R.id.tv_name, R.string.video_message_tip);
            imageView.setImageResource(R.drawable.wenjian_movie_icon);
        } else {
            // Any other type value is treated as a file, and the extension from
            // SystemUtil.getTypeFromPath chooses the icon.
            imageView.setImageResource(getFileImage(SystemUtil.getTypeFromPath(collectName)));
        }

        // Every row forwards the tap to the listener together with its CollectBean.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenr.onClick(view, item);
            }
        });

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 根据文件后缀名显示文件图标
     */

    public int getFileImage(String sufx) {

        // Matching is exact and case-sensitive, so "DOCX", an empty suffix or an unlisted one
        // falls through to wenjian_bad_icon.
        if (sufx.equals("docx") || sufx.equals("doc")) {
            return R.drawable.wenjian_word_icon;
        } else if (sufx.equals("xls") || sufx.equals("xlsx")) {
            return R.drawable.wenjian_excl_icon;
        } else if (sufx.equals("ppt") || sufx.equals("pptx")) {
            return R.drawable.wenjian_ppt_icon;
        } else if (sufx.equals("txt")) {
            return R.drawable.wenjian_txt_icon;
        } else if (sufx.equals("pdf")) {
            return R.drawable.wenjian_pdf_icon;
        } else if (sufx.equals("rar") || sufx.equals("zip")) {
            return R.drawable.wenjian_zip_icon;
        } else if (sufx.equals("mp3")) {
            return R.drawable.wenjian_music_icon;
        } else if (sufx.equals("mp4")) {
            return R.drawable.wenjian_movie_icon;
        } else {
            return R.drawable.wenjian_bad_icon;
        }
    }

    public void setOnClickListenr(OnClickListenr onClickListenr) {
        this.onClickListenr = onClickListenr;
    }

}
