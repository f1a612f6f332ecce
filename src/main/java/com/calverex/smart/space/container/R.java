package com.calverex.smart.space.container;

/**
 * Resource ids of the space container's pages and views, each pointing at the app's plainly
 * named resource.
 */
public final class R {
  public static final class id {
    public static int x = com.example.smarthome.R.id.space_item_image;
    public static int f0 = com.example.smarthome.R.id.space_item_info_panel;
    public static int panel_background = com.example.smarthome.R.id.space_item_panel_background;
    public static int icon_font = com.example.smarthome.R.id.space_item_icon_font;
    public static int relation_name = com.example.smarthome.R.id.space_relation_name;
    public static int enum_container = com.example.smarthome.R.id.space_enum_container;
    public static int enum_title_layout = com.example.smarthome.R.id.space_enum_title_layout;
    public static int enum_name = com.example.smarthome.R.id.space_enum_name;
    public static int enum_flow = com.example.smarthome.R.id.space_enum_flow;
    public static int enum_sub_circle = com.example.smarthome.R.id.space_enum_sub_circle;
    public static int enum_sub_icon = com.example.smarthome.R.id.space_enum_sub_icon;
    public static int slide_lock_view = com.example.smarthome.R.id.space_slide_lock_view;
    public static int lock_icon_container = com.example.smarthome.R.id.space_lock_icon_container;
    public static int lock_icon = com.example.smarthome.R.id.space_lock_icon;
    public static int root_layout = com.example.smarthome.R.id.space_root_layout;
    public static int slide_button = com.example.smarthome.R.id.space_lock_icon_container;
    public static int slide_tip = com.example.smarthome.R.id.space_slide_tip;
    public static int I = com.example.smarthome.R.id.space_load_more_list;
    public static int A = com.example.smarthome.R.id.space_load_more_container;
    public static int q = com.example.smarthome.R.id.space_card_thumbnail;
    public static int F = com.example.smarthome.R.id.space_card_title;
    public static int G = com.example.smarthome.R.id.space_page_progress;
    public static int content_text = com.example.smarthome.R.id.space_content_text;
    public static int switch_container = com.example.smarthome.R.id.space_switch_container;
    public static int switch_name = com.example.smarthome.R.id.space_switch_name;
    public static int switcher = com.example.smarthome.R.id.space_switcher;
    public static int switch_bg = com.example.smarthome.R.id.space_switch_bg;
    public static int switch_icon_frame = com.example.smarthome.R.id.space_switch_icon_frame;
    public static int switch_icon = com.example.smarthome.R.id.space_switch_icon;
    public static int i = com.example.smarthome.R.id.space_edit_container;
    public static int R = com.example.smarthome.R.id.space_edit_back;
    public static int lock_fl_container = com.example.smarthome.R.id.space_lock_fl_container;
    public static int lock_cl_container = com.example.smarthome.R.id.space_lock_cl_container;
    public static int lock_view_content = com.example.smarthome.R.id.space_lock_view_content;
    public static int lock_iv_icon = com.example.smarthome.R.id.space_lock_iv_icon;
    public static int lock_iv_status = com.example.smarthome.R.id.space_lock_iv_status;
    public static int lock_tv_title = com.example.smarthome.R.id.space_lock_tv_title;
    public static int lock_tv_status = com.example.smarthome.R.id.space_lock_tv_status;
    public static int switch_action = com.example.smarthome.R.id.space_switch_action;
    public static int rule_more = com.example.smarthome.R.id.space_rule_more;
    public static int fragment_list = com.example.smarthome.R.id.space_fragment_list;
    public static int field_edit = com.example.smarthome.R.id.space_field_edit;
    public static int field_summary = com.example.smarthome.R.id.space_field_summary;
    public static int field_text = com.example.smarthome.R.id.space_field_text;
    public static int field_icon = com.example.smarthome.R.id.space_field_icon;
    public static int field_value = com.example.smarthome.R.id.space_field_value;
    // the home's large space card (SpaceLargeCardController, layout y)
    public static int d = com.example.smarthome.R.id.space_large_title_layout;
    public static int Y = com.example.smarthome.R.id.space_large_title;
    public static int u = com.example.smarthome.R.id.space_large_arrow;
    public static int U = com.example.smarthome.R.id.space_large_count;
    public static int H = com.example.smarthome.R.id.space_large_ipc_list;
    public static int f = com.example.smarthome.R.id.space_large_ipc_container;
    public static int B = com.example.smarthome.R.id.space_large_scene_more;
    public static int N = com.example.smarthome.R.id.space_large_scene_more_container;
    public static int v = com.example.smarthome.R.id.space_large_scene_left;
    public static int w = com.example.smarthome.R.id.space_large_scene_right;
    public static int g = com.example.smarthome.R.id.space_large_standard_container;
    public static int C = com.example.smarthome.R.id.space_large_standard_more;
    public static int P = com.example.smarthome.R.id.space_large_standard_more_container;
    public static int y = com.example.smarthome.R.id.space_large_standard_left;
    public static int z = com.example.smarthome.R.id.space_large_standard_right;
    public static int c = com.example.smarthome.R.id.space_large_tail;
    public static int a = com.example.smarthome.R.id.space_large_card;
  }

