// Stand-in for the IoT platform SDK's IThingUserAggregationPlugin: hands out the user kept on the
// phone, the app's common config and the API domain of a business.
package com.calverex.sdk.user.api;

import com.calverex.sdk.user.model.IUser;

public interface IThingUserAggregationPlugin {
    IUser getUserCoreManager();

    IThingUserCommonManager getUserCommonManager();

    IThingUserDomainManager getUserDomainManager();
}
