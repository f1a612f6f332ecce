package com.calverex.smart.mlkit.qrcode;

/**
 * Resource ids of the camera preview view (the first commit's R$id and R$layout fields, with
 * their values).
 */
public final class R {
  private R() {}

  public static final class id {
    private id() {}
    public static int qrcodeViewId = 2131362907;
    /** The preview inside the layout: the same view as qrcodeViewId. */
    public static int camera_preview = qrcodeViewId;
  }

  public static final class layout {
    private layout() {}
    public static int qrcodeLayoutId = 2131560472;
  }
}
