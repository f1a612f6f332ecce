/*
 * Hosts the phone-side QR scan step of device pairing. start packs the config mode into the
 * intent, and handleExtras reads it back into configMode. initData depends on that value, so
 * handleExtras must have run before it. initData then shows the scan fragment for that mode and
 * records the mode in the shared CategoryConfigCache.
 */
package com.calverex.smart.activator.device.guide.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.activator.device.guide.R;
import com.calverex.smart.activator.device.guide.ui.fragment.scan.MoblieScanDeviceQRCodeFragment;
import com.calverex.smart.uicommonanimation.R.anim;
import com.calverex.stencil.base.fragment.BaseFragment;

import org.jetbrains.annotations.Nullable;

import unnamed.ActivityNavigator;
import unnamed.BaseQrPairingActivity;
import unnamed.CategoryConfigCache;
import unnamed.ResourceColorHelper;

public class DeviceMobileScanConfigActivity extends BaseQrPairingActivity {
  /**
   * -1 marks "no mode passed"; in that case initData shows no fragment and leaves the cache
   * unchanged.
   */
  protected int configMode = -1;
  
  public static void start(Context context, int configMode, int requestCode, boolean withAnimation) {
    // A null context returns silently; any other context is cast to Activity, so it must be one.
    if (context == null)
      return; 
    Intent intent = new Intent(context, DeviceMobileScanConfigActivity.class);
    intent.putExtra("config_mode", configMode);
    ActivityNavigator.startForResult((Activity)context, intent, requestCode, withAnimation ? 1 : 5, false);
  }
  
  @Override
  public int getSystemBarColor() {
    return ResourceColorHelper.getBackgroundColor(this);
  }
  
  @Override
  public void replaceFragment(BaseFragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(anim.c, anim.f, anim.b, anim.g);
    // The fragment's toString() serves as its tag, and replace swaps out whatever fragment
    // currently occupies the m0 container.
    transaction.replace(R.id.m0, fragment, fragment.toString()).commit();
  }
  
  @Override
  public void initData() {
    super.initData();
    int i = this.configMode;
    if (i != -1) {
      replaceFragment(MoblieScanDeviceQRCodeFragment.Companion.newInstance(i));
      CategoryConfigCache.INSTANCE.setConfigMode(this.configMode);
    } 
  }
  
  @Override
  public void handleExtras(@Nullable Bundle bundle) {
    super.handleExtras(bundle);
    // A missing key falls back to -1, the same value as the field default.
    if (bundle != null)
      this.configMode = bundle.getInt("config_mode", -1); 
  }
}
