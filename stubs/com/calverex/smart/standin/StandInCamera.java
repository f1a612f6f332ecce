// Stand-in for the IoT platform SDK's camera side: the stand-in camera's configuration, its data
// points by code, and its picture, which is a blank frame. It has no doorbell, no cloud storage and
// no recorded video messages.
package com.calverex.smart.standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.api.ICameraConfigInfo;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCloud;
import com.calverex.smart.android.camera.sdk.api.IThingIPCCore;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.camera.sdk.api.IThingIPCHomeProxy;
import com.calverex.smart.android.camera.sdk.api.ThingIPCCoreBuilder;
import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;
import com.calverex.smart.android.camera.sdk.callback.ThingSmartDoorBellObserver;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Collections;

public final class StandInCamera {

    private StandInCamera() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    /** The camera's current picture: a blank (black) frame of its 640x360 stream. */
    public static Bitmap blankFrame() {
        Bitmap b = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLACK);
        return b;
    }

    public static final IThingIPCHomeProxy HOME_PROXY = new IThingIPCHomeProxy() {
        @Override
        public IThingHomeDataManager getDataInstance() {
            return StandInHomes.DATA;
        }

        @Override
        public IThingUser getUserInstance() {
            return StandInUser.get();
        }

        @Override
        public IThingMqttChannel getMqttChannelInstance() {
            return StandInPlugins.MQTT_CHANNEL;
        }

        @Override
        public IThingHomeManager getHomeManager() {
            return StandInHomes.MANAGER;
        }

        @Override
        public boolean isHomeAdmin(long homeId) {
            HomeBean h = c().homeOrNull(homeId);
            if (h == null || !c().isLogin()) return false;
            for (StandInCloud.Member m : c().members(homeId)) if (c().currentUser().uid.equals(m.uid)) return m.admin;
            return false;
        }

        @Override
        public IThingIPCCore getCameraInstance() {
            return CORE;
        }
    };

    public static final IThingIPCCore CORE = new IThingIPCCore() {
        @Override
        public ICameraConfigInfo getCameraConfig(String devId) {
            DeviceBean d = c().deviceOrNull(devId);
            if (d == null || c().kindOf(devId) != StandInDevice.Kind.CAMERA) return null;
            return new ICameraConfigInfo() {
                @Override
                public String getRawDataJsonStr() {
                    JSONObject o = new JSONObject();
                    o.put("devId", devId);
                    o.put("videoWidth", 640);
                    o.put("videoHeight", 360);
                    o.put("supportPickup", false);
                    return o.toJSONString();
                }

                @Override
                public boolean isSupportPickup() {
                    return false;
                }

                @Override
                public float getMaxScaleFactor() {
                    // The factor is fixed at 1, so the picture never zooms in this stub. The
                    // platform's SDK gives the camera's own maximum zoom factor instead.
                    return 1.0f;
                }

                @Override
                public boolean isSupportChangeTalkBackMode() {
                    // The stand-in camera talks in one mode only.
                    return false;
                }

                @Override
                public void queryCameraConfig(String id, Object callback) {
                }
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T createCameraP2P(String devId) {
            return (T) new StandInCameraPlayer(devId);
        }

        private final ThingIPCCoreBuilder builder = new ThingIPCCoreBuilder();

        @Override
        public ThingIPCCoreBuilder getBuilderInstance() {
            return builder;
        }

        // This stub ignores the flag, while the platform's SDK turns its own logging on or off
        // with it.
        @Override
        public void setLogEnabled(boolean enabled) {
        }

        @Override
        public void publishWirelessWake(String topic, byte[] payload) {
            // The stand-in camera is always awake.
        }
    };

    public static final IThingIPCDoorbell DOORBELL = new IThingIPCDoorbell() {
        private final IDoorBellManager manager = new IDoorBellManager() {
            @Override
            public void addObserver(ThingSmartDoorBellObserver observer) {
            }

            @Override
            public void removeObserver(ThingSmartDoorBellObserver observer) {
            }

            @Override
            public ThingDoorBellCallModel getCallModelByMessageId(String messageId) {
                return null;
            }

            @Override
            public void refuseDoorBellCall(String messageId) {
            }
        };

        @Override
        public IDoorBellManager getIPCDoorBellManagerInstance() {
            return manager;
        }

        @Override
        public void hasDoorbellAbility(String devId, IThingDataCallback<Boolean> callback) {
            Calls.data(callback, () -> {
                c().device(devId);
                return false;
            });
        }
    };

    public static final IThingIPCCloud CLOUD = new IThingIPCCloud() {
        @Override
        public boolean isSupportCloudStorage(String devId) {
            return false;
        }
    };

    /** Recorded video messages: their player (StandInMessageVideo), which plays none. */
    public static final class Messages {
        public com.calverex.smart.camera.ipccamerasdk.msgvideo.IThingCloudVideo createVideoMessagePlayer() {
            return new StandInMessageVideo();
        }
    }

    public static final Messages MESSAGES = new Messages();

    public static IThingIPCDpHelper dpHelper(String devId) {
        return new IThingIPCDpHelper() {
            @Override
            public void publishDps(String dpCode, Object value, IResultCallback callback) {
                Calls.run(callback, () -> {
                    DeviceBean d = c().device(devId);
                    for (SchemaBean b : d.schemaMap.values()) {
                        if (b.code.equals(dpCode)) {
                            c().publishDps(devId, Collections.singletonMap(b.id, value));
                            return;
                        }
                    }
                    throw new CloudException("DP_NOT_EXIST", "no data point " + dpCode);
                });
            }

            @Override
            public boolean querySupportByDPCode(String dpCode) {
                DeviceBean d = c().deviceOrNull(devId);
                if (d == null) return false;
                for (SchemaBean b : d.schemaMap.values()) {
                    if (b.code.equals(dpCode)) return true;
                }
                return false;
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
