package com.calverex.smart.activitypush.api;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;

import unnamed.ServiceLocator;

/**
 * Startup pipeline step that triggers the activity ad push service, if one is registered.
 */
public class ActivityAdPushManagerPipeline extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        // The lookup is keyed by the class's fully qualified name as a string, so renaming or
        // moving AbsActivityAdPushService changes which registration is found.
        AbsActivityAdPushService pushService = (AbsActivityAdPushService) ServiceLocator.getService(AbsActivityAdPushService.class.getName());
        // With no service registered, this startup step does nothing and never pushes an ad.
        if (pushService != null) {
            pushService.pushAd();
        }
    }
}
