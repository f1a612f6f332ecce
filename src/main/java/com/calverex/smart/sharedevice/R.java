package com.calverex.smart.sharedevice;

/**
 * Resource ids of the device sharing pages. The first commit's Java files named R$id and the like,
 * its Kotlin files R.id: both now name these nested classes. The short names are the ones the pages
 * use; each points at the app's plainly named resource.
 */
public final class R {
  public static final class id {
    public static int name_text = com.example.smarthome.R.id.sharedevice_not_support_name;
    public static int icon_image = com.example.smarthome.R.id.sharedevice_not_support_icon;
    public static int location_text = com.example.smarthome.R.id.sharedevice_not_support_location;
    public static int room_text = com.example.smarthome.R.id.sharedevice_not_support_room;
    public static int M = com.example.smarthome.R.id.sharedevice_user_header;
    public static int h1 = com.example.smarthome.R.id.sharedevice_user_name;
    public static int k1 = com.example.smarthome.R.id.sharedevice_user_account;
    public static int h0 = com.example.smarthome.R.id.sharedevice_user_devices;
    public static int d = com.example.smarthome.R.id.sharedevice_user_more;
    public static int j1 = com.example.smarthome.R.id.sharedevice_user_type;
    public static int l1 = com.example.smarthome.R.id.sharedevice_user_empty;
    public static int W0 = com.example.smarthome.R.id.sharedevice_dev_name;
    public static int H = com.example.smarthome.R.id.sharedevice_dev_icon;
    public static int X0 = com.example.smarthome.R.id.sharedevice_dev_home;
    public static int I0 = com.example.smarthome.R.id.sharedevice_dev_title;
    public static int K = com.example.smarthome.R.id.sharedevice_matter_entry;
    public static int F = com.example.smarthome.R.id.sharedevice_matter_frame;
    public static int I = com.example.smarthome.R.id.sharedevice_channel_icon;
    public static int L = com.example.smarthome.R.id.sharedevice_shared_entry;
    public static int T0 = com.example.smarthome.R.id.sharedevice_shared_count;
    public static int R = com.example.smarthome.R.id.sharedevice_share_root;
    public static int q0 = com.example.smarthome.R.id.sharedevice_channels;
    public static int J = com.example.smarthome.R.id.sharedevice_channel_frame;
    public static int A = com.example.smarthome.R.id.sharedevice_channel_bg;
    public static int b1 = com.example.smarthome.R.id.sharedevice_channel_title;
    public static int l0 = com.example.smarthome.R.id.sharedevice_count_confirm;
    public static int w = com.example.smarthome.R.id.sharedevice_count_input;
    public static int e = com.example.smarthome.R.id.sharedevice_count_confirm;
    public static int B = com.example.smarthome.R.id.sharedevice_count_close;
    public static int d0 = com.example.smarthome.R.id.sharedevice_account_clear;
    public static int j = com.example.smarthome.R.id.sharedevice_device_name;
    public static int c0 = com.example.smarthome.R.id.sharedevice_account_input;
    public static int G0 = com.example.smarthome.R.id.sharedevice_subtitle;
    public static int S0 = com.example.smarthome.R.id.sharedevice_share_tip;
    public static int i = com.example.smarthome.R.id.sharedevice_contacts_title;
    public static int n0 = com.example.smarthome.R.id.sharedevice_contacts;
    public static int a = com.example.smarthome.R.id.sharedevice_action_done;
    public static int b0 = com.example.smarthome.R.id.sharedevice_shared_tabs;
    public static int a0 = com.example.smarthome.R.id.sharedevice_shared_pager;
    public static int v = com.example.smarthome.R.id.sharedevice_shared_tip;
    public static int y0 = com.example.smarthome.R.id.sharedevice_shared_footer;
    public static int f0 = com.example.smarthome.R.id.sharedevice_received_swipe;
    public static int e0 = com.example.smarthome.R.id.sharedevice_received_list;
    public static int Y = com.example.smarthome.R.id.sharedevice_received_empty;
    public static int w0 = com.example.smarthome.R.id.sharedevice_received_content;
    public static int s0 = com.example.smarthome.R.id.sharedevice_source_tip;
    public static int W = com.example.smarthome.R.id.sharedevice_received_name;
    public static int btn_cancel = com.example.smarthome.R.id.sharedevice_btn_cancel;
    public static int btn_confirm = com.example.smarthome.R.id.sharedevice_btn_confirm;
    public static int cb_forever = com.example.smarthome.R.id.sharedevice_cb_forever;
    public static int cb_temporary = com.example.smarthome.R.id.sharedevice_cb_temporary;
    public static int date_picker = com.example.smarthome.R.id.sharedevice_date_picker;
    public static int date_picker_container = com.example.smarthome.R.id.sharedevice_date_picker_container;
    public static int dialog_content = com.example.smarthome.R.id.sharedevice_dialog_content;
    public static int iv_app_logo = com.example.smarthome.R.id.sharedevice_iv_app_logo;
    public static int iv_head_icon = com.example.smarthome.R.id.sharedevice_iv_head_icon;
    public static int layout_forever = com.example.smarthome.R.id.sharedevice_layout_forever;
    public static int layout_temporary = com.example.smarthome.R.id.sharedevice_layout_temporary;
    public static int ll_permission_setting = com.example.smarthome.R.id.sharedevice_ll_permission_setting;
    public static int ll_valid = com.example.smarthome.R.id.sharedevice_ll_valid;
    public static int tv_app_name = com.example.smarthome.R.id.sharedevice_tv_app_name;
    public static int tv_date = com.example.smarthome.R.id.sharedevice_tv_date;
    public static int tv_remove_share = com.example.smarthome.R.id.sharedevice_tv_remove_share;
    public static int tv_username = com.example.smarthome.R.id.sharedevice_tv_username;
    public static int tv_valid = com.example.smarthome.R.id.sharedevice_tv_valid;
    public static int E = com.example.smarthome.R.id.sharedevice_item_avatar;
    public static int Q0 = com.example.smarthome.R.id.sharedevice_item_account;
    public static int S = com.example.smarthome.R.id.sharedevice_empty;
    public static int Z0 = com.example.smarthome.R.id.sharedevice_item_expired;
    public static int c1 = com.example.smarthome.R.id.sharedevice_list_title;
    public static int d1 = com.example.smarthome.R.id.sharedevice_list_hint;
    public static int i0 = com.example.smarthome.R.id.sharedevice_offline_tip;
    public static int i1 = com.example.smarthome.R.id.sharedevice_item_name;
    public static int m1 = com.example.smarthome.R.id.sharedevice_pager;
    public static int t0 = com.example.smarthome.R.id.sharedevice_list;
    public static int v0 = com.example.smarthome.R.id.sharedevice_swipe;
    public static int x0 = com.example.smarthome.R.id.sharedevice_tabs;
    public static int f = com.example.smarthome.R.id.sharedevice_add_user;
    public static int a1 = com.example.smarthome.R.id.sharedevice_count_text;
    public static int E0 = com.example.smarthome.R.id.sharedevice_edit_empty;
    public static int z0 = com.example.smarthome.R.id.sharedevice_footer;
    public static int g0 = com.example.smarthome.R.id.sharedevice_group_users;
    public static int u = com.example.smarthome.R.id.sharedevice_group_tip;
  }

