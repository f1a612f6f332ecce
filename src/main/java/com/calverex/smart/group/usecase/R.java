package com.calverex.smart.group.usecase;

/**
 * Resources of the group use cases, pointing at the app's resources.
 */
public final class R {
  public static final class string {
    public static int mesh_device_add_group_full = com.example.smarthome.R.string.mesh_device_add_group_full;
  }
}
