/*
 * Pipeline step for logout: fetches the advertisement service from ServiceManager by class name
 * and, only if one is registered, calls onLogout, which in AdvertisementService releases loaded ad
 * data; runOn returns the ThreadPools scheduler.
 */
package com.calverex.smart.advertisement;

import com.calverex.smart.advertisement.api.AbsAdvertisementService;
import com.calverex.smart.asynclib.schedulers.Scheduler;

import com.calverex.smart.api.start.AbstractPipeLineRunnable;
import unnamed.ServiceManager;
import unnamed.ThreadPools;

public class AdvertisementManagerLogoutPipeline extends AbstractPipeLineRunnable {
    @Override
    public void run() {
        AbsAdvertisementService advertisementService = (AbsAdvertisementService) ServiceManager.getInstance().getService(AbsAdvertisementService.class.getName());
        if(null != advertisementService){
            advertisementService.onLogout();
        }
    }

    @Override
    public Scheduler runOn() {
        return ThreadPools.getScheduler();
    }
}
