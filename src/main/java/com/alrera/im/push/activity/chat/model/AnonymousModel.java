/*
 * Holds a single flag that is set at construction and stays publicly writable afterwards.
 */
package com.alrera.im.push.activity.chat.model;

public class AnonymousModel {
    public boolean anonymous;

    public AnonymousModel(boolean anonymous) {
        this.anonymous = anonymous;
    }
}
