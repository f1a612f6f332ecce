package com.calverex.smart.panel_webview;

public final class R {
  /**
   * Static int fields only. The private constructor keeps it from being instantiated.
   */
  public static final class id {
    public static int bottomBarId=0x7f0a10e4;

    public static int loadingId=0x7f0a176c;

    public static int toolbarId=0x7f0a1a87;

    public static int webViewId=0x7f0a1ab6;

    private id() {
    }
  }

  /**
   * Static int fields only. The private constructor keeps it from being instantiated.
   */
  public static final class layout {
    public static int hdActivityLayout=0x7f0d00b5;

    public static int panelLayout=0x7f0d0767;

    private layout() {
    }
  }

  /**
   * Static int fields only. The private constructor keeps it from being instantiated.
   */
  public static final class menu {
    public static int moreMenu=0x7f0f0010;

    private menu() {
    }
  }

  /**
   * Static int fields only. The private constructor keeps it from being instantiated.
   */
  public static final class string {
    public static int label=0x7f14063f;

    private string() {
    }
  }

  /**
   * Declares no fields. The private constructor keeps it from being instantiated.
   */
  public static final class style {
    private style() {
    }
  }
}
