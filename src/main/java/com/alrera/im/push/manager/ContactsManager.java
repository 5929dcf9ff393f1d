/*
 * Keeps the contact list in a map keyed by username, which is loaded from DBManager on first use.
 * Every save or delete goes to that map and then to the database, so the two stay in step.
 * Stranger lookups go to the SDK's own database instead.
 */
package com.alrera.im.push.manager;

import com.alrera.im.push.activity.chat.model.StrangerModel;
import com.alrera.im.push.domain.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The logged-in user's contacts, kept in memory keyed by user id and stored in DBManager.
 */
public class ContactsManager {
    private static ContactsManager instance;
    /**
     * Null until the first getContactList call, when the map that DBManager builds becomes the
     * live cache.
     */
    private Map<String, User> contactList;

    public static synchronized ContactsManager getInstance() {
        if (instance == null) {
            instance = new ContactsManager();
        }
        return instance;
    }

    public synchronized Map<String, User> getContactList() {
        if (contactList == null) {
            contactList = DBManager.getInstance().getContactList();
        }
        return contactList;
    }

    public synchronized List<User> getAllContactUser() {
        // Returns a copy, so callers may sort or change it without touching the cache.
        return new ArrayList<>(getContactList().values());
    }

    /**
     * Returns null for an unknown id, and unlike its neighbours it is not synchronized.
     */
    public User searchContact(String userId) {
        return getContactList().get(userId);
    }

    public synchronized void saveContact(User user) {
        getContactList().put(user.getUsername(), user);
        DBManager.getInstance().saveContact(user);
    }

    /**
     * Replaces all contacts with the list.
     */
    public synchronized void saveContactList(List<User> users) {
        // The cache map is cleared and refilled in place, so anyone holding the map from
        // getContactList sees the new contents. A username that appears twice in the list keeps
        // its later entry.
        Map<String, User> map = getContactList();
        map.clear();
        for (User user : users) {
            map.put(user.getUsername(), user);
        }
        DBManager.getInstance().saveContactList(users);
    }

    public synchronized void deleteContact(String userId) {
        getContactList().remove(userId);
        DBManager.getInstance().deleteContact(userId);
    }

    /**
     * A non-contact's stored name and avatar, or null.
     */
    public StrangerModel getStranger(String userId) {
        // Reads from the SDK's DBManager class, not the one in this package.
        return com.alrera.im.mn.sdk.sql.DBManager.getInstance().getStranger(userId);
    }
}
