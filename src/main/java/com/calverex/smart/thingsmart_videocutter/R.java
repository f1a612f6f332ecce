package com.calverex.smart.thingsmart_videocutter;

public final class R {
  /**
   * Holds one color resource id. The class cannot be instantiated, and only the static field is
   * used.
   */
  public static final class color {
    public static int colorResourceId = 2131099870;
    private color() {}
  }

  /**
   * Seven dimen ids. The fields are not final, so callers must not reassign them.
   */
  public static final class dimen {
    public static int dimenResource1 = 2131165385;
    public static int dimenResource2 = 2131165386;
    public static int dimenResource3 = 2131165387;
    public static int dimenResource4 = 2131165389;
    public static int dimenResource5 = 2131165390;
    public static int dimenResource6 = 2131167429;
    public static int dimenResource7 = 2131167430;
    private dimen() {}
  }

  /**
   * Four drawable ids. These are mutable statics, so treat each as a constant.
   */
  public static final class drawable {
    public static int bg_next = 2131231265;
    public static int ic_clip_left = 2131232777;
    public static int ic_clip_right = 2131232778;
    public static int ic_video_play = 2131232908;
    private drawable() {}
  }

  /**
   * Thirteen view ids whose numbered names follow ascending value order. Renumbering the fields
   * changes which id each name refers to.
   */
  public static final class id {
    public static int idResource1 = 2131361869;
    public static int idResource2 = 2131363142;
    public static int idResource3 = 2131364135;
    public static int idResource4 = 2131364680;
    public static int idResource5 = 2131364681;
    public static int idResource6 = 2131364840;
    public static int idResource7 = 2131365234;
    public static int idResource8 = 2131365235;
    public static int idResource9 = 2131365301;
    public static int idResource10 = 2131366329;
    public static int idResource11 = 2131366507;
    public static int idResource12 = 2131367486;
    public static int idResource13 = 2131368243;
    private id() {}
  }

  /**
   * Two layout ids. The fields are not final, so treat them as constants.
   */
  public static final class layout {
    public static int layoutResource1 = 2131558611;
    public static int layoutResource2 = 2131559795;
    private layout() {}
  }

  /**
   * Three string ids. The private constructor blocks instances of this holder.
   */
  public static final class string {
    public static int stringResource1 = 2132019305;
    public static int stringResource2 = 2132019309;
    public static int stringResource3 = 2132021953;
    private string() {}
  }
}
