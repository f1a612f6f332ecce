/*
 * Declares the entry points concrete services implement: start sharing a device, check whether a
 * device id or home id is shared, and open the share list for a home or a device.
 */
package com.calverex.smart.sharedevice.api;

import android.content.Context;

import unnamed.BaseService;

/**
 * Abstract interface to operate device sharing and family sharing
 */
public abstract  class AbsDeviceShareService extends BaseService {

    public abstract  void startShareDevice(Context context, String devId);

    public abstract  boolean isDeviceShared( String  devId);

    public abstract  boolean isHomeShared( Long homeId);

    public abstract  void   openShareHomeList( Context context, Long homeId);

    public abstract  void   openShareDeviceList(Context context, String devId);

}
