/*
 * Screen for creating or editing one period. An optional "periodBean" extra selects edit mode;
 * without it the screen is in create mode. Start and end times are shown in a time picker and a
 * repeat pattern string in a text row. Time changes arrive through timeChangeListener into
 * startTime and endTime, while the pattern comes back from ReceiverNoDisturbTimerOptionActivity
 * via onActivityResult and setLoops. The save button hands the current fields to
 * NoDisturbAddPresenter, calling updatePeriod when editing and createPeriod otherwise, and
 * onSaveSuccess closes the screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;
import com.calverex.smart.ipc.panelmore.view.IReceiverNoDisturbAddView;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;
import com.calverex.smart.uispecs.component.timepicker.SETimerPicker;

import unnamed.ActivityNavigator;
import unnamed.NoDisturbAddPresenter;
import unnamed.StatusBarUtils;
import unnamed.TimeUtils;

/**
 * * 新增免打扰
 */
public class CameraAddNoDisturbActivity extends BaseCameraActivity implements IReceiverNoDisturbAddView {

    private SETimerPicker timePicker;
    private FrameLayout dayRepeatLayout;
    private TextView dayRepeatText;

    private NoDisturbAddPresenter presenter;

    /**
     * Seven-character pattern string shown through setLoops and sent to both the option screen and
     * the presenter; initData always replaces this starting value.
     */
    private String loops = "1111111";

    private String endTime;
    private String startTime;
    /**
     * True only when the launch intent carried a period bean. It selects updatePeriod over
     * createPeriod on save, and startId, endId and aliasName are filled only in that case.
     */
    private boolean hasPeriod = false;
    private String startId;
    private String endId;
    private String aliasName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calverex.smart.ipc.camera.ui.R.layout.G1);
        // initViews must run before initData, since initData writes into timePicker and
        // dayRepeatText; listeners are bound last, after the initial values are in place.
        initToolbar();
        initViews();
        initData();
        bindListeners();
    }

    private void bindListeners() {
        timePicker.setOnTimePickerChangeListener(timeChangeListener);

        dayRepeatLayout.setOnClickListener(v -> openDayPicker(v));
    }

    private void openDayPicker(View v) {
        Intent intent = new Intent(this, ReceiverNoDisturbTimerOptionActivity.class);
        intent.putExtra("extra_camera_uuid", mDevId);
        // The current pattern goes out under the same "extra_choose_day" key that onActivityResult
        // reads the chosen pattern back from.
        intent.putExtra("extra_choose_day", loops);
        // Request code 1001 must match the check in onActivityResult, or the chosen pattern is
        // ignored.
        ActivityNavigator.navigateForResult(this, intent, 1001, 0, false);
    }

    OnTimePickerChangeListener timeChangeListener = new OnTimePickerChangeListener() {
        @Override
        public void onChange(String start, String end) {
            startTime = start;
            endTime = end;
        }
    };

    private void initViews() {
        timePicker = findViewById(com.calverex.smart.ipc.camera.ui.R.id.N8);
        dayRepeatLayout = findViewById(com.calverex.smart.ipc.camera.ui.R.id.F3);
        dayRepeatText = findViewById(com.calverex.smart.ipc.camera.ui.R.id.M9);
    }

    private void initData() {
        presenter = new NoDisturbAddPresenter(this, this, mDevId);
        CameraReceiverNotDisturbPeriodBean periodBean = (CameraReceiverNotDisturbPeriodBean) getIntent().getSerializableExtra("periodBean");

        if (periodBean != null) {
            hasPeriod = true;
            startTime = periodBean.getStartTime();
            endTime = periodBean.getEndTime();
            loops = periodBean.getLoops();
            startId = periodBean.getStartId();
            endId = periodBean.getEndId();
            aliasName = periodBean.getAliasName();
        } else {
            // Create-mode defaults are 23:00 to 07:00 with the all-zero pattern, which setLoops
            // maps to its own fixed string.
            hasPeriod = false;
            startTime = "23:00";
            endTime = "07:00";
            loops = "0000000";
        }
        // The first argument is true when the device is not set to 24-hour time.
        timePicker.setTimeValues(!TimeUtils.is24HourFormat(), startTime, endTime);
        setLoops(loops);
    }

    /**
     * Stores the pattern and picks its label. Four exact patterns ("1111111", "0111110",
     * "1000001", "0000000") each map to a fixed string resource. Any other value, such as
     * "1010100", is turned into text by StatusBarUtils.getRepeatDaysText.
     */
    public void setLoops(String loops) {
        this.loops = loops;
        if (TextUtils.equals(this.loops, "1111111")) {
            dayRepeatText.setText(com.calverex.smart.ipc.camera.ui.R.string.S);
        } else if (TextUtils.equals(this.loops, "0111110")) {
            dayRepeatText.setText(com.calverex.smart.ipc.camera.ui.R.string.dc);
        } else if (TextUtils.equals(this.loops, "1000001")) {
            dayRepeatText.setText(com.calverex.smart.ipc.camera.ui.R.string.ec);
        } else if (TextUtils.equals(this.loops, "0000000")) {
            dayRepeatText.setText(com.calverex.smart.ipc.camera.ui.R.string.r);
        } else {
            dayRepeatText.setText(StatusBarUtils.getRepeatDaysText(this, this.loops));
        }
    }

    @Override
    protected String getPageName() {
        return getString(com.calverex.smart.ipc.camera.ui.R.string.ba);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(com.calverex.smart.ipc.camera.ui.R.string.ba);
        setDisplayHomeAsUpEnabled(null);
        findViewById(com.calverex.smart.ipc.camera.ui.R.id.S9).setOnClickListener(v -> onBackClick(v));
        findViewById(com.calverex.smart.ipc.camera.ui.R.id.Xa).setOnClickListener(v -> onSaveClick(v));
    }

    private void onSaveClick(View v) {
        // Edit mode passes the original ids and alias along with the new values; create mode sends
        // only the times and the pattern.
        if (hasPeriod) {
            presenter.updatePeriod(startId, endId, startTime, endTime, loops, aliasName);
        } else {
            presenter.createPeriod(startTime, endTime, loops);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying data for request 1001 changes the pattern; any other
        // result leaves loops as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    String loops = data.getStringExtra("extra_choose_day");
                    setLoops(loops);
                }
            }
        }
    }

    /**
     * Closes the screen once a successful save is reported through the view interface.
     */
    @Override
    public void onSaveSuccess() {
        finish();
    }
}
