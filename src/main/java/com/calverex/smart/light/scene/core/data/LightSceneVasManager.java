/*
 * Singleton front for ThingLightSceneSdk's Vas manager, obtained fresh on each call through
 * newLightVasManagerInstance. Most methods fetch one thing (the high-power list, Vas info, or
 * music and scene libraries) and reshape it for one of the listener interfaces declared at the
 * bottom. fetchVasInfo and fetchAiVasInfo also keep the last response as JSON in PreferencesUtil.
 * fetchColorKeyPoints has no listener; instead it fills a map that getColorKeyPoint reads later.
 * The initialized flag, set by markInitialized, changes what fetchVasInfo reports.
 */
package com.calverex.smart.light.scene.core.data;

import com.alibaba.fastjson.JSON;
import com.calverex.light.android.callback.IThingLightResultCallback;
import com.calverex.light.android.scene.bean.ThingLightColorKeyPointBean;
import com.calverex.light.android.scene.bean.ThingLightHighPowerBean;
import com.calverex.light.android.scene.bean.ThingLightSceneCustomBean;
import com.calverex.light.android.scene.bean.ThingLightSceneCustomData;
import com.calverex.light.android.scene.bean.ThingLightSceneCustomItem;
import com.calverex.light.android.scene.bean.ThingLightSceneMusicBean;
import com.calverex.light.android.scene.bean.ThingLightSceneMusicData;
import com.calverex.light.android.scene.bean.ThingLightSceneMusicItem;
import com.calverex.light.android.scene.bean.ThingLightVasInfoBean;
import com.calverex.sdk.scene.ThingLightSceneSdk;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.light.scene.api.bean.LightSceneLibBean;
import com.calverex.smart.light.scene.api.bean.LightSceneMusicBean;
import com.calverex.smart.light.scene.api.bean.LightSceneVasUIBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LightSceneVasManager {

    /**
     * Once set to true it stays true, since nothing here resets it; only fetchVasInfo reads it.
     */
    private boolean initialized = false;

    /**
     * Keyed by bizId and filled by fetchColorKeyPoints. It is never cleared, so entries from
     * earlier scenes remain, and a later point with the same bizId replaces the earlier one.
     */
    private final Map<String, ThingLightColorKeyPointBean> colorKeyPoints = new HashMap<>();

    public static LightSceneVasManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Affects only fetchVasInfo responses that arrive after this call; results already delivered
     * keep their experience flag.
     */
    public void markInitialized() {
        initialized = true;
    }

    /**
     * Null until a fetchColorKeyPoints response containing this bizId has arrived.
     */
    public ThingLightColorKeyPointBean getColorKeyPoint(String bizId) {
        return colorKeyPoints.get(bizId);
    }

    /**
     * Passes the SDK list through unchanged; a null listener simply drops the outcome.
     */
    public void fetchHighPower(String type, int page, String bizId, HighPowerListener highPowerListener) {
        ThingLightSceneSdk.newLightVasManagerInstance().getHighPower(type, page, bizId,
                new IThingLightResultCallback<ArrayList<ThingLightHighPowerBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ThingLightHighPowerBean> result) {
                        if (highPowerListener != null) {
                            highPowerListener.onLoaded(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (highPowerListener != null) {
                            highPowerListener.onError(errorCode, errorMsg);
                        }
                    }
                });
    }

    /**
     * Asks for the "LIGHTING_SCENE" info and caches the raw response under "light_scene_vas_info"
     * before building the UI bean, so loadCachedVasInfo sees the newest answer even when the
     * listener is null.
     */
    public void fetchVasInfo(SceneVasRequestListener vasListener) {
        ThingLightSceneSdk.newLightVasManagerInstance().getAppVasInfo("LIGHTING_SCENE", new IThingLightResultCallback<ThingLightVasInfoBean>() {
            @Override
            public void onSuccess(ThingLightVasInfoBean result) {
                PreferencesUtil.set("light_scene_vas_info", JSON.toJSONString(result));
                LightSceneVasUIBean vasUIBean = new LightSceneVasUIBean();
                // Experience is true only when mode is 0 and markInitialized has not run. For
                // example, mode 0 before marking gives true, mode 0 after marking gives false, and
                // mode 1 gives false either way.
                vasUIBean.setExperience(result.getValue().getMode() == 0 && !initialized);
                vasUIBean.setExpired(result.getValue().isExpired());
                if (vasListener != null) {
                    vasListener.onLoaded(vasUIBean);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (vasListener != null) {
                    vasListener.onError(errorCode, errorMsg);
                }

            }
        });
    }

    /**
     * Fetches the "APP_LIGHT_RULE_AI" info and caches it under its own key, "light_scene_vas_AI".
     * A null callback still gets the cache write on success.
     */
    public void fetchAiVasInfo(IThingLightResultCallback<ThingLightVasInfoBean> callback) {
        ThingLightSceneSdk.newLightVasManagerInstance().getAppVasInfo("APP_LIGHT_RULE_AI",
                new IThingLightResultCallback<ThingLightVasInfoBean>() {
                    @Override
                    public void onSuccess(ThingLightVasInfoBean result) {

                        PreferencesUtil.set("light_scene_vas_AI", JSON.toJSONString(result));

                        if (callback != null) {
                            callback.onSuccess(result);

                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (callback != null) {

                            // The fallback comes from loadCachedVasInfo, which reads the
                            // "light_scene_vas_info" entry that fetchVasInfo writes, not the entry
                            // saved above. The callback gets onFailure only when that entry is
                            // absent or cannot be parsed.
                            ThingLightVasInfoBean cachedInfo = loadCachedVasInfo();
                            if (cachedInfo != null) {
                                callback.onSuccess(cachedInfo);
                            } else {
                                callback.onFailure(errorCode, errorMsg);
                            }
                        }
                    }
                });
    }

    /**
     * Returns null when parsing throws, because the exception is caught here and not passed on.
     */
    public ThingLightVasInfoBean loadCachedVasInfo() {
        ThingLightVasInfoBean result = null;
        try {
            result = JSON.parseObject(PreferencesUtil.getString("light_scene_vas_info"), ThingLightVasInfoBean.class);
        } catch (Exception e) {
            L.e("LightSceneVasManager", e.getMessage());
        }
        return result;
    }

    /**
     * Flattens each library's data groups into one item list per plate, keeping group order and
     * then item order; for example, a plate with groups of 3 and 2 items yields 5 items. A null
     * response gives the listener an empty list rather than an error.
     */
    public void fetchMusicLibs(String type, int page, VasMusicListener ui) {
        ThingLightSceneSdk.newLightVasManagerInstance().getMusicLibList(type, page, "",
                new IThingLightResultCallback<ArrayList<ThingLightSceneMusicBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ThingLightSceneMusicBean> musicLibs) {
                        List<LightSceneMusicBean> musicLibList = new ArrayList<>();
                        if (musicLibs != null) {
                            for (ThingLightSceneMusicBean musicLib : musicLibs) {
                                LightSceneMusicBean musicBean = new LightSceneMusicBean();
                                musicBean.setPlateName(musicLib.getPlateName());
                                List<ThingLightSceneMusicData> data = musicLib.getData();
                                List<ThingLightSceneMusicItem> list = new ArrayList<>();
                                for (ThingLightSceneMusicData datum : data) {
                                    list.addAll(datum.getItems());
                                }
                                musicBean.setData(list);
                                musicLibList.add(musicBean);
                            }
                        }
                        if (ui != null) {
                            ui.onLoaded(musicLibList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (ui != null) {
                            ui.onError(errorCode, errorMsg);
                        }

                    }
                });
    }

    /**
     * Same flattening as fetchMusicLibs, applied to scene libraries and built into
     * LightSceneLibBean.
     */
    public void fetchSceneLibs(String type, int page, VasSceneLibListener ui) {
        ThingLightSceneSdk.newLightVasManagerInstance().getSceneLibList(type, page, "",
                new IThingLightResultCallback<ArrayList<ThingLightSceneCustomBean>>() {
                    @Override
                    public void onSuccess(ArrayList<ThingLightSceneCustomBean> sceneLibs) {
                        List<LightSceneLibBean> sceneLibList = new ArrayList<>();
                        if (sceneLibs != null) {
                            for (ThingLightSceneCustomBean sceneLib : sceneLibs) {
                                LightSceneLibBean sceneBean = new LightSceneLibBean();
                                sceneBean.setPlateName(sceneLib.getPlateName());
                                List<ThingLightSceneCustomItem> list = new ArrayList<>();
                                for (ThingLightSceneCustomData datum : sceneLib.getData()) {
                                    list.addAll(datum.getItems());
                                }
                                sceneBean.setData(list);
                                sceneLibList.add(sceneBean);
                            }
                        }
                        if (ui != null) {
                            ui.onLoaded(sceneLibList);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (ui != null) {
                            ui.onError(errorCode, errorMsg);
                        }

                    }
                });
    }

    /**
     * 关键帧点位
     */
    public void fetchColorKeyPoints(long homeId, String sceneId) {
        // Results arrive only through colorKeyPoints. Failures are dropped with no callback, so
        // callers can only tell that no point arrived when getColorKeyPoint returns null.
        ThingLightSceneSdk.newLightVasManagerInstance().getColorKeyPoints(homeId, sceneId, new IThingLightResultCallback<ArrayList<ThingLightColorKeyPointBean>>() {
            @Override
            public void onSuccess(ArrayList<ThingLightColorKeyPointBean> result) {
                for (ThingLightColorKeyPointBean colorKeyPointBean : result) {
                    colorKeyPoints.put(colorKeyPointBean.getBizId(), colorKeyPointBean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * Receives the flattened music libraries from fetchMusicLibs, one entry per plate.
     */
    public interface VasMusicListener {

        void onLoaded(List<LightSceneMusicBean> musicLibList);

        void onError(String code, String msg);
    }

    /**
     * Receives the flattened scene libraries from fetchSceneLibs, one entry per plate.
     */
    public interface VasSceneLibListener {

        void onLoaded(List<LightSceneLibBean> sceneLibList);

        void onError(String code, String msg);
    }

    /**
     * Receives the SDK's high-power list from fetchHighPower unchanged.
     */
    public interface HighPowerListener {

        void onLoaded(List<ThingLightHighPowerBean> result);

        void onError(String errorCode, String errorMsg);
    }

    /**
     * Receives fetchVasInfo's reduced view, which holds only the experience and expired flags.
     */
    public interface SceneVasRequestListener {

        void onLoaded(LightSceneVasUIBean result);

        void onError(String errorCode, String errorMsg);
    }

    public interface BizSupportListener {

    }

    /**
     * Holder idiom: INSTANCE is created once, when the first getInstance call loads this class.
     */
    private static class InstanceHolder {

        private static final LightSceneVasManager INSTANCE = new LightSceneVasManager();

        static LightSceneVasManager getInstance() {
            return INSTANCE;
        }
    }
}
