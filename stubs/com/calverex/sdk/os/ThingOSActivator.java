// Stand-in for the IoT platform SDK's ThingOSActivator: pairing. Tokens come from the stand-in cloud; a pairing run finds a stand-in
// device in range (the camera for a camera run, else a plug, light or sensor) and binds it to the
// token's home. No gateway is in range, so gateway runs find nothing; a sub-device run through a
// home's device finds the sensor if it is in range.
package com.calverex.sdk.os;

import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.standin.StandInPairing;

public class ThingOSActivator {

    /** The pairing entry of the SDK. */
    public interface DeviceActivator {
        void getActivatorToken(long homeId, IThingActivatorGetToken callback);

        void refreshActivatorToken(String token, IThingDataCallback<Boolean> callback);

        void resumeTokenWhenExit(String token);

        /** EZ/AP pairing of a Wi-Fi device with the phone's Wi-Fi. */
        IThingActivator newWifiActivator(String ssid, String password, String token, long timeOutSeconds, IThingSmartActivatorListener listener);

        IThingCameraDevActivator newCameraDevActivator(ThingCameraActivatorBuilder builder);

        IThingActivator newGwActivator(ThingGwActivatorBuilder builder);

        /** Waits for the devices that register themselves with the token (cellular devices, devices a router gateway lets in). */
        IThingActivator newTokenActivator(String token, long timeOutSeconds, IThingSmartActivatorListener listener);

        IThingActivator newSubDevActivator(ThingGwSubDevActivatorBuilder builder);

        com.calverex.smart.sdk.api.IMultiModeParallelActivator newMultiModeParallelActivator();

        /** The gateway pairing entry (its sub-devices). */
        GwActivator newThingGwActivator();
    }

    /** Pairing through a gateway: the sub-devices it reaches. */
    public interface GwActivator {
        IThingActivator newSubDevActivator(ThingGwSubDevActivatorBuilder builder);
    }

    /** Pairing of mesh devices. */
    public interface BlueMeshActivator {
        com.calverex.smart.sdk.api.bluemesh.IThingBlueMeshActivator newSigActivator(
                com.calverex.smart.android.blemesh.builder.ThingSigMeshActivatorBuilder builder);
    }

    public static BlueMeshActivator blueMeshActivator() {
        return com.calverex.smart.standin.StandInBle::newSigActivator;
    }

    public static DeviceActivator deviceActivator() {
        return StandInPairing.ACTIVATOR;
    }
}
