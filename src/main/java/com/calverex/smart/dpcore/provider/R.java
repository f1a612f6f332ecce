package com.calverex.smart.dpcore.provider;

/**
 * The resources the default providers of this package inflate (the app's own resources of those
 * names).
 */
public final class R {
  public static final class layout {
    public static int uispecs_base_multi_pull_header = com.example.smarthome.R.layout.uispecs_base_multi_pull_header;

    private layout() {
    }
  }

  private R() {
  }
}
