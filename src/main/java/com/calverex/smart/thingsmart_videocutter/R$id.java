package com.calverex.smart.thingsmart_videocutter;

/**
 * Thirteen view ids whose numbered names follow ascending value order. Renumbering the fields
 * changes which id each name refers to.
 */
public final class R$id {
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
  private R$id() {}
}
