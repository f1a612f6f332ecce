// Stand-in for the IoT platform SDK's ThingSmartDoorBellObserver: told when a doorbell call ends elsewhere.
package com.calverex.smart.android.camera.sdk.callback;

import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;

public class ThingSmartDoorBellObserver {
    public void doorBellCallDidAnsweredByOther(ThingDoorBellCallModel model) {
    }

    public void doorBellCallDidCanceled(ThingDoorBellCallModel model, boolean isCaller) {
    }

    public void doorBellCallDidHangUp(ThingDoorBellCallModel model) {
    }
}
