package com.calverex.smart.uibizcomponents;

/** Drawables of this package that Kotlin code names as R.drawable (the app table's). */
public final class R {
  public static final class drawable {
    public static int ui_biz_scenescenestab_mask = com.example.smarthome.R.drawable.ui_biz_scenescenestab_mask;
  }

  private R() {
  }
}
