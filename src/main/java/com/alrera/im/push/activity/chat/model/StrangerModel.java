package com.alrera.im.push.activity.chat.model;

/**
 * A non-friend whose name and avatar are kept in the stranger table. The avatar field keeps the
 * table's spelling, avator.
 */
public class StrangerModel {
    private final String avator;
    private final String name;
    private final String userId;

    public StrangerModel(String avator, String name, String userId) {
        this.avator = avator;
        this.name = name;
        this.userId = userId;
    }

    public String getAvator() {
        return avator;
    }

    public String getName() {
        return name;
    }
}
