/*
 * Makes sure the account's global push switch is on before the push types are loaded.
 * checkPushStatus reads the global state, and if it is already on the callback gets true at once.
 * Otherwise the switch is turned on, three push types are turned off on the server and in
 * NoDisturbPrefs, and then the callback gets true. A failed global read or write gives false.
 */
package com.calverex.smart.message.base.model.nodisturb;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.sdk.bean.push.PushType;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.NoDisturbPrefs;

public class PushStatusModel {

    /**
     * Single-method callback used by checkPushStatus; NodisturbSwitchModelImpl passes it a lambda.
     */
    public interface IPushStatusCallback<T> {
        void onSuccess(T result);
    }

    public void checkPushStatus(final IPushStatusCallback<Boolean> callback) {
        ThingHomeSdk.getPushInstance().getPushStatus(new IThingResultCallback<PushStatusBean>() {
            public void onSuccess(PushStatusBean bean) {
                // A null bean or an empty string reaches no callback. Any other string is parsed
                // as an integer, so a non-numeric value throws NumberFormatException inside the
                // SDK callback.
                if (bean != null && !bean.getIsPushEnable().isEmpty()) {
                    // Only the value 1 counts as on; for example, "0" or "2" leads to
                    // enablePushStatus.
                    if (Integer.parseInt(bean.getIsPushEnable()) == 1) {
                        callback.onSuccess(true);
                    } else {
                        PushStatusModel.this.enablePushStatus(callback);
                    }

                }
            }

            public void onError(String err, String msg) {
                callback.onSuccess(false);
            }
        });
    }

    private void enablePushStatus(final IPushStatusCallback<Boolean> callback) {
        // Moves on to disablePushTypes only after the global switch call succeeds; the returned
        // boolean is not checked.
        ThingHomeSdk.getPushInstance().setPushStatus(true, new IThingDataCallback<Boolean>() {
            public void onSuccess(Boolean success) {
                PushStatusModel.this.disablePushTypes(callback);
            }

            public void onError(String err, String msg) {
                callback.onSuccess(false);
            }
        });
    }

    // Reports success once every type has answered, whether it succeeded or not.
    private void disablePushTypes(final IPushStatusCallback<Boolean> callback) {
        // The counter is shared by three callbacks. For example, successes for system and family
        // plus an error for notify reach 3 on the last answer and report true, but only the two
        // successes are written to NoDisturbPrefs.
        AtomicInteger count = new AtomicInteger();
        // PUSH_ALARM is not in this list, so its state is left untouched.
        PushType[] types = new PushType[]{
                PushType.PUSH_ALARM_SYSTEM,
                PushType.PUSH_FAMILY,
                PushType.PUSH_NOTIFY
        };

        for (int index = 0; index < types.length; ++index) {
            PushType type = types[index];
            ThingHomeSdk.getPushInstance().setPushStatusByType(type, false, new IThingDataCallback<Boolean>() {
                public void onSuccess(Boolean success) {
                    PushStatusModel.this.updateLocalPushStatus(type, false);
                    if (count.incrementAndGet() == types.length) {
                        callback.onSuccess(true);
                    }
                }

                public void onError(String err, String msg) {
                    if (count.incrementAndGet() == types.length) {
                        callback.onSuccess(true);
                    }
                }
            });
        }

    }

    /**
     * Uses the same type-to-setter mapping as applyPushStatus in NodisturbSwitchModelImpl; here it
     * is called only with the three types above and false.
     */
    private void updateLocalPushStatus(PushType type, boolean enabled) {
        if (type == PushType.PUSH_ALARM) {
            NoDisturbPrefs.setAlarmEnabled(enabled);
        } else if (type == PushType.PUSH_ALARM_SYSTEM) {
            NoDisturbPrefs.setAlarmSystemEnabled(enabled);
        } else if (type == PushType.PUSH_ALARM_PHONE) {
            NoDisturbPrefs.setAlarmPhoneEnabled(enabled);
        } else if (type == PushType.PUSH_ALARM_SMS) {
            NoDisturbPrefs.setAlarmSmsEnabled(enabled);
        } else if (type == PushType.PUSH_FAMILY) {
            NoDisturbPrefs.setFamilyEnabled(enabled);
        } else if (type == PushType.PUSH_NOTIFY) {
            NoDisturbPrefs.setNotifyEnabled(enabled);
        }

    }
}
