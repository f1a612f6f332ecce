/*
 * Model for do-not-disturb schedules in which each public method makes one asynchronous call and
 * reports the outcome through BaseModel's resultSuccess or resultError with a numeric code, in
 * some cases also through a caller's IBooleanCallback. loadDndDevices is the main flow: it checks
 * the alarm push status, fetches the periods, splits them into repeating alarms and one live
 * one-time alarm, and derives the status text and duration position from them. Derived state is
 * written both to user preferences and to two LiveData values, text and position, that observers
 * read. Several failures produce only debug toasts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.sec.storage.ThingSecurityUserSharePreferenceUtil;
import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.model.nodisturb.INoDisturbModel;
import com.calverex.smart.personal.message.core.api.IThingSmartMessageSettingCore;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;
import com.calverex.smart.sdk.bean.push.PushType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class NoDisturbScheduleModel extends BaseModel implements INoDisturbModel {

    /**
     * Obtained once from AlarmTimesManager; every period add, modify, remove and query call goes
     * through it.
     */
    private final IThingSmartMessageSettingCore settingCore;
    /**
     * Writable side of the status text; itemText is this same object exposed as plain LiveData, so
     * holders of the getter cannot post to it.
     */
    private final MutableValueLiveData<String> itemTextData;

    private final LiveData<String> itemText;

    /**
     * Same pattern as the text: positionData is written here and position is the read-only view of
     * that object.
     */
    private final MutableValueLiveData<Integer> positionData;

    private final LiveData<Integer> position;
    private Context mContext;
    /**
     * When true, callbacks show short debug toasts naming the call and its outcome; it starts
     * false.
     */
    private boolean showLog = false;

    public NoDisturbScheduleModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
        this.settingCore = AlarmTimesManager.getSettingCore();
        MutableValueLiveData<String> textLiveData = new MutableValueLiveData<>();
        this.itemTextData = textLiveData;
        this.itemText = textLiveData;
        MutableValueLiveData<Integer> positionLiveData = new MutableValueLiveData<>();
        this.positionData = positionLiveData;
        this.position = positionLiveData;
        this.mContext = context;
    }

    // Keeps the alarms whose loops are not all "0000000"
    private ArrayList<DeviceAlarmNotDisturbVO> filterRepeatingAlarms(ArrayList<DeviceAlarmNotDisturbVO> alarms) {
        ArrayList<DeviceAlarmNotDisturbVO> repeatingAlarms = new ArrayList<>();
        Iterator<DeviceAlarmNotDisturbVO> it = alarms.iterator();
        while (it.hasNext()) {
            DeviceAlarmNotDisturbVO next = it.next();
            // TextUtils.equals is null-safe, so an alarm whose loops are null counts as repeating
            // and is kept.
            if (!TextUtils.equals(next.getLoops(), "0000000")) {
                repeatingAlarms.add(next);
            }
        }
        return repeatingAlarms;
    }

    // Returns the first one-time alarm whose end time is still accepted, or null
    private DeviceAlarmNotDisturbVO findActiveOnceAlarm(ArrayList<DeviceAlarmNotDisturbVO> alarms) {
        Iterator<DeviceAlarmNotDisturbVO> it = alarms.iterator();
        while (it.hasNext()) {
            DeviceAlarmNotDisturbVO next = it.next();
            // Only the first match in list order is returned, even when several one-time alarms
            // pass the check.
            if (Objects.equals(next.getLoops(), "0000000") && ServiceLinkHelper.isNotExpired(next.getEndTimeStamp())) {
                return next;
            }
        }
        return null;
    }

    // Maps the span between two timestamps in seconds to a position: 1h, 3h, 12h, 24h, anything else
    public static int getDurationType(String startTimeStamp, String endTimeStamp) {
        // Both stamps are parsed as seconds and turned into milliseconds; a non-numeric string
        // throws NumberFormatException.
        long startMillis = Long.parseLong(startTimeStamp) * 1000;
        // Whole hours come from truncating division: start 1000 and end 6400 give 5,400,000 /
        // 3,600,000 = 1, so a 90-minute span maps to position 0.
        long hours = ((Long.parseLong(endTimeStamp) * 1000) - startMillis) / 3600000;
        if (hours == 1) {
            return 0;
        }
        if (hours == 3) {
            return 1;
        }
        if (hours == 12) {
            return 2;
        }
        return hours == 24 ? 3 : 4;
    }

    /**
     * Stores the no-setting flag and reports code 801 with the given string. updateNoDisturbState
     * calls this before showOnceAlarm, so the one-time alarm's 801 text is the one reported last.
     */
    private void showSwitchState(int textResId, boolean isNoSetting) {
        ThingSecurityUserSharePreferenceUtil.set("is_no_setting", isNoSetting);
        resultSuccess(801, mContext.getString(textResId));
    }

    /**
     * Stores the alarm id, reports 801 with the formatted end time placed into string z, then
     * stores and posts the position that getDurationType derives from the alarm's start and end.
     */
    private void showOnceAlarm(DeviceAlarmNotDisturbVO alarm) {
        String endTimeStamp = alarm.getEndTimeStamp();
        ThingSecurityUserSharePreferenceUtil.set("once_nodisturb_id", alarm.getId());
        resultSuccess(801, String.format(this.mContext.getString(R.string.z), ServiceLinkHelper.formatTime(mContext, endTimeStamp)));
        int durationType = getDurationType(alarm.getStartTimeStamp(), endTimeStamp);
        ThingSecurityUserSharePreferenceUtil.set("nodisturb_position", durationType);
        setPosition(durationType);
    }

    @Override
    public void deleteSchedule(final long alarmId) {
        // On success, reports 501 with the removed id; failure only shows a debug toast, so no
        // error code reaches the caller.
        this.settingCore.removeDndPeriod(alarmId, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "removeNodisturbList onSuccess:");
                }
                NoDisturbScheduleModel.this.resultSuccess(501, Long.valueOf(alarmId));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "removeNodisturbList onFailure:");
                }
            }
        });
    }

    @Override
    public LiveData<String> getStatusText() {
        return this.itemText;
    }

    @Override
    public LiveData<Integer> getSwitchState() {
        return this.position;
    }

    @Override
    public void loadDndDevices() {
        // startTime is taken once, so every elapsed value below is measured from the start of the
        // whole request and not from each step.
        final long startTime = System.currentTimeMillis();
        // Timing messages are built but never logged
        new StringBuilder().append("Overall request started at: ").append(startTime);
        ThingHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_ALARM, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                new StringBuilder("Elapsed time for getPushStatusByType: ").append(System.currentTimeMillis() - startTime).append("ms");
                // The periods are fetched only when alarm pushes are enabled.
                if (enabled) {
                    // The main alarm flag is stored before the fetch, so it stays set even if the
                    // fetch then fails.
                    ThingSecurityUserSharePreferenceUtil.set("nodisturb_switch_main_alarm", true);
                    NoDisturbScheduleModel.this.settingCore.getDndPeriods(new IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>>() {
                        @Override
                        public void onSuccess(ArrayList<DeviceAlarmNotDisturbVO> alarms) {
                            long now = System.currentTimeMillis();
                            new StringBuilder("Elapsed time for getNodisturbList: ").append(now - startTime).append("ms");
                            // Both helpers scan the full list: the repeating alarms go to the list
                            // report, and the first live one-time alarm goes to the state update.
                            ArrayList repeatingAlarms = NoDisturbScheduleModel.this.filterRepeatingAlarms(alarms);
                            // State is updated before the 401 list report, so when there are no
                            // repeating alarms the 801 status text is reported before the list.
                            NoDisturbScheduleModel.this.updateNoDisturbState(repeatingAlarms, NoDisturbScheduleModel.this.findActiveOnceAlarm(alarms));
                            NoDisturbScheduleModel.this.resultSuccess(401, repeatingAlarms);
                            if (NoDisturbScheduleModel.this.showLog) {
                                ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "refreshList onSuccess:");
                            }
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            if (NoDisturbScheduleModel.this.showLog) {
                                ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "refreshList onFailure");
                            }
                            // A failed list fetch reports 602, the same code that
                            // saveDeviceSchedule uses for a failed edit.
                            NoDisturbScheduleModel.this.resultError(602, errorCode, errorMessage);
                        }
                    });
                    return;
                }
                // With alarm pushes off, the flag is cleared and an empty 801 text is reported; no
                // periods are loaded and neither LiveData value changes.
                ThingSecurityUserSharePreferenceUtil.set("nodisturb_switch_main_alarm", false);
                NoDisturbScheduleModel.this.resultSuccess(801, "");
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failed push status lookup is shown to the user directly, and no result code is
                // reported.
                ErrorMessageUtils.showError(NoDisturbScheduleModel.this.mContext, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void queryDeviceSetting(final long alarmId, final IBooleanCallback callback) {
        // Removes the period as deleteSchedule does but also informs the callback. On success the
        // callback runs before the 501 report; on failure only the callback hears of it, with no
        // error code.
        this.settingCore.removeDndPeriod(alarmId, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "removeOnceNodisturb onSuccess:");
                }
                callback.onSuccess();
                NoDisturbScheduleModel.this.resultSuccess(501, Long.valueOf(alarmId));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "removeOnceNodisturb onFailure:");
                }
                callback.onError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void refreshDevices() {
        // Reports the returned enabled flag with code 101; a failure only shows a debug toast.
        this.settingCore.getDndEnabled(new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbSetting onSuccess:" + result);
                }
                NoDisturbScheduleModel.this.resultSuccess(101, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbStatus onFailure");
                }
            }
        });
    }

    @Override
    public void resetSettings() {
        // Reports the returned device list with code 201; a failure only shows a debug toast.
        this.settingCore.getDndDevices(new IThingDataCallback<ArrayList<NodisturbDevicesBean>>() {
            @Override
            public void onSuccess(ArrayList<NodisturbDevicesBean> devices) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbDeviceList onSuccess");
                }
                NoDisturbScheduleModel.this.resultSuccess(201, devices);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbDeviceList onFailure");
                }
            }
        });
    }

    @Override
    public void saveDefaultSchedule(String startTime, String endTime, String loops, String deviceIds) {
        // Success reports 301 with the new period's id, failure reports 302 with the error code
        // and message.
        this.settingCore.addDndPeriod(startTime, endTime, loops, deviceIds, new IThingDataCallback<Long>() {
            @Override
            public void onSuccess(Long alarmId) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbAddAlarm onSuccess");
                }
                NoDisturbScheduleModel.this.resultSuccess(301, alarmId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbAddAlarm onFailure");
                }
                NoDisturbScheduleModel.this.resultError(302, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void saveDeviceSchedule(final long alarmId, String startTime, String endTime, String loops, String deviceIds) {
        // Edits the period with this id; success reports 601 with the returned Boolean, failure
        // reports 602.
        this.settingCore.modifyDndPeriod(alarmId, startTime, endTime, loops, deviceIds, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "editNodisturbAlarm onSuccess:");
                }
                NoDisturbScheduleModel.this.resultSuccess(601, result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "editNodisturbAlarm onFailure:");
                }
                NoDisturbScheduleModel.this.resultError(602, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void setSwitchEnabled(final boolean enabled) {
        this.settingCore.setDndEnabled(enabled, new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbSetting onSuccess:" + result);
                }
                // Reports 701 with the requested value, not the result, and only when the result
                // is true; a false result or an error reports nothing.
                if (result) {
                    NoDisturbScheduleModel.this.resultSuccess(701, Boolean.valueOf(enabled));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbSetting onFailure");
                }
            }
        });
    }

    @Override
    public void updateDeviceSetting(String startTime, String endTime, String deviceIds, final IBooleanCallback callback) {
        // Adds a one-time period, which takes no loops argument. Success notifies the callback and
        // then reports 303 with the new id; failure notifies the callback and then reports 304.
        this.settingCore.addOnceDndPeriod(startTime, endTime, deviceIds, new IThingDataCallback<Long>() {
            @Override
            public void onSuccess(Long alarmId) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbAddOnceAlarm onSuccess");
                }
                callback.onSuccess();
                NoDisturbScheduleModel.this.resultSuccess(303, alarmId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (NoDisturbScheduleModel.this.showLog) {
                    ToastUtils2.showShort(NoDisturbScheduleModel.this.mContext, "noDisturbAddOnceAlarm onFailure");
                }
                callback.onError(errorCode, errorMessage);
                NoDisturbScheduleModel.this.resultError(304, errorCode, errorMessage);
            }
        });
    }

    public void setItemText(String text) {
        // The text is stored under nodisturb_item_text as well as posted, so the preference and
        // the LiveData carry the same value.
        ThingSecurityUserSharePreferenceUtil.set("nodisturb_item_text", text);
        this.itemTextData.postValue(text);
    }

    public void setPosition(Integer value) {
        // Only posts; unlike setItemText it stores nothing, so a caller that needs the position
        // kept stores nodisturb_position itself, as showOnceAlarm does.
        this.positionData.postValue(value);
    }

    private void updateNoDisturbState(ArrayList<DeviceAlarmNotDisturbVO> repeatingAlarms, final DeviceAlarmNotDisturbVO onceAlarm) {
        // With no repeating alarms the status is decided here, without looking up the device DND
        // setting.
        if (repeatingAlarms.isEmpty()) {
            // Marks that no setting is in effect; both the 801 report and the item text use string
            // e0.
            showSwitchState(R.string.e0, true);
            setItemText(this.mContext.getString(R.string.e0));
            if (onceAlarm != null) {
                showOnceAlarm(onceAlarm);
                return;
            } else {
                // With no live one-time alarm, position 4 (the value getDurationType returns for
                // other spans) is stored, but the position LiveData is not posted.
                ThingSecurityUserSharePreferenceUtil.set("nodisturb_position", 4);
                return;
            }
        }
        // With repeating alarms, the text depends on the device DND setting, which is fetched
        // asynchronously; on failure nothing is updated, so the previous text, position and
        // preferences remain.
        ThingHomeSdk.getMessageInstance().getDeviceDNDSetting(new IThingDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                NoDisturbScheduleModel model = NoDisturbScheduleModel.this;
                // The item text uses f0 or e0 while the 801 report uses A or e0, so the two differ
                // when the setting is on.
                model.setItemText(model.mContext.getString(enabled ? R.string.f0 : R.string.e0));
                NoDisturbScheduleModel.this.showSwitchState(enabled.booleanValue() ? R.string.A : R.string.e0, false);
                // The one-time alarm is then handled the same way as in the branch with no
                // repeating alarms.
                DeviceAlarmNotDisturbVO alarm = onceAlarm;
                if (alarm != null) {
                    NoDisturbScheduleModel.this.showOnceAlarm(alarm);
                } else {
                    ThingSecurityUserSharePreferenceUtil.set("nodisturb_position", 4);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }
}
