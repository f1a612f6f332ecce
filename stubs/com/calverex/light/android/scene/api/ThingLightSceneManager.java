// Stand-in for the IoT platform lighting SDK's light scene manager (the maker's SDK cannot be had): a home's light
// scenes on the stand-in cloud (StandInLightScenes): create, edit, list, order, delete, a scene's detail by its code,
// its situations, and running it on the cloud. Only the members the app calls; answers come on the main thread.
package com.calverex.light.android.scene.api;

import com.calverex.light.android.callback.IThingLightResultCallback;
import com.calverex.light.android.scene.bean.ThingLightEntityBean;
import com.calverex.light.android.scene.bean.ThingLightRhythmNodeBean;
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;
import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.standin.Calls;
import com.calverex.smart.standin.StandInCloud;
import com.calverex.smart.standin.StandInLightScenes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThingLightSceneManager {

    public void createLightScene(long homeId, String name, int condition, String icon, String clickIcon,
                                 List<ThingLightSceneActionBean> actions, List<SceneCondition> conditions, int layoutPos,
                                 String deviceId, String unit, IThingLightResultCallback<ThingLightSceneBean> callback) {
        Calls.call(() -> StandInLightScenes.create(homeId, name, condition, icon, clickIcon, actions, layoutPos),
                callback::onSuccess, callback::onFailure);
    }

    public void editLightScene(long homeId, ThingLightSceneBean scene, IThingLightResultCallback<ThingLightSceneBean> callback) {
        Calls.call(() -> StandInLightScenes.edit(homeId, scene), callback::onSuccess, callback::onFailure);
    }

    public void getLightSceneDetail(long homeId, String sceneCode, IThingLightResultCallback<ThingLightSceneBean> callback) {
        Calls.call(() -> StandInLightScenes.detail(homeId, sceneCode), callback::onSuccess, callback::onFailure);
    }

    /** The stand-in cloud keeps no situations (preset moods) for a scene: the list is empty. */
    public void getLightSceneSituationList(long homeId, String sceneId,
                                           IThingLightResultCallback<ArrayList<ThingLightSceneSituationBean>> callback) {
        Calls.call(() -> {
            StandInLightScenes.detail(homeId, sceneId);
            return new ArrayList<ThingLightSceneSituationBean>();
        }, callback::onSuccess, callback::onFailure);
    }

    /** Runs a scene on the cloud, which sends each action to its device or group. */
    public void executeLightScene(long homeId, String sceneCode, Map<String, Object> params,
                                  IThingLightResultCallback<Boolean> callback) {
        Calls.call(() -> {
            StandInLightScenes.execute(homeId, sceneCode);
            return Boolean.TRUE;
        }, callback::onSuccess, callback::onFailure);
    }

    /** The home's light scenes, by their order. */
    public void getLightSceneList(long homeId, IThingLightResultCallback<ArrayList<ThingLightSceneBean>> callback) {
        Calls.call(() -> new ArrayList<>(StandInLightScenes.list(homeId)), callback::onSuccess, callback::onFailure);
    }

    /** Puts a room's light scenes in the order of the codes given. */
    public void sortLightScene(long homeId, long roomId, List<String> sceneCodes, IThingLightResultCallback<Boolean> callback) {
        Calls.call(() -> {
            StandInLightScenes.sort(homeId, roomId, sceneCodes);
            return Boolean.TRUE;
        }, callback::onSuccess, callback::onFailure);
    }

    /**
     * The entities of a room that scenes of a type can act on; for rhythm scenes (type 4), lights that follow a curve
     * through the day: the stand-in cloud keeps no such curves, so none.
     */
    public void getSupportEntityListBySceneType(long homeId, String roomId, int sceneType,
                                                IThingLightResultCallback<List<ThingLightEntityBean>> callback) {
        Calls.call(() -> {
            StandInCloud.get().home(homeId);
            return new ArrayList<ThingLightEntityBean>();
        }, callback::onSuccess, callback::onFailure);
    }

    /** A rhythm mode's nodes through the day: the stand-in cloud keeps no rhythm curves, so none. */
    public void getLightSceneRhythmModeNodes(int mode, Double longitude, Double latitude, Long roomId,
                                             IThingLightResultCallback<List<ThingLightRhythmNodeBean>> callback) {
        Calls.call(ArrayList<ThingLightRhythmNodeBean>::new, callback::onSuccess, callback::onFailure);
    }

    public void deleteLightScene(long homeId, String sceneCode, IThingLightResultCallback<Boolean> callback) {
        Calls.call(() -> {
            StandInLightScenes.delete(homeId, sceneCode);
            return Boolean.TRUE;
        }, callback::onSuccess, callback::onFailure);
    }
}
