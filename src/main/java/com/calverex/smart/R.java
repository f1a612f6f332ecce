package com.calverex.smart;

/**
 * Resource ids of this package: the first commit's R$type classes, nested here so callers can
 * name R.string and the like. The named fields are the names the privacy settings pages use; they
 * point at the app's plainly named resources.
 */
public final class R {
  public static final class bool {
    public static int bool_2131034294 = 2131034294;
  }

  public static final class color {
    public static int color_2131100896 = 2131100896;
    public static int a = com.example.smarthome.R.color.privacy_auth_card_shadow;
  }

  public static final class drawable {
    public static int bg_shadow = 2131231274;
    public static int btn_information_export = 2131231457;
    public static int btn_withdraw_consent = 2131231464;
    public static int edt_information_email = 2131232339;
    public static int ic_information_export_fail = 2131232829;
    public static int ic_information_export_succeed = 2131232830;
    public static int item_bg_radius = 2131233112;
    public static int menu_open_icon = 2131233549;
    public static int personal_privacy_bg_all_rounded = 2131233980;
    public static int personal_privacy_bg_bottom_rounded = 2131233981;
    public static int personal_privacy_bg_top_rounded = 2131233982;
    public static int personal_privacy_setting_baselist_more = 2131233983;
    public static int personal_privacy_setting_button_selector = 2131233984;
    public static int personal_privacy_setting_icon_details = 2131233985;
    public static int personal_privacy_setting_logo = 2131233986;
    public static int personal_setting_privacy_transparent = 2131233993;
    public static int personal_tick_icon = 2131234007;
    public static int tick_icon = 2131234773;
  }

  public static final class id {
    public static int id_2131361869 = 2131361869;
    public static int id_2131361997 = 2131361997;
    public static int id_2131361998 = 2131361998;
    public static int id_2131362552 = 2131362552;
    public static int id_2131362553 = 2131362553;
    public static int id_2131362554 = 2131362554;
    public static int id_2131362555 = 2131362555;
    public static int id_2131363219 = 2131363219;
    public static int id_2131363226 = 2131363226;
    public static int id_2131363510 = 2131363510;
    public static int id_2131363511 = 2131363511;
    public static int id_2131364117 = 2131364117;
    public static int id_2131364455 = 2131364455;
    public static int id_2131364629 = 2131364629;
    public static int id_2131364905 = 2131364905;
    public static int id_2131365164 = 2131365164;
    public static int id_2131365179 = 2131365179;
    public static int id_2131365739 = 2131365739;
    public static int id_2131365740 = 2131365740;
    public static int id_2131365746 = 2131365746;
    public static int id_2131365748 = 2131365748;
    public static int id_2131366083 = 2131366083;
    public static int id_2131366498 = 2131366498;
    public static int id_2131366499 = 2131366499;
    public static int id_2131366533 = 2131366533;
    public static int id_2131366534 = 2131366534;
    public static int id_2131366535 = 2131366535;
    public static int id_2131366848 = 2131366848;
    public static int id_2131366885 = 2131366885;
    public static int id_2131367293 = 2131367293;
    public static int id_2131367379 = 2131367379;
    public static int id_2131367401 = 2131367401;
    public static int id_2131367745 = 2131367745;
    public static int id_2131367900 = 2131367900;
    public static int id_2131368030 = 2131368030;
    public static int id_2131368032 = 2131368032;
    public static int id_2131368327 = 2131368327;
    public static int id_2131368328 = 2131368328;
    public static int id_2131368331 = 2131368331;
    public static int auth_list = com.example.smarthome.R.id.auth_list;
    public static int auth_submit_button = com.example.smarthome.R.id.auth_submit_button;
    public static int confirm_button = com.example.smarthome.R.id.confirm_button;
    public static int content_container = com.example.smarthome.R.id.content_container;
    public static int d = com.example.smarthome.R.id.auth_card_container;
    public static int divider = com.example.smarthome.R.id.divider;
    public static int done_button = com.example.smarthome.R.id.done_button;
    public static int e = com.example.smarthome.R.id.auth_card_desc;
    public static int email_input = com.example.smarthome.R.id.email_input;
    public static int email_text = com.example.smarthome.R.id.email_text;
    public static int f = com.example.smarthome.R.id.auth_card_icon;
    public static int g = com.example.smarthome.R.id.auth_card_title;
    public static int log_off_button = com.example.smarthome.R.id.log_off_button;
    public static int policy_list = com.example.smarthome.R.id.policy_list;
    public static int result_description = com.example.smarthome.R.id.result_description;
    public static int result_icon = com.example.smarthome.R.id.result_icon;
    public static int result_title = com.example.smarthome.R.id.result_title;
    public static int second_hint = com.example.smarthome.R.id.second_hint;
    public static int submit_button = com.example.smarthome.R.id.submit_button;
    public static int tag_view_holder = com.example.smarthome.R.id.tag_view_holder;
  }

