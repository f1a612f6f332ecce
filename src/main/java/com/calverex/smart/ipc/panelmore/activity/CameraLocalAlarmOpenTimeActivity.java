/*
 * Lets the user switch a camera's local alarm on or off and pick the time span when it is active.
 * The presenter is created after the views and supplies the initial switch state. showTimeOptions,
 * refreshTime and setAlarmOpenState form the view interface handed to it. Taps on the on/off rows
 * and picker changes only update fields here. Nothing is saved until the toolbar menu item is
 * tapped, and pause, resume and destroy are forwarded to the presenter.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.calverex.smart.camera.base.activity.BaseCameraActivity;
import com.calverex.smart.camera.uiview.view.SETimerPicker;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;
import com.calverex.smart.uispecs.component.timepicker.OnTimePickerChangeListener;

import unnamed.DialogManager;
import unnamed.LocalAlarmOpenTimePresenter;
import unnamed.TimeUtils;

public class CameraLocalAlarmOpenTimeActivity extends BaseCameraActivity implements ILocalAlarmOpenTimeView, View.OnClickListener {

    private LocalAlarmOpenTimePresenter presenter;

    private RelativeLayout offLayout;
    private RelativeLayout onLayout;

    private ImageView offIcon;
    private ImageView onIcon;

    /**
     * The current on/off choice. It starts from the presenter, changes with each tap on the off or
     * on row, and is the value passed to save.
     */
    private boolean switchOn;

    private SETimerPicker timerPicker;
    private String startTime;
    private String endTime;
    /**
     * hasEdited records taps on the on/off rows and timeEdited records picker changes; if neither
     * is set, the menu item closes the screen without saving.
     */
    private boolean hasEdited;
    private boolean timeEdited;

    public static Intent createIntent(String uuid, Context context) {
        Intent intent = new Intent(context, CameraLocalAlarmOpenTimeActivity.class);
        // The device id travels under extra_camera_uuid, the same key used by the other
        // createIntent methods here.
        intent.putExtra("extra_camera_uuid", uuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e);
        initToolbar();
        // initView runs before initPresenter, so the picker and icons are already looked up when
        // the presenter is given this view.
        initView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LocalAlarmOpenTimePresenter(this, this, mDevId);
        switchOn = presenter.getInitialSwitchState();
    }

    private void initView() {
        offLayout = (RelativeLayout)findViewById(R.id.w8);
        offLayout.setOnClickListener(this);

        onLayout = (RelativeLayout)findViewById(R.id.x8);
        onLayout.setOnClickListener(this);

        timerPicker = findViewById(R.id.Z6);
        timerPicker.setOnTimePickerChangeListener(new OnTimePickerChangeListener() {
            @Override
            public void onChange(String start, String end) {
                timeEdited = true;
                startTime = start;
                endTime = end;
            }
        });

        offIcon = (ImageView)findViewById(R.id.k5);
        onIcon = (ImageView)findViewById(R.id.l5);
    }

    @Override
    public void showTimeOptions(String[] options) {
        // Expects at least two entries, start then end; the picker uses 12-hour format whenever
        // the system is not set to 24-hour time.
        startTime = options[0];
        endTime = options[1];
        boolean isUS = !TimeUtils.is24Hour();
        timerPicker.setStartEndTime(isUS, startTime, endTime);
    }

    @Override
    public void refreshTime() {
        DialogManager.getInstance().getConfirmDialog(this, getString(R.string.I4), "", getString(R.string.sb), true, false, null).show();
    }

    @Override
    public void setAlarmOpenState(boolean isOn) {
        // Off shows the off icon and hides the picker; on shows the on icon and the picker.
        if(!isOn){
            offIcon.setVisibility(View.VISIBLE);
            onIcon.setVisibility(View.GONE);
            timerPicker.setVisibility(View.GONE);
        } else {
            offIcon.setVisibility(View.GONE);
            onIcon.setVisibility(View.VISIBLE);
            timerPicker.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getPageName() {
        return "CameraLocalAlarmOpenTimeActivity";
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(R.string.G0);
        setDisplayHomeAsUpEnabled(null);
        setMenu(R.menu.a, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // With no edits the screen just closes. When switched off, it saves at once; when
                // switched on, it saves only if the presenter accepts the start and end times. If
                // the picker was never touched, those times are the ones from showTimeOptions.
                if(!hasEdited && !timeEdited){
                    finish();
                    return false;
                }

                if(presenter != null){
                    if(!switchOn) {
                        presenter.save(switchOn);
                    } else {
                        if(presenter.isValidTime(startTime, endTime)){
                            presenter.save(switchOn);
                        }
                    }
                    return false;
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any tap, even on the row already selected, marks the screen as edited.
        if(R.id.w8 == v.getId()){
            switchOn = false;
        } else if(R.id.x8 == v.getId()){
            switchOn = true;
        }
        hasEdited = true;
        setAlarmOpenState(switchOn);
    }

    @Override
    protected void onDestroy() {
        if(presenter != null){
            presenter.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(presenter != null){
            presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null){
            presenter.onResume();
        }
    }
}
