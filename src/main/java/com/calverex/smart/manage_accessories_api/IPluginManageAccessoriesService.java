/*
 * Service contract for opening accessory management for a device id, with a request code for an
 * optional result.
 */
package com.calverex.smart.manage_accessories_api;

import android.content.Context;

import unnamed.BaseService;

public abstract class IPluginManageAccessoriesService extends BaseService {
    public abstract void openManageAccessories(Context context, String devId, int requestCode);
}
