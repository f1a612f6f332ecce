package com.calverex.smart.uibizcomponents.pull;

/**
 * The resource ids of this package that Kotlin code names as R.type (moved here from R$type); the named
 * fields are the app table's.
 */
public final class R {
  /**
   * Holds resource ids as non-final ints, so callers read them at run time.
   */
  public static final class anim {
    public static int animationResource = 2130772074;

    public static int fade_out = com.example.smarthome.R.anim.loft_fade_out;
  }

  /**
   * Declares no colour ids.
   */
  public static final class color {
  }

  /**
   * Fifteen view ids. They are non-final, so the values are read at run time rather than copied into
   * callers at compile time.
   */
  public static final class id {
    public static int resourceIdOne = 2131362001;

    public static int resourceIdTwo = 2131364469;

    public static int resourceIdThree = 2131364477;

    public static int resourceIdFour = 2131364490;

    public static int resourceIdFive = 2131364491;

    public static int resourceIdSix = 2131364498;

    public static int resourceIdSeven = 2131364499;

    public static int resourceIdEight = 2131364500;

    public static int resourceIdNine = 2131364504;

    public static int resourceIdTen = 2131366797;

    public static int resourceIdEleven = 2131367471;

    public static int resourceIdTwelve = 2131367535;

    public static int resourceIdThirteen = 2131367551;

    public static int resourceIdFourteen = 2131367594;

    public static int resourceIdFifteen = 2131367595;

    public static int iv_default = com.example.smarthome.R.id.iv_default;

    public static int iv_left = com.example.smarthome.R.id.iv_left;

    public static int iv_right = com.example.smarthome.R.id.iv_right;

    public static int iv_light = com.example.smarthome.R.id.iv_light;

    public static int iv_pull = com.example.smarthome.R.id.iv_pull;

    public static int iv_pull_hint = com.example.smarthome.R.id.iv_pull_hint;

    public static int iv_select = com.example.smarthome.R.id.iv_select;

    public static int rv_ai_info = com.example.smarthome.R.id.rv_ai_info;

    public static int tv_close_ai = com.example.smarthome.R.id.tv_close_ai;

    public static int tv_in_ai = com.example.smarthome.R.id.tv_in_ai;

    public static int tv_in_ai_hint = com.example.smarthome.R.id.tv_in_ai_hint;

    public static int tv_tip = com.example.smarthome.R.id.tv_tip;
  }

  /**
   * Five layout ids that are non-final, so they are resolved at run time, not inlined.
   */
  public static final class layout {

    public static int layoutResourceOne = 2131559446;

    public static int layoutResourceTwo = 2131559564;

    public static int layoutResourceThree = 2131559786;

    public static int layoutResourceFour = 2131560467;

    public static int layoutResourceFive = 2131560468;

    public static int layout_ai_floating = com.example.smarthome.R.layout.layout_ai_floating;

    public static int layout_close_ai_dialog = com.example.smarthome.R.layout.layout_close_ai_dialog;

    public static int layout_loft_head = com.example.smarthome.R.layout.layout_loft_head;

    public static int layout_loft_hint = com.example.smarthome.R.layout.layout_loft_hint;
  }

  /**
   * Mipmap ids that are non-final, so they are read at run time.
   */
  public static final class mipmap {
    public static int mipmapResourceOne = 2131755015;
    public static int mipmapResourceTwo = 2131755016;

    public static int ic_selected = com.example.smarthome.R.drawable.loft_ic_selected;

    public static int ic_unselected = com.example.smarthome.R.drawable.loft_ic_unselected;
  }

  /**
   * A single raw resource id that is non-final and not inlined.
   */
  public static final class raw {
    public static int rawResource = 2131951628;

    public static int pull_down_anim = com.example.smarthome.R.raw.pull_down_anim;
  }

  /**
   * String ids that are non-final, so callers read current values.
   */
  public static final class string {
    public static int stringResourceOne = 2132022012;

    public static int stringResourceTwo = 2132022018;

    public static int stringResourceThree = 2132022019;

    public static int stringResourceFour = 2132022020;

    public static int close_ai = com.example.smarthome.R.string.close_ai;

    public static int app_pull_in_ai_countdown = com.example.smarthome.R.string.app_pull_in_ai_countdown;

    public static int in_ai_countdown_text = com.example.smarthome.R.string.in_ai_countdown_text;

    public static int in_ai_countdown_end = com.example.smarthome.R.string.in_ai_countdown_end;
  }

  /**
   * Each int indexes the array above it. For example, styleableFlagThree = 2 selects the third entry
   * of styleableArrayThree.
   */
  public static final class styleable {
    public static int[] styleableArrayOne = { 2130968682 };

    public static int styleableFlagZero = 0;

    public static int[] styleableArrayTwo = { 2130968727, 2130970340 };

    public static int styleableFlagOne = 1;

    public static int[] styleableArrayThree = { 2130970309, 2130970310, 2130970311 };

    public static int styleableFlagTwo = 1;

    public static int styleableFlagThree = 2;

    /** LoftView's attributes: where the floating entry is placed. */
    public static int[] LoftView = com.example.smarthome.R.styleable.LoftView;

    public static int LoftView_place = com.example.smarthome.R.styleable.LoftView_loftPlace;
  }

  private R() {
  }

  /**
   * No attribute ids are declared. The private constructor blocks instances.
   */
  public static final class attr {
      private attr() {
      }
  }

  /**
   * Drawable ids that are non-final, so they are not inlined into callers.
   */
  public static final class drawable {
      public static int shape_close_ai = 2131234422;
      public static int shape_hint_ai = 2131234430;

      private drawable() {
      }
  }

  /**
   * Declares no style ids. The private constructor prevents any instance.
   */
  public static final class style {
      private style() {
      }
  }
}
