/*
 * Holds view ID resource values for this package as non-final public static ints, used to find
 * views within an inflated layout. Two entries have descriptive names, notFoundTipText and
 * roomNameText, and the rest are named after their own value. The fields are not in value order:
 * the block starting at 2131362764 comes after larger values.
 */
package com.calverex.smart.activator.ui.kit;

public final class R$id {

  public static int idRes2131367584 = 2131367584;

  public static int idRes2131367627 = 2131367627;

  public static int idRes2131367628 = 2131367628;

  public static int idRes2131367653 = 2131367653;

  public static int idRes2131367761 = 2131367761;

  public static int idRes2131367788 = 2131367788;

  public static int idRes2131367852 = 2131367852;

  public static int idRes2131368232 = 2131368232;

  public static int idRes2131368288 = 2131368288;

  public static int idRes2131368526 = 2131368526;

  public static int idRes2131368544 = 2131368544;

  public static int idRes2131368553 = 2131368553;

  public static int idRes2131368589 = 2131368589;

  public static int idRes2131368615 = 2131368615;

  public static int idRes2131368630 = 2131368630;

  public static int idRes2131368725 = 2131368725;

  public static int idRes2131368726 = 2131368726;

  public static int idRes2131368802 = 2131368802;

  /**
   * Has the same name as the ID the not-found fragment looks up, but that fragment imports the
   * R$id of another package, so it does not read this field.
   */
  public static int notFoundTipText = 2131368817;

  /**
   * Has the same name as the ID the room adapter's view holder looks up, but that adapter imports
   * the R$id of another package.
   */
  public static int roomNameText = 2131368818;

  public static int idRes2131368855 = 2131368855;

  public static int idRes2131362764 = 2131362764;

  public static int idRes2131362774 = 2131362774;

  public static int idRes2131362806 = 2131362806;

  public static int idRes2131362950 = 2131362950;

  public static int idRes2131363111 = 2131363111;

  public static int idRes2131363570 = 2131363570;

  public static int idRes2131363571 = 2131363571;

  public static int idRes2131364152 = 2131364152;

  public static int idRes2131364154 = 2131364154;

  public static int idRes2131364157 = 2131364157;

  public static int idRes2131364483 = 2131364483;

  public static int idRes2131364507 = 2131364507;

  public static int idRes2131364511 = 2131364511;

  public static int idRes2131364598 = 2131364598;

  public static int idRes2131364745 = 2131364745;

  public static int idRes2131364822 = 2131364822;

  public static int idRes2131365142 = 2131365142;

  public static int idRes2131365146 = 2131365146;

  public static int idRes2131365287 = 2131365287;

  public static int idRes2131366248 = 2131366248;

  public static int idRes2131366268 = 2131366268;

  public static int idRes2131366507 = 2131366507;

  public static int idRes2131366815 = 2131366815;

  public static int idRes2131367547 = 2131367547;

  public static int idRes2131367548 = 2131367548;

  public static int idRes2131367558 = 2131367558;

  private R$id() {
  }
}