  public static final class layout {
    public static int item_not_support_share = com.example.smarthome.R.layout.sharedevice_item_not_support;
    public static int p = com.example.smarthome.R.layout.sharedevice_user_share_detail;
    public static int A = com.example.smarthome.R.layout.sharedevice_item_shared_dev;
    public static int a = com.example.smarthome.R.layout.sharedevice_add_share_main;
    public static int d = com.example.smarthome.R.layout.sharedevice_item_channel;
    public static int c = com.example.smarthome.R.layout.sharedevice_dialog_share_count;
    public static int e = com.example.smarthome.R.layout.sharedevice_add_person_share;
    public static int x = com.example.smarthome.R.layout.sharedevice_item_member;
    public static int o = com.example.smarthome.R.layout.sharedevice_shared;
    public static int s = com.example.smarthome.R.layout.sharedevice_fragment_received;
    public static int G = com.example.smarthome.R.layout.sharedevice_item_received;
    public static int activity_dev_share_detail = com.example.smarthome.R.layout.sharedevice_activity_dev_share_detail;
    public static int activity_matter_shared_detail = com.example.smarthome.R.layout.sharedevice_activity_matter_shared_detail;
    public static int dialog_share_validation = com.example.smarthome.R.layout.sharedevice_dialog_share_validation;
    public static int C = com.example.smarthome.R.layout.sharedevice_item_member;
    public static int F = com.example.smarthome.R.layout.sharedevice_fragment_list;
    public static int b = com.example.smarthome.R.layout.sharedevice_manager;
    public static int y = com.example.smarthome.R.layout.sharedevice_item_member;
    public static int i = com.example.smarthome.R.layout.sharedevice_dev_share_edit;
    public static int w = com.example.smarthome.R.layout.sharedevice_more_contact;
    public static int j = com.example.smarthome.R.layout.sharedevice_group_share_edit;
    public static int B = com.example.smarthome.R.layout.sharedevice_item_member;
  }

