package com.calverex.smart.sim.api;

import unnamed.BaseService;

/**
 * The IoT (SIM) card data-plan service of cellular devices: the device detail page lists its
 * "iot_card_recharge" row when one is registered. None is: no stand-in device has a SIM card.
 */
public abstract class AbsIotCardFlowService extends BaseService {
}
