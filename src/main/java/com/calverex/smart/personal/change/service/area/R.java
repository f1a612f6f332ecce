package com.calverex.smart.personal.change.service.area;

/**
 * Resource ids of the service area pages: the first commit's R$type classes, nested here so the
 * pages' R.type names resolve (their values kept). The pages also name some of these resources in
 * snake case (area_string_res12 for areaStringRes12): those names are aliases of the same ids; the
 * names no R$type class gives stand for the app's resources named after what they show.
 */
public final class R {
  public static final class color {
  }

  public static final class drawable {
    public static int service_area_selected_background = 2131234402;
    public static int service_area_unselect_background = 2131234403;
    public static int switch_btn_background = 2131234540;
    public static int switch_btn_unclickable_background = 2131234541;
    public static int switch_loading_dialog_background = 2131234549;
    public static int switch_service_area_list_background = 2131234550;
    public static int switch_success = 2131234551;
    public static int tick_icon = 2131234773;
    public static int warning_icon = 2131235083;
  }

  public static final class id {
    public static int areaIdRes01 = 2131361869;
    public static int areaIdRes02 = 2131362688;
    public static int areaIdRes03 = 2131362706;
    public static int areaIdRes04 = 2131362707;
    public static int areaIdRes05 = 2131364740;
    public static int areaIdRes06 = 2131364908;
    public static int areaIdRes07 = 2131364952;
    public static int areaIdRes08 = 2131364990;
    public static int areaIdRes09 = 2131365170;
    public static int areaIdRes10 = 2131365238;
    public static int areaIdRes11 = 2131365256;
    public static int areaIdRes12 = 2131365306;
    public static int areaIdRes13 = 2131365339;
    public static int areaIdRes14 = 2131365354;
    public static int areaIdRes15 = 2131366366;
    public static int areaIdRes16 = 2131366717;
    public static int areaIdRes17 = 2131367763;
    public static int areaIdRes18 = 2131368068;
    public static int areaIdRes19 = 2131368069;
    public static int areaIdRes20 = 2131368149;
    public static int areaIdRes21 = 2131368160;
    public static int areaIdRes22 = 2131368373;
    public static int areaIdRes23 = 2131368374;
    public static int areaIdRes24 = 2131368375;
    public static int areaIdRes25 = 2131368376;
    public static int areaIdRes26 = 2131368377;
    public static int areaIdRes27 = 2131368378;
    public static int areaIdRes28 = 2131368379;
    public static int areaIdRes29 = 2131368380;
    public static int areaIdRes30 = 2131368381;
    public static int areaIdRes31 = 2131368500;
    public static int areaIdRes32 = 2131368586;
    public static int areaIdRes33 = 2131368588;
    public static int areaIdRes34 = 2131368601;
    public static int areaIdRes35 = 2131368660;
    public static int iv_wrong = com.example.smarthome.R.id.service_area_count_icon;
    public static int tv_title = com.example.smarthome.R.id.service_area_count_text;
  }

  public static final class layout {
    public static int areaLayoutRes01 = 2131558602;
    public static int areaLayoutRes02 = 2131558603;
    public static int areaLayoutRes03 = 2131560041;
    public static int areaLayoutRes04 = 2131560719;
    public static int areaLayoutRes05 = 2131560720;
    public static int areaLayoutRes06 = 2131561080;
    public static int area_layout_res06 = areaLayoutRes06;
  }

  public static final class string {
    public static int areaStringRes01 = 2132017479;
    public static int areaStringRes02 = 2132017480;
    public static int areaStringRes03 = 2132017481;
    public static int areaStringRes04 = 2132023107;
    public static int areaStringRes05 = 2132023111;
    public static int areaStringRes06 = 2132023112;
    public static int areaStringRes07 = 2132023114;
    public static int areaStringRes08 = 2132023115;
    public static int areaStringRes09 = 2132023116;
    public static int areaStringRes10 = 2132023117;
    public static int areaStringRes11 = 2132023119;
    public static int areaStringRes12 = 2132023121;
    public static int areaStringRes13 = 2132023122;
    public static int areaStringRes14 = 2132023123;
    public static int areaStringRes15 = 2132023124;
    public static int areaStringRes16 = 2132023126;
    public static int areaStringRes17 = 2132023127;
    public static int areaStringRes18 = 2132023128;
    public static int areaStringRes19 = 2132023129;
    public static int areaStringRes20 = 2132023130;
    public static int areaStringRes21 = 2132023131;
    public static int areaStringRes22 = 2132023132;
    public static int areaStringRes23 = 2132023134;
    public static int areaStringRes24 = 2132023135;
    public static int areaStringRes25 = 2132025921;
    public static int service_area_title = com.example.smarthome.R.string.service_area_title;
    public static int service_area_switch_server = areaStringRes01;
    public static int service_area_switch_done = areaStringRes02;
    public static int service_area_switched_no_name = areaStringRes03;
    public static int area_string_res05 = areaStringRes05;
    public static int area_string_res06 = areaStringRes06;
    public static int area_string_res10 = areaStringRes10;
    public static int area_string_res11 = areaStringRes11;
    public static int area_string_res12 = areaStringRes12;
    public static int area_string_res25 = areaStringRes25;
    public static int loading_progress = com.example.smarthome.R.string.service_area_loading_progress;
    public static int loading_first_server = com.example.smarthome.R.string.service_area_loading_first_server;
    public static int loading_second_server = com.example.smarthome.R.string.service_area_loading_second_server;
  }

  public static final class style {
    public static int areaStyleRes01 = 2132084216;
    public static int areaStyleRes02 = 2132084251;
  }

  private R() {}
}
