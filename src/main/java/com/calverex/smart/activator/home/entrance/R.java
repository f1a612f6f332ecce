package com.calverex.smart.activator.home.entrance;

/**
 * The add-device home's resources that its files name through R (the page, the auto scan list and its rows,
 * the found-device tip), each pointing at the app's resource of that name.
 */
public final class R {
  public static final class drawable {
    public static int config_bitmap = com.example.smarthome.R.drawable.config_bitmap;
    public static int config_popup_default_ble_icon = com.example.smarthome.R.drawable.config_popup_default_ble_icon;
    public static int bluetooth_device_icon = com.example.smarthome.R.drawable.activator_bluetooth_device_icon;
    public static int find_device_tip_background = com.example.smarthome.R.drawable.activator_find_device_tip_background;
    public static int icon_searching = com.example.smarthome.R.drawable.activator_icon_searching;
    public static int icon_wait_search = com.example.smarthome.R.drawable.activator_icon_wait_search;
    public static int notice_icon = com.example.smarthome.R.drawable.activator_notice_icon;
  }

  public static final class id {
    public static int w = com.example.smarthome.R.id.scan_device_icon;
    public static int h0 = com.example.smarthome.R.id.scan_device_name;
    public static int i = com.example.smarthome.R.id.scan_device_container;
    public static int D = com.example.smarthome.R.id.scan_device_ripple;
    public static int H = com.example.smarthome.R.id.activator_hand_item_container;
    public static int Z = com.example.smarthome.R.id.activator_hand_item_text;
    public static int R = com.example.smarthome.R.id.activator_promotion_title;
    public static int m = com.example.smarthome.R.id.activator_promotion_icon;
    public static int v = com.example.smarthome.R.id.activator_home_qr_scan;
    public static int I = com.example.smarthome.R.id.activator_home_scan_result;
    public static int x = com.example.smarthome.R.id.activator_home_scan_icon;
    public static int i0 = com.example.smarthome.R.id.activator_home_scan_count;
    public static int O = com.example.smarthome.R.id.activator_home_sticky;
    public static int G = com.example.smarthome.R.id.activator_home_manual;
    public static int F = com.example.smarthome.R.id.activator_home_auto_scan;
    public static int T = com.example.smarthome.R.id.find_device_tip_close;
    public static int B = com.example.smarthome.R.id.find_device_tip_root;
    public static int P = com.example.smarthome.R.id.find_device_tip_auto_jump;
    public static int X = com.example.smarthome.R.id.scan_item_title;
    public static int W = com.example.smarthome.R.id.scan_item_subtitle;
    public static int q = com.example.smarthome.R.id.scan_item_icon_first;
    public static int r = com.example.smarthome.R.id.scan_item_icon_second;
    public static int l = com.example.smarthome.R.id.scan_item_selected;
    public static int rv_auto_scan = com.example.smarthome.R.id.rv_auto_scan;
    public static int auto_scan_ble_search = com.example.smarthome.R.id.auto_scan_ble_search;
    public static int auto_scan_search_result = com.example.smarthome.R.id.auto_scan_search_result;
  }

  public static final class layout {
    public static int h = com.example.smarthome.R.layout.scan_device_item;
    public static int n = com.example.smarthome.R.layout.activator_hand_left_item;
    public static int k = com.example.smarthome.R.layout.activity_activator_home;
    public static int q = com.example.smarthome.R.layout.find_device_tip;
    public static int c = com.example.smarthome.R.layout.auto_scan_text_item;
    public static int e = com.example.smarthome.R.layout.auto_scan_failure_item;
    public static int fragment_auto_scan = com.example.smarthome.R.layout.fragment_auto_scan;
  }

  public static final class string {
    public static int l = com.example.smarthome.R.string.activator_hand_item_desc;
    public static int A = com.example.smarthome.R.string.activator_home_up_a;
    public static int B = com.example.smarthome.R.string.activator_home_up_b;
    public static int C = com.example.smarthome.R.string.activator_home_up_c;
    public static int D = com.example.smarthome.R.string.activator_home_up_d;
    public static int E = com.example.smarthome.R.string.activator_home_up_e;
    public static int F = com.example.smarthome.R.string.activator_home_up_f;
    public static int G = com.example.smarthome.R.string.activator_home_up_g;
    public static int H = com.example.smarthome.R.string.activator_home_up_h;
    public static int I = com.example.smarthome.R.string.activator_home_up_i;
    public static int J = com.example.smarthome.R.string.activator_home_up_j;
    public static int K = com.example.smarthome.R.string.activator_home_up_k;
    public static int L = com.example.smarthome.R.string.activator_home_up_l;
    public static int M = com.example.smarthome.R.string.activator_home_up_m;
    public static int N = com.example.smarthome.R.string.activator_home_up_n;
    public static int O = com.example.smarthome.R.string.activator_home_up_o;
    public static int P = com.example.smarthome.R.string.activator_home_up_p;
    public static int Q = com.example.smarthome.R.string.activator_home_up_q;
    public static int U = com.example.smarthome.R.string.activator_home_up_u;
    public static int u = com.example.smarthome.R.string.activator_home_add_gateway_format;
    public static int V = com.example.smarthome.R.string.activator_home_up_v;
    public static int W = com.example.smarthome.R.string.activator_home_up_w;
    public static int X = com.example.smarthome.R.string.activator_home_up_x;
    public static int a = com.example.smarthome.R.string.activator_home_a;
    public static int b = com.example.smarthome.R.string.activator_home_b;
    public static int c = com.example.smarthome.R.string.activator_home_c;
    public static int d = com.example.smarthome.R.string.activator_home_d;
    public static int e = com.example.smarthome.R.string.activator_home_e;
    public static int f = com.example.smarthome.R.string.activator_home_f;
    public static int g = com.example.smarthome.R.string.activator_home_g;
    public static int h = com.example.smarthome.R.string.activator_home_h;
    public static int i = com.example.smarthome.R.string.activator_home_i;
    public static int j = com.example.smarthome.R.string.activator_home_j;
    public static int k = com.example.smarthome.R.string.activator_home_k;
    public static int m = com.example.smarthome.R.string.activator_home_m;
    public static int n = com.example.smarthome.R.string.activator_home_n;
    public static int y = com.example.smarthome.R.string.activator_home_y;
    public static int z = com.example.smarthome.R.string.activator_home_z;
  }
}
