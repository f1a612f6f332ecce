/*
 * Declares the Matter operations a concrete service provides: start or cancel sharing for a device
 * id, show a warning whose result goes to the callback, and update a device's share state from two
 * flags.
 */
package com.calverex.smart.sharedevice.api;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.sharedevice.api.matter.ITripartiteMatterWarnCallback;

import unnamed.BaseService;

/**
 * Abstract interface for operating matter device sharing and warning
 */
public abstract  class AbsMatterDeviceShareService extends BaseService {

    public abstract  void startMatterShare(Context context, String devId);

    public abstract  void showMatterWarning(Activity activity, ITripartiteMatterWarnCallback callback);

    public abstract  void cancelMatterShare(String devId);

    public abstract  void updateMatterShareState(String devId,boolean isPrimaryFabricAdmin,boolean isShareView);
}
