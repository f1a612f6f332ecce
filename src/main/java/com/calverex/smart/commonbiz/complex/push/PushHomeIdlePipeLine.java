package com.calverex.smart.commonbiz.complex.push;

import com.calverex.smart.push.api.PushService;

import unnamed.AppStartPipeLine;
import unnamed.ServiceLocator;

public class PushHomeIdlePipeLine extends AppStartPipeLine {
    @Override
    public void run() {
        PushService pushService = (PushService) ServiceLocator.getInstance().findService(
                PushService.class.getName());
        // Does nothing when no push service is registered; init runs before register.
        if (pushService != null) {
            pushService.initPush();
            pushService.registerPush();
        }

    }
}
