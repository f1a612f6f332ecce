/*
 * Three calls, each answering through a success or an error channel callback. Only the photo check
 * returns data: a DetectResult that says whether the image's quality is low.
 */
package com.calverex.smart.plugin.tunipetsdetectionmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.DetectParams;
import com.calverex.smart.plugin.tunipetsdetectionmanager.bean.DetectResult;

/** The pets detection kit's calls a mini app makes (the plug-in TUNIPetsDetectionManager answers them). */
public interface ITUNIPetsDetectionManagerSpec {
    /**
     * Takes no request data, and success carries no typed payload.
     */
    void petsDetectCreate(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    /**
     * Like create, it takes no request data and returns no typed payload.
     */
    void petsDetectDestory(ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    /**
     * params gives the image path and the thresholds for the check; success carries the checked
     * path, lowQuality, and a reason code.
     */
    void petsPictureQualityDetectForImage(DetectParams params, ITUNIChannelCallback<ThingPluginResult<DetectResult>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
