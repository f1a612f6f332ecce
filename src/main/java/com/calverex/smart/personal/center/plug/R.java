package com.calverex.smart.personal.center.plug;

/**
 * Resource ids of this package: the first commit's R$type classes, nested here so Kotlin can
 * name them; the plain names the cells use stand for the app's resources.
 */
public final class R {
  public static final class bool {
    public static int is_phone_customer_service_support = com.example.smarthome.R.bool.personal_center_phone_customer_service;
    public static int is_support_camera_setting = com.example.smarthome.R.bool.personal_center_support_camera_setting;
    public static int is_protect_support = com.example.smarthome.R.bool.personal_center_support_protect;
    public static int centerBoolRes01 = 2131034300;
    public static int centerBoolRes02 = 2131034343;
    public static int centerBoolRes03 = 2131034446;
  }

  public static final class color {
  }

  public static final class drawable {
    public static int personal_icon_mall = 2131233931;
    public static int personal_icon_moreserve = 2131233935;
    public static int personal_icon_moreserve6 = 2131233936;
    public static int personal_medal_count_bg = 2131233950;
    public static int personal_icon_lighting = 2131233929;
    public static int personal_icon_helpcenter = 2131233926;
    public static int personal_user_icon_default = 2131234008;
    public static int personal_center_baselist_more = 2131233897;
    public static int personal_icon_protect = 2131233941;
    public static int icon_personal_android_auto6 = 2131233020;
    public static int icon_personal_gha_device6 = 2131233022;
    public static int personal_icon_message = 2131233933;
    public static int icon_personal_android_auto = 2131233019;
    public static int personal_icon_custom_service6 = 2131233919;
    public static int icon_personal_user_medal = 2131233023;
    public static int personal_icon_phone_customer_service6 = 2131233940;
    public static int personal_icon_custom_service = 2131233918;
    public static int personal_center_baselist_more_night = 2131233898;
    public static int personal_icon_family = 2131233922;
    public static int personal_icon_mall6 = 2131233932;
    public static int personal_icon_outdoor_offline_store6 = 2131233938;
    public static int personal_icon_camera_module = 2131233914;
    public static int ic_new_ai_menu = 2131232863;
    public static int personal_icon_protect6 = 2131233942;
    public static int personal_icon_healthcenter6 = 2131233925;
    public static int personal_icon_custom6 = 2131233917;
    public static int icon_personal_gha_device = 2131233021;
    public static int personal_icon_device_list = 2131233920;
    public static int thing_tabbar_profile_select = 2131234716;
    public static int personal_serivce_discounts_bg = 2131233989;
    public static int personal_icon_lighting6 = 2131233930;
    public static int personal_icon_healthcenter = 2131233924;
    public static int personal_no_third_integration_bg = 2131233978;
    public static int personal_icon_custom = 2131233916;
    public static int personal_icon_message6 = 2131233934;
    public static int personal_icon_camera_module6 = 2131233915;
    public static int personal_icon_third_service6 = 2131233945;
    public static int thing_tabbar_profile_normal = 2131234715;
    public static int personal_icon_helpcenter6 = 2131233927;
    public static int personal_icon_phone_customer_service = 2131233939;
    public static int personal_icon_outdoor_offline_store = 2131233937;
    public static int personal_icon_family6 = 2131233923;
    public static int personal_center_baselist_text_more = 2131233899;
    public static int personal_icon_device_list6 = 2131233921;
    public static int personal_icon_third_service = 2131233944;
  }

