/*
 * Callback that receives either a located LocationModel or an error message.
 */
package com.alrera.im.push.utils.location;

import com.alrera.im.push.bean.LocationModel;

public interface LocationCallBackListener {
    void locationSuccessful(LocationModel data);
    void locationFailure(String error);
}
