/*
 * Singleton cache and loader for a home's light scenes, built on ThingLightSceneSdk. Remote
 * fetches through fetchSceneDetail fill two in-memory maps, one by id and one by code, and write
 * the scene as JSON to LightSceneDatabase in the background. loadSceneDetail later reads that
 * record back by code without the SDK. createScene and editScene call fetchSceneDetail after the
 * SDK call succeeds, so their results reach both caches and the database. fetchRooms groups the
 * home's scene list under the home's rooms; the getters hand out the live internal collections,
 * not copies, and results reach callers through SceneDataListener.
 */
package com.calverex.smart.light.scene.core.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.light.android.callback.IThingLightResultCallback;
import com.calverex.light.android.scene.bean.ThingLightSceneActionBean;
import com.calverex.light.android.scene.bean.ThingLightSceneBean;
import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean;
import com.calverex.sdk.scene.ThingLightSceneSdk;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.scene.SceneIdBean;
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean;
import com.calverex.smart.light.scene.api.bean.LightSceneImplicitGroup;
import com.calverex.smart.light.scene.api.bean.LightSceneRoomBean;
import com.calverex.smart.light.scene.core.data.db.LightSceneDatabase;
import com.calverex.smart.scene.model.condition.SceneCondition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SceneRecord;
import unnamed.SchedulerProvider;

public class LightSceneDataManager {

    /**
     * Sentinel for "no detail". RxJava 2 rejects null in onNext, so readDetailFromDb emits this
     * instance and notifyDetail turns it back into null by identity. Only its identity is used
     * here; its fields are never read.
     */
    private static final LightSceneDetailBean EMPTY_DETAIL = new LightSceneDetailBean();

    /**
     * Set only by cacheDetailCopy, and always to a copy rather than the caller's own object.
     */
    private LightSceneDetailBean currentDetail;
    /**
     * Replaced as a whole by fetchRooms on success; getRooms returns this exact list.
     */
    private List<LightSceneRoomBean> roomList = new ArrayList<>();
    /**
     * Keyed by String.valueOf(roomId), so the keys match String.valueOf(scene.getParentRegionId())
     * in fetchRooms. It is cleared and refilled on each successful fetchRooms.
     */
    private final Map<String, LightSceneRoomBean> roomMap = new HashMap<>();
    /**
     * Filled only from fetchSceneDetail successes; a later fetch of the same scene replaces the
     * entry.
     */
    private final Map<String, LightSceneDetailBean> detailsById = new HashMap<>();
    /**
     * Same entries as detailsById, keyed by scene code instead, and exposed live through
     * getDetailsByCode.
     */
    private final Map<String, LightSceneDetailBean> detailsByCode = new HashMap<>();
    /**
     * Implicit groups per gateway id, written only by putImplicitGroups; each put replaces the
     * whole list for that gateway.
     */
    private final Map<String, List<LightSceneImplicitGroup>> implicitGroups = new HashMap<>();

    private List<String> idList = new ArrayList<>();

    private List<String> codeList = new ArrayList<>();

    private final List<String> pendingCodes = new ArrayList<>();

    private int selectedIndex = -1;

    public static LightSceneDataManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Runs on the subscribe scheduler and calls onNext once on every path: with the parsed detail,
     * or with EMPTY_DETAIL when no record has this code or when the query or parse throws. It
     * never calls onError, so a failure still reaches the subscriber as a value.
     */
    private static void readDetailFromDb(String sceneCode,
                                         ObservableEmitter<LightSceneDetailBean> emitter) throws Exception {
        try {
            SceneRecord dbSceneEntity = LightSceneDatabase.getInstance().sceneDao().findByCode(sceneCode);
            if (dbSceneEntity == null) {
                new StringBuilder().append(sceneCode).append(" detail not exists");
                emitter.onNext(EMPTY_DETAIL);
                return;
            }

            String sceneJson = dbSceneEntity.json;
            // The record holds the whole ThingLightSceneBean as fastjson text written by
            // writeSceneToDb, so this parse mirrors that write.
            ThingLightSceneBean scene = JSON.parseObject(sceneJson, ThingLightSceneBean.class);

            LightSceneDetailBean result = new LightSceneDetailBean(scene);
            emitter.onNext(result);
        } catch (Exception e) {
            L.e("LightSceneDataManager----> ", sceneCode + " detail error " + e.getMessage());
            emitter.onNext(EMPTY_DETAIL);
        }
    }

