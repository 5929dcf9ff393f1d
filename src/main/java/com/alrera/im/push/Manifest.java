/*
 * Declares the app's custom permission names as string constants in a nested permission class, for
 * code to reference.
 */
package com.alrera.im.push;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.alrera.im.push.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.alrera.im.push.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.alrera.im.push.push.permission.MESSAGE";
    }
}
