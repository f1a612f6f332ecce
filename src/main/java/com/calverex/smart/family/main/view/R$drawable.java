package com.calverex.smart.family.main.view;

/**
 * Each field is a mutable static int that code reads at run time rather than a compiled-in
 * constant. It cannot appear as a switch case label, so compare values with if/else. The numbers
 * are not contiguous: 2131232473 is followed by 2131232475. Never derive one value from another by
 * adding an offset, and look each one up by its name.
 */
public final class R$drawable {
  public static int choose_room_bg = 2131232109;

  public static int edittext_inputtext_bg = 2131232338;

  public static int family_add_green = 2131232440;

  public static int family_add_icon = 2131232441;

  public static int family_add_red = 2131232442;

  public static int family_arrow = 2131232443;

  public static int family_bg_all_rounded = 2131232444;

  public static int family_bg_bottom_rounded = 2131232445;

  public static int family_bg_drag = 2131232446;

  public static int family_bg_retry_shape = 2131232447;

  public static int family_bg_top_rounded = 2131232448;

  public static int family_drag = 2131232449;

  public static int family_filter_gray_circle_bg = 2131232450;

  public static int family_guide_logo = 2131232451;

  public static int family_initialize_error = 2131232452;

  public static int family_invitation_code_input_bg = 2131232453;

  public static int family_invite_code_confirm_highlight = 2131232454;

  public static int family_invite_code_confirm_selector = 2131232455;

  public static int family_list_empty = 2131232456;

  public static int family_load_error = 2131232457;

  public static int family_member_item_select_bg = 2131232458;

  public static int family_mist_icon_qt = 2131232459;

  public static int family_pms_manager_edit_shape = 2131232460;

  public static int family_remove = 2131232461;

  public static int family_role_selected = 2131232462;

  public static int family_role_unselected = 2131232463;

  public static int family_room_bg_bottom = 2131232464;

  public static int family_room_bg_single = 2131232465;

  public static int family_room_bg_top = 2131232466;

  public static int family_scene_manual_empty = 2131232467;

  public static int family_scene_selected = 2131232468;

  public static int family_scene_shape_default_bg = 2131232469;

  public static int family_scene_smart_empty = 2131232470;

  public static int family_scene_unselected = 2131232471;

  public static int family_selector_normal = 2131232472;

  public static int family_selector_recommend_room = 2131232473;

  /**
   * The gap before this value shows that neighbouring names need not hold neighbouring numbers.
   * Keep this in mind before relying on any ordering between fields.
   */
  public static int family_shape_bg_radius = 2131232475;

  public static int family_shape_primary_color_circle = 2131232476;

  public static int family_sort = 2131232477;

  public static int family_switch_off = 2131232478;

  public static int family_switch_off_disabled = 2131232479;

  public static int family_switch_on = 2131232480;

  public static int family_switch_on_disabled = 2131232481;

  public static int family_tick_icon = 2131232482;

  public static int homeadv_add_room_choose_tag_item_bg = 2131232613;

  public static int homeadv_add_room_unchoose_tag_item_bg = 2131232614;

  /**
   * The _d and _h suffixes are kept exactly as written. Only the numbers tell these two fields
   * apart.
   */
  public static int ic_family_invite_code_confirm_d = 2131232786;

  public static int ic_family_invite_code_confirm_h = 2131232787;

  public static int ic_family_join_icon = 2131232788;

  public static int icon_action_filter = 2131232910;

  public static int icon_move_top = 2131233010;

  public static int icon_room_add = 2131233035;

  public static int icon_room_delete = 2131233036;

  public static int icon_room_drag = 2131233037;

  public static int icon_room_edit = 2131233038;

  public static int icon_room_item_add = 2131233039;

  public static int icon_roomtag_choice = 2131233041;

  public static int icon_sort_rooms_with_tags = 2131233050;

  public static int item_add_circle_add = 2131233107;

  public static int item_add_circle_delete = 2131233108;

  public static int item_card_bg = 2131233113;

  public static int personal_user_icon_default = 2131234008;

  public static int shape_add_entry_scene_bg = 2131234417;

  public static int smart_space = 2131234469;

  public static int smb_space = 2131234472;

  public static int thing_list_empty = 2131234679;

  private R$drawable() {
  }
}
