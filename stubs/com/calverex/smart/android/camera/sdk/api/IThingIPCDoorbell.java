// Stand-in for the IoT platform SDK's IThingIPCDoorbell: doorbell calls of the cameras.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import com.calverex.smart.sdk.api.IThingDataCallback;

public interface IThingIPCDoorbell {

    interface IDoorBellManager {
        void addObserver(ThingSmartDoorBellObserver observer);

        void removeObserver(ThingSmartDoorBellObserver observer);

        ThingDoorBellCallModel getCallModelByMessageId(String messageId);

        void refuseDoorBellCall(String messageId);
    }

    IDoorBellManager getIPCDoorBellManagerInstance();

    void hasDoorbellAbility(String devId, IThingDataCallback<Boolean> callback);
}
