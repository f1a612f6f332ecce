/*
 * Edits one do-not-disturb alarm and then saves it as new or updates it by id through a
 * SettingPresenter. An alarm has a start time, an end time, a seven-character loops string of 0s
 * and 1s, and a set of device ids. initData seeds these fields from an optional
 * DeviceAlarmNotDisturbVO in the launch Intent and initViews displays them. The time picker,
 * repeat row and device row then feed changes back into the same fields, with the presenter
 * answering through the INoDisturbSettingView callbacks. Whether all devices are targeted is not
 * held only here: it is re-read from the shared nodisturb_select_all preference each time it is
 * needed. When showEmptyState is called, the screen either returns 1002 or, on a first entry,
 * restarts the list screen.
 */
package com.calverex.smart.message.base.activity.nodisturb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.android.eventbus.ThingLiveBus;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.message.R;
import com.calverex.smart.message.base.bean.NodisturbSelectDevicesBean;
import com.calverex.smart.message.base.view.INoDisturbSettingView;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Set;

import unnamed.BaseActivity;
import unnamed.LoadingDialog;
import unnamed.NoDisturbEvent;
import unnamed.SettingPresenter;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;

public class NoDisturbSettingActivity extends BaseActivity implements View.OnClickListener, INoDisturbSettingView {
    /**
     * Static, so both flags are shared by every instance and keep their values across launches
     * until initData overwrites them.
     */
    private static Boolean isEditMode = false;
    private static Boolean isFirstEntry = false;

    /**
     * Defaults used when no alarm is passed in: every loops character is 1 and the period runs
     * from 23:00 to 07:00.
     */
    private String loops = "1111111";
    private String startTime = "23:00";
    private String endTime = "07:00";
    private SETimerPicker timePicker;

    private TextView loopsText;
    private TextView headerText;
    private TextView cancelButton;
    private TextView saveButton;
    private TextView allDevicesText;

    private Context context;
    private ConstraintLayout devicesLayout;
    private FrameLayout repeatLayout;

    private LoadingDialog loadingDialog;

    /**
     * Cleared only in onDestroy. The delayed restart in onClick posts to its own main-looper
     * Handler, so clearing this one does not cancel that restart.
     */
    private Handler handler = new Handler();

    private SettingPresenter presenter;
    /**
     * Stays 0 when no alarm is passed in, and updateAlarm sends whatever id is held here.
     */
    private long alarmId = 0;
    private boolean selectAll = true;
    /**
     * Null or empty means no explicit device list, and in that case the save branch in onClick
     * depends on the select-all flag.
     */
    private String[] selectedDevIds;

    private boolean fromFlutter = false;

