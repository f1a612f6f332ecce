/*
 * Shows a PIR settings list using the list screen from BaseListActivity, with a CameraPIRPresenter
 * for mDevId behind it. Progress and switch changes from the list are passed straight to the
 * presenter by tag, while plain clicks and checks are ignored. The presenter hears onResume,
 * onPause and onDestroy before the base class does.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calverex.smart.camera.base.activity.BaseListActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.thingmodule_annotation.ThingPageRoute;

import unnamed.CameraPIRPresenter;

@ThingPageRoute
public class CameraIPCPIRActivity extends BaseListActivity {
  private CameraPIRPresenter presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new CameraPIRPresenter(this, this, mDevId);
  }

  public static Intent newIntent(String devId, Context context) {
    Intent intent = new Intent(context, CameraIPCPIRActivity.class);
    intent.putExtra("extra_camera_uuid", devId);
    return intent;
  }

  @Override
  protected void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public String getActivityTitle() {
    return getString(R.string.m5);
  }

  @Override
  public void onClick(String tag) {

  }

  @Override
  public void onChecked(String tag, boolean checked) {

  }

  @Override
  public void onProgressChanged(String tag, int progress) {
    // The tag names the setting whose slider moved, and the presenter applies the new value to it.
    presenter.setProgress(tag, progress);
  }

  @Override
  public void onSwitched(String tag, boolean on) {
    presenter.setSwitch(tag, on);
  }

  @Override
  protected void onResume() {
    // Presenter hooks run before the base-class calls here, which is the reverse of the order used
    // by the gateway screen.
    if (presenter != null) {
      presenter.onResume();
    }
    super.onResume();
  }

  @Override
  protected void onPause() {
    if (presenter != null) {
      presenter.onPause();
    }
    super.onPause();
  }
}
