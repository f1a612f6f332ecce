package com.calverex.smart.native_uibizcomponents;

/**
 * Each int[] lists attribute ids, and each _indexN field is a position in its array; for example,
 * attrs_2130970698[attrs_2130970698_index2] is 2130970700.
 */
public final class R$styleable {
  public static int[] attrs_2130970070;

  /**
   * This field is never assigned in the static block, so it keeps Java's default of 0, the first
   * array slot.
   */
  public static int attrs_2130970070_index0;

  public static int[] attrs_2130968822;

  public static int[] attrs_2130968702;

  public static int attrs_2130968702_index0;

  public static int[] attrs_2130970698;

  public static int attrs_2130970698_index0;

  public static int attrs_2130970698_index1;

  public static int attrs_2130970698_index2;

  public static int attrs_2130970698_index3;

  public static int[] ThingStatusImageView = com.example.smarthome.R.styleable.ThingStatusImageView;

  public static int ThingStatusImageView_backgroundStyle = com.example.smarthome.R.styleable.ThingStatusImageView_backgroundStyle;

  public static int ThingStatusImageView_statusImage = com.example.smarthome.R.styleable.ThingStatusImageView_statusImage;

  public static int ThingStatusImageView_mainImage = com.example.smarthome.R.styleable.ThingStatusImageView_mainImage;

  public static int ThingStatusImageView_defaultImage = com.example.smarthome.R.styleable.ThingStatusImageView_defaultImage;

  static {
    attrs_2130970698_index1 = 1;
    attrs_2130970698_index2 = 2;
    attrs_2130970698_index3 = 3;
    attrs_2130970070 = new int[] { 2130970070 };
    attrs_2130968822 = new int[] { 2130968822 };
    attrs_2130968702 = new int[] { 2130968702 };
    attrs_2130970698 = new int[] { 2130970698, 2130970699, 2130970700, 2130970701 };
  }

  private R$styleable() {}
}
