package com.calverex.smart.activator.device.guide;

/**
 * The guide pages' resources that its Kotlin pages name through R, each pointing at the app's
 * resource of that name. When the R$ classes beside it come into the build, their fields move
 * into the nested classes here (Kotlin names R.id, javac would see two R$id classes).
 */
public final class R {
  public static final class id {
    public static int f_wrap = com.example.smarthome.R.id.activator_f_wrap;
  }

  public static final class string {
    public static int activator_close = com.example.smarthome.R.string.activator_close;
  }
}
