// Stand-in for the IoT platform SDK's IThingLEAudioManager: LE Audio devices' authorization tokens.
package com.calverex.smart.android.ble;

import com.calverex.smart.android.ble.api.audio.AudioTokenBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public interface IThingLEAudioManager {
    void getLEAudioAuthorizationToken(String devId, int type, IThingResultCallback<AudioTokenBean> callback);
}
