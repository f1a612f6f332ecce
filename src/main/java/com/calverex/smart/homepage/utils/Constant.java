/*
 * Collects compile-time string constants for home-page statistics events, namely property names
 * and their allowed values. It also holds a few screen keys, integer failure codes, and
 * PageNameMap, which links activity class-name strings to page_name values. Only PageNameMap does
 * work at runtime: it is built once during class initialization, while everything else is inlined
 * by the compiler wherever it is used.
 */
package com.calverex.smart.homepage.utils;

import unnamed.NameMap;

/**
 * @Description: 常量
 */
public final class Constant {

    /**
     * Empty private constructor: only the static members are meant to be used, and no instance can
     * be created from outside.
     */
    private Constant() {

    }

    /**
     * Being a static final String literal, this is copied into each caller's bytecode, so a change
     * here only reaches code that is recompiled.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    /**
     * Screen identifiers matched by exact text; room_manage, device_management and group must keep
     * their current spelling and case.
     */
    public static final String ACTIVITY_ROOM_MANAGE = "room_manage";
    public static final String ACTIVITY_CLIENT_ORDER = "device_management";
    public static final String ACTIVITY_GROUP_DEV_LIST = "group";


    /**
     * 公共事件属性名
     */

    public static final String THING_EVENT_PARAM_NAME_category = "category";
    /**
     * sort, list_type and set_state describe list settings; list_type pairs with the gird and line
     * values further down.
     */
    public static final String THING_EVENT_PARAM_NAME_sort = "sort";
    public static final String THING_EVENT_PARAM_NAME_list_type = "list_type";
    public static final String THING_EVENT_PARAM_NAME_set_state = "set_state";

    /**
     * page_name pairs with the VALUE_page_name_* constants, and interaction_type with the
     * VALUE_interaction_type_* constants defined below.
     */
    public static final String THING_EVENT_PARAM_NAME_page_name = "page_name";
    public static final String THING_EVENT_PARAM_NAME_device_group_id = "device_group_id";
    public static final String THING_EVENT_PARAM_NAME_category_code = "category_code";
    public static final String THING_EVENT_PARAM_NAME_device_id = "device_id";
    public static final String THING_EVENT_PARAM_NAME_is_share = "is_share";
    public static final String THING_EVENT_PARAM_NAME_is_simulation_device = "is_simulation_device";
    /**
     * dps, pid and ui_id are short property names used as written; the constant names simply
     * repeat the text.
     */
    public static final String THING_EVENT_PARAM_NAME_dps = "dps";
    public static final String THING_EVENT_PARAM_NAME_scene_id = "scene_id";
    public static final String THING_EVENT_PARAM_NAME_status = "status";
    public static final String THING_EVENT_PARAM_NAME_card_num = "card_num";
    public static final String THING_EVENT_PARAM_NAME_position = "position";
    public static final String THING_EVENT_PARAM_NAME_interaction_type = "interaction_type";
    public static final String THING_EVENT_PARAM_NAME_have_switch_dp = "have_switch_dp";
    public static final String THING_EVENT_PARAM_NAME_have_quick_dp = "have_quick_dp";
    public static final String THING_EVENT_PARAM_NAME_tab_num = "tab_num";
    public static final String THING_EVENT_PARAM_NAME_thingNum = "thingNum";
    public static final String THING_EVENT_PARAM_NAME_ui_id = "ui_id";
    public static final String THING_EVENT_PARAM_NAME_source = "source";
    public static final String THING_EVENT_PARAM_NAME_pid = "pid";

    /**
     * These five keep their mixed casing, with ownerId, homeId and subId in camelCase; the string,
     * not the constant name, is what appears in an event.
     */
    public static final String THING_EVENT_PARAM_NAME_ownerId = "ownerId";
    public static final String THING_EVENT_PARAM_NAME_homeId = "homeId";
    public static final String THING_EVENT_PARAM_NAME_result = "result";
    public static final String THING_EVENT_PARAM_NAME_subId = "subId";
    public static final String THING_EVENT_PARAM_NAME_remove_type = "remove_type";

