package com.calverex.smart.health.api;

import unnamed.BaseService;

/** The health data center's service: its callbacks, as the health loaders and the panel's health bridge call them. */
public abstract class HealthDataService extends BaseService {

    public abstract String getApiVersion();

    public abstract void isLocalDataDevice(String devId, LocalCallback callback);

    public abstract void postDataChannel(String requestName, String data);

    public abstract void requestApi(String methodName, String data, HealthCallback callback);

    public interface HealthCallback {
        void onSuccess(String result);

        void onError(String errorMessage, int errorCode);
    }

    public interface LocalCallback {
        void onResult(boolean registered);
    }
}
