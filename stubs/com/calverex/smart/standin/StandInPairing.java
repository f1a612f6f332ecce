// Stand-in for the IoT platform's pairing: a token names the home; a run finds the next stand-in
// device in range of its kind, binds it to that home in the stand-in cloud and reports the steps
// ("device_find", "device_bind_success") and the bound device. A run that finds nothing in range
// ends in the error "DEVICE_NOT_FOUND" once its time is up; stop() ends a run quietly.
package com.calverex.smart.standin;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.os.ThingOSActivator;
import com.calverex.smart.home.sdk.builder.ThingCameraActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwActivatorBuilder;
import com.calverex.smart.home.sdk.builder.ThingGwSubDevActivatorBuilder;
import com.calverex.smart.sdk.api.IThingActivator;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.api.IThingCameraDevActivator;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingSmartActivatorListener;
import com.calverex.smart.sdk.api.IThingSmartCameraActivatorListener;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Arrays;
import java.util.List;

/**
 * Pairs a device by running a Run on the main looper: start() posts a find step after
 * FIND_DELAY_MS and a timeout after the run's time, and whichever acts first calls finish(), which
 * removes both. The find step looks up the token's home, takes the first device in range whose
 * kind is in the run's list, binds it to that home and reports the steps and the bound device. If
 * no device in range matches, the timeout later reports "DEVICE_NOT_FOUND". The gateway and token
 * activators get an empty kind list, so they can only time out. The parallel activator reports the
 * same error for each appended device after the delay, unless stopConfigWifi() has been called
 * first.
 */
public final class StandInPairing {

    /** How long a stand-in device takes to answer a pairing run. */
    static final long FIND_DELAY_MS = 1500;

    private StandInPairing() {
    }

    private static StandInCloud c() {
        return StandInCloud.get();
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }


    private static final class Run implements IThingCameraDevActivator {
        private final String token;
        private final List<StandInDevice.Kind> kinds;
        private final long timeOutMs;
        private final IThingSmartActivatorListener listener;
        private final IThingSmartCameraActivatorListener cameraListener;
        private boolean running;
        private final Handler handler = main();
        private final Runnable find = this::find;
        private final Runnable timeout = this::timeout;

        Run(String token, List<StandInDevice.Kind> kinds, long timeOutSeconds, IThingSmartActivatorListener listener,
            IThingSmartCameraActivatorListener cameraListener) {
            this.token = token;
            this.kinds = kinds;
            this.timeOutMs = Math.max(1, timeOutSeconds) * 1000;
            this.listener = listener;
            this.cameraListener = cameraListener;
        }

        @Override
        public void createQRCode() {
            JSONObject o = new JSONObject();
            o.put("t", token);
            if (cameraListener != null) handler.post(() -> cameraListener.onQRCodeSuccess(o.toJSONString()));
            start();
        }

        @Override
        public void start() {
            if (running) return;
            running = true;
            handler.postDelayed(find, FIND_DELAY_MS);
            handler.postDelayed(timeout, timeOutMs);
        }

        private void find() {
            if (!running) return;
            long homeId;
            try {
                homeId = c().homeOfToken(token);
            } catch (CloudException e) {
                finish();
                error(e.code, e.getMessage());
                return;
            }
            StandInDevice.Kind kind = null;
            for (StandInDevice.Kind k : c().devicesInRange()) if (kinds.contains(k)) {
                kind = k;
                break;
            }
            // Nothing in range: the run waits until its time is up.
            if (kind == null) return;
            finish();
            DeviceBean d = c().bindDevice(homeId, kind);
            if (listener != null) {
                listener.onStep("device_find", d.devId);
                listener.onStep("device_bind_success", d);
                listener.onActiveSuccess(d);
            }
            if (cameraListener != null) cameraListener.onActiveSuccess(d);
        }

        private void timeout() {
            if (!running) return;
            finish();
            error("DEVICE_NOT_FOUND", "no device was found to pair");
        }

        private void error(String code, String msg) {
            if (listener != null) listener.onError(code, msg);
            if (cameraListener != null) cameraListener.onError(code, msg);
        }

        private void finish() {
            running = false;
            handler.removeCallbacks(find);
            handler.removeCallbacks(timeout);
        }

        @Override
        public void stop() {
            finish();
        }

        @Override
        public void onDestroy() {
            finish();
        }
    }

