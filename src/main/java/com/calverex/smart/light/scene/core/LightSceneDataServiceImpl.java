/*
 * Exposes LightSceneDataManager's scene-detail reads through LightSceneDataApi. getSceneDetail
 * asks the SDK, and on success the manager caches the detail in memory and writes it to the local
 * database. loadSceneDetail reads that stored copy back without the SDK. Each method wraps the
 * caller's ILightSceneCallback in a SceneDataListener that checks for null, so a null callback
 * only drops the result. A missing or unreadable stored scene arrives as onSuccess(null), not as
 * onFailure.
 */
package com.calverex.smart.light.scene.core;

import com.calverex.smart.light.scene.api.AbsLightSceneDataService;
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback;
import com.calverex.smart.light.scene.core.data.LightSceneDataManager;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService
public class LightSceneDataServiceImpl extends AbsLightSceneDataService {
    @Override
    public void getSceneDetail(long homeId, String sceneId, ILightSceneCallback<LightSceneDetailBean> callback) {
        // The sceneId fills fetchSceneDetail's sceneCode parameter and is sent on to the SDK as it
        // is.
        LightSceneDataManager.getInstance().fetchSceneDetail(
                homeId,
                sceneId, new LightSceneDataManager.SceneDataListener<LightSceneDetailBean>() {
                    @Override
                    public void onSuccess(LightSceneDetailBean result) {
                        if (null != callback) callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (null != callback) callback.onFailure(code, msg);
                    }
                });

    }

    @Override
    public void loadSceneDetail(String sceneId, ILightSceneCallback<LightSceneDetailBean> callback) {
        // The database is queried by code, so this id only finds a record if it equals the code
        // that writeSceneToDb stored.
        LightSceneDataManager.getInstance().loadSceneDetail(sceneId, new LightSceneDataManager.SceneDataListener<LightSceneDetailBean>() {
            @Override
            public void onSuccess(LightSceneDetailBean result) {
                if (null != callback) callback.onSuccess(result);
            }

            @Override
            public void onFailure(String code, String msg) {
                if (null != callback) callback.onFailure(code, msg);
            }
        });
    }
}