    /**
     * Maps the sentinel back to null, so a listener sees onSuccess(null) for a missing or
     * unreadable record; onFailure is never called on this path.
     */
    private static void notifyDetail(SceneDataListener<LightSceneDetailBean> dataListener,
                                     LightSceneDetailBean detail) throws Exception {
        if (dataListener != null) {
            dataListener.onSuccess(detail == EMPTY_DETAIL ? null : detail);
        }
    }

    /**
     * Stores one record keyed by the scene code, with the full scene serialized by fastjson. If
     * the insert throws, nothing is emitted, so the subscriber's consumer is not called.
     */
    private static void writeSceneToDb(ThingLightSceneBean scene,
                                       ObservableEmitter<Integer> emitter) throws Exception {

        try {
            SceneRecord record = new SceneRecord();
            record.code = scene.getCode();
            record.json = JSON.toJSONString(scene);
            new StringBuilder().append("-----> \n").append(record.json);
            LightSceneDatabase.getInstance().sceneDao().insert(record);
            emitter.onNext(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Consumer for saveSceneAsync; the emitted 0 carries no information.
     */
    private static void ignoreResult(Integer result) throws Exception {
        // 空操作，不处理结果
    }

    /**
     * The write runs on SchedulerProvider.io(), and the Disposable returned by subscribe is not
     * kept, so callers can neither wait for nor cancel the write.
     */
    private void saveSceneAsync(ThingLightSceneBean scene) {
        Observable.<Integer>create(emitter -> writeSceneToDb(scene, emitter))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(LightSceneDataManager::ignoreResult);
    }

    /**
     * Creates the scene through the SDK, passing every argument through unchanged.
     */
    public void createScene(long homeId, String sceneName, int condition, String sceneIcon, String clickIcon,
                            List<ThingLightSceneActionBean> actions, List<SceneCondition> conditions, int layoutPos,
                            String deviceId, String unit, SceneDataListener<ThingLightSceneBean> listener) {

        ThingLightSceneSdk.getThingLightSceneManagerInstance().createLightScene(
                homeId,
                sceneName,
                condition,
                sceneIcon,
                clickIcon,
                actions, conditions, layoutPos, deviceId, unit, new IThingLightResultCallback<ThingLightSceneBean>() {
                    @Override
                    public void onSuccess(ThingLightSceneBean scene) {
                        // Refreshes the caches and the database with the server's version under
                        // the new code. The listener is told right away with the SDK's bean and
                        // does not wait for this refresh, so getDetailsByCode may not hold the
                        // scene yet when onSuccess runs.
                        fetchSceneDetail(homeId, scene.getCode(), null);
                        if (listener != null) {
                            listener.onSuccess(scene);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (listener != null) {
                            listener.onFailure(code, msg);
                        }

                    }
                });
    }

    /**
     * Same flow as createScene, applied to an existing scene through editLightScene.
     */
    public void editScene(long homeId, ThingLightSceneBean lightScene, SceneDataListener<ThingLightSceneBean> listener) {
        ThingLightSceneSdk.getThingLightSceneManagerInstance().editLightScene(homeId, lightScene, new IThingLightResultCallback<ThingLightSceneBean>() {
            @Override
            public void onSuccess(ThingLightSceneBean result) {
                fetchSceneDetail(homeId, result.getCode(), null);

                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (listener != null) {
                    listener.onFailure(code, msg);
                }

            }
        });
    }

    /**
     * Returns the live map, so changes by the caller or by putImplicitGroups are visible to both
     * sides.
     */
    public Map<String, List<LightSceneImplicitGroup>> getImplicitGroups() {
        return implicitGroups;
    }

    /**
     * On success the detail is cached by id and by code before the listener runs, and it is saved
     * to the database after the listener, so a listener that reads getDetailsByCode already sees
     * the new entry. On failure the caches and the database are left as they were.
     */
    public void fetchSceneDetail(long homeId, String sceneCode, SceneDataListener<LightSceneDetailBean> dataListener) {
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getLightSceneDetail(homeId,
                sceneCode, new IThingLightResultCallback<ThingLightSceneBean>() {
                    @Override
                    public void onSuccess(ThingLightSceneBean scene) {
                        LightSceneDetailBean detail = new LightSceneDetailBean(scene);
                        detailsById.put(detail.getId(), detail);
                        detailsByCode.put(detail.getCode(), detail);
                        if (dataListener != null) {
                            dataListener.onSuccess(detail);
                        }
                        saveSceneAsync(scene);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (dataListener != null) {
                            dataListener.onFailure(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Reads the stored copy on SchedulerProvider.io() and delivers it on
     * SchedulerProvider.mainThread(). The records come from writeSceneToDb, which fetchSceneDetail
     * feeds; a code with no record gives onSuccess(null).
     */
    public void loadSceneDetail(String sceneCode, SceneDataListener<LightSceneDetailBean> listener) {
        Observable.<LightSceneDetailBean>create(emitter -> readDetailFromDb(sceneCode, emitter))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> notifyDetail(listener, result));
    }

    /**
     * Loads the home's light scenes by room: each room of the home with its scenes in their order, a scene with a
     * dimming subtype in the room's dimming list. Replaces the room list and map; a failure leaves them.
     */
    public void fetchRooms(long homeId, SceneDataListener<List<LightSceneRoomBean>> dataListener) {
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getLightSceneList(homeId,
                new IThingLightResultCallback<ArrayList<ThingLightSceneBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ThingLightSceneBean> scenes) {
                        List<LightSceneRoomBean> rooms = new ArrayList<>();
                        // Cleared before rebuilding, so rooms no longer in the home drop out of
                        // the lookup.
                        roomMap.clear();
                        // Room order follows getHomeRoomList, and every room gets an entry even
                        // when it has no scenes.
                        for (RoomBean room : ThingHomeSdk.getDataInstance().getHomeRoomList(homeId)) {
                            LightSceneRoomBean bean = new LightSceneRoomBean();
                            bean.setRoomBean(room);
                            bean.setDimmingSceneList(new ArrayList<>());
                            rooms.add(bean);
                            roomMap.put(String.valueOf(room.getRoomId()), bean);
                        }
                        // Example: room 12 is stored under "12", so a scene with parentRegionId 12
                        // finds it. A scene whose region id matches no room of the home is left
                        // out of the result.
                        for (ThingLightSceneBean scene : scenes) {
                            LightSceneRoomBean room = roomMap.get(String.valueOf(scene.getParentRegionId()));
                            if (room == null) {
                                continue;
                            }
                            LightSceneDetailBean detail = new LightSceneDetailBean(scene);
                            (detail.getSubType() == null ? room.getSceneList() : room.getDimmingSceneList()).add(detail);
                        }
                        // Assigned only after the build is done, so getRooms keeps returning the
                        // previous list until the new one is complete.
                        roomList = rooms;
                        if (dataListener != null) {
                            dataListener.onSuccess(rooms);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (dataListener != null) {
                            dataListener.onFailure(code, msg);
                        }
                    }
                });
    }

    /**
     * The key must be the room id as a decimal string, as built in fetchRooms. The result is null
     * before the first successful fetchRooms and for an unknown room.
     */
    public LightSceneRoomBean getRoomById(String roomId) {
        return roomMap.get(roomId);
    }

    /**
     * Empty list until fetchRooms first succeeds.
     */
    public List<LightSceneRoomBean> getRooms() {
        return roomList;
    }

    public Map<String, LightSceneDetailBean> getDetailsByCode() {
        return detailsByCode;
    }

    /**
     * Passes the SDK's situation list straight through. Unlike the other methods, the listener is
     * called without a null check, so callers must supply one.
     */
    public void fetchSituationList(long homeId, String sceneId, SceneDataListener<List<ThingLightSceneSituationBean>> dataListener) {
        ThingLightSceneSdk.getThingLightSceneManagerInstance().getLightSceneSituationList(homeId, sceneId, new IThingLightResultCallback<ArrayList<ThingLightSceneSituationBean>>() {
            @Override
            public void onSuccess(ArrayList<ThingLightSceneSituationBean> result) {
                dataListener.onSuccess(result);

            }

            @Override
            public void onFailure(String code, String msg) {
                dataListener.onFailure(code, msg);

            }
        });
    }

    /**
     * Stores a field-by-field copy as currentDetail, so later changes to the caller's detail do
     * not reach it. The action list is a new list that holds the same action objects, so changes
     * made inside an action are shared. Fields not set below keep the values of a fresh bean.
     */
    public void cacheDetailCopy(LightSceneDetailBean detail) {
        LightSceneDetailBean copyDetail = new LightSceneDetailBean();
        List<ThingLightSceneActionBean> actions = detail.getActions();
        if (actions != null) {
            List<ThingLightSceneActionBean> copiedActions = new ArrayList<>(actions);
            copyDetail.setActions(copiedActions);

            for (ThingLightSceneActionBean action : copiedActions) {
                Map<String, Object> extraProperty = action.getExtraProperty();
                if (extraProperty == null) {
                    continue;
                }

                // The gwId value is cast to CharSequence, so it must be string-like or absent.
                // Null and empty both count as not local, and such actions are skipped.
                CharSequence gwId = (CharSequence) extraProperty.get("gwId");
                boolean isLocal = !TextUtils.isEmpty(gwId);
                if (!isLocal) {
                    continue;
                }

                SceneIdBean sceneId = new SceneIdBean();
                sceneId.setGwId(String.valueOf(extraProperty.get("gwId")));
                sceneId.setGid(String.valueOf(extraProperty.get("gid")));
                sceneId.setSid(String.valueOf(extraProperty.get("sid")));
            }
        }

        copyDetail.setBackground(detail.getBackground());
        copyDetail.setCode(detail.getCode());
        copyDetail.setId(detail.getId());
        copyDetail.setName(detail.getName());
        copyDetail.setEnabled(detail.isEnabled());
        copyDetail.setParentRegionId(detail.getParentRegionId());
        copyDetail.setIcon(detail.getIcon());
        copyDetail.setClickIcon(detail.getClickIcon());
        copyDetail.setSort(detail.getSort());
        copyDetail.setSceneType(detail.getSceneType());
        copyDetail.setBrightVisible(detail.isBrightVisible());
        copyDetail.setBrightPercent(detail.getBrightPercent());

        currentDetail = copyDetail;
    }

    /**
     * Replaces any earlier list for the same gateway id; the stored list is the caller's own
     * object.
     */
    public void putImplicitGroups(String gwId, List<LightSceneImplicitGroup> groups) {
        implicitGroups.put(gwId, groups);
    }

    /**
     * Callback shape for every async method here; loadSceneDetail can deliver onSuccess(null).
     */
    public interface SceneDataListener<T> {
        void onSuccess(T result);

        void onFailure(String code, String msg);
    }

    /**
     * Holder idiom: INSTANCE is created once, when the first getInstance call loads this class.
     */
    private static class InstanceHolder {

        private static final LightSceneDataManager INSTANCE = new LightSceneDataManager();

        static LightSceneDataManager getInstance() {
            return INSTANCE;
        }
    }
}
