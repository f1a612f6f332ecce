/*
 * Contract for reading one light scene's detail through a callback: getSceneDetail takes a home id
 * and a scene id, while loadSceneDetail takes only the scene id.
 */
package com.calverex.smart.light.scene.api;

import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.api.callback.ILightSceneCallback;

public interface LightSceneDataApi {

    void getSceneDetail(long homeId, String sceneId, ILightSceneCallback<LightSceneDetailBean> sceneCallback);

    void loadSceneDetail(String sceneId, ILightSceneCallback<LightSceneDetailBean> sceneCallback);

}
