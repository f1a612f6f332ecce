package com.calverex.smart.control;

/**
 * Drawable resource IDs for this module. The fields are not final, so code that uses them reads
 * the value set in the static block rather than a constant inlined at build time.
 */
public final class R$drawable {
  public static int control_add_device_icon;
  
  public static int control_card_bg;
  
  public static int control_card_notice_bg;
  
  public static int control_circle_shape;
  
  public static int control_empty_add_device;
  
  public static int control_selected;
  
  public static int control_switch_edit;
  
  public static int multi_control_switch;
  
  public static int panel_add_device;
  
  public static int panel_btn_add_share_none_bg;
  
  public static int panel_card_bg;
  
  public static int panel_checkbox_choose;
  
  public static int panel_condition_tip_bg;
  
  public static int panel_device_icon;
  
  public static int panel_group_un_select;
  
  public static int panel_link_empty;
  
  public static int panel_link_icon;
  
  public static int panel_link_setting_bg;
  
  public static int panel_list_divider;
  
  public static int panel_multi_link_edit_icon;
  
  public static int panel_multi_link_gradient;
  
  public static int panel_multi_link_sl;
  
  public static int panel_selected_no;
  
  public static int panel_selected_unable;
  
  public static int panel_selected_yes;
  
  public static int panel_shape_add_red;
  
  public static int panel_shape_click;
  
  public static int panel_shape_delete_red;
  
  public static int panel_shape_unclick;
  
  public static int panel_switch_button_back_color;
  
  public static int panel_switch_checked_false;
  
  public static int panel_switch_checked_true;
  
  public static int panel_switch_device_default_icon;
  
  public static int panel_sync_selected;
  
  public static int panel_sync_unselected;
  
  public static int scene_condition_default;
  
  public static int scene_shape_delete_red;
  
  public static int shape_control_add_device;
  
  public static int switch_1_1;
  
  public static int switch_2_1;
  
  public static int switch_2_2;
  
  public static int switch_3_1;
  
  public static int switch_3_2;
  
  public static int switch_3_3;
  
  public static int switch_4_1;
  
  public static int switch_4_2;
  
  public static int switch_4_3;
  
  public static int switch_4_4;
  
  public static int switch_5_1;
  
  public static int switch_5_2;
  
  public static int switch_5_3;
  
  public static int switch_5_4;
  
  public static int switch_5_5;
  
  public static int switch_6_1;
  
  public static int switch_6_2;
  
  public static int switch_6_3;
  
  public static int switch_6_4;
  
  public static int switch_6_5;
  
  public static int switch_6_6;
  
  public static int thing_list_empty;
  
  static {
    control_add_device_icon = 2131232253;
    control_card_bg = 2131232254;
    control_card_notice_bg = 2131232255;
    control_circle_shape = 2131232256;
    control_empty_add_device = 2131232257;
    control_selected = 2131232258;
    control_switch_edit = 2131232259;
    multi_control_switch = 2131233677;
    panel_add_device = 2131233798;
    panel_btn_add_share_none_bg = 2131233803;
    panel_card_bg = 2131233805;
    panel_checkbox_choose = 2131233813;
    panel_condition_tip_bg = 2131233816;
    panel_device_icon = 2131233819;
    panel_group_un_select = 2131233829;
    panel_link_empty = 2131233837;
    panel_link_icon = 2131233838;
    panel_link_setting_bg = 2131233839;
    panel_list_divider = 2131233840;
    panel_multi_link_edit_icon = 2131233843;
    panel_multi_link_gradient = 2131233844;
    panel_multi_link_sl = 2131233845;
    panel_selected_no = 2131233855;
    panel_selected_unable = 2131233856;
    panel_selected_yes = 2131233857;
    panel_shape_add_red = 2131233859;
    panel_shape_click = 2131233861;
    panel_shape_delete_red = 2131233862;
    panel_shape_unclick = 2131233863;
    panel_switch_button_back_color = 2131233871;
    panel_switch_checked_false = 2131233872;
    panel_switch_checked_true = 2131233873;
    panel_switch_device_default_icon = 2131233874;
    panel_sync_selected = 2131233875;
    panel_sync_unselected = 2131233876;
    scene_condition_default = 2131234148;
    scene_shape_delete_red = 2131234328;
    shape_control_add_device = 2131234427;
    switch_1_1 = 2131234519;
    switch_2_1 = 2131234520;
    switch_2_2 = 2131234521;
    switch_3_1 = 2131234522;
    switch_3_2 = 2131234523;
    switch_3_3 = 2131234524;
    switch_4_1 = 2131234525;
    switch_4_2 = 2131234526;
    switch_4_3 = 2131234527;
    switch_4_4 = 2131234528;
    switch_5_1 = 2131234529;
    switch_5_2 = 2131234530;
    switch_5_3 = 2131234531;
    switch_5_4 = 2131234532;
    switch_5_5 = 2131234533;
    switch_6_1 = 2131234534;
    switch_6_2 = 2131234535;
    switch_6_3 = 2131234536;
    switch_6_4 = 2131234537;
    switch_6_5 = 2131234538;
    switch_6_6 = 2131234539;
    thing_list_empty = 2131234679;
  }

  /**
   * The private constructor stops instantiation, since the class only holds static fields.
   */
  private R$drawable() {}
}
