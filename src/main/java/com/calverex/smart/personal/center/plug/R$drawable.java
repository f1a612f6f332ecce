package com.calverex.smart.personal.center.plug;

/**
 * Drawable resource ids. They are non-final, so they are read at run time rather than inlined.
 */
public final class R$drawable {

  public static int personal_icon_mall = 2131233931;

  public static int personal_icon_moreserve = 2131233935;

  /**
   * Names ending in 6 are separate entries with their own ids, not aliases of the plain name. For
   * example, personal_icon_moreserve is 2131233935 and personal_icon_moreserve6 is 2131233936.
   */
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

  /**
   * The night entry has its own id, 2131233898, next to the plain entry's 2131233897.
   */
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

  private R$drawable() {
  }
}
