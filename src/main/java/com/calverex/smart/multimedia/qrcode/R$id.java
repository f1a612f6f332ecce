package com.calverex.smart.multimedia.qrcode;

/**
 * View ids whose field names spell out their own values; for example, id_2131361882 holds
 * 2131361882. Changing a value without renaming the field breaks that match.
 */
public final class R$id {
  public static int id_2131361882;

  public static int id_2131362781;

  public static int id_2131363067;

  public static int id_2131364547;

  public static int id_2131364691;

  public static int id_2131364875;

  public static int id_2131365261;

  public static int id_2131365297;

  public static int id_2131366353;

  public static int id_2131366688;

  public static int id_2131366810;

  public static int id_2131367852;

  public static int id_2131368620;

  public static int id_2131368918;

  public static int id_2131368919;

  static {
    id_2131361882 = 2131361882;
    id_2131362781 = 2131362781;
    id_2131363067 = 2131363067;
    id_2131364547 = 2131364547;
    id_2131364691 = 2131364691;
    id_2131364875 = 2131364875;
    id_2131365261 = 2131365261;
    id_2131365297 = 2131365297;
    id_2131366353 = 2131366353;
    id_2131366688 = 2131366688;
    id_2131366810 = 2131366810;
    id_2131367852 = 2131367852;
    id_2131368620 = 2131368620;
    id_2131368918 = 2131368918;
    id_2131368919 = 2131368919;
  }

  /**
   * The private constructor keeps this static id holder from being instantiated.
   */
  private R$id() {}
}
