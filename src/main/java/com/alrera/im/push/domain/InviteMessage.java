package com.alrera.im.push.domain;

/**
 * A friend request, sent or received, and where it stands.
 */
public class InviteMessage {
    private String from;
    private long time;
    private String reason;
    private Status status;
    private String name;
    private String avatar;
    private boolean addFriendStatus;

    public enum Status {
        /** the other user asked to be friends */
        BEINVITEED,
        /** the other user refused our request */
        BEREFUSED,
        /** the other user accepted our request */
        BEAGREED,
        /** we accepted */
        AGREED,
        /** we refused */
        REFUSED
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * True while the request still waits for our answer on screen.
     */
    public boolean isAddFriendStatus() {
        return addFriendStatus;
    }

    public void setAddFriendStatus(boolean addFriendStatus) {
        this.addFriendStatus = addFriendStatus;
    }
}
