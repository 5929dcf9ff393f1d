package com.alrera.im.mn.sdk.model;

/**
 * 音视频通话消息; MessageLisenter.onCallMessgae takes it, nothing fills it yet.
 */
public class AmicoCallMessage {
}
