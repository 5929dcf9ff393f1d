/*
 * Stand-in for the Hyphenate chat SDK (com.hyphenate.chat), a sign-in/chat cloud no registry serves
 * here. No cloud is reached and no session is ever opened, so signing out has nothing to end.
 */
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs out; unbindToken would also drop the device's push token. Neither exists here. */
    public void logout(boolean unbindToken) {
    }
}
