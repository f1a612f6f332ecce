/*
 * Declares an abstract service that resolves a config path to a ConfigValueGetter, with one
 * overload per host kind (framework or androidx Fragment, FragmentActivity, Activity) and one with
 * no host.
 */
package com.calverex.smart.thingtangramapi;

import android.app.Activity;
import android.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.android.tangram.api.ConfigValueGetter;

import unnamed.BaseService;

public abstract class TangramApiService extends BaseService {
  public abstract ConfigValueGetter path(Fragment fragment, String path);
  
  /**
   * Fully qualified because the imported framework Fragment already owns the simple name.
   */
  public abstract ConfigValueGetter path(androidx.fragment.app.Fragment fragment, String path);
  
  public abstract ConfigValueGetter path(FragmentActivity host, String path);
  
  public abstract ConfigValueGetter path(Activity activity, String path);
  
  public abstract ConfigValueGetter path(String path);
}
