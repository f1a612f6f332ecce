package com.calverex.smart.dpcore.provider;

/**
 * The resources the default providers of this package inflate (the app's own resources of those
 * names).
 */
public final class R {
  public static final class id {
    public static int fl_skeleton = com.example.smarthome.R.id.fl_skeleton;
    public static int lottie_skeleton = com.example.smarthome.R.id.lottie_skeleton;

    private id() {
    }
  }

  public static final class layout {
    public static int layout_default_skeleton = com.example.smarthome.R.layout.layout_default_skeleton;
    public static int uispecs_base_multi_pull_header = com.example.smarthome.R.layout.uispecs_base_multi_pull_header;

    private layout() {
    }
  }

  private R() {
  }
}
