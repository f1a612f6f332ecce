package com.calverex.smart.health.connect.api;

import android.content.Context;

import com.calverex.smart.health.connect.api.bean.RecordData;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;

import unnamed.BaseService;

/** The phone's health data store (Health Connect): whether the app can use it, and writing records to it. */
public abstract class HealthConnectService extends BaseService {
    /** The store's state on this phone (0: still to be checked). */
    public abstract int getHealthConnectStatus(Context context);

    /** Checks the store's state (a permission or install check). */
    public abstract void check(CheckCallBack callBack);

    /** Writes the records; told whether they were written. */
    public abstract void insertRecords(ArrayList<RecordData> records, IThingResultCallback<Boolean> callback);

    /** Told when a check ends; the tree names no member of it. */
    public interface CheckCallBack {
    }
}
