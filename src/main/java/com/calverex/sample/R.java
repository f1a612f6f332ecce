package com.calverex.sample;

public final class R {
  /**
   * Holds one static id. The private constructor means no instances.
   */
  public static final class bool {
    public static int boolResourceId=0x7f05016b;

    private bool() {}
  }

  /**
   * Not final, so readers get the value at run time, not a compiled-in copy.
   */
  public static final class color {
    public static int colorResourceIdFirst=0x7f060790;

    public static int colorResourceIdSecond=0x7f060979;

    private color() {}
  }

  /**
   * Has no ids. The private constructor leaves it as a bare namespace.
   */
  public static final class dimen {
    private dimen() {}
  }

  /**
   * Drawable ids. These fields are not final, so code reading them gets the value at run time
   * instead of a copy fixed when it was compiled.
   */
  public static final class drawable {
    public static int android_preview=0x7f08009d;

    public static int bg_splash_drawable=0x7f08022f;

    public static int bg_splash_pad=0x7f080230;

    public static int bg_text_bts=0x7f080231;

    public static int ic_launcher=0x7f080841;

    public static int ic_launcher_48=0x7f080842;

    public static int ic_thing_launcher_back=0x7f080887;

    public static int ic_thing_launcher_fore=0x7f080888;

    public static int ipc_image=0x7f080948;

    public static int login_logo=0x7f080a2e;

    public static int message_new_tab_normal=0x7f080b11;

    public static int message_new_tab_selected=0x7f080b12;

    public static int miniappb_background=0x7f080b50;

    public static int miniappb_background_dark=0x7f080b51;

    public static int notification_icon=0x7f080bd7;

    public static int pad_thing_device_bg=0x7f080c03;

    public static int personal_user_icon_default=0x7f080cd8;

    public static int support_tab_normal=0x7f080ecc;

    public static int support_tab_selected=0x7f080ece;

    public static int tabconfig_thing_miniappa_tab_normal=0x7f080efb;

    public static int tabconfig_thing_miniappa_tab_selected=0x7f080efc;

    public static int tabconfig_thing_miniappb_tab_normal=0x7f080efd;

    public static int tabconfig_thing_miniappb_tab_selected=0x7f080efe;

    public static int tabconfig_thing_miniappc_tab_normal=0x7f080eff;

    public static int tabconfig_thing_miniappc_tab_selected=0x7f080f00;

    public static int tabconfig_thing_nav_mall_normal=0x7f080f01;

    public static int tabconfig_thing_nav_mall_selected=0x7f080f02;

    public static int tabconfig_thing_rna_tab_normal=0x7f080f03;

    public static int tabconfig_thing_rna_tab_selected=0x7f080f04;

    public static int tabconfig_thing_rnb_tab_normal=0x7f080f05;

    public static int tabconfig_thing_rnb_tab_selected=0x7f080f06;

    public static int thing_device_bg=0x7f080f54;

    public static int thing_list_empty=0x7f080f77;

    public static int umeng_push_notification_default_small_icon=0x7f081071;

    /**
     * The constructor is private, so this class only groups static ids and is never instantiated.
     */
    private drawable() {}
  }

  /**
   * Has no ids. The private constructor leaves it as a bare namespace.
   */
  public static final class integer {
    private integer() {}
  }

  /**
   * Has no ids. The private constructor leaves it as a bare namespace.
   */
  public static final class mipmap {
    private mipmap() {}
  }

  /**
   * Has no ids. The private constructor leaves it as a bare namespace.
   */
  public static final class raw {
    private raw() {}
  }

  /**
   * String ids. They are not final, so readers take their value at run time.
   */
  public static final class string {
    public static int stringResourceIdA=0x7f140006;

    public static int stringResourceIdB=0x7f140245;

    public static int stringResourceIdC=0x7f141763;

    public static int stringResourceIdD=0x7f141764;

    public static int stringResourceIdE=0x7f141c8c;

    public static int stringResourceIdF=0x7f141c8f;

    public static int stringResourceIdG=0x7f141c90;

    public static int stringResourceIdH=0x7f141c91;

    private string() {}
  }

  /**
   * Holds one static id. The private constructor means no instances.
   */
  public static final class style {
    public static int styleResourceId=0x7f15013e;

    private style() {}
  }

  /**
   * Has no ids. The private constructor leaves it as a bare namespace.
   */
  public static final class xml {
    private xml() {}
  }
}
