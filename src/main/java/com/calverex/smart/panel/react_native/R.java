package com.calverex.smart.panel.react_native;

public final class R {
  /**
   * Animation resource ids; constant fields only, and the private constructor blocks instances.
   */
  public static final class anim {
    public static int anim_2130772169=2130772169;

    public static int anim_2130772175=2130772175;

    public static int anim_2130772176=2130772176;

    public static int anim_2130772177=2130772177;

    public static int anim_2130772178=2130772178;

    private anim() {
    }
  }

  /**
   * Color resource ids; constant fields only, and the private constructor blocks instances.
   */
  public static final class color {
    public static int color_2131101576=2131101576;

    public static int color_2131101577=2131101577;

    private color() {
    }
  }

  /**
   * Drawable resource ids; constant fields only, and the private constructor blocks instances.
   */
  public static final class drawable {

    public static int bg_panel_error_btn=2131231266;

    public static int panel_load_error=2131233841;

    public static int rn_ic_panel_back=2131234091;


    public static int rn_ic_panel_edit=2131234092;

    private drawable() {
    }
  }

  /**
   * View ids looked up in the panel container, loading and error layouts; constant fields only, and
   * the private constructor blocks instances.
   */
  public static final class id {
    public static int id_2131365440 = 2131365440;

    public static int id_2131367398 = 2131367398;

    public static int reactContainer = 2131366200;

    public static int errorBackButton=2131366203;

    public static int errorRetryButton=2131366204;

    public static int errorMoreButton=2131366206;

    public static int errorText=2131366208;

    public static int loadingAnimation=2131366218;

    public static int loadingBackButton=2131366220;

    public static int loadingLottie=2131366219;

    public static int statusLayout=2131366222;

    private id() {
    }
  }

  /**
   * Layout resource ids; constant fields only, and the private constructor blocks instances.
   */
  public static final class layout {

    public static int fragmentPanelContainer=2131559616;

    public static int panelErrorView=2131559617;
    public static int panelLoadingView=2131559618;


    public static int layout_2131558606=2131558606;
    public static int layout_2131559597=2131559597;

    private layout() {
    }
  }

  /**
   * Holds no raw resource ids; the private constructor blocks instances.
   */
  public static final class raw {
    private raw() {
    }
  }

  /**
   * String resource ids; constant fields only, and the private constructor blocks instances.
   */
  public static final class string {
    public static int string_2132024145=2132024145;

    public static int string_2132024396=2132024396;

    public static int retryText=2132019445;

    public static int loadFailedText=2132024689;

    private string() {
    }
  }

  /**
   * Holds no style ids; the private constructor blocks instances.
   */
  public static final class style {
    private style() {
    }
  }
}
