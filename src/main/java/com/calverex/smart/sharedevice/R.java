package com.calverex.smart.sharedevice;

/**
 * Resource ids of the device sharing pages. The first commit's Java files named R$id and the like,
 * its Kotlin files R.id: both now name these nested classes. The short names are the ones the pages
 * use; each points at the app's plainly named resource.
 */
public final class R {
  public static final class id {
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
  }

  public static final class layout {
    public static int C = com.example.smarthome.R.layout.sharedevice_item_fabric;
    public static int F = com.example.smarthome.R.layout.sharedevice_fragment_list;
    public static int b = com.example.smarthome.R.layout.sharedevice_manager;
    public static int y = com.example.smarthome.R.layout.sharedevice_item_member;
  }

  public static final class drawable {
    public static int icon_app_logo_default = com.example.smarthome.R.drawable.sharedevice_app_logo;
    public static int personal_user_icon_default = com.example.smarthome.R.drawable.personal_user_icon_default;
    public static int sharedevice_shape_delete_red = com.example.smarthome.R.drawable.sharedevice_shape_delete_red;
  }

  public static final class string {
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
  }
}
