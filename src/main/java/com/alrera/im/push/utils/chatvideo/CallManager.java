package com.alrera.im.push.utils.chatvideo;

/**
 * The call being set up: who the peer is, whether it came in or goes out, voice or video. The
 * chat screens fill it before they open a call screen, which reads it.
 */
public class CallManager {
    private static CallManager instance;
    private String chatId;
    private boolean inComingCall;
    private CallType callType = CallType.VOICE;

    public enum CallType {
        VOICE, VIDEO
    }

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public boolean isInComingCall() {
        return inComingCall;
    }

    public void setInComingCall(boolean inComingCall) {
        this.inComingCall = inComingCall;
    }

    public CallType getCallType() {
        return callType;
    }

    public void setCallType(CallType callType) {
        this.callType = callType;
    }
}
