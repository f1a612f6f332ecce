/*
 * Bridges React Native calls to two health services, looked up by class name from ServiceLocator
 * on every call so nothing is cached between calls. Results go back through the JavaScript
 * callbacks passed with each call: version and status as single values, record insertion and API
 * requests through separate success and failure callbacks. When the service is missing, most
 * methods do nothing and invoke no callback. getHealthConnectStatus instead reports -1, and
 * insertRecords gives its failure callback "-1002" for any exception raised while parsing or
 * inserting. Inputs arrive as JSON text or a ReadableMap and are converted with fastjson before
 * being handed on.
 */
package com.calverex.smart.rnplugin.trcthealthcentermanager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.calverex.smart.health.api.HealthDataService;
import com.calverex.smart.health.connect.api.HealthConnectService;
import com.calverex.smart.health.connect.api.bean.RecordData;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ServiceLocator;

@ReactModule(name = "TRCTHealthCenterManager")
public class TRCTHealthCenterManager extends ReactContextBaseJavaModule implements ITRCTHealthCenterManagerSpec {
    public TRCTHealthCenterManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this name, which differs from the name in the
        // @ReactModule annotation.
        return "TYRCTHealthCenterManager";
    }

    @ReactMethod
    synchronized public void getApiVersion(Callback callBack) {
        HealthDataService healthDataService = (HealthDataService) ServiceLocator.getInstance().getService(HealthDataService.class.getName());
        if (healthDataService != null && callBack != null) {
            // Nothing is sent back when either the service or the callback is null.
            callBack.invoke(healthDataService.getApiVersion());
        }

    }

    @ReactMethod
    public void getHealthConnectStatus(Callback callBack) {
        HealthConnectService healthConnectService = (HealthConnectService) ServiceLocator.getInstance().getService(HealthConnectService.class.getName());
        if (healthConnectService != null) {
            int browserSupportType = healthConnectService.getHealthConnectStatus(getReactApplicationContext());
            // A status of 0 starts the service's check with an empty callback and sends nothing to
            // JavaScript. Any other status is passed through unchanged, e.g. 2 reaches the
            // callback as 2.
            if (browserSupportType == 0) {
                healthConnectService.check(new HealthConnectService.CheckCallBack() {
                });
            } else if (callBack != null) {
                callBack.invoke(browserSupportType);
            }
        } else if (callBack != null) {
            // -1 tells JavaScript the service could not be found.
            callBack.invoke(-1);
        }
    }

    @ReactMethod
    public void insertRecords(String records, Callback onSuccessCallBack, Callback onFailCallback) {
        HealthConnectService healthConnectService = (HealthConnectService) ServiceLocator.getInstance().getService(HealthConnectService.class.getName());
        try {
            // Records arrive as JSON array text parsed into RecordData objects and copied into an
            // ArrayList. Malformed text throws and ends in the catch below.
            ArrayList<RecordData> recordDataList = new ArrayList<>(JSON.parseArray(records, RecordData.class));
            healthConnectService.insertRecords(recordDataList, new IThingResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (onSuccessCallBack != null) {
                        // The Boolean from the service is not passed on; success always reports
                        // true.
                        onSuccessCallBack.invoke(true);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (onFailCallback != null) {
                        onFailCallback.invoke(errorCode);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (onFailCallback != null) {
                // Any exception in the try block, including a parse failure, is reported with this
                // fixed code instead of a service error code.
                onFailCallback.invoke("-1002");
            }
        }
    }

    @ReactMethod
    public void isLocalDataDevice(String devId, Callback onSuccessCallback, Callback onFailCallback) {
        HealthDataService healthDataService = (HealthDataService) ServiceLocator.getInstance().getService(HealthDataService.class.getName());
        if (healthDataService != null) {
            healthDataService.isLocalDataDevice(devId, new HealthDataService.LocalCallback() {

                @Override
                public void onResult(boolean registered) {
                    // Each result invokes exactly one callback: true goes to the success callback,
                    // false to the failure callback.
                    if (registered) {
                        if (onSuccessCallback != null) {
                            onSuccessCallback.invoke(true);
                        }
                    }else{
                        if(onFailCallback != null){
                            onFailCallback.invoke(false);
                        }
                    }
                }
            });
        }
    }

    @ReactMethod
    public void postDataChannel(String requestName, String data) {
        HealthDataService healthDataService = (HealthDataService) ServiceLocator.getInstance().getService(HealthDataService.class.getName());
        if (healthDataService != null) {
            // No callback is involved, so JavaScript gets no result or error from this call.
            healthDataService.postDataChannel(requestName, data);
        }
    }

    @ReactMethod
    public void requestApi(String methodName, ReadableMap readableMap, Callback successCallback, Callback failureCallback) {
        HealthDataService healthDataService = (HealthDataService) ServiceLocator.getInstance().getService(HealthDataService.class.getName());
        JSONObject json = new JSONObject();
        // Copies the ReadableMap into a fastjson object entry by entry, then serializes it for the
        // service, e.g. key "id" with value "x" becomes the text {"id":"x"}.
        HashMap<String, Object> dataList = readableMap.toHashMap();
        for (HashMap.Entry<String, Object> entry : dataList.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        // The map is converted even when the service is missing, and in that case neither callback
        // fires.
        if (healthDataService != null) {
            healthDataService.requestApi(methodName, JSON.toJSONString(json), new HealthDataService.HealthCallback() {
                @Override
                public void onSuccess(String result) {
                    if (successCallback != null) {
                        successCallback.invoke(result);
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    if (failureCallback != null) {
                        // Failure passes the message and the numeric code as two separate callback
                        // arguments.
                        failureCallback.invoke(errorMessage, errorCode);
                    }
                }
            });
        }
    }
}
