package com.alrera.im.push.utils.runtimepermissions;

enum Permissions {
    /**
     * Granted permission
     */
    GRANTED,

    /**
     * Denied permission
     */
    DENIED,

    /**
     * Permission not found
     */
    NOT_FOUND
}
