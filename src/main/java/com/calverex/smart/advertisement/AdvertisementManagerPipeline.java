/*
 * Pipeline step that starts ad data loading: it resolves the advertisement service registered
 * under its class name and calls loadAdData, skipping silently when none is registered; runOn
 * hands the step to the ThreadPools scheduler.
 */
package com.calverex.smart.advertisement;

import com.calverex.smart.advertisement.api.AbsAdvertisementService;
import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import com.calverex.smart.asynclib.schedulers.Scheduler;

import unnamed.ServiceManager;
import unnamed.ThreadPools;

public class AdvertisementManagerPipeline extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        AbsAdvertisementService  advertisementService = (AbsAdvertisementService) ServiceManager.getInstance().getService(AbsAdvertisementService.class.getName());
        if(null != advertisementService){
            advertisementService.loadAdData();
        }
    }

    @Override
    public Scheduler runOn() {
        return ThreadPools.getScheduler();
    }
}
