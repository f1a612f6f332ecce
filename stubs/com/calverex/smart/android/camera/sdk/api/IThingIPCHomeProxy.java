// Stand-in for the IoT platform SDK's camera home proxy (what ThingIPCSdk.getHomeProxy() hands out): the home side the camera code uses.
package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.sdk.api.IThingUser;

public interface IThingIPCHomeProxy {
    IThingHomeDataManager getDataInstance();

    IThingUser getUserInstance();

    IThingMqttChannel getMqttChannelInstance();

    IThingHomeManager getHomeManager();

    boolean isHomeAdmin(long homeId);

    IThingIPCCore getCameraInstance();
}
