package com.calverex.smart.group;

/**
 * Resources of the group pages, pointing at the app's resources.
 */
public final class R {
  public static final class layout {
    public static int c = com.example.smarthome.R.layout.group_dialog_progress;
  }

  public static final class id {
    public static int tv_progress = com.example.smarthome.R.id.tv_progress;
  }

  public static final class string {
    public static int c = com.example.smarthome.R.string.group_edit_title;
  }
}
