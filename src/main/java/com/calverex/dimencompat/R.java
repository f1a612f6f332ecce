package com.calverex.dimencompat;

/** Resource ids of this package; fields taken from the app table stand for names the first commit left out. */
public final class R {
  public static final class dimen {
      // the multi-camera page's upright pan-tilt pad: how far below it starts its slide in (none: no line gives it)
      public static int q = com.example.smarthome.R.dimen.camera_multi_ptz_slide;
      // the device recommendation dialog's header end margin beside its add-all button
      public static int header_margin_end = com.example.smarthome.R.dimen.header_margin_end;
      // the AOV frame rate sheet's divider, side paddings and text
      public static int b = com.example.smarthome.R.dimen.camera_aov_fps_divider;
      public static int H = com.example.smarthome.R.dimen.camera_aov_fps_padding_start;
      public static int u = com.example.smarthome.R.dimen.camera_aov_fps_padding_end;
      public static int V = com.example.smarthome.R.dimen.camera_aov_fps_text;
      // the doorbell call screen's lone door lock, inset on both sides
      public static int e = com.example.smarthome.R.dimen.camera_doorbell_lock_edge;
      // the multi-camera panel's room and channel pop-ups
      public static int I = com.example.smarthome.R.dimen.camera_multi_room_item_height;
      public static int icon_corner_radius = com.example.smarthome.R.dimen.icon_corner_radius;
      public static int listMaxHeight = com.example.smarthome.R.dimen.listMaxHeight;
      public static int popover_arrow_width = com.example.smarthome.R.dimen.popover_arrow_width;
      // the slide-to-unlock bar and the multi-screen tab
      public static int tab_padding = com.example.smarthome.R.dimen.dimencompat_tab_padding;
      public static int full_icon_width = com.example.smarthome.R.dimen.dimencompat_full_icon_width;
      public static int A = com.example.smarthome.R.dimen.dimencompat_big_a;

      public static int a = com.example.smarthome.R.dimen.dimencompat_a;
      public static int pad_top_padding = com.example.smarthome.R.dimen.dimencompat_pad_top_padding;
      public static int T = com.example.smarthome.R.dimen.dimencompat_big_t;
      public static int m = com.example.smarthome.R.dimen.dimencompat_m;
      // the Wi-Fi list page's list: its bottom margin, row height and divider
      public static int y = com.example.smarthome.R.dimen.dimencompat_y;
      public static int N = com.example.smarthome.R.dimen.dimencompat_big_n;
      public static int r = com.example.smarthome.R.dimen.dimencompat_r;

      public static int C = com.example.smarthome.R.dimen.dimencompat_big_c;

      public static int o = com.example.smarthome.R.dimen.dimencompat_o;

      public static int s = com.example.smarthome.R.dimen.dimencompat_s;

      public static int bigDimen01 = 2131166835;

      public static int bigDimen02 = 2131166853;

      public static int bigDimen03 = 2131166884;

      public static int bigDimen04 = 2131166885;

      public static int bigDimen05 = 2131166957;

      public static int bigDimen06 = 2131166981;

      public static int bigDimen07 = 2131167006;

      public static int bigDimen08 = 2131167007;

      public static int bigDimen09 = 2131167016;

      public static int bigDimen10 = 2131167020;

      public static int bigDimen11 = 2131167029;

      public static int bigDimen12 = 2131167030;

      public static int bigDimen13 = 2131167032;

      public static int bigDimen14 = 2131167038;

      public static int bigDimen15 = 2131167056;

      public static int bigDimen16 = 2131167064;

      public static int bigDimen17 = 2131167073;

      public static int bigDimen18 = 2131167074;

      public static int bigDimen19 = 2131167082;

      public static int bigDimen20 = 2131167095;

      public static int bigDimen21 = 2131167100;

      public static int bigDimen22 = 2131167226;

      public static int bigDimen23 = 2131167227;

      /**
       * The small entries all have lower values than the big ones. Lookups go by field name, so the
       * order of fields has no effect.
       */
      public static int smallDimen01 = 2131166515;

      public static int smallDimen02 = 2131166517;

      public static int smallDimen03 = 2131166518;

      public static int smallDimen04 = 2131166532;

      public static int smallDimen05 = 2131166536;

      public static int smallDimen06 = 2131166543;

      public static int smallDimen07 = 2131166544;

      public static int smallDimen08 = 2131166555;

      public static int smallDimen09 = 2131166572;

      public static int smallDimen10 = 2131166576;

      public static int smallDimen11 = 2131166579;

      public static int smallDimen12 = 2131166580;

      public static int smallDimen13 = 2131166591;

      public static int smallDimen14 = 2131166615;

      public static int smallDimen15 = 2131166640;

      public static int smallDimen16 = 2131166641;

      public static int smallDimen17 = 2131166660;

      public static int smallDimen18 = 2131166689;

      public static int smallDimen19 = 2131166761;

      public static int smallDimen20 = 2131166762;

      public static int smallDimen21 = 2131166763;

      public static int smallDimen22 = 2131166764;

      public static int smallDimen23 = 2131166775;

      public static int smallDimen24 = 2131166784;

      public static int smallDimen25 = 2131166787;

      public static int smallDimen26 = 2131166801;
    public static int search_view_height = com.example.smarthome.R.dimen.search_view_height;
  }
}