    /**
     * A parallel run pairs devices a Bluetooth scan found; no Bluetooth device exists here, so each
     * appended device ends in "DEVICE_NOT_FOUND" once the run starts.
     */
    public static com.calverex.smart.sdk.api.IMultiModeParallelActivator newMultiModeParallelActivator() {
        return new com.calverex.smart.sdk.api.IMultiModeParallelActivator() {
            private final java.util.List<String> uuids = new java.util.ArrayList<>();
            private final java.util.List<Object> listeners = new java.util.ArrayList<>();
            private boolean running;

            @Override
            public void config(com.calverex.smart.sdk.bean.MultiModeActivatorConfig config) {
            }

            @Override
            public void appendDevice(com.calverex.smart.android.ble.api.ScanDeviceBean device) {
                if (device != null) uuids.add(device.uuid);
            }

            @Override
            public void removeDevice(String uuid) {
                uuids.remove(uuid);
            }

            @Override
            public void addMultiModeParallelListener(com.calverex.smart.sdk.api.IMultiModeParallelListener listener) {
                listeners.add(listener);
            }

            @Override
            public void addMultiModeParallelListener(com.calverex.smart.sdk.api.IMultiModeParallelExtListener listener) {
                listeners.add(listener);
            }

            @Override
            public void startConfigWifi() {
                running = true;
                for (String uuid : new java.util.ArrayList<>(uuids)) {
                    main().postDelayed(() -> {
                        if (!running) return;
                        for (Object l : listeners) {
                            if (l instanceof com.calverex.smart.sdk.api.IMultiModeParallelListener) {
                                ((com.calverex.smart.sdk.api.IMultiModeParallelListener) l).onError(uuid, "DEVICE_NOT_FOUND", "the device did not answer");
                            } else {
                                ((com.calverex.smart.sdk.api.IMultiModeParallelExtListener) l).onError(uuid, "DEVICE_NOT_FOUND", "the device did not answer", null);
                            }
                        }
                    }, FIND_DELAY_MS);
                }
            }

            @Override
            public void stopConfigWifi() {
                running = false;
            }
        };
    }

    public static final ThingOSActivator.DeviceActivator ACTIVATOR = new ThingOSActivator.DeviceActivator() {
        @Override
        public void getActivatorToken(long homeId, IThingActivatorGetToken callback) {
            Calls.call(() -> c().newPairingToken(homeId), callback::onSuccess, callback::onFailure);
        }

        @Override
        public void refreshActivatorToken(String token, IThingDataCallback<Boolean> callback) {
            Calls.data(callback, () -> {
                c().homeOfToken(token);
                return true;
            });
        }

        @Override
        public void resumeTokenWhenExit(String token) {
            // Tokens stay valid for the session here.
        }

        @Override
        public IThingActivator newWifiActivator(String ssid, String password, String token, long timeOutSeconds, IThingSmartActivatorListener listener) {
            StandInWifi.pairingNetwork(ssid);
            return new Run(token, Arrays.asList(StandInDevice.Kind.PLUG, StandInDevice.Kind.LIGHT, StandInDevice.Kind.SENSOR),
                    timeOutSeconds, listener, null);
        }

        @Override
        public IThingCameraDevActivator newCameraDevActivator(ThingCameraActivatorBuilder builder) {
            return new Run(builder.token, Arrays.asList(StandInDevice.Kind.CAMERA), builder.timeOut, null, builder.listener);
        }

        @Override
        public IThingActivator newGwActivator(ThingGwActivatorBuilder builder) {
            return new Run(builder.token, Arrays.<StandInDevice.Kind>asList(), builder.timeOut, builder.listener, null);
        }

        @Override
        public IThingActivator newTokenActivator(String token, long timeOutSeconds, IThingSmartActivatorListener listener) {
            // No stand-in device is cellular and no router gateway is in range: nothing registers.
            return new Run(token, Arrays.<StandInDevice.Kind>asList(), timeOutSeconds, listener, null);
        }

        @Override
        public com.calverex.smart.sdk.api.IMultiModeParallelActivator newMultiModeParallelActivator() {
            return StandInPairing.newMultiModeParallelActivator();
        }

        @Override
        public ThingOSActivator.GwActivator newThingGwActivator() {
            return this::newSubDevActivator;
        }

        @Override
        public IThingActivator newSubDevActivator(ThingGwSubDevActivatorBuilder builder) {
            String token = null;
            try {
                DeviceBean gw = c().device(builder.devId);
                token = c().newPairingToken(gw.homeId);
            } catch (CloudException ignored) {
            }
            // A device the gateway reaches: the sensor, the one stand-in device that pairs as a sub-device.
            return new Run(token == null ? "" : token, Arrays.asList(StandInDevice.Kind.SENSOR), builder.timeOut, builder.listener, null);
        }
    };
}
