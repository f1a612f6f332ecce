package com.calverex.smart.plugin.tuniinteractionmanager;

public final class R {
  /**
   * Has no fields, and the private constructor keeps it from being instantiated.
   */
  public static final class anim {
    private anim() {}
  }

  /**
   * Drawable resource ids, assigned in the static block when the class loads.
   */
  public static final class drawable {
    public static int thing_action_input_background;
    public static int thing_action_sheet_background;

    static {
      thing_action_input_background = 2131234576;
      thing_action_sheet_background = 2131234577;
    }

    private drawable() {}
  }

  /**
   * View ids. showModal looks up inputTextId inside the inflated modal input layout.
   */
  public static final class id {
    public static int firstViewId;
    public static int inputTextId;
    public static int secondViewId;
    public static int thirdViewId;

    static {
      firstViewId = 2131362055;
      secondViewId = 2131362949;
      thirdViewId = 2131363226;
      inputTextId = 2131364221;
    }

    private id() {}
  }

  /**
   * Layout ids. showModal inflates modalInputLayout as the content of the input-style modal.
   */
  public static final class layout {
    public static int modalInputLayout;
    public static int secondLayout;
    public static int thirdLayout;

    static {
      modalInputLayout = 2131560740;
      secondLayout = 2131560741;
      thirdLayout = 2131560742;
    }

    private layout() {}
  }

  /**
   * Has no string ids, and the private constructor blocks instantiation.
   */
  public static final class string {
    private string() {}
  }

  /**
   * Holds one style resource id, assigned in the static block when the class loads.
   */
  public static final class style {
    public static int defaultStyle;

    static {
      defaultStyle = 2132082691;
    }

    private style() {}
  }
}
