package com.calverex.smart.camera.panelimpl;

/**
 * progressDialogLayout must contain progressBar and cancelButton, since ProgressDialog looks up
 * both in its constructor.
 */
public final class R$id {
  public static int cancelButton = 2131367788;

  public static int progressBar = 2131363066;

  public static int viewIdB = 2131364817;

  public static int viewIdC = 2131364818;

  public static int viewIdD = 2131364819;

  public static int viewIdE = 2131366375;

  public static int viewIdF = 2131367508;

  public static int viewIdH = 2131368273;

  public static int viewIdI = 2131368274;

  public static int viewIdJ = 2131368620;

  public static int viewIdK = 2131368628;

  public static int viewIdL = 2131368630;

  private R$id() {}
}
