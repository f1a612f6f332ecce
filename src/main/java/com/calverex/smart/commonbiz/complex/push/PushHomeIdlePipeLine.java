/*
 * Pipeline step that finds the push service and, if one is registered, calls initPush before
 * register. Without a push service it does nothing.
 */
package com.calverex.smart.commonbiz.complex.push;

import com.calverex.smart.push.api.PushService;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import unnamed.ServiceLocator;

public class PushHomeIdlePipeLine extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        PushService pushService = (PushService) ServiceLocator.getInstance().findService(
                PushService.class.getName());
        if (pushService != null) {
            pushService.initPush();
            pushService.register();
        }

    }
}