  public static final class id {
    public static int tv_ai_assistant = com.example.smarthome.R.id.tv_ai_assistant;
    public static int tv_scan = com.example.smarthome.R.id.tv_scan;
    public static int view_holder_tag = com.example.smarthome.R.id.personal_center_view_holder;
    /** The third-party service card row's place of the UI kit's card. */
    public static int third_party_stub = com.example.smarthome.R.id.personal_third_party_stub;
    public static int badge_setting = com.example.smarthome.R.id.badge_setting;
    public static int tv_setting = com.example.smarthome.R.id.tv_setting;
    public static int personal_center_tag_margin_left = com.example.smarthome.R.id.personal_center_tag_margin_left;
    public static int personal_center_tag_margin_right = com.example.smarthome.R.id.personal_center_tag_margin_right;
    public static int personal_center_tag_margin_top = com.example.smarthome.R.id.personal_center_tag_margin_top;
    public static int personal_center_tag_margin_bottom = com.example.smarthome.R.id.personal_center_tag_margin_bottom;
    public static int f = com.example.smarthome.R.id.personal_third_party_title;
    public static int h = com.example.smarthome.R.id.personal_third_party_avatar;
    public static int k = com.example.smarthome.R.id.personal_third_party_grid;
    public static int l = com.example.smarthome.R.id.personal_third_party_container;
    public static int D = com.example.smarthome.R.id.personal_third_party_single;
    public static int J = com.example.smarthome.R.id.personal_third_party_summary;
    public static int K = com.example.smarthome.R.id.personal_third_party_description;
    public static int profile_view_stub = com.example.smarthome.R.id.personal_profile_view_stub;
    public static int centerIdRes04 = 2131362575;
    public static int centerIdRes36 = 2131368221;
    public static int centerIdRes24 = 2131367401;
    public static int centerIdRes27 = 2131367404;
    public static int centerIdRes31 = 2131368094;
    public static int centerIdRes19 = 2131366272;
    public static int centerIdRes33 = 2131368194;
    public static int centerIdRes29 = 2131367406;
    public static int centerIdRes15 = 2131365272;
    public static int centerIdRes06 = 2131364533;
    public static int centerIdRes20 = 2131366365;
    public static int centerIdRes03 = 2131362572;
    public static int centerIdRes18 = 2131365731;
    public static int centerIdRes25 = 2131367402;
    public static int centerIdRes12 = 2131365079;
    public static int centerIdRes22 = 2131366885;
    public static int centerIdRes16 = 2131365729;
    public static int centerIdRes38 = 2131368245;
    public static int centerIdRes08 = 2131364549;
    public static int centerIdRes26 = 2131367403;
    public static int centerIdRes34 = 2131368195;
    public static int centerIdRes13 = 2131365081;
    public static int centerIdRes21 = 2131366506;
    public static int centerIdRes01 = 2131361869;
    public static int centerIdRes10 = 2131364768;
    public static int centerIdRes30 = 2131367460;
    public static int centerIdRes14 = 2131365271;
    public static int centerIdRes09 = 2131364691;
    public static int centerIdRes32 = 2131368183;
    public static int centerIdRes28 = 2131367405;
    public static int centerIdRes17 = 2131365730;
    public static int centerIdRes02 = 2131362567;
    public static int centerIdRes35 = 2131368215;
    public static int centerIdRes37 = 2131368232;
    public static int centerIdRes23 = 2131367233;
    public static int centerIdRes05 = 2131363233;
    public static int centerIdRes07 = 2131364546;
    public static int centerIdRes11 = 2131365078;
  }

