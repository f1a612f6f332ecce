// Stand-in for the IoT platform lighting SDK's value-added service manager (the maker's SDK and its paid lighting
// services cannot be had): no value-added service is bought here, so the service's state is refused with the cloud's
// API_NOT_SUPPORTED, and its lists (high power, music and scene libraries, a scene's colour key points) are empty.
// Answers come on the main thread.
package com.calverex.light.android.scene.api;

import com.calverex.light.android.callback.IThingLightResultCallback;
import com.calverex.light.android.scene.bean.ThingLightBizSupportBean;
import com.calverex.light.android.scene.bean.ThingLightColorKeyPointBean;
import com.calverex.light.android.scene.bean.ThingLightHighPowerBean;
import com.calverex.light.android.scene.bean.ThingLightSceneCustomBean;
import com.calverex.light.android.scene.bean.ThingLightSceneMusicBean;
import com.calverex.light.android.scene.bean.ThingLightVasInfoBean;
import com.calverex.light.android.scene.bean.ThingLightVasKeyPointBean;
import com.calverex.smart.standin.Calls;
import com.calverex.smart.standin.CloudApi;
import com.calverex.smart.standin.CloudException;

import java.util.ArrayList;

public class ThingLightVasManager {

    public void getAppVasInfo(String vasCode, IThingLightResultCallback<ThingLightVasInfoBean> callback) {
        Calls.call(() -> {
            throw new CloudException(CloudApi.API_NOT_SUPPORTED, "no value-added service " + vasCode);
        }, (ThingLightVasInfoBean v) -> callback.onSuccess(v), callback::onFailure);
    }

    public void getHighPower(String type, int page, String bizId, IThingLightResultCallback<ArrayList<ThingLightHighPowerBean>> callback) {
        Calls.call(ArrayList<ThingLightHighPowerBean>::new, callback::onSuccess, callback::onFailure);
    }

    public void getMusicLibList(String type, int page, String keyword, IThingLightResultCallback<ArrayList<ThingLightSceneMusicBean>> callback) {
        Calls.call(ArrayList<ThingLightSceneMusicBean>::new, callback::onSuccess, callback::onFailure);
    }

    public void getSceneLibList(String type, int page, String keyword, IThingLightResultCallback<ArrayList<ThingLightSceneCustomBean>> callback) {
        Calls.call(ArrayList<ThingLightSceneCustomBean>::new, callback::onSuccess, callback::onFailure);
    }

    public void getColorKeyPoints(long homeId, String sceneId, IThingLightResultCallback<ArrayList<ThingLightColorKeyPointBean>> callback) {
        Calls.call(ArrayList<ThingLightColorKeyPointBean>::new, callback::onSuccess, callback::onFailure);
    }

    /** Whether the space supports value-added businesses: none is bought here, so the question is refused. */
    public void checkBizSupport(String spaceCode, int type, String bizCode,
                                IThingLightResultCallback<ArrayList<ThingLightBizSupportBean>> callback) {
        Calls.call(() -> {
            throw new CloudException(CloudApi.API_NOT_SUPPORTED, "no value-added business " + bizCode);
        }, (ArrayList<ThingLightBizSupportBean> v) -> callback.onSuccess(v), callback::onFailure);
    }

    public void getRoomVasKeyPoint(long roomId, String vasCodes, IThingLightResultCallback<ArrayList<ThingLightVasKeyPointBean>> callback) {
        Calls.call(ArrayList<ThingLightVasKeyPointBean>::new, callback::onSuccess, callback::onFailure);
    }
}
