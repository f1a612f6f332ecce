package com.calverex.smart.familylist.ui;

public final class R {
  /**
   * Holds no attribute ids; the private constructor blocks instances.
   */
  public static final class attr {
    private attr() {
    }
  }

  /**
   * Drawable resource ids. The fields are not final, so they are read at run time instead of being
   * inlined as constants.
   */
  public static final class drawable {
    public static int smart_space = 2131234469;

    public static int smb_space = 2131234472;

    public static int homepage_thing_more_grey = 2131232678;

    public static int homepage_thing_family_manager = 2131232676;

    public static int ics_home_adv_family_manage = 2131233077;

    public static int ics_home_adv_room_manage = 2131233079;

    public static int ics_home_adv_arrow_right = 2131233072;

    public static int thing_pad_pop_triangle_up = 2131234695;

    public static int familylist_dialog_window_bg = 2131232484;

    public static int familylist_pad_popup_shape = 2131232487;

    public static int familylist_pad_popup_bg = 2131232486;

    public static int familylist_choosed = 2131232483;

    public static int familylist_pad_popup = 2131232485;

    private drawable() {
    }
  }

  /**
   * View resource ids, read at run time since the fields are not final.
   */
  public static final class id {
    public static int a = 2131363226;

    public static int b = 2131363427;

    public static int c = 2131364589;

    public static int d = 2131364928;

    public static int e = 2131366634;

    public static int f = 2131366867;

    public static int g = 2131368553;

    public static int h = 2131368630;

    private id() {
    }
  }

  /**
   * Layout ids; HomeFuncManager inflates b on pads and a otherwise.
   */
  public static final class layout {
    public static int a = 2131559738;

    public static int b = 2131559739;

    public static int c = 2131559751;

    private layout() {
    }
  }

  /**
   * Single string resource id; the class cannot be instantiated.
   */
  public static final class string {
    public static int a = 2132019722;

    private string() {
    }
  }

  /**
   * Declares no style ids; it only serves as a namespace.
   */
  public static final class style {
    private style() {
    }
  }

  public static final class styleable {
    public static int[] attrIdsLeadingView = {
        0x7f0403dd
    };

    /**
     * Left at zero, so it indexes the first and only entry of attrIdsLeadingView.
     */
    public static int attrIdsSingleFrame;

    private styleable() {
    }
  }
}
