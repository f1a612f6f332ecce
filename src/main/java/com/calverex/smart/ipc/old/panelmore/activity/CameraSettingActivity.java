/*
 * Main camera settings screen. It forwards item clicks, lifecycle calls and back presses to
 * OldCameraSettingPresenter, and implements ICameraSettingView so the presenter can open dialogs
 * and start other pages. It builds two dialogs with CustomDialog: one turns motion tracking on or
 * off, and one picks one of four PIR levels. Pages started through navigateForResult return to
 * onActivityResult, where request codes 30001 and 30002 make the presenter reload its data.
 */
package com.calverex.smart.ipc.old.panelmore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.NumberPicker;

import com.calverex.smart.camera.ui.old.R;
import com.calverex.smart.camera.uiview.dialog.BaseDialog;
import com.calverex.smart.camera.uiview.dialog.CustomDialog;
import com.calverex.smart.camera.uiview.dialog.IViewConvertListener;
import com.calverex.smart.camera.uiview.dialog.ViewHolder;
import com.calverex.smart.ipc.old.panelmore.view.ICameraSettingView;

import unnamed.ActivityNavigator;
import unnamed.CameraErrorLogger;
import unnamed.OldCameraSettingPresenter;
import unnamed.CameraLogger;

public class CameraSettingActivity extends BaseSettingActivity implements ICameraSettingView {
    private OldCameraSettingPresenter presenter;

    private BaseDialog pirDialog;
    private BaseDialog motionTrackingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CameraLogger.debug("CameraSettingActivity", "+++++++++++++++++++++++");
        // The presenter is created after super.onCreate, since it is given devId, a field
        // inherited from the base activity.
        presenter = new OldCameraSettingPresenter(this, this, devId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored, so the presenter reloads only after
        // those two pages.
        if (requestCode == 30001 || requestCode == 30002) {
            presenter.refreshData();
        }
    }

    @Override
    public void onClick(String itemKey) {
        presenter.onItemClick(itemKey);
    }

    @Override
    public void onChecked(String itemKey, boolean checked) {

    }

    @Override
    public void onSwitched(String itemKey, boolean checked) {

    }

    @Override
    String getActivityTitle() {
        return getString(R.string.b);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Stores the device id under "devId" using this two-argument overload.
        outState.putString("devId", presenter.getDevId());
    }

    @Override
    public void showMotionTrackingDialog() {
        // A new dialog is built on each call and kept in the field. The button listeners dismiss
        // it through that field instead of the dialog argument.
        motionTrackingDialog = new CustomDialog().setViewConvertListener(new IViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                holder.setOnClickListener(R.id.i, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CameraLogger.debug("CameraSettingActivity", " btn_motion_tracking_open ");
                        // R.id.i turns motion tracking on and R.id.h turns it off; R.id.d only
                        // closes the dialog.
                        presenter.setMotionTracking(true);
                        motionTrackingDialog.dismiss();
                    }
                });

                holder.setOnClickListener(R.id.h, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CameraLogger.debug("CameraSettingActivity", " btn_motion_tracking_open ");
                        presenter.setMotionTracking(false);
                        motionTrackingDialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.d, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        motionTrackingDialog.dismiss();
                    }
                });
            }
        }).setLayoutId(R.layout.i).setOutCancel(true);

        // The dialog is shown under the tag "motion_tracking_dialog" only if it is not already
        // added to the fragment manager.
        if (!motionTrackingDialog.isAdded()) {
            motionTrackingDialog.show(getSupportFragmentManager(), "motion_tracking_dialog");
        }
    }

    @Override
    public void showError(int resId) {
        // Reports the error through CameraErrorLogger.report.
        CameraErrorLogger.report();
    }

    @Override
    public void showPirDialog() {
        pirDialog = new CustomDialog().setViewConvertListener(new IViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseDialog dialog) {
                // The four labels line up with picker values 0..3, and the current value comes
                // from presenter.getPirLevel.
                String[] displayArr = new String[]{
                        getResources().getString(R.string.N0),
                        getResources().getString(R.string.L0),
                        getResources().getString(R.string.M0),
                        getResources().getString(R.string.K0)};
                holder.setNumberPickDisplay(R.id.P, displayArr);
                holder.setNumberPickStartAndEndValue(R.id.P, 0, 3);
                holder.setNumberPickerCurValue(R.id.P, presenter.getPirLevel());
                holder.setOnValueChangeListener(R.id.P, new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        CameraLogger.debug("CameraSettingActivity", "oldVal " + oldVal + "newVal " + newVal);
                        // Every scroll step passes the new level straight to the presenter.
                        // confirmPirLevel runs only from the confirm button, so closing the dialog
                        // any other way skips it.
                        presenter.setPirLevel(newVal);
                    }
                });
                holder.setOnClickListener(R.id.e, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirmPirLevel();
                        pirDialog.dismiss();
                    }
                });
            }
        }).setLayoutId(R.layout.j).setOutCancel(true);

        // Shown under the tag "pir_dialog" only when it is not already added.
        if (!pirDialog.isAdded()) {
            pirDialog.show(getSupportFragmentManager(), "pir_dialog");
        }
    }

    @Override
    public void navigateForResult(Intent intent, int requestCode) {
        ActivityNavigator.startActivityForResult(this, intent, requestCode, 0, false);
    }

    @Override
    protected void onPause() {
        // The presenter hears about pause, resume and destroy before the base activity handles
        // them.
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        presenter.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // handleBack runs before super.onBackPressed closes the activity.
        presenter.handleBack(this);
        super.onBackPressed();
    }
}
