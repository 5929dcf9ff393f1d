/*
 * Passes contact saves and deletions straight to the DBManager singleton; the context given to the
 * constructor is neither kept nor used.
 */
package com.alrera.im.push.domain;

import android.content.Context;

import com.alrera.im.push.manager.DBManager;

/**
 * Stored contacts.
 */
public class UserDao {

    public UserDao(Context context) {
    }

    public void saveContact(User user) {
        DBManager.getInstance().saveContact(user);
    }

    public void deleteContact(String username) {
        DBManager.getInstance().deleteContact(username);
    }
}