    //page name
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_home_page = "home_page";
    /**
     * weather_detail_page is the value PageNameMap gives for the dashboard DeviceDetailsActivity.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_weather_detail_page = "weather_detail_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_more_control_page = "device_more_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_modify_page = "device_modify_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_info_page = "device_info_page";
    /**
     * device_setting_page, device_info_page and device_share_page each have two PageNameMap keys
     * pointing at them, so reports cannot tell those screens apart by page name.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page = "device_setting_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_ota_page = "device_ota_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_share_page = "device_share_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_faq_page = "device_faq_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_group_page = "device_group_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_scene_page = "device_scene_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_check_page = "device_network_check_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_setting_page = "device_network_setting_page";

    /**
     * One page name per voice-assistant control screen; each value ends in voice_control_page.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_alexa_voice_control_page = "alexa_voice_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_dueros_voice_control_page = "dueros_voice_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_rokid_voice_control_page = "rokid_voice_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_ga_voice_control_page = "ga_voice_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_xiaowei_voice_control_page = "xiaowei_voice_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_tmallgenie_voice_control_page = "tmallgenie_voice_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_smarttings_voice_control_page = "smarttings_voice_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_dingdong_voice_control_page = "dingdong_voice_control_page";
    /**
     * interaction_type values; clickSwitch and click_scene_recommend differ in casing style, and
     * both are compared exactly.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_clickSwitch = "clickSwitch";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_clickQuickDp = "clickQuickDp";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_showQuickDp = "showQuickDp";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_click_scene_recommend = "click_scene_recommend";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_open_rnpage = "open_rnpage";

    /**
     * Family screen page names, reached through the four family.main.view.activity keys at the top
     * of PageNameMap.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_manage_page = "family_manage_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_setting_page = "family_setting_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_join_page = "family_join_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_create_page = "family_create_page";

    /**
     * The list_type values, kept with the exact text gird and line.
     */
    public static final String THING_EVENT_PARAM_NAME_list_type_gird = "gird";
    public static final String THING_EVENT_PARAM_NAME_list_type_line = "line";

    /**
     * The first two failure codes share -2, so code that branches on the value cannot distinguish
     * them; -3 is the only distinct one.
     */
    public static final int REQUEST_GROUP_FAIL_NONE_DEVICES = -2;
    public static final int REQUEST_DEVICE_FAIL_ENV = -2;
    public static final int REQUEST_GROUP_FAIL_NONE_ONLINE = -3;

    /**
     * Built by double-brace initialization: an anonymous NameMap subclass whose initializer block
     * calls put seventeen times when Constant is first initialized. Keys mix fully qualified
     * names, those starting with com.calverex.smart, with shorter package-relative ones.
     */
    public static final NameMap<String, String> PageNameMap = new NameMap<String, String>() {
        {
            put("family.main.view.activity.FamilyManageActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_manage_page);
            put("family.main.view.activity.FamilySettingActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_setting_page);
            put("family.main.view.activity.AddFamilyActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_create_page);
            put("family.main.view.activity.JoinFamilyActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_join_page);
            // The dashboard details activity reports as the weather detail page rather than a
            // device page.
            put("dashboard.activity.DeviceDetailsActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_weather_detail_page);
            put("panel.base.activity.DevPanelMoreActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page);
            put("ipc.panelmore.activity.CameraSettingActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page);
            put("panel.base.activity.DevBaseInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_modify_page);
            put("panel.base.activity.DevInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_info_page);
            put("ipc.panelmore.activity.CameraInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_info_page);
            put("panel.newota.activity.OTAUpdateActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_ota_page);
            put("sharedevice.ui.DevShareEditActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_share_page);
            // This key carries the full package prefix while DevShareEditActivity above does not,
            // yet both give device_share_page.
            put("com.calverex.smart.sharedevice.ui.NotSupportShareHelpActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_share_page);
            put("scene.main.activity.DevManualAndSmartActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_scene_page);
            put("panel.base.activity.NetworkCheckActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_check_page);
            // The last two entries map the multi-link and net-info activities to the more-control
            // and network-setting page names.
            put("com.calverex.smart.control.activity.DevMultiLinkActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_more_control_page);
            put("com.calverex.smart.netpool.activity.DeviceNetInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_setting_page);

        }
    };
}
