package com.calverex.smart.scene.condition;

/**
 * Layout resource ids. The fields are non-final statics, so callers read them at run time rather
 * than as compile-time constants.
 */
public final class R$layout {
  public static int layoutA = 2131559292;

  public static int layoutB = 2131559534;

  public static int layoutC = 2131559625;

  public static int layoutD = 2131559626;

  public static int layoutE = 2131559985;

  public static int layoutF = 2131560715;

  public static int layoutG = 2131560830;

  public static int layoutH = 2131560832;

  public static int layoutI = 2131560833;

  public static int layoutJ = 2131561081;

  public static int layoutK = 2131561082;

  public static int layoutL = 2131561083;

  public static int layoutM = 2131561084;

  public static int layoutN = 2131561085;

  public static int layoutO = 2131561086;

  public static int layoutP = 2131561087;

  public static int layoutQ = 2131561088;

  public static int layoutR = 2131561089;

  private R$layout() {
  }

    public static int q = com.example.smarthome.R.layout.scene_condition_label;
}
