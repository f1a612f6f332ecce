package com.calverex.smart.plugin.tunigeofencemanager;

/** The geofence manager's resources that its files name through R, each pointing at the app's resource of that name. */
public final class R {
  public static final class string {
    public static int geofence_meta_key = com.example.smarthome.R.string.geofence_meta_key;
  }
}
