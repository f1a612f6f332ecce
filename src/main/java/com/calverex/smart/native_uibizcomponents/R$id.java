package com.calverex.smart.native_uibizcomponents;

/**
 * View ids whose field names spell their values; for example, id_2131366134 holds 2131366134. The
 * declarations follow no particular order, while the static block assigns them in ascending order.
 * Each assignment stands alone, so that order has no effect.
 */
public final class R$id {
  public static int id_2131366134;

  public static int id_2131366480;

  public static int id_2131366488;

  public static int id_2131366506;

  public static int id_2131366769;

  public static int id_2131366781;

  public static int id_2131367040;

  public static int id_2131367051;

  public static int id_2131367074;

  public static int id_2131367248;

  public static int id_2131367317;

  public static int id_2131367318;

  public static int id_2131367324;

  public static int id_2131367338;

  public static int id_2131367696;

  public static int id_2131367716;

  public static int id_2131367739;

  public static int id_2131367740;

  /**
   * id_2131367852 is also declared with this value in the qrcode R$id.
   */
  public static int id_2131367852;

  public static int id_2131367887;

  public static int id_2131368009;

  public static int id_2131368094;

  public static int id_2131368157;

  public static int id_2131368223;

  public static int id_2131368232;

  public static int id_2131368283;

  /**
   * From here the declarations alternate between low ids (below 2131366024) and high ids (from
   * 2131368283 up). Each field still holds its own named value.
   */
  public static int id_2131361854;

  public static int id_2131368284;

  public static int id_2131362085;

  public static int id_2131368286;

  public static int id_2131362530;

  public static int id_2131368351;

  public static int id_2131362977;

  public static int id_2131368426;

  public static int id_2131363335;

  public static int id_2131368559;

  public static int id_2131363339;

  public static int id_2131368574;

  public static int id_2131363428;

  public static int id_2131368584;

  public static int id_2131363431;

  public static int id_2131368599;

  public static int id_2131363900;

  public static int id_2131368606;

  public static int id_2131364025;

  public static int id_2131368608;

  public static int id_2131364081;

  public static int id_2131368630;

  public static int id_2131364090;

  public static int id_2131368663;

  public static int id_2131364120;

  public static int id_2131368665;

  public static int id_2131364127;

  public static int id_2131368708;

  public static int id_2131364128;

  public static int id_2131364129;

  public static int id_2131364134;

  public static int id_2131364169;

  public static int id_2131364187;

  public static int id_2131364533;

  /**
   * id_2131364691 also exists with the same value in the qrcode R$id. The two fields live in
   * different packages and are set independently.
   */
  public static int id_2131364691;

  public static int id_2131364877;

  public static int id_2131364953;

  public static int id_2131365436;

  public static int id_2131365508;

  public static int id_2131366024;

  public static int iv_main_image = com.example.smarthome.R.id.iv_main_image;

  public static int iv_status_image = com.example.smarthome.R.id.iv_status_image;

  static {
    // Assignments run in strictly ascending value order, from 2131361854 up to 2131368708, and set
    // each of the 66 declared fields exactly once.
    id_2131361854 = 2131361854;
    id_2131362085 = 2131362085;
    id_2131362530 = 2131362530;
    id_2131362977 = 2131362977;
    id_2131363335 = 2131363335;
    id_2131363339 = 2131363339;
    id_2131363428 = 2131363428;
    id_2131363431 = 2131363431;
    id_2131363900 = 2131363900;
    id_2131364025 = 2131364025;
    id_2131364081 = 2131364081;
    id_2131364090 = 2131364090;
    id_2131364120 = 2131364120;
    id_2131364127 = 2131364127;
    id_2131364128 = 2131364128;
    id_2131364129 = 2131364129;
    id_2131364134 = 2131364134;
    id_2131364169 = 2131364169;
    id_2131364187 = 2131364187;
    id_2131364533 = 2131364533;
    id_2131364691 = 2131364691;
    id_2131364877 = 2131364877;
    id_2131364953 = 2131364953;
    id_2131365436 = 2131365436;
    id_2131365508 = 2131365508;
    id_2131366024 = 2131366024;
    id_2131366134 = 2131366134;
    id_2131366480 = 2131366480;
    id_2131366488 = 2131366488;
    id_2131366506 = 2131366506;
    id_2131366769 = 2131366769;
    id_2131366781 = 2131366781;
    id_2131367040 = 2131367040;
    id_2131367051 = 2131367051;
    id_2131367074 = 2131367074;
    id_2131367248 = 2131367248;
    id_2131367317 = 2131367317;
    id_2131367318 = 2131367318;
    id_2131367324 = 2131367324;
    id_2131367338 = 2131367338;
    id_2131367696 = 2131367696;
    id_2131367716 = 2131367716;
    id_2131367739 = 2131367739;
    id_2131367740 = 2131367740;
    id_2131367852 = 2131367852;
    id_2131367887 = 2131367887;
    id_2131368009 = 2131368009;
    id_2131368094 = 2131368094;
    id_2131368157 = 2131368157;
    id_2131368223 = 2131368223;
    id_2131368232 = 2131368232;
    id_2131368283 = 2131368283;
    id_2131368284 = 2131368284;
    id_2131368286 = 2131368286;
    id_2131368351 = 2131368351;
    id_2131368426 = 2131368426;
    id_2131368559 = 2131368559;
    id_2131368574 = 2131368574;
    id_2131368584 = 2131368584;
    id_2131368599 = 2131368599;
    id_2131368606 = 2131368606;
    id_2131368608 = 2131368608;
    id_2131368630 = 2131368630;
    id_2131368663 = 2131368663;
    id_2131368665 = 2131368665;
    id_2131368708 = 2131368708;
  }

  private R$id() {}
}