  public static final class layout {
    public static int g = com.example.smarthome.R.layout.space_constraint_image;
    public static int relation_item = com.example.smarthome.R.layout.space_relation_item;
    public static int enum_list_item = com.example.smarthome.R.layout.space_enum_list_item;
    public static int enum_list_sub_item = com.example.smarthome.R.layout.space_enum_list_sub_item;
    public static int activity_slide_lock = com.example.smarthome.R.layout.space_activity_slide_lock;
    public static int x = com.example.smarthome.R.layout.space_load_more_recycler;
    public static int s = com.example.smarthome.R.layout.space_card_item;
    public static int device_card = com.example.smarthome.R.layout.space_device_card;
    public static int u = com.example.smarthome.R.layout.layout_dpc_refresh_header_layout;
    public static int v = com.example.smarthome.R.layout.space_page_progress;
    public static int basic_item = com.example.smarthome.R.layout.space_basic_item;
    public static int boolean_switch = com.example.smarthome.R.layout.space_boolean_switch;
    public static int a = com.example.smarthome.R.layout.space_ability_edit;
    public static int card_lock = com.example.smarthome.R.layout.space_card_lock;
    public static int switch_item = com.example.smarthome.R.layout.space_switch_item;
    public static int rule_more = com.example.smarthome.R.layout.space_rule_more;
    public static int fragment = com.example.smarthome.R.layout.space_fragment;
    public static int custom_field = com.example.smarthome.R.layout.space_custom_field;
    public static int y = com.example.smarthome.R.layout.space_large_card;
  }

  public static final class color {
    public static int space_card_default_bg = com.example.smarthome.R.color.space_card_default_bg;
    public static int slide_lock_icon_bg = com.example.smarthome.R.color.space_slide_lock_icon_bg;
    public static int slide_lock_track = com.example.smarthome.R.color.space_slide_lock_track;
    public static int c = com.example.smarthome.R.color.space_lock_fallback;
  }

  public static final class drawable {
    public static int input_default_btn_drawable = com.example.smarthome.R.drawable.space_input_default_btn;
    public static int input_clear_btn_drawable = com.example.smarthome.R.drawable.space_input_clear_btn;
    public static int circle = com.example.smarthome.R.drawable.space_status_circle;
    public static int done = com.example.smarthome.R.drawable.space_status_done;
  }

  public static final class anim {
    public static int a = com.example.smarthome.R.anim.space_blink;
  }

  public static final class menu {
    public static int a = com.example.smarthome.R.menu.space_ability_edit;
  }

  public static final class string {
    public static int e = com.example.smarthome.R.string.space_room_name_format;
    public static int b = com.example.smarthome.R.string.space_ability_edit_title;
    public static int c = com.example.smarthome.R.string.space_rules_fewer;
    public static int d = com.example.smarthome.R.string.space_rules_more;
    public static int g = com.example.smarthome.R.string.space_lock_status_default;
    public static int f = com.example.smarthome.R.string.space_lock_unlocking;
    public static int a = com.example.smarthome.R.string.space_lock_done;
    public static int room_action = com.example.smarthome.R.string.space_room_action;
  }
}
