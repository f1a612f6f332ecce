/*
 * Lets the user choose the start and end times of a motion-monitoring period and save them to the
 * camera. initData builds the device manager and a MotionMonitorTimeFunc given message codes 1024
 * and 1025, and seeds it from the "EXTRA_PIECE" extra. Tapping a list item goes to
 * presenter.handleAction with the SafeHandler, and handleMessage answers 1024 or 1025 by opening
 * the time dialog filled with the stored start or end time. Confirming turns the pickers back into
 * a 24-hour hour and minute, stores them with setTime for the selected item and redraws the list.
 * The save button calls validateAndSave, and the device's reply comes back through
 * onEventMainThread.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.ipc.old.panelmore.func.ICameraFunc;
import com.calverex.smart.ipc.old.panelmore.func.MotionMonitorTimeFunc;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.uispecs.component.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CameraDeviceManager;
import unnamed.CameraDpCodes;
import unnamed.DialogUtils2;
import unnamed.StatusBarUtils;
import unnamed.IconToastUtils;

public class CameraMonitorTimerSetActivity extends BaseSettingActivity implements Handler.Callback, CameraNotifyEvent {
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker amPmPicker;
    /**
     * Starts as 24-hour but is replaced in initDialog by the system setting, before any time is
     * applied to the pickers.
     */
    private TimeMode timeMode = TimeMode.MODE_24;
    /**
     * Built lazily on the first showTimeDialog and reused afterwards, so the pickers keep the mode
     * chosen at that first build.
     */
    private Dialog dialog;
    private SafeHandler handler;

    /**
     * 当前操作的 item key
     */
    private String selectedItem = "";
    /**
     * Holds the start and end times between dialog openings and turns item keys into the 1024/1025
     * messages.
     */
    MotionMonitorTimeFunc presenter;
    private IThingMqttCameraDeviceManager cameraManager;

    private enum TimeMode {
        MODE_12,//12小时制
        MODE_24;//24小时制
    }

    /**
     * Formats the current time as a two-digit 24-hour "HH:mm", for example "14:05". It fills the
     * dialog when no time has been stored yet.
     */
    public static String currentTime() {
        String strFormat;
        strFormat = "HH:mm";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(strFormat);
        return simpleDateFormat.format(new Date());
    }

    /**
     * The pickers are looked up before setTimeMode runs at the end, because setTimeMode sets their
     * ranges and formatters. The AM/PM picker holds only 0 and 1 with wrapping off: 0 shows string
     * H1 and 1 shows string I1.
     */
    private void initDialog() {
        LinearLayout layout = (LinearLayout) (getLayoutInflater().inflate(R.layout.k, null));
        TextView confirm = layout.findViewById(R.id.p);

        dialog = DialogUtils2.createDialog(this, layout, R.style.a);

        hourPicker = layout.findViewById(R.id.M);
        minutePicker = layout.findViewById(R.id.O);
        amPmPicker = layout.findViewById(R.id.N);
        amPmPicker.setMaxValue(1);
        amPmPicker.setMinValue(0);
        amPmPicker.setValue(0);
        amPmPicker.disableWrap();
        amPmPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                if (value == 0) {
                    return getString(R.string.H1);
                } else {
                    return getString(R.string.I1);
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedHour already returns a 24-hour value here, so the presenter gets the
                // same form in both modes.
                presenter.setTime(selectedItem, getSelectedHour(), getSelectedMinute());
                refreshSettingList();
                dialog.dismiss();
            }
        });
        // 判断系统是12小时还是24小时
        boolean is24HourFormat = StatusBarUtils.is24HourFormat(this);
        setTimeMode(is24HourFormat ? TimeMode.MODE_24 : TimeMode.MODE_12);
    }

    /**
     * Re-reads the items from the presenter so that a time set in the dialog shows in the list at
     * once.
     */
    private void refreshSettingList() {
        updateSettingList(presenter.getDisplayableItemClassType(CameraMonitorTimerSetActivity.this));
    }

    /**
     * 初始换时间选择器的数据，估计 dp 的数据
     */
    private void applyTime(String timeStr) {
        // Expects "H:M". If the minute part fails to parse, the minute picker keeps its current
        // value. If the hour fails, h stays 0, which 12-hour mode shows as 12 AM.
        String[] parts = timeStr.split(":");
        int h = 0, m = 0;
        try {
            m = Integer.parseInt(parts[1]);
            minutePicker.setValue(m);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            h = Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // In 12-hour mode the hour is folded into 1..12 to fit the picker range. "13:30" becomes 1
        // with PM (value 1), "12:00" stays 12 with PM, and "00:15" becomes 12 with AM (value 0).
        if (timeMode == TimeMode.MODE_12) {
            amPmPicker.setVisibility(View.VISIBLE);
            if (h >= 12) {
                h = (h == 12 ? 12 : h - 12);
                amPmPicker.setValue(1);
            } else {
                h = (h == 0 ? 12 : h);
                amPmPicker.setValue(0);
            }
        } else {
            amPmPicker.setVisibility(View.GONE);
        }
        hourPicker.setValue(h);
    }

    /**
     * The dialog must exist before applyTime, because applyTime writes to pickers that initDialog
     * looks up.
     */
    private void showTimeDialog(String timeStr) {
        if (dialog == null) {
            initDialog();
        }
        if (TextUtils.isEmpty(timeStr)) {
            applyTime(currentTime());
        } else {
            applyTime(timeStr);
        }
        dialog.show();
    }


    private void initData() {
        cameraManager = new CameraDeviceManager(devId, this);
        // 1024 and 1025 are the message codes that handleMessage turns into the start-time and
        // end-time dialogs.
        presenter = new MotionMonitorTimeFunc(cameraManager, 1024, 1025);

        // EXTRA_PIECE holds two item keys separated by '|'
        String itemsKeysString = getIntent().getStringExtra("EXTRA_PIECE");
        if (!TextUtils.isEmpty(itemsKeysString)) {
            // The '|' is escaped because split takes a regex. Input with more or fewer than two
            // parts is ignored, so neither parse method is called.
            String[] split = itemsKeysString.split("\\|");
            if (split.length == 2) {
                presenter.parseStartTime(split[0]);
                presenter.parseEndTime(split[1]);
            }
        }
        handler = new SafeHandler(this, this);
    }

    private void initView() {
        findViewById(R.id.d0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only -2 and -1 show an error toast here. Any other code shows nothing at this
                // point, and the final result comes from the CameraDpCodes event.
                int code = presenter.validateAndSave();
                if (code == -2) {
                    IconToastUtils.show(CameraMonitorTimerSetActivity.this, R.string.i0);
                } else if (code == -1) {
                    IconToastUtils.show(CameraMonitorTimerSetActivity.this, R.string.h0);
                }
            }
        });
    }

    public static Intent newIntent(String mDevId, String parseItemsKeysString, Context context) {
        Intent intent = new Intent(context, CameraMonitorTimerSetActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        // The extra is left out when empty, so initData skips parsing on the receiving side.
        if (!TextUtils.isEmpty(parseItemsKeysString)) {
            intent.putExtra("EXTRA_PIECE", parseItemsKeysString);
        }
        return intent;
    }

    @Override
    public void onClick(String itemKey) {
        // The key is saved before handleAction so the confirm button can write to it.
        // handleMessage then overwrites it with the key carried in msg.obj.
        this.selectedItem = itemKey;
        presenter.handleAction(itemKey, ICameraFunc.ActionType.CLICK, false, handler);
    }

    @Override
    public void onChecked(String itemKey, boolean checked) {
    }

    @Override
    public void onSwitched(String itemKey, boolean checked) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first, because initView and refreshSettingList both use the presenter
        // it creates.
        initData();
        initView();
        refreshSettingList();
        // Once registered, this activity receives device events in onEventMainThread; it is
        // unregistered in onDestroy.
        ThingSdk.getEventBus().register(this);
        if (null != cameraManager) {
            cameraManager.initialize();
        }
    }

    @Override
    protected void onDestroy() {
        // The manager is disconnected before it is destroyed, then cleared to null so later null
        // checks skip it.
        ThingSdk.getEventBus().unregister(this);
        if (null != cameraManager) {
            cameraManager.disconnect();
            cameraManager.onDestroy();
            cameraManager = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.e;
    }

    /**
     * 设置时间选择器为 12 或 24 小时制
     *
     * @param mode
     */
    public void setTimeMode(TimeMode mode) {
        this.timeMode = mode;
        // The 24-hour picker runs 0..23 and the 12-hour picker runs 1..12. Both hour and minute
        // show two digits, so 5 appears as "05". The defaults of 8 and 0 hold only until applyTime
        // overwrites them.
        if (mode == TimeMode.MODE_24) {
            hourPicker.setMaxValue(23);
            hourPicker.setMinValue(0);
        } else {
            hourPicker.setMaxValue(12);
            hourPicker.setMinValue(1);
        }
        hourPicker.setValue(8);
        hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });

        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(0);
        minutePicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        });
    }

    @Override
    String getActivityTitle() {
        return getString(R.string.e0);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Both cases take the item key from msg.obj and open the dialog with the matching stored
        // time. An empty time makes the dialog show the current time.
        switch (msg.what) {
            case 1024: {
                selectedItem = (String) (msg.obj);
                String timeStr = presenter.getStartTime();
                showTimeDialog(timeStr);
            }
            break;
            case 1025:
                selectedItem = (String) (msg.obj);
                String timeStr = presenter.getEndTime();
                showTimeDialog(timeStr);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Turns the 12-hour choice back into 0..23: 12 PM gives 12, 3 PM gives 15 and 12 AM gives 0.
     * In 24-hour mode the picker value is returned as it is.
     */
    public int getSelectedHour() {
        int hour = hourPicker.getValue();
        if (timeMode == TimeMode.MODE_12) {
            if (amPmPicker.getValue() == 1) {   // 下午，需要加上12小时
                hour = (hour == 12 ? hour : hour + 12);
            } else {
                hour = (hour == 12 ? 0 : hour);
            }
        }
        return hour;
    }

    public int getSelectedMinute() {
        return minutePicker.getValue();
    }

    @Override
    public void onEventMainThread(CameraDpCodes event) {
        // Only motion-monitor time-period events are handled. Status 1 shows a success toast and
        // closes the page; any other status shows a failure toast and leaves the page open.
        if (CameraDpCodes.DpCategory.MOTION_MONITOR == event.getCategory() && CameraDpCodes.DpKind.TIME_PIECE == event.getKind()) {
            if (event.getStatus() == 1) {
                IconToastUtils.show(this, R.string.u1);
                finish();
            } else {
                IconToastUtils.show(CameraMonitorTimerSetActivity.this, R.string.i);
            }
        }
    }
}
