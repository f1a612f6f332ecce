/*
 * Declares the near-unlock feature as an abstract service on top of BaseService; a concrete
 * subclass supplies the behaviour. Almost every operation, including opening, querying, updating,
 * enabling, stopping and starting a geofence, reports back through a NearUnlockStatusCallBack
 * rather than a return value. Geofence details arrive through GeoFenceInfoCallBack, and geofence
 * events through a callback registered separately. getNearUnlockStatusCode is the one query that
 * answers synchronously, as an int.
 */
package com.calverex.smart.nearunlockapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.nearunlockapi.bean.GeoFenceBean;
import com.calverex.smart.nearunlockapi.bean.MapLocationBean;
import com.calverex.smart.nearunlockapi.callback.GeoFenceEventCallBack;
import com.calverex.smart.nearunlockapi.callback.GeoFenceInfoCallBack;
import com.calverex.smart.nearunlockapi.callback.NearUnlockStatusCallBack;

import unnamed.BaseService;

public abstract class NearUnlockService extends BaseService {

   public abstract void openNearUnlock(Activity mActivity,NearUnlockStatusCallBack mCallBack);

    public abstract void getNearUnlockStatus( NearUnlockStatusCallBack nearUnlockStatusCallBack);

    /**
     * Unlike getNearUnlockStatus, this answers immediately with an int code instead of going
     * through a callback.
     */
    public abstract int getNearUnlockStatusCode( );

    public abstract void updateNearUnlockStatus(String devId, NearUnlockStatusCallBack nearUnlockStatusCallBack);

    /**
     * Its parameters match Activity.onActivityResult plus the activity itself, so a host activity
     * can forward that callback's arguments here.
     */
    public abstract void onNearUnlockActivityResult( Activity activity,int requestCode, int resultCode, Intent data);

    public abstract void enableNearUnlock(String homeId, String devId,boolean isOpen, NearUnlockStatusCallBack nearUnlockStatusCallBack);

    public abstract void requestLocationPermission(Activity activity );

    public abstract void fetchGeoFenceInfo(Activity activity, MapLocationBean mapLocationBean, GeoFenceInfoCallBack geoFenceInfoCallBack);

    public abstract void stopNearUnlock(NearUnlockStatusCallBack nearUnlockStatusCallBack);

    public abstract void startGeoFence(Context context, GeoFenceBean geoFenceBean,NearUnlockStatusCallBack nearUnlockStatusCallBack);

    public abstract void registerGeoFenceEventCallBack(GeoFenceEventCallBack geoFenceEventCallback);
}
