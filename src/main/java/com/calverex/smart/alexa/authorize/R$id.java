package com.calverex.smart.alexa.authorize;

/**
 * View ID constants for this module. The fields are static and non-final, so their values are read
 * at runtime.
 */
public final class R$id {
  public static int viewIdFirst = 2131361880;

  public static int viewIdSecond = 2131363760;

  public static int viewIdThird = 2131364030;

  public static int viewIdFourth = 2131364031;

  public static int viewIdFifth = 2131364032;

  public static int viewIdSixth = 2131364034;

  public static int viewIdSeventh = 2131366047;

  public static int viewIdEighth = 2131366048;

  public static int viewIdNinth = 2131367409;

  public static int viewIdTenth = 2131367451;

  public static int viewIdEleventh = 2131368818;

  private R$id() {}
}