    /**
     * from_flutter is read only when it is present; otherwise the field keeps its false default.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("from_flutter")) {
            this.fromFlutter = intent.getBooleanExtra("from_flutter", false);
        }

        DeviceAlarmNotDisturbVO alarm = (DeviceAlarmNotDisturbVO) intent.getSerializableExtra("extra_device_alarm_nodisturb");
        if (alarm != null) {
            this.loops = alarm.getLoops();
            this.startTime = alarm.getStartTime();
            this.endTime = alarm.getEndTime();

            // The alarm's devIds string is parsed as a JSON array into a String[]; for example,
            // ["a","b"] gives two ids.
            JSONArray jSONArray = JSON.parseArray(alarm.getDevIds());
            this.selectedDevIds = jSONArray.toArray(new String[jSONArray.size()]);
            this.alarmId = alarm.getId();

        }

        // Both flags fall back to false when their extras are absent, which selects saveAlarm and
        // the non-first-entry paths.
        this.isEditMode = Boolean.valueOf(intent.getBooleanExtra("extra_device_alarm_nodisturb_edit", false));

        this.isFirstEntry = Boolean.valueOf(intent.getBooleanExtra("EXTRA_DEVICE_ALARM_NODISTURB_FIRST", false));
    }

    private void initViews() {
        this.allDevicesText = (TextView) findViewById(R.id.p1);
        // Runs right after allDevicesText is found, because refreshSelectAllText writes to it
        // immediately.
        refreshSelectAllText();

        this.cancelButton = (TextView) findViewById(R.id.a1);
        this.cancelButton.setText(com.calverex.smart.base.R.string.s);
        this.cancelButton.setOnClickListener(this);

        this.headerText = (TextView) findViewById(R.id.t1);
        this.headerText.setText(R.string.v);
        this.saveButton = (TextView) findViewById(R.id.k1);
        this.saveButton.setText(com.calverex.smart.base.R.string.w1);
        this.saveButton.setOnClickListener(this);

        this.loopsText = (TextView) findViewById(R.id.Y0);

        this.devicesLayout = (ConstraintLayout) findViewById(R.id.q);
        this.devicesLayout.setOnClickListener(this);

        this.repeatLayout = (FrameLayout) findViewById(R.id.r);
        this.repeatLayout.setOnClickListener(this);

        // Only the exact system value "12" selects 12-hour mode, so a missing setting (null) gives
        // 24-hour display.
        String str = Settings.System.getString(getContentResolver(), "time_12_24");
        this.timePicker = (SETimerPicker) findViewById(R.id.H0);
        // The picker starts from the times that initData set, either the defaults or the passed
        // alarm's times.
        this.timePicker.setTimeValues("12".equals(str), this.startTime, this.endTime);

        this.timePicker.setOnTimePickerChangeListener(this.timePickerListener);

        // Created once here. setSwitchChecked shows or dismisses it and does nothing while it is
        // still null.
        this.loadingDialog = new LoadingDialog(this.context, null);
    }

    private void initPresenter(Context context, INoDisturbSettingView iNoDisturbSettingView) {
        this.presenter = new SettingPresenter(context, iNoDisturbSettingView);
    }

    /**
     * Re-reads the shared flag, defaulting to true when unset, so the selectAll field and the
     * label always match the stored value at call time.
     */
    private void refreshSelectAllText() {
        this.selectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);
        if (this.selectAll) {
            this.allDevicesText.setText(getString(R.string.h0));
        } else {
            this.allDevicesText.setText(getString(R.string.w0));
        }
    }

    private void showEmptyDevicesDialog() {
        String message = this.context.getString(R.string.B);
        FamilyDialogUtils.showConfirmDialog((Activity) this.context, "", message, null);
    }

    /**
     * Shows a toast and then leaves. On a first entry it starts the list screen with CLEAR_TOP,
     * which closes the activities above an existing list instance in the task, and passes
     * fromFlutter on. Otherwise it returns result code 1002 to the caller. Both paths finish with
     * the same transition.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbSettingView
    public void showEmptyState() {
        ToastUtils2.showShort(this.context, this.context.getString(com.calverex.smart.base.R.string.x1));

        if (isFirstEntry.booleanValue()) {
            Intent intent = new Intent(this, NoDisturbListActivity.class);
            intent.putExtra("from_flutter", this.fromFlutter);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(com.calverex.smart.base.R.anim.o, com.calverex.smart.base.R.anim.r);
        } else {
            setResult(1002);
            finish();
            overridePendingTransition(com.calverex.smart.base.R.anim.o, com.calverex.smart.base.R.anim.r);
        }
    }

    /**
     * Refreshes the all-devices label from the preference, then stores the given strings as
     * selectedDevIds, which the save branch and presenter.selectDevices read. A null set clears
     * the ids.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbSettingView
    public void showRepeatDays(Set<String> list) {
        refreshSelectAllText();

        if (list != null) {
            this.selectedDevIds = list.toArray(new String[0]);
        } else {
            this.selectedDevIds = null;
        }
    }

    /**
     * Stores the string as loops and chooses its label. Four fixed patterns, such as "1111111" or
     * "0000000", map to their own resources, and any other value, such as "1010100", is rendered
     * by StatusBarUtils.getRepeatText.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbSettingView
    public void showError(String repeatString) {
        this.loops = repeatString;

        if (TextUtils.equals(this.loops, "1111111")) {
            this.loopsText.setText(com.calverex.smart.base.R.string.Z);
        } else if (TextUtils.equals(this.loops, "0111110")) {
            this.loopsText.setText(com.calverex.smart.base.R.string.K3);
        } else if (TextUtils.equals(this.loops, "1000001")) {
            this.loopsText.setText(com.calverex.smart.base.R.string.L3);
        } else if (TextUtils.equals(this.loops, "0000000")) {
            this.loopsText.setText(com.calverex.smart.base.R.string.B);
        } else {
            this.loopsText.setText(StatusBarUtils.getRepeatText(this, repeatString));
        }
    }

    @Override
    protected String getPageName() {
        return "NoDisturbSettingActivity";
    }

    @Override
    public void initSystemBarColor() {
        int colorPrimary = ContextCompat.getColor(this, com.calverex.smart.theme.R.color.c);
        StatusBarUtils.setStatusBarColor(this, colorPrimary, true, !ThingTheme.INSTANCE.isDarkColor(colorPrimary));
    }

    /**
     * The flag controls the loading dialog: true shows it and false dismisses it. Before initViews
     * the dialog is null and the call does nothing.
     */
    @Override // com.calverex.smart.message.base.view.INoDisturbSettingView
    public void setSwitchChecked(boolean isChecked) {
        if (this.loadingDialog == null) {
            return;
        }
        if (isChecked) {
            this.loadingDialog.show();
        } else {
            this.loadingDialog.dismiss();
        }
    }
    
    @Override
    public boolean needLogin() {
        return true;
    }

    /**
     * Here the base class sees the result before the presenter, which is the reverse of the order
     * on the list screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        this.presenter.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Finishes with the slide transition. Only when this is a first entry opened from Flutter does
     * it also post NoDisturbEvent(false, 0) on the same channel the list screen uses.
     */
    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onBackPressed() {
        finish();
        overridePendingTransition(com.calverex.smart.base.R.anim.o, com.calverex.smart.base.R.anim.r);
        if (isFirstEntry.booleanValue() && this.fromFlutter) {
            ThingLiveBus.with("channel_flutter_dnd").send(new NoDisturbEvent(false, 0));
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.a1) {
            // On a first entry, cancel finishes this screen and reopens the list 300 ms later
            // through the application context, which is why NEW_TASK is set. The delay runs on a
            // fresh main-looper Handler that onDestroy does not clear, so it still fires after
            // this activity is gone.
            if (isFirstEntry.booleanValue()) {
                final Intent intent = new Intent(this, NoDisturbListActivity.class);
                intent.putExtra("from_flutter", this.fromFlutter);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                final Context appContext = getApplicationContext();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appContext.startActivity(intent);
                    }
                }, 300);
                finish();
                overridePendingTransition(com.calverex.smart.base.R.anim.o, com.calverex.smart.base.R.anim.r);
            } else {
                // Otherwise cancel takes the same path as the back button.
                onBackPressed();
            }
        } else if (id == R.id.k1) {
            // Save re-reads the preference instead of trusting the field, because the flag may
            // have changed since the label was last refreshed.
            this.selectAll = PreferencesUtil.getBoolean("nodisturb_select_all", true);

            NodisturbSelectDevicesBean bean = new NodisturbSelectDevicesBean();
            bean.setAllDevIds(this.selectAll);

            // Without explicit ids, saving goes ahead only in select-all mode, sending a bean that
            // carries just the all flag. With select-all off, a dialog is shown instead and
            // nothing is saved. For example, null ids with the flag true send allDevIds true,
            // while null ids with the flag false open the dialog.
            if (this.selectedDevIds == null || this.selectedDevIds.length == 0) {
                if (selectAll) {
                    String devIds = JSON.toJSONString(bean);
                    if (this.isEditMode.booleanValue()) {
                        this.presenter.updateAlarm(this.alarmId, this.startTime, this.endTime, devIds, this.loops);
                    } else {
                        this.presenter.saveAlarm(this.startTime, this.endTime, devIds, this.loops);
                    }
                } else {
                    showEmptyDevicesDialog();
                }
            } else {
                // With explicit ids, both the ids and the current all flag are serialized and the
                // loading dialog is shown before the request. isEditMode then chooses updateAlarm
                // with alarmId over saveAlarm.
                bean.setDevIds(this.selectedDevIds);
                String devIds = JSON.toJSONString(bean);

                setSwitchChecked(true);
                if (this.isEditMode.booleanValue()) {
                    this.presenter.updateAlarm(this.alarmId, this.startTime, this.endTime, devIds, this.loops);
                } else {
                    this.presenter.saveAlarm(this.startTime, this.endTime, devIds, this.loops);
                }
            }
        } else if (id == R.id.q) {
            // The device and repeat rows pass the current device ids or loops string to the
            // presenter.
            this.presenter.selectDevices(selectedDevIds);
        } else if (id == R.id.r) {
            this.presenter.selectRepeatDays(this.loops);
        }
    }

    /**
     * initData must come before initViews, which seeds the picker and label from its fields;
     * showError(loops) then renders the initial repeat label. The presenter is built last because
     * none of these setup steps call it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.p);
        this.context = this;

        initData();
        initViews();
        showError(this.loops);
        initPresenter(this.context, this);
    }

    /**
     * Pending messages on this activity's handler are dropped and the field is nulled before
     * teardown. The presenter is told to release after the base onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        super.onDestroy();

        if (this.presenter != null) {
            this.presenter.onDestroy();
        }
    }

    /**
     * Keeps startTime and endTime in step with the picker, so a save sends the last values it
     * reported. Nothing is checked here, so equal start and end times pass through unchanged.
     */
    OnTimePickerChangeListener timePickerListener = new OnTimePickerChangeListener() {
        @Override // com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener
        public void onChange(String startTime, String endTime) {
            NoDisturbSettingActivity.this.startTime = startTime;
            NoDisturbSettingActivity.this.endTime = endTime;
        }
    };
}
