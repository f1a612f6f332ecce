package com.calverex.smart.message;

/** Resource ids of this package; each field stands for a resource of the app table named message_*. */
public final class R {
  public static final class color {
    public static int tab_text_selected = com.example.smarthome.R.color.message_tab_text_selected;
    public static int tab_text_normal = com.example.smarthome.R.color.message_tab_text_normal;
    public static int b = com.example.smarthome.R.color.message_shadow;
    public static int c = com.example.smarthome.R.color.message_link;
  }
  public static final class drawable {
    public static int personal_message_setting = com.example.smarthome.R.drawable.message_setting;
    public static int message_tab_selected = com.example.smarthome.R.drawable.message_tab_selected;
    public static int message_tab_unselected = com.example.smarthome.R.drawable.message_tab_unselected;
    public static int personal_icon_home = com.example.smarthome.R.drawable.message_home;
    public static int personal_message_report_common = com.example.smarthome.R.drawable.message_report_common;
    public static int personal_message_report_emergency = com.example.smarthome.R.drawable.message_report_emergency;
  }
  public static final class id {
    public static int vp_message = com.example.smarthome.R.id.message_pager;
    public static int tip_view = com.example.smarthome.R.id.message_tip;
    public static int A0 = com.example.smarthome.R.id.message_list;
    public static int D = com.example.smarthome.R.id.message_action_arrow;
    public static int E = com.example.smarthome.R.id.message_picture;
    public static int G = com.example.smarthome.R.id.message_head_arrow;
    public static int I = com.example.smarthome.R.id.message_icon;
    public static int J0 = com.example.smarthome.R.id.message_top_container;
    public static int L = com.example.smarthome.R.id.message_empty;
    public static int Q = com.example.smarthome.R.id.message_unread;
    public static int R = com.example.smarthome.R.id.message_head_check;
    public static int S = com.example.smarthome.R.id.message_alarm_icon;
    public static int T = com.example.smarthome.R.id.message_play;
    public static int Z = com.example.smarthome.R.id.message_head_edit;
    public static int Z0 = com.example.smarthome.R.id.message_audio_text;
    public static int b1 = com.example.smarthome.R.id.message_content;
    public static int c1 = com.example.smarthome.R.id.message_day;
    public static int e = com.example.smarthome.R.id.message_check;
    public static int f1 = com.example.smarthome.R.id.message_head_subtitle;
    public static int g = com.example.smarthome.R.id.message_row;
    public static int g1 = com.example.smarthome.R.id.message_home;
    public static int i = com.example.smarthome.R.id.message_board;
    public static int i0 = com.example.smarthome.R.id.message_mark_read;
    public static int i1 = com.example.smarthome.R.id.message_month;
    public static int l = com.example.smarthome.R.id.message_delete;
    public static int n0 = com.example.smarthome.R.id.message_audio;
    public static int o0 = com.example.smarthome.R.id.message_picture_box;
    public static int s1 = com.example.smarthome.R.id.message_time;
    public static int t = com.example.smarthome.R.id.message_media_board;
    public static int t1 = com.example.smarthome.R.id.message_title;
    public static int u = com.example.smarthome.R.id.message_card;
    public static int w1 = com.example.smarthome.R.id.message_edit_bar;
    public static int x1 = com.example.smarthome.R.id.message_status;
    public static int y = com.example.smarthome.R.id.message_head;
  }
  public static final class layout {
    public static int fragment_message_tab = com.example.smarthome.R.layout.message_tab_fragment;
    public static int A = com.example.smarthome.R.layout.message_item_text;
    public static int B = com.example.smarthome.R.layout.message_item_date;
    public static int C = com.example.smarthome.R.layout.message_item_notification;
    public static int D = com.example.smarthome.R.layout.message_item_placeholder;
    public static int E = com.example.smarthome.R.layout.message_item_marketing;
    public static int F = com.example.smarthome.R.layout.message_item_media;
    public static int e = com.example.smarthome.R.layout.message_sticky_head;
    public static int u = com.example.smarthome.R.layout.message_fragment;
    public static int v = com.example.smarthome.R.layout.message_list_content;
  }
  public static final class string {
    public static int thing_message_item_selected = com.example.smarthome.R.string.message_item_selected;
    public static int message_setting = com.example.smarthome.R.string.message_setting;
    public static int alarm = com.example.smarthome.R.string.message_alarm;
    public static int family = com.example.smarthome.R.string.message_family;
    public static int notice = com.example.smarthome.R.string.message_notice;
    public static int D = com.example.smarthome.R.string.message_tab;
    public static int f = com.example.smarthome.R.string.message_month_04;
    public static int g = com.example.smarthome.R.string.message_month_08;
    public static int h = com.example.smarthome.R.string.message_month_12;
    public static int i = com.example.smarthome.R.string.message_action;
    public static int j = com.example.smarthome.R.string.message_retry;
    public static int l = com.example.smarthome.R.string.message_month_02;
    public static int m = com.example.smarthome.R.string.message_month_01;
    public static int n = com.example.smarthome.R.string.message_month_07;
    public static int n0 = com.example.smarthome.R.string.message_mark_selected_read;
    public static int o = com.example.smarthome.R.string.message_month_06;
    public static int o0 = com.example.smarthome.R.string.message_mark_all_read;
    public static int p = com.example.smarthome.R.string.message_month_03;
    public static int q = com.example.smarthome.R.string.message_month_05;
    public static int s = com.example.smarthome.R.string.message_month_11;
    public static int t = com.example.smarthome.R.string.message_month_10;
    public static int u = com.example.smarthome.R.string.message_month_09;
  }
}
