/*
 * Pipeline step that unregisters from push through the registered push service. If no push service
 * is found, it does nothing.
 */
package com.calverex.smart.commonbiz.complex.push;

import com.calverex.smart.push.api.PushService;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import unnamed.ServiceLocator;

public class PushLogoutPipeLine extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        PushService pushService = (PushService) ServiceLocator.getInstance().findService(
                PushService.class.getName());
        if (pushService != null) {
            pushService.unregister();
        }
    }
}
