/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush), a push service no registry serves here.
 * The outcome of registering the device; the app reads none of its fields.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
