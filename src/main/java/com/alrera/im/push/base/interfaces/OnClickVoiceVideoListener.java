package com.alrera.im.push.base.interfaces;

import android.view.View;

import com.alrera.im.push.domain.User;

/**
 * Description:点击语音音视频事件回调，发起视频语音通话
 */
public interface OnClickVoiceVideoListener {
    /**
     * 语音点击事件
     *
     * @param view
     * @param position
     * @param user
     */
    void onVoiceClick(View view, int position, User user);


    /**
     * 视频点击事件
     *
     * @param view
     * @param position
     * @param user
     */
    void onVideoClick(View view, int position, User user);

    /**
     * 紧急追呼
     *
     * @param view
     * @param position
     * @param user
     */
    void onTransfer(View view, int position, User user);

    /**
     * 修改备注
     *
     * @param view
     * @param position
     * @param user
     */
    void onRemarkName(View view, int position, User user);
}