  public static final class drawable {
    public static int matter_icon = com.example.smarthome.R.drawable.sharedevice_matter_icon;
    public static int ic_launcher = com.example.smarthome.R.drawable.ic_launcher;
    public static int icon_app_logo_default = com.example.smarthome.R.drawable.sharedevice_app_logo;
    public static int personal_user_icon_default = com.example.smarthome.R.drawable.personal_user_icon_default;
    public static int sharedevice_shape_delete_red = com.example.smarthome.R.drawable.sharedevice_shape_delete_red;
    public static int sharedevice_recycler_divider = com.example.smarthome.R.drawable.sharedevice_recycler_divider;
  }

  public static final class menu {
    public static int a = com.example.smarthome.R.menu.sharedevice_add_share;
  }

  public static final class string {
    public static int k0 = com.example.smarthome.R.string.sharedevice_user_devices;
    public static int l0 = com.example.smarthome.R.string.sharedevice_user_devices_type;
    public static int i = com.example.smarthome.R.string.sharedevice_in_app;
    public static int h = com.example.smarthome.R.string.sharedevice_share_count;
    public static int Z = com.example.smarthome.R.string.sharedevice_shared_ok;
    public static int K = com.example.smarthome.R.string.sharedevice_name;
    public static int I = com.example.smarthome.R.string.sharedevice_share;
    public static int c = com.example.smarthome.R.string.sharedevice_cancel;
    public static int g = com.example.smarthome.R.string.sharedevice_delete_contact;
    public static int C = com.example.smarthome.R.string.sharedevice_sent_title;
    public static int x = com.example.smarthome.R.string.sharedevice_received_title;
    public static int k = com.example.smarthome.R.string.sharedevice_back_link;
    public static int D = com.example.smarthome.R.string.sharedevice_sent_tab;
    public static int E = com.example.smarthome.R.string.sharedevice_received_tab;
    public static int p = com.example.smarthome.R.string.sharedevice_received_title;
    public static int current_app = com.example.smarthome.R.string.sharedevice_current_app;
    public static int default_app_name = com.example.smarthome.R.string.sharedevice_default_app_name;
    public static int loading = com.example.smarthome.R.string.sharedevice_loading;
    public static int matter_error_3027 = com.example.smarthome.R.string.sharedevice_matter_error_3027;
    public static int matter_error_3036 = com.example.smarthome.R.string.sharedevice_matter_error_3036;
    public static int matter_error_3037 = com.example.smarthome.R.string.sharedevice_matter_error_3037;
    public static int matter_error_3052 = com.example.smarthome.R.string.sharedevice_matter_error_3052;
    public static int matter_removing_fabric = com.example.smarthome.R.string.sharedevice_matter_removing_fabric;
    public static int remove_share_tip = com.example.smarthome.R.string.sharedevice_remove_share_tip;
    public static int share_detail_title = com.example.smarthome.R.string.sharedevice_share_detail_title;
    public static int share_valid_permanent = com.example.smarthome.R.string.sharedevice_share_valid_permanent;
    public static int share_valid_until = com.example.smarthome.R.string.sharedevice_share_valid_until;
    public static int F = com.example.smarthome.R.string.sharedevice_delete;
    public static int J = com.example.smarthome.R.string.sharedevice_limit;
    public static int L = com.example.smarthome.R.string.sharedevice_tab_accounts;
    public static int Q = com.example.smarthome.R.string.sharedevice_current_fabric_kept;
    public static int R = com.example.smarthome.R.string.sharedevice_current_fabric;
    public static int S = com.example.smarthome.R.string.sharedevice_unnamed_fabric;
    public static int T = com.example.smarthome.R.string.sharedevice_fabric_hint;
    public static int U = com.example.smarthome.R.string.sharedevice_tab_matter;
    public static int d0 = com.example.smarthome.R.string.sharedevice_none;
    public static int e0 = com.example.smarthome.R.string.sharedevice_remove_confirm;
    public static int o = com.example.smarthome.R.string.sharedevice_title;
    public static int v = com.example.smarthome.R.string.sharedevice_shared_with;
    public static int X = com.example.smarthome.R.string.sharedevice_contacts;
    public static int A = com.example.smarthome.R.string.sharedevice_group_title;
  }
}
