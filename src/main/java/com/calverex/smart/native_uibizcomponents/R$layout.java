package com.calverex.smart.native_uibizcomponents;

/**
 * Layout resource ids; each field holds the number in its name.
 */
public final class R$layout {
  public static int layout_2131559848;

  public static int layout_2131559849;

  public static int layout_2131559875;

  public static int layout_2131559876;

  public static int layout_2131559877;

  public static int layout_2131559878;

  public static int layout_2131560811;

  public static int layout_2131560812;

  public static int layout_2131560813;

  public static int layout_2131560814;

  public static int layout_2131560815;

  public static int layout_2131560816;

  public static int layout_2131560817;

  public static int layout_2131560818;

  public static int layout_2131560819;

  public static int layout_2131560820;

  public static int layout_2131560821;

  public static int layout_2131560822;

  public static int layout_2131560823;

  public static int layout_2131560838;

  public static int layout_2131560839;

  public static int layout_2131560842;

  public static int layout_2131560843;

  public static int layout_2131560844;

  public static int thing_status_image_view = com.example.smarthome.R.layout.thing_status_image_view;

  static {
    // The first six ids run from 2131559848 to 2131559878, with a gap between 2131559849 and
    // 2131559875. The next thirteen run unbroken from 2131560811 to 2131560823.
    layout_2131559848 = 2131559848;
    layout_2131559849 = 2131559849;
    layout_2131559875 = 2131559875;
    layout_2131559876 = 2131559876;
    layout_2131559877 = 2131559877;
    layout_2131559878 = 2131559878;
    layout_2131560811 = 2131560811;
    layout_2131560812 = 2131560812;
    layout_2131560813 = 2131560813;
    layout_2131560814 = 2131560814;
    layout_2131560815 = 2131560815;
    layout_2131560816 = 2131560816;
    layout_2131560817 = 2131560817;
    layout_2131560818 = 2131560818;
    layout_2131560819 = 2131560819;
    layout_2131560820 = 2131560820;
    layout_2131560821 = 2131560821;
    layout_2131560822 = 2131560822;
    layout_2131560823 = 2131560823;
    // The last five sit apart from the run above: 2131560838 and 2131560839, then 2131560842 to
    // 2131560844.
    layout_2131560838 = 2131560838;
    layout_2131560839 = 2131560839;
    layout_2131560842 = 2131560842;
    layout_2131560843 = 2131560843;
    layout_2131560844 = 2131560844;
  }

  private R$layout() {}
}
