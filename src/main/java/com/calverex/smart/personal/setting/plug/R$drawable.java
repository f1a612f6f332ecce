package com.calverex.smart.personal.setting.plug;

/**
 * Drawable resources.
 */
public final class R$drawable {
  /**
   * These are mutable statics. Assigning one changes the value every later reader sees in the
   * process. Because they are not final, callers are not given an inlined copy, so they always
   * read the field itself. Keep names and values unique when adding entries.
   */
  public static int arrow_more = 0x7f0801f2;

  public static int bg_all_rounded = 0x7f080204;

  public static int bg_bottom_rounded = 0x7f080205;

  public static int bg_top_rounded = 0x7f080233;

  public static int dialog_close = 0x7f080629;

  public static int diy_home_experience_dialog_bg = 0x7f08062f;

  public static int diy_home_experience_rights = 0x7f080630;

  public static int diyhome_dialog_progoods_bg = 0x7f080634;

  public static int edittext_inputtext_bg = 0x7f080652;

  public static int family_remove = 0x7f0806cd;

  public static int familylist_choosed = 0x7f0806e3;

  public static int icon_info_tip = 0x7f0808e2;

  public static int message_verify_shape = 0x7f080b15;

  public static int personal_baselist_more = 0x7f080c64;

  public static int personal_bg_icon_choose = 0x7f080c65;

  public static int personal_home_assistant = 0x7f080c77;

  public static int personal_icon_select = 0x7f080c97;

  public static int personal_item_circle_shap = 0x7f080c9a;

  public static int personal_setting_baselist_more = 0x7f080cc6;

  public static int personal_setting_transparent = 0x7f080cca;

  public static int personal_shape_multitext = 0x7f080ccf;

  public static int personal_shape_verify_focus = 0x7f080cd3;

  public static int personal_shape_verify_normal = 0x7f080cd4;

  public static int personal_user_icon_default = 0x7f080cd8;

  public static int shape_author_dot = 0x7f080e72;

  public static int shape_diyhome_experience_right = 0x7f080e7d;

  public static int switch_button_back_color = 0x7f080eee;

  public static int switch_checked_false = 0x7f080ef0;

  public static int switch_checked_true = 0x7f080ef3;

  /**
   * Private so the class only ever acts as a holder of static values.
   */
  private R$drawable() {}
}
