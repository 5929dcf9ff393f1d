package com.alrera.im.push.base.interfaces;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public interface OnClickChatListenet {
    /**
     * 点击头像回调
     *
     * @param position
     */
    void onHeaderClick(int position);

    /**
     * 点击图片回调
     *
     * @param img
     */
    void onImageClick(View img, int position, int type);

    /**
     * 点击短视频
     *
     * @param img
     */
    void onVideoClick(View img, int position, int type);

    /**
     * 点击文件回调
     *
     * @param fileName 文件名
     * @param fileSize 文件大小
     * @param fileurl  文件地址
     * @param position
     */
    void onFileClick(String fileName, long fileSize, String fileurl, int position);

    /**
     * 点击语音回调
     * <p>
     * anim   播放动画
     * iv_sound   话筒
     */
    void onVoiceClick(AnimationDrawable anim, ImageView iv_sound, int position, View iv_voice);

    /**
     * 点击重新发送
     * <p>
     * position   位置
     */
    void onFailClick(int position, int type);

    /**
     * 长按事件
     */
    void onLongClick(View v, int position);

    /**
     * 上传成功之后从新置为可用
     *
     * @param position
     */
    void uploadFinish(int position);

    /**
     * 点击转账信息
     */
    void onTransferClick(View v, int position);
}
