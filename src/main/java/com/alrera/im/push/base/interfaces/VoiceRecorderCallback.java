package com.alrera.im.push.base.interfaces;

/**
 * Description:录音的回调
 */
public interface VoiceRecorderCallback {
    /**
     * 获取到文件路径，和录音时间
     */
    void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
}
