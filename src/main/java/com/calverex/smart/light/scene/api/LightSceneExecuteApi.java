/*
 * Contract for running light scenes and for the music side of scene playback. A scene runs either
 * by id, with extra parameters and a type, or from a detail bean with its home id. The other
 * methods register or unregister a music callback, push an action list, or release.
 */
package com.calverex.smart.light.scene.api;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.api.callback.ILightExecuteCallback;
import com.calverex.smart.light.scene.api.callback.ILightMusicCallback;

import java.util.List;
import java.util.Map;

public interface LightSceneExecuteApi {

    void executeScene(String sceneId, Map<String, Object> extraParams, String type, ILightExecuteCallback executeCallback);

    void registerMusicCallback(ILightMusicCallback musicCallback);

    void release();

    void syncActions(List<ThingLightSceneActionBean> actions);

    void unregisterMusicCallback(ILightMusicCallback musicCallback);

    void executeSceneDetail(LightSceneDetailBean sceneDetail, long homeId, ILightExecuteCallback executeCallback);

}
