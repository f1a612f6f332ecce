package com.calverex.smart.activator.input.wifi;

/**
 * Resource ids of the Wi-Fi input pages: the first commit's R$type classes, nested here so Kotlin
 * can name them (R.id, R.layout ...).
 */
public final class R {
  public static final class anim {
    // the Wi-Fi list's scan spin: aapt 1 keeps type 0x01 for attr, so the first commit's 0x7f010016 can't be pinned
    public static int a = com.example.smarthome.R.anim.wifi_list_scan_rotate;
  }

  public static final class drawable {
    public static int activator_bg_freq_item_bottom_corner = 2131230826;
    public static int activator_bg_freq_item_corner = 2131230827;
    public static int activator_bg_freq_item_top_corner = 2131230828;
    public static int activator_dialog_page_bg_shape = 2131230835;
    public static int activator_freq_refresh = 2131230836;
    public static int bleconfig_bg_device_not_find = 2131231438;
    public static int config_choose_wifi_input_password_hide = 2131232171;
    public static int config_choose_wifi_input_password_look = 2131232173;
    public static int config_wifi_pwd_lock = 2131232242;
    public static int config_wifi_rssi_0 = 2131232243;
    public static int config_wifi_rssi_1 = 2131232244;
    public static int config_wifi_rssi_2 = 2131232245;
    public static int config_wifi_rssi_3 = 2131232246;
    public static int config_wifi_rssi_4 = 2131232247;
    public static int icon_ble_connect_title_tip = 2131232924;
    public static int icon_ble_connect_title_tip_bg = 2131232925;
    public static int icon_refresh_wifi = 2131233033;
    public static int icon_right_arrow = 2131233034;
  }

  public static final class id {
    public static int A = 2131365262;
    public static int B = 2131365275;
    public static int C = 2131365312;
    public static int D = 2131365337;
    public static int E = 2131366038;
    public static int F = 2131366507;
    public static int G = 2131366545;
    public static int H = 2131366558;
    public static int I = 2131366722;
    public static int J = 2131367011;
    public static int K = 2131367490;
    public static int L = 2131367555;
    public static int M = 2131367627;
    public static int N = 2131367653;
    public static int O = 2131367660;
    public static int P = 2131367674;
    public static int Q = 2131367675;
    public static int R = 2131367679;
    public static int S = 2131367680;
    public static int T = 2131367681;
    public static int U = 2131367684;
    public static int V = 2131367686;
    public static int W = 2131367811;
    public static int X = 2131367859;
    public static int Y = 2131368268;
    public static int Z = 2131368400;
    public static int a = 2131361874;
    public static int a0 = 2131368535;
    public static int b = 2131361899;
    public static int b0 = 2131368536;
    public static int c = 2131361900;
    public static int c0 = 2131368630;
    public static int d = 2131361902;
    public static int e = 2131361903;
    public static int f = 2131362718;
    public static int g = 2131362721;
    public static int h = 2131363059;
    public static int i = 2131363226;
    public static int j = 2131363426;
    public static int k = 2131363434;
    public static int l = 2131363570;
    public static int m = 2131363789;
    public static int n = 2131363834;
    public static int o = 2131363848;
    public static int p = 2131363850;
    public static int q = 2131363851;
    public static int r = 2131364037;
    public static int s = 2131364087;
    public static int t = 2131364093;
    public static int u = 2131364198;
    public static int v = 2131364507;
    public static int w = 2131364745;
    public static int x = 2131364865;
    public static int y = 2131364867;
    public static int z = 2131365093;
  }

  public static final class layout {
    public static int a = 2131558436;
    public static int b = 2131558483;
    public static int c = 2131558499;
    public static int d = 2131559598;
    public static int e = 2131559599;
    public static int f = 2131559619;
    public static int g = 2131559620;
    public static int h = 2131559621;
    public static int i = 2131559829;
    public static int j = 2131559830;
  }

  public static final class navigation {
    public static int a = 2131820546;
  }

  public static final class string {
    public static int wifi_name_format = com.example.smarthome.R.string.wifi_name_format;
    public static int freq_type_title = com.example.smarthome.R.string.freq_type_title;
    public static int current_wifi_name = com.example.smarthome.R.string.current_wifi_name;
    public static int empty_password_dialog_title = com.example.smarthome.R.string.empty_password_dialog_title;
    public static int empty_password_dialog_content = com.example.smarthome.R.string.empty_password_dialog_content;
    public static int empty_password_dialog_confirm = com.example.smarthome.R.string.empty_password_dialog_confirm;
    public static int A = 2132023831;
    public static int B = 2132024115;
    public static int C = 2132024319;
    public static int D = 2132025996;
    public static int E = 2132026192;
    public static int F = 2132026393;
    public static int a = 2132017351;
    public static int b = 2132018323;
    public static int c = 2132018411;
    public static int d = 2132018413;
    public static int e = 2132018414;
    public static int f = 2132018418;
    public static int g = 2132018556;
    public static int h = 2132018625;
    public static int i = 2132018686;
    public static int j = 2132022275;
    public static int k = 2132022352;
    public static int l = 2132022353;
    public static int m = 2132023426;
    public static int n = 2132023499;
    public static int o = 2132023500;
    public static int p = 2132023576;
    public static int q = 2132023624;
    public static int r = 2132023626;
    public static int s = 2132023627;
    public static int t = 2132023684;
    public static int u = 2132023686;
    public static int v = 2132023706;
    public static int w = 2132023707;
    public static int x = 2132023712;
    public static int y = 2132023766;
    public static int z = 2132023767;
  }
}
