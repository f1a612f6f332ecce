package com.calverex.smart.activator.device.discover;

/**
 * View ids for device discovery. They are non-final, so callers read the current values at run
 * time.
 */
public final class R$id {

  public static int viewId1 = 2131362764;
  public static int viewId10 = 2131368630;
  public static int viewId11 = 2131368855;
  public static int viewId2 = 2131363111;
  public static int viewId3 = 2131363759;
  public static int viewId4 = 2131364145;
  public static int viewId5 = 2131364154;
  public static int viewId6 = 2131364157;
  public static int viewId7 = 2131366648;
  public static int viewId8 = 2131366815;
  public static int viewId9 = 2131368232;

  private R$id() {}
}