  public static final class layout {
    public static int layout_2131558554 = 2131558554;
    public static int layout_2131558555 = 2131558555;
    public static int layout_2131558556 = 2131558556;
    public static int layout_2131558582 = 2131558582;
    public static int layout_2131558583 = 2131558583;
    public static int layout_2131558585 = 2131558585;
    public static int layout_2131558586 = 2131558586;
    public static int layout_2131558613 = 2131558613;
    public static int layout_2131559535 = 2131559535;
    public static int layout_2131560133 = 2131560133;
    public static int layout_2131560411 = 2131560411;
    public static int layout_2131560422 = 2131560422;
    public static int layout_2131560423 = 2131560423;
    public static int layout_2131560424 = 2131560424;
    public static int layout_2131560425 = 2131560425;
    public static int activity_information_export = com.example.smarthome.R.layout.privacy_activity_information_export;
    public static int activity_information_export_confirm = com.example.smarthome.R.layout.privacy_activity_information_export_confirm;
    public static int activity_information_export_result = com.example.smarthome.R.layout.privacy_activity_information_export_result;
    public static int activity_privacy_advance_auth = com.example.smarthome.R.layout.privacy_activity_privacy_advance_auth;
    public static int activity_privacy_policy_setting = com.example.smarthome.R.layout.privacy_activity_privacy_policy_setting;
    public static int activity_withdraw_consent = com.example.smarthome.R.layout.privacy_activity_withdraw_consent;
    public static int item_privacy_setting = com.example.smarthome.R.layout.privacy_item_privacy_setting;
    public static int n = com.example.smarthome.R.layout.privacy_auth_item;
    public static int o = com.example.smarthome.R.layout.privacy_auth_header;
  }

