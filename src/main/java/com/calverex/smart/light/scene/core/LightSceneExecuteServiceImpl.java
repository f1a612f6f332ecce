/*
 * Thin adapter for LightSceneExecuteApi that forwards scene execution to the LightSceneExecutor
 * singleton and every music-related call to the LightMusicHub singleton. The two execute methods
 * wrap the caller's ILightExecuteCallback in an ExecuteListener, so a null callback is allowed and
 * the outcome is then dropped; codes and messages pass through unchanged. Music callbacks and
 * action lists are handed over as they are, with no null checks here, so any rule about repeated
 * registration or call order belongs to LightMusicHub. The class keeps no state of its own, so
 * calls made on two instances reach the same singletons.
 */
package com.calverex.smart.light.scene.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.smart.light.scene.api.AbsLightSceneExecuteService;
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.api.callback.ILightExecuteCallback;
import com.calverex.smart.light.scene.api.callback.ILightMusicCallback;
import com.calverex.smart.light.scene.core.execute.LightSceneExecutor;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.List;
import java.util.Map;

import unnamed.LightMusicHub;

@ThingService
public class LightSceneExecuteServiceImpl extends AbsLightSceneExecuteService {
    @Override
    public void executeScene(String sceneId, Map<String, Object> extraParams, String type, ILightExecuteCallback executeCallback) {
        // The extra params and type are passed on untouched; what they mean is decided inside
        // LightSceneExecutor.
        LightSceneExecutor.INSTANCE.executeScene(sceneId, extraParams, type, new LightSceneExecutor.ExecuteListener() {
            @Override
            public void onSuccess() {
                if (executeCallback != null) executeCallback.onSuccess();
            }

            @Override
            public void onFailure(@NonNull String code, @Nullable String msg) {
                if (executeCallback != null) executeCallback.onFailure(code, msg);
            }
        });
    }

    @Override
    public void registerMusicCallback(ILightMusicCallback musicCallback) {
        LightMusicHub.INSTANCE.registerCallback(musicCallback);
    }

    @Override
    public void release() {
        LightMusicHub.INSTANCE.release();
    }

    @Override
    public void syncActions(List<ThingLightSceneActionBean> actions) {
        LightMusicHub.INSTANCE.syncActions(actions);
    }

    @Override
    public void unregisterMusicCallback(ILightMusicCallback musicCallback) {
        LightMusicHub.INSTANCE.unregisterCallback(musicCallback);
    }

    @Override
    public void executeSceneDetail(LightSceneDetailBean sceneDetail, long homeId, ILightExecuteCallback executeCallback) {
        // Takes a detail bean that is already in hand instead of an id, together with the home id
        // it belongs to.
        LightSceneExecutor.INSTANCE.executeSceneDetail(sceneDetail, homeId, new LightSceneExecutor.ExecuteListener() {
            @Override
            public void onSuccess() {
                if (executeCallback != null) executeCallback.onSuccess();
            }

            @Override
            public void onFailure(@NonNull String code, String msg) {
                if (executeCallback != null) executeCallback.onFailure(code, msg);
            }
        });
    }
}
