// Stand-in for the IoT platform SDK's AbsThingSecurityLink: the service that links a home to the security monitoring service.
package com.calverex.sdk.security.link.api;

import com.calverex.sdk.security.link.api.callback.IThingSecurityLinkCallback;

public abstract class AbsThingSecurityLink extends unnamed.BaseService {

    public abstract void initWithHomeId(long homeId, String extra, IThingSecurityLinkCallback callback);
}
