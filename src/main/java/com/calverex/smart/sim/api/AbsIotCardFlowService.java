package com.calverex.smart.sim.api;

import android.content.Context;

import com.calverex.smart.sim.api.plugin.IIotCardLogic;

import unnamed.BaseService;

/**
 * The IoT (SIM) card data-plan service of cellular devices: the device detail page lists its
 * "iot_card_recharge" row when one is registered. None is: no stand-in device has a SIM card.
 */
public abstract class AbsIotCardFlowService extends BaseService {
    /** The recharge steps for the page of context. */
    public abstract IIotCardLogic L1(Context context);

    /** Whether devId has an IoT card this service can recharge. */
    public abstract boolean K1(Context context, String devId);
}
