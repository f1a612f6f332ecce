// Stand-in for the IoT platform SDK's user common-config manager: the app's common links (FAQ,
// router help), which the stand-in cloud does not hold, so it answers API_NOT_SUPPORTED.
package com.calverex.sdk.user.api;

import com.calverex.smart.android.user.api.ICommonConfigCallback;

public interface IThingUserCommonManager {
    void getCommonServices(ICommonConfigCallback callback);
}
