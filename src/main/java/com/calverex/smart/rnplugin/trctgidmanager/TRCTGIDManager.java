/*
 * Exposes the current space id to React Native JavaScript and pushes a "gidChanged" event whenever
 * the relation service reports a shift. Each host resume fetches the relation service and
 * registers this module as its observer, and host destroy deregisters it. getCurrentGid reads the
 * same field, so it answers through the error callback until the first resume has run.
 * onRelationShift turns the new id into a string map and hands it to gidChanged, which emits it
 * through the device event emitter.
 */
package com.calverex.smart.rnplugin.trctgidmanager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.commonbiz.relation.api.observer.OnRelationChangeObserver;

import java.util.List;

import unnamed.ServiceManager;

public class TRCTGIDManager extends ReactContextBaseJavaModule implements ITRCTGIDManagerSpec, LifecycleEventListener, OnRelationChangeObserver {

    /**
     * Null until onHostResume runs, and looked up again on every resume.
     */
    AbsRelationService relationService;

    public TRCTGIDManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void getCurrentGid(Callback successCallback,
                              Callback errorCallback) {
        // Before any resume the field is still null, so the call fails instead of reading a space
        // id.
        if(relationService != null){
            long dataChnageObserver = relationService.getCurrentSpaceId();
            WritableMap map = Arguments.createMap();
            // The long id is sent as a string, e.g. 42 becomes "42", the same shape
            // onRelationShift emits.
            map.putString("gid", String.valueOf(dataChnageObserver));

            successCallback.invoke(map);
        }else{
            errorCallback.invoke("");
        }
    }

    @Override
    public String getName() {
        // JavaScript finds the module under this name, which differs from the Java class name.
        return "TYRCTGIDManager";
    }

    public void gidChanged(ReadableMap data) {
        if (getReactApplicationContext() != null) {
            getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("gidChanged", data);
        }
    }


    @Override
    public void initialize() {
        // Registering here is what makes onHostResume and onHostDestroy run, and so what fills
        // relationService.
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    @Override
    public void onCurrentRelationNameChanged(String name) {

    }

    @Override
    public void onCurrentRelationRemoved(long id, String name, boolean isShare) {

    }

    @Override
    public void onHostDestroy() {
        if(relationService != null) relationService.removeRelationObserver(this);
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostResume() {
        relationService = (AbsRelationService) ServiceManager.getInstance().getService(AbsRelationService.class.getName());
        // Each resume adds this observer again, while only onHostDestroy removes it.
        relationService.addRelationObserver(this);
    }

    @Override
    public void onNotifyAvailableRelationsChanged(List<RelationBean> allRelations, RelationBean currentRelationBean) {

    }

    @Override
    public void onNotifyNoneRelation(boolean b) {

    }

    @Override
    public void onRelationShift(long id, String name) {
        WritableMap map = Arguments.createMap();
        map.putString("gid", String.valueOf(id));
        // Emits the same {"gid": "<id>"} shape that getCurrentGid returns, so listeners and
        // callers read one format.
        gidChanged(map);
    }
}
