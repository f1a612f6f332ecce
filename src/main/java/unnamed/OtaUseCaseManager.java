/*
 * Keeps one DeviceOta per device id in a map guarded by its own lock. They are reached through a
 * root DeviceOta with no device id, whose forDevice returns the per-id instance. Each request
 * makes a new OtaNormalModel. An upgrade info list that shows an upgrade running, or an accepted
 * start, turns on progress polling on the main looper. Each poll answer goes to the device's
 * single status listener: UPDATING with the percent while the status is 2, otherwise
 * NO_NEW_VERSION for 3 or READY for anything else or a failed request, and then polling stops.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.device.ota.bean.OTAProgressBean;
import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.panel.newota.view.IUpdateInfoParse;
import com.calverex.smart.panel.ota.api.IOtaUseCase;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands out the firmware update use case. Each device's use case asks the cloud through
 * OtaNormalModel; while the device upgrades it asks for the progress every POLL_MILLIS and tells
 * the status listener.
 */
public final class OtaUseCaseManager {
    /**
     * A poll queues the next one only after its answer, so progress requests never overlap.
     */
    static final long POLL_MILLIS = 1000;
    private static final OtaUseCaseManager INSTANCE = new OtaUseCaseManager();

    /**
     * Entries are never removed in this class, so a device's use case and its listener stay in the
     * singleton.
     */
    private final Map<String, DeviceOta> devices = new HashMap<>();
    private final IOtaUseCase root = new DeviceOta(null);

    public static OtaUseCaseManager getInstance() {
        return INSTANCE;
    }

    public IOtaUseCase getOtaUseCase() {
        return root;
    }

    private final class DeviceOta implements IOtaUseCase {
        private final String devId;
        /**
         * Schedules each poll on the main thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One listener per device: setting another replaces it, and null silences reports without
         * stopping the polling.
         */
        private IOtaStatusListener listener;
        /**
         * Keeps a second polling chain from starting when both an info load and a start see an
         * upgrade.
         */
        private boolean watching;

        DeviceOta(String devId) {
            this.devId = devId;
        }

        @Override
        public IOtaUseCase forDevice(String id) {
            synchronized (devices) {
                DeviceOta ota = devices.get(id);
                if (ota == null) {
                    ota = new DeviceOta(id);
                    devices.put(id, ota);
                }
                return ota;
            }
        }

        private OtaNormalModel model() {
            return new OtaNormalModel(null, devId);
        }

        @Override
        public void getUpgradeInfo(final IThingDataCallback<List<UpgradeInfoBean>> callback) {
            model().requestUpgradeInfo(new IUpdateInfoParse() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    callback.onError(errorCode, errorMsg);
                }

                @Override
                public void onReceivedInfo(List<UpgradeInfoBean> list) {
                    // An upgrade already running when the list loads starts polling before the
                    // caller gets the list.
                    if (UpgradeInfoUtils.isUpgrading(list)) {
                        watch();
                    }
                    callback.onSuccess(list);
                }
            });
        }

        @Override
        public void setStatusListener(IOtaStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void startUpgrade(final IResultCallback callback) {
            model().confirmUpgrade(new Answer(callback) {
                @Override
                public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                    callback.onSuccess();
                    // The caller is told first; the first poll follows one POLL_MILLIS later.
                    watch();
                }
            });
        }

        @Override
        public void cancelUpgrade(IResultCallback callback) {
            // Polling is not stopped here; a running poll reports whatever status the cloud gives
            // next.
            model().cancelUpgrade(new Answer(callback));
        }

        @Override
        public void setAutoUpgrade(boolean auto, IResultCallback callback) {
            model().switchAutoUpgrade(auto, new Answer(callback));
        }

        private void tell(int status, int code, String msg) {
            if (listener != null) {
                listener.onStatusChanged(status, code, msg, devId);
            }
        }

        /** Asks for the progress until the upgrade ends. */
        private void watch() {
            if (watching) {
                return;
            }
            watching = true;
            handler.postDelayed(this::poll, POLL_MILLIS);
        }

        private void poll() {
            model().queryProgress(new Business.ResultListener<OTAProgressBean>() {
                @Override
                public void onFailure(BusinessResponse response, OTAProgressBean result, String apiName) {
                    // A failed poll ends watching, and the listener gets READY with the error
                    // message.
                    watching = false;
                    tell(IOtaStatusListener.READY, 0, response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, OTAProgressBean result, String apiName) {
                    int status = result.getStatus();
                    if (status == 2) {
                        tell(IOtaStatusListener.UPDATING, result.getProgress(), null);
                        // Still upgrading: a progress of 40 reaches the listener as UPDATING with
                        // code 40, and the next poll is queued.
                        handler.postDelayed(DeviceOta.this::poll, POLL_MILLIS);
                    } else {
                        watching = false;
                        // 3: the device runs the new firmware; otherwise the upgrade was stopped.
                        tell(status == 3 ? IOtaStatusListener.NO_NEW_VERSION : IOtaStatusListener.READY,
                                status == 3 ? 100 : 0, null);
                    }
                }
            });
        }
    }

    /** Passes a cloud answer on to an IResultCallback. */
    private static class Answer implements Business.ResultListener<Boolean> {
        private final IResultCallback callback;

        Answer(IResultCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(BusinessResponse response, Boolean result, String apiName) {
            // Passes on the response's error code and message; the boolean body is not read.
            callback.onError(response.getErrorCode(), response.getErrorMsg());
        }

        @Override
        public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
            // The boolean in the answer is not checked, so any successful response counts as
            // success.
            callback.onSuccess();
        }
    }
}
