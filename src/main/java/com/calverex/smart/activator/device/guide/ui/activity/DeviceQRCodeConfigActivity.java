/*
 * Entry point for QR-based device configuration that skips scanning when the caller already knows
 * the device uuid. start puts uuid, mac and mode into the intent, and handleExtras restores them
 * into fields. initData then either opens the scan fragment for the mode or hands mode, uuid and
 * mac straight to DeviceListNavigator.startConfig.
 */
package com.calverex.smart.activator.device.guide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.activator.device.guide.ui.fragment.scan.MoblieScanDeviceQRCodeFragment;

import org.jetbrains.annotations.Nullable;

import unnamed.ActivityNavigator;
import unnamed.BaseQrPairingActivity;
import unnamed.DeviceListNavigator;

public class DeviceQRCodeConfigActivity extends BaseQrPairingActivity {
  /**
   * Forwarded unchanged to startConfig; stays null when the extra was absent.
   */
  private String mac;
  
  private String uuid;
  
  private int configMode;
  
  public static void start(Context context, int configMode, String uuid, String mac, int requestCode, boolean withAnimation) {
    if (context == null)
      return; 
    Intent intent = new Intent(context, DeviceQRCodeConfigActivity.class);
    intent.putExtra("config_uuid", uuid);
    intent.putExtra("config_mac", mac);
    intent.putExtra("config_mode", configMode);
    ActivityNavigator.startForResult((Activity)context, intent, requestCode, withAnimation ? 1 : 5, false);
  }
  
  private void showScanFragment() {
    replaceFragment(MoblieScanDeviceQRCodeFragment.Companion.newInstance(this.configMode));
  }
  
  /**
   * Combines the given uuid with the stored configMode and mac, so it needs handleExtras to have
   * filled those fields first.
   */
  public void configWithUuid(String uuid) {
    DeviceListNavigator.INSTANCE.startConfig(this, this.configMode, uuid, this.mac);
  }
  
  @Override
  public void initData() {
    super.initData();
    // Without a known uuid the device QR code has to be scanned first.
    if (TextUtils.isEmpty(this.uuid)) {
      showScanFragment();
    } else {
      configWithUuid(this.uuid);
    } 
  }
  
  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
  
  @Override
  public void handleExtras(@Nullable Bundle bundle) {
    super.handleExtras(bundle);
    if (bundle != null) {
      this.uuid = bundle.getString("config_uuid");
      this.mac = bundle.getString("config_mac");
      // A missing mode becomes -1, and unlike in the mobile scan activity, -1 is not checked here:
      // it reaches the scan fragment or startConfig unchanged.
      this.configMode = bundle.getInt("config_mode", -1);
    } 
  }
}
