/*
 * Runs as a pipeline step that looks up the advertisement service registered under its class name
 * and calls its onLogin, doing nothing when no service is registered; runOn places the step on the
 * ThreadPools scheduler.
 */
package com.calverex.smart.advertisement;

import com.calverex.smart.advertisement.api.AbsAdvertisementService;
import com.calverex.smart.asynclib.schedulers.Scheduler;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import unnamed.ServiceManager;
import unnamed.ThreadPools;

public class AdvertisementManagerLoginPipeline extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        AbsAdvertisementService advertisementService = (AbsAdvertisementService) ServiceManager.getInstance().getService(AbsAdvertisementService.class.getName());
        if(null != advertisementService){
            advertisementService.onLogin();
        }
    }

    @Override
    public Scheduler runOn() {
        return ThreadPools.getScheduler();
    }
}