  public static final class string {
    public static int string_2132017449 = 2132017449;
    public static int string_2132018713 = 2132018713;
    public static int string_2132019353 = 2132019353;
    public static int string_2132022298 = 2132022298;
    public static int string_2132022463 = 2132022463;
    public static int string_2132022467 = 2132022467;
    public static int string_2132022468 = 2132022468;
    public static int string_2132022473 = 2132022473;
    public static int string_2132022474 = 2132022474;
    public static int string_2132023136 = 2132023136;
    public static int string_2132023270 = 2132023270;
    public static int string_2132023870 = 2132023870;
    public static int string_2132023871 = 2132023871;
    public static int string_2132023872 = 2132023872;
    public static int string_2132023873 = 2132023873;
    public static int string_2132023875 = 2132023875;
    public static int string_2132023876 = 2132023876;
    public static int string_2132023877 = 2132023877;
    public static int string_2132023880 = 2132023880;
    public static int string_2132023881 = 2132023881;
    public static int string_2132024072 = 2132024072;
    public static int string_2132024314 = 2132024314;
    public static int string_2132024315 = 2132024315;
    public static int string_2132024510 = 2132024510;
    public static int string_2132024512 = 2132024512;
    public static int string_2132024513 = 2132024513;
    public static int string_2132025138 = 2132025138;
    public static int string_2132025139 = 2132025139;
    public static int string_2132025140 = 2132025140;
    public static int string_2132025182 = 2132025182;
    public static int string_2132025183 = 2132025183;
    public static int string_2132025196 = 2132025196;
    public static int string_2132025198 = 2132025198;
    public static int string_2132025223 = 2132025223;
    public static int string_2132025224 = 2132025224;
    public static int string_2132025225 = 2132025225;
    public static int string_2132025226 = 2132025226;
    public static int string_2132025227 = 2132025227;
    public static int string_2132025229 = 2132025229;
    public static int string_2132025230 = 2132025230;
    public static int string_2132025231 = 2132025231;
    public static int string_2132025232 = 2132025232;
    public static int string_2132025233 = 2132025233;
    public static int string_2132025234 = 2132025234;
    public static int string_2132025235 = 2132025235;
    public static int string_2132025740 = 2132025740;
    public static int string_2132025838 = 2132025838;
    public static int access_device_explanation_v2 = com.example.smarthome.R.string.privacy_access_device_explanation_v2;
    public static int ad_push_intro = com.example.smarthome.R.string.privacy_ad_push_intro;
    public static int ad_push_title = com.example.smarthome.R.string.privacy_ad_push_title;
    public static int auth_record_expire_time = com.example.smarthome.R.string.privacy_auth_record_expire_time;
    public static int auth_record_status_valid = com.example.smarthome.R.string.privacy_auth_record_status_valid;
    public static int close_option = com.example.smarthome.R.string.privacy_close_option;
    public static int continue_withdraw_option = com.example.smarthome.R.string.privacy_continue_withdraw_option;
    public static int data_authorization_intro = com.example.smarthome.R.string.privacy_data_authorization_intro;
    public static int data_authorization_title = com.example.smarthome.R.string.privacy_data_authorization_title;
    public static int export_failed_description = com.example.smarthome.R.string.privacy_export_failed_description;
    public static int export_failed_title = com.example.smarthome.R.string.privacy_export_failed_title;
    public static int information_export_title = com.example.smarthome.R.string.privacy_information_export_title;
    public static int manager_notification_desc = com.example.smarthome.R.string.privacy_manager_notification_desc;
    public static int manager_notification_title = com.example.smarthome.R.string.privacy_manager_notification_title;
    public static int open_service_option = com.example.smarthome.R.string.privacy_open_service_option;
    public static int parent_authorize_manage_title = com.example.smarthome.R.string.privacy_parent_authorize_manage_title;
    public static int personal_access_device = com.example.smarthome.R.string.privacy_personal_access_device;
    public static int privacy_permission_access_storage = com.example.smarthome.R.string.privacy_permission_access_storage;
    public static int privacy_permission_audio = com.example.smarthome.R.string.privacy_permission_audio;
    public static int privacy_permission_audio_tips = com.example.smarthome.R.string.privacy_permission_audio_tips;
    public static int privacy_permission_location = com.example.smarthome.R.string.privacy_permission_location;
    public static int privacy_permission_location_tips = com.example.smarthome.R.string.privacy_permission_location_tips;
    public static int privacy_permission_photo_tips = com.example.smarthome.R.string.privacy_permission_photo_tips;
    public static int privacy_permission_video = com.example.smarthome.R.string.privacy_permission_video;
    public static int privacy_permission_video_tips = com.example.smarthome.R.string.privacy_permission_video_tips;
    public static int privacy_policy_setting_title = com.example.smarthome.R.string.privacy_policy_setting_title;
    public static int revoke_authorize_dialog_content = com.example.smarthome.R.string.privacy_revoke_authorize_dialog_content;
    public static int revoke_authorize_dialog_title = com.example.smarthome.R.string.privacy_revoke_authorize_dialog_title;
    public static int withdraw_consent_title = com.example.smarthome.R.string.privacy_withdraw_consent_title;
    public static int withdraw_service_tip = com.example.smarthome.R.string.privacy_withdraw_service_tip;
    public static int withdraw_subscription_tip = com.example.smarthome.R.string.privacy_withdraw_subscription_tip;
  }
}
