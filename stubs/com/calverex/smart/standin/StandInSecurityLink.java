// Stand-in for the IoT platform's security monitoring link (the AbsThingSecurityLink service): a
// home of the logged-in user links; it has a network when one of its devices is online.
package com.calverex.smart.standin;

import com.calverex.sdk.security.link.api.AbsThingSecurityLink;
import com.calverex.sdk.security.link.api.callback.IThingSecurityLinkCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

public class StandInSecurityLink extends AbsThingSecurityLink {

    @Override
    public void initWithHomeId(long homeId, String extra, IThingSecurityLinkCallback callback) {
        Calls.call(() -> {
            StandInCloud c = StandInCloud.get();
            c.requireUser();
            c.home(homeId);
            for (DeviceBean d : c.devices(homeId)) if (d.isOnline) return true;
            return false;
        }, callback::onSuccess, callback::onFailure);
    }
}
