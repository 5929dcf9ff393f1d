/*
 * Location backend contract: init with a listener, then start, stop and destroy.
 */
package com.alrera.im.push.utils.location;

public interface LocationInterface {
    void init(LocationCallBackListener locationCallBackListener);
    void startLocation();
    void stopLocation();
    void destroyLocation();
}