  public static final class layout {
    public static int l = com.example.smarthome.R.layout.personal_center_grid;
    public static int t = com.example.smarthome.R.layout.personal_third_party_card;
    /** The third-party service card's row and its one-service place. */
    public static int third_service_item = com.example.smarthome.R.layout.personal_third_service_row;
    public static int third_service_cell = com.example.smarthome.R.layout.personal_third_service_row;
    public static int third_service_single = com.example.smarthome.R.layout.personal_third_service_single;
    public static int personal_cell_advertising = com.example.smarthome.R.layout.personal_cell_advertising;
    public static int personal_toolbar_ai_assistant = com.example.smarthome.R.layout.personal_toolbar_ai_assistant;
    public static int personal_toolbar_scan = com.example.smarthome.R.layout.personal_toolbar_scan;
    public static int personal_toolbar_setting = com.example.smarthome.R.layout.personal_toolbar_setting;
    public static int personal_tab_cell_item = com.example.smarthome.R.layout.personal_tab_cell_item;
    public static int personal_mini_widget_container = com.example.smarthome.R.layout.personal_mini_widget_container;
    public static int centerLayoutRes21 = 2131560440;
    public static int centerLayoutRes16 = 2131560435;
    public static int centerLayoutRes08 = 2131560388;
    public static int centerLayoutRes15 = 2131560427;
    public static int centerLayoutRes20 = 2131560439;
    public static int centerLayoutRes11 = 2131560413;
    public static int centerLayoutRes03 = 2131560365;
    public static int centerLayoutRes18 = 2131560437;
    public static int centerLayoutRes13 = 2131560415;
    public static int centerLayoutRes04 = 2131560366;
    public static int centerLayoutRes09 = 2131560391;
    public static int centerLayoutRes07 = 2131560387;
    public static int centerLayoutRes17 = 2131560436;
    public static int centerLayoutRes14 = 2131560426;
    public static int centerLayoutRes19 = 2131560438;
    public static int centerLayoutRes06 = 2131560386;
    public static int centerLayoutRes02 = 2131560363;
    public static int centerLayoutRes12 = 2131560414;
    public static int centerLayoutRes01 = 2131560362;
    public static int centerLayoutRes10 = 2131560412;
    public static int centerLayoutRes05 = 2131560367;
  }

  public static final class string {
    /** The third-party service card's name and its discounts mark. */
    public static int v = com.example.smarthome.R.string.mine_third_party_service;
    public static int personal_third_service = com.example.smarthome.R.string.mine_third_party_service;
    public static int l = com.example.smarthome.R.string.personal_third_service_badge;
    public static int help_center = com.example.smarthome.R.string.personal_center_help_center;
    public static int temporary_exit_text = com.example.smarthome.R.string.personal_center_temporary_exit;
    public static int personal_customer_service = com.example.smarthome.R.string.personal_center_customer_service;
    public static int phone_call_title = com.example.smarthome.R.string.personal_center_phone_call;
    public static int phone_call_remark = com.example.smarthome.R.string.personal_center_phone_call_remark;
    public static int profile_car_title_android = com.example.smarthome.R.string.personal_center_android_auto;
    public static int android_auto_unsupported_tip = com.example.smarthome.R.string.personal_center_android_auto_unsupported;
    public static int device_list = com.example.smarthome.R.string.personal_center_device_list;
    public static int camera_module_setting = com.example.smarthome.R.string.personal_center_camera_module_setting;
    public static int personal_protect_setting = com.example.smarthome.R.string.personal_center_protect_setting;
    public static int centerStringRes13 = 2132022530;
    public static int centerStringRes14 = 2132022637;
    public static int centerStringRes17 = 2132024191;
    public static int centerStringRes04 = 2132019478;
    public static int centerStringRes10 = 2132022154;
    public static int centerStringRes06 = 2132020604;
    public static int centerStringRes16 = 2132023294;
    public static int centerStringRes23 = 2132026136;
    public static int centerStringRes22 = 2132026135;
    public static int centerStringRes08 = 2132021665;
    public static int centerStringRes02 = 2132018420;
    public static int centerStringRes18 = 2132024419;
    public static int centerStringRes19 = 2132025057;
    public static int centerStringRes11 = 2132022514;
    public static int centerStringRes03 = 2132018425;
    public static int centerStringRes07 = 2132021085;
    public static int centerStringRes20 = 2132025114;
    public static int centerStringRes12 = 2132022516;
    public static int centerStringRes21 = 2132025239;
    public static int centerStringRes09 = 2132022153;
    public static int centerStringRes15 = 2132022639;
    public static int centerStringRes24 = 2132026138;
    public static int centerStringRes01 = 2132018355;
    public static int centerStringRes05 = 2132020194;
  }
}
