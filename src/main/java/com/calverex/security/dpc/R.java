package com.calverex.security.dpc;

/**
 * Resource ids of this package, by type (the first commit's R$type classes, as nested classes),
 * with the short names the home's security nav bar (unnamed/HomeNavViewHolder) and banner card (unnamed/HomeBannerAdapter,
 * BannerCardViewHolder) read.
 */
public final class R {
  private R() {
  }

  public static final class attr {

    private attr() {
    }
  }

  public static final class color {
    public static int attrSetAlpha = 2131101585;
    public static int CameraCloudModeBase = 2131102131;
    public static int a = com.example.smarthome.R.color.security_nav_bar_light;
    public static int b = com.example.smarthome.R.color.security_nav_bar_dark;

    private color() {
    }
  }

  public static final class dimen {
    public static int attrSetAlpha = 2131167297;
    public static int CameraCloudModeBase = 2131167311;
    public static int a = com.example.smarthome.R.dimen.security_nav_icon_size;
    public static int b = com.example.smarthome.R.dimen.security_nav_icon_margin;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int home_nav_icon_message = 2131232605;
    public static int home_nav_icon_sos = 2131232606;
    public static int home_smart_arm_tips_bg = 2131232607;
    public static int homearmed_ic_close = 2131232637;
    public static int homearmed_ic_warning = 2131232640;

    private drawable() {
    }
  }

  public static final class id {
    public static int attrSetAlpha = 2131361979;
    public static int CameraCloudModeBase = 2131362576;
    public static int attrSetCharlie = 2131362960;
    public static int attrSetDelta = 2131363762;
    public static int attrSetEcho = 2131364598;
    public static int attrSetFoxtrot = 2131364691;
    public static int attrSetGolf = 2131364911;
    public static int attrSetHotel = 2131365205;
    public static int attrSetIndia = 2131365352;
    public static int attrSetJuliet = 2131365372;
    public static int attrSetKilo = 2131365476;
    public static int attrSetLima = 2131366781;
    public static int attrSetMike = 2131367495;
    public static int attrSetNovember = 2131368620;
    public static int attrSetOscar = 2131368785;
    public static int attrSetPapa = 2131368829;
    public static int attrSetQuebec = 2131368848;
    public static int attrSetRomeo = 2131368895;
    public static int d = com.example.smarthome.R.id.security_nav_name_parent;
    public static int f = com.example.smarthome.R.id.security_nav_icon;
    public static int g = com.example.smarthome.R.id.security_nav_add;
    public static int h = com.example.smarthome.R.id.security_nav_icons;
    public static int j = com.example.smarthome.R.id.security_nav_toolbar;
    public static int k = com.example.smarthome.R.id.security_nav_alarms;
    public static int m = com.example.smarthome.R.id.security_nav_home;
    public static int o = com.example.smarthome.R.id.security_nav_badge;
    public static int b = com.example.smarthome.R.id.security_banner_pager;
    public static int view_pager = com.example.smarthome.R.id.security_banner_pager;
    /** The home nav card's arm view (ArmedHomeView, layout a): its cards (l, c), sticky tip (i) with close (e) and text (n), and the away, disarm and stay buttons (p, q, r). */
    public static int l = com.example.smarthome.R.id.armed_home_card;
    public static int c = com.example.smarthome.R.id.armed_home_arm_card;
    public static int i = com.example.smarthome.R.id.armed_home_tip;
    public static int e = com.example.smarthome.R.id.armed_home_tip_close;
    public static int n = com.example.smarthome.R.id.armed_home_tip_text;
    public static int p = com.example.smarthome.R.id.armed_home_away;
    public static int q = com.example.smarthome.R.id.armed_home_disarm;
    public static int r = com.example.smarthome.R.id.armed_home_stay;

    private id() {
    }
  }

  public static final class layout {
    public static int attrSetAlpha = 2131560457;
    public static int CameraCloudModeBase = 2131560458;
    public static int attrSetCharlie = 2131560459;
    public static int attrSetDelta = 2131560460;
    public static int attrSetEcho = 2131560461;
    public static int d = com.example.smarthome.R.layout.security_nav_icon_item;
    public static int b = com.example.smarthome.R.layout.security_banner_card;
    /** The home nav card's arm view (ArmedHomeView). */
    public static int a = com.example.smarthome.R.layout.armed_home_view;

    private layout() {
    }
  }

  public static final class string {
    public static int attrSetAlpha = 2132018323;
    public static int CameraCloudModeBase = 2132019104;
    public static int attrSetCharlie = 2132019686;
    public static int attrSetDelta = 2132019691;
    public static int attrSetEcho = 2132019834;
    public static int attrSetFoxtrot = 2132019956;
    public static int attrSetGolf = 2132020124;
    public static int attrSetHotel = 2132020168;
    public static int c = com.example.smarthome.R.string.security_nav_mode_home;
    public static int d = com.example.smarthome.R.string.security_nav_mode_away;
    public static int g = com.example.smarthome.R.string.security_nav_mode_disarm;
    public static int h = com.example.smarthome.R.string.security_nav_seconds;
    /** A refused mode's dialog (ArmedHomeView): its title, cancel and the mode settings button. */
    public static int e = com.example.smarthome.R.string.armed_home_refused_title;
    public static int a = com.example.smarthome.R.string.security_cancel;
    public static int f = com.example.smarthome.R.string.security_mode_setting;

    private string() {
    }
  }

  public static final class styleable {
    public static int[] attrSetAlpha = new int[]{2130968660, 2130968668, 2130968681, 2130968684, 2130968789, 2130968790, 2130970134, 2130970732, 2130970799, 2130971239};

    private styleable() {
    }
  }
}
