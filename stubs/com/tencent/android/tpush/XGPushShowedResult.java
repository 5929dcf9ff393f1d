/*
 * Stand-in for the XG push SDK (com.tencent.android.tpush), a push service no registry serves here.
 * A shown notification; the app reads none of its fields.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
