/*
 * Each startOta call builds and returns a new BleOtaController for the given context and device
 * id, typed as Object.
 */
package com.calverex.smart.bleota;

import android.content.Context;

import com.calverex.smart.ota.api.BleOtaService;
import com.calverex.smart.thingmodule_annotation.ThingService;

import unnamed.BleOtaController;

@ThingService
public class BleOtaServiceImpl extends BleOtaService {
    @Override
    public Object startOta(Context context, String devId) {
        return new BleOtaController(context, devId);
    }
}
