// Stand-in for the IoT platform SDK's user domain manager: the API host that serves a business
// (biz code and key) for the logged-in user.
package com.calverex.sdk.user.api;

import com.calverex.smart.android.user.api.IQurryDomainCallback;

public interface IThingUserDomainManager {
    void queryDomainByBizCodeAndKey(String bizCode, String bizKey, IQurryDomainCallback callback);
}
