// Stand-in for the IoT platform SDK's home entry point (ThingHomeSdk): the user, homes, rooms,
// members, devices, groups, push and messages, all working on the stand-in cloud.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.common.utils.log.ILogInterception;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeMember;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.IThingPush;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshClient;
import com.calverex.smart.standin.StandInBle;
import com.calverex.smart.standin.StandInDevices;
import com.calverex.smart.standin.StandInHomes;
import com.calverex.smart.standin.StandInMessages;
import com.calverex.smart.standin.StandInUser;

public class ThingHomeSdk {

    private static ILogInterception logInterception;
    private static int logInterceptionLevel;

    public static IThingUser getUserInstance() {
        return StandInUser.get();
    }

    public static IThingHomeManager getHomeManagerInstance() {
        return StandInHomes.MANAGER;
    }

    public static IThingHomeMember getMemberInstance() {
        return StandInHomes.MEMBER;
    }

    public static IThingHomeDataManager getDataInstance() {
        return StandInHomes.DATA;
    }

    public static IThingHome newHomeInstance(long homeId) {
        return StandInHomes.home(homeId);
    }

    public static IThingRoom newRoomInstance(long roomId) {
        return StandInHomes.room(roomId);
    }

    public static IThingDevice newDeviceInstance(String devId) {
        return StandInDevices.device(devId);
    }

    public static IThingGroup newGroupInstance(long groupId) {
        return StandInDevices.group(groupId);
    }

    public static IThingPush getPushInstance() {
        return StandInMessages.PUSH;
    }

    public static StandInMessages getMessageInstance() {
        return StandInMessages.MESSAGES;
    }

    public static IThingBlueMeshDevice newBlueMeshDeviceInstance(String meshId) {
        return StandInBle.meshDevice(meshId);
    }

    public static IThingBlueMeshClient getThingBlueMeshClient() {
        return StandInBle.MESH_CLIENT;
    }

    /** Log lines at or above the level go to the interception as well. */
    public static void setLogInterception(int level, ILogInterception interception) {
        // This stub only stores the level and the interception, and nothing here reads them, so no
        // log line reaches the interception; the SDK's own method sends its log lines to it.
        logInterceptionLevel = level;
        logInterception = interception;
    }
}
