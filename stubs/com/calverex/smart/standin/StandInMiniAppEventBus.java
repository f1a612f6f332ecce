// Stand-in for the mini app container's event bus (the container, a host runtime, is not in this app): no mini app is
// ever open here, so an event reaches none.
package com.calverex.smart.standin;

import com.zenlanex.smart.gzlminiapp.open.api.AbsMiniAppEventBusService;

public class StandInMiniAppEventBus extends AbsMiniAppEventBusService {
    @Override
    public void sendEvent(String event, String data) {
    }
}
