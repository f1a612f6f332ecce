/*
 * Holds the string keys and values used to build statistics event parameters for the home page
 * toolbar, plus a few screen keys and integer result codes. The THING_EVENT_PARAM_NAME_* constants
 * name event properties, and the VALUE_* constants are the values paired with them. PageNameMap
 * links activity class-name strings to page_name values. All members are compile-time constants
 * except PageNameMap, which is filled once when the class is initialized.
 */
package com.calverex.smart.homepage.toolbar.util;

import unnamed.NameMap;

public final class Constant {

    /**
     * Private and empty so the class cannot be instantiated; it exists only to hold static
     * members.
     */
    private Constant() {

    }

    /**
     * As a static final String with a literal initializer, this is inlined into callers at compile
     * time, so a change here only reaches code that is recompiled.
     */
    public static final String EXTRA_GROUP_ID = "extra_group_id";
    /**
     * Screen identifiers kept as plain strings; any code that matches on them compares the exact
     * text, so spelling and case matter.
     */
    public static final String ACTIVITY_ROOM_MANAGE = "room_manage";
    public static final String ACTIVITY_CLIENT_ORDER = "device_management";
    public static final String ACTIVITY_GROUP_DEV_LIST = "group";


    /**
     * Property names for list settings; list_type pairs with the gird and line values defined near
     * the end of the class.
     */
    public static final String THING_EVENT_PARAM_NAME_category = "category";
    public static final String THING_EVENT_PARAM_NAME_sort = "sort";
    public static final String THING_EVENT_PARAM_NAME_list_type = "list_type";
    public static final String THING_EVENT_PARAM_NAME_set_state = "set_state";

    /**
     * Property names shared by device, scene and home events; the VALUE_page_name_* and
     * VALUE_interaction_type_* constants below are the values paired with page_name and
     * interaction_type.
     */
    public static final String THING_EVENT_PARAM_NAME_page_name = "page_name";
    public static final String THING_EVENT_PARAM_NAME_device_group_id = "device_group_id";
    public static final String THING_EVENT_PARAM_NAME_category_code = "category_code";
    public static final String THING_EVENT_PARAM_NAME_device_id = "device_id";
    public static final String THING_EVENT_PARAM_NAME_is_share = "is_share";
    public static final String THING_EVENT_PARAM_NAME_is_simulation_device = "is_simulation_device";
    public static final String THING_EVENT_PARAM_NAME_dps = "dps";
    public static final String THING_EVENT_PARAM_NAME_scene_id = "scene_id";
    public static final String THING_EVENT_PARAM_NAME_status = "status";
    public static final String THING_EVENT_PARAM_NAME_card_num = "card_num";
    public static final String THING_EVENT_PARAM_NAME_position = "position";
    public static final String THING_EVENT_PARAM_NAME_interaction_type = "interaction_type";
    public static final String THING_EVENT_PARAM_NAME_have_switch_dp = "have_switch_dp";
    public static final String THING_EVENT_PARAM_NAME_have_quick_dp = "have_quick_dp";
    public static final String THING_EVENT_PARAM_NAME_tab_num = "tab_num";
    /**
     * thingNum, ownerId, homeId and subId are camelCase while the rest are snake_case; the text is
     * the property name itself, so the spelling must be kept as is.
     */
    public static final String THING_EVENT_PARAM_NAME_thingNum = "thingNum";
    public static final String THING_EVENT_PARAM_NAME_ui_id = "ui_id";
    public static final String THING_EVENT_PARAM_NAME_source = "source";
    public static final String THING_EVENT_PARAM_NAME_pid = "pid";
    public static final String THING_EVENT_PARAM_NAME_ownerId = "ownerId";
    public static final String THING_EVENT_PARAM_NAME_homeId = "homeId";
    public static final String THING_EVENT_PARAM_NAME_result = "result";
    public static final String THING_EVENT_PARAM_NAME_subId = "subId";
    public static final String THING_EVENT_PARAM_NAME_remove_type = "remove_type";
    /**
     * Page name values; several activities in PageNameMap share one value, so the value alone does
     * not identify a single screen.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_home_page = "home_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_weather_detail_page = "weather_detail_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_more_control_page = "device_more_control_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_modify_page = "device_modify_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_info_page = "device_info_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page = "device_setting_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_ota_page = "device_ota_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_share_page = "device_share_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_faq_page = "device_faq_page";

    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_group_page = "device_group_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_scene_page = "device_scene_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_check_page = "device_network_check_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_setting_page = "device_network_setting_page";
    /**
     * Page name values for the voice-assistant control screens, one per assistant.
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
     * Values for the interaction_type property, mixing camelCase and snake_case text; each string
     * is matched exactly.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_clickSwitch = "clickSwitch";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_clickQuickDp = "clickQuickDp";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_showQuickDp = "showQuickDp";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_click_scene_recommend = "click_scene_recommend";
    public static final String THING_EVENT_PARAM_NAME_VALUE_interaction_type_open_rnpage = "open_rnpage";
    /**
     * Page name values for the family screens; these four are the targets of the first four
     * PageNameMap entries.
     */
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_manage_page = "family_manage_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_setting_page = "family_setting_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_join_page = "family_join_page";
    public static final String THING_EVENT_PARAM_NAME_VALUE_page_name_family_create_page = "family_create_page";
    /**
     * The two values for list_type; the text gird is kept exactly as written.
     */
    public static final String THING_EVENT_PARAM_NAME_list_type_gird = "gird";
    public static final String THING_EVENT_PARAM_NAME_list_type_line = "line";
    /**
     * REQUEST_GROUP_FAIL_NONE_DEVICES and REQUEST_DEVICE_FAIL_ENV both equal -2, so a check by
     * value matches either one, and a switch cannot hold both as separate case labels.
     */
    public static final int REQUEST_GROUP_FAIL_NONE_DEVICES = -2;
    public static final int REQUEST_DEVICE_FAIL_ENV = -2;
    public static final int REQUEST_GROUP_FAIL_NONE_ONLINE = -3;

    /**
     * Double-brace initialization: an anonymous NameMap subclass whose instance initializer runs
     * the put calls once, when Constant is initialized. Keys are activity class names, some with
     * the full package and some with only a trailing package path. DevPanelMoreActivity and
     * CameraSettingActivity both map to device_setting_page, and DevInfoActivity and
     * CameraInfoActivity both map to device_info_page.
     */
    public static final NameMap<String, String> PageNameMap = new NameMap<String, String>() {
        {
            put("family.main.view.activity.FamilyManageActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_manage_page);
            put("family.main.view.activity.FamilySettingActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_setting_page);
            put("family.main.view.activity.AddFamilyActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_create_page);
            put("family.main.view.activity.JoinFamilyActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_family_join_page);
            // The dashboard details activity is reported under the weather detail page name.
            put("dashboard.activity.DeviceDetailsActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_weather_detail_page);
            put("panel.base.activity.DevPanelMoreActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page);
            put("ipc.panelmore.activity.CameraSettingActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_setting_page);
            put("panel.base.activity.DevBaseInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_modify_page);
            put("panel.base.activity.DevInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_info_page);
            put("ipc.panelmore.activity.CameraInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_info_page);
            put("panel.newota.activity.OTAUpdateActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_ota_page);
            put("sharedevice.ui.DevShareEditActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_share_page);
            // Both share screens, the edit one and the unsupported-share help one, report
            // device_share_page.
            put("com.calverex.smart.sharedevice.ui.NotSupportShareHelpActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_share_page);
            put("scene.main.activity.DevManualAndSmartActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_scene_page);
            put("panel.base.activity.NetworkCheckActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_check_page);
            put("com.calverex.smart.control.activity.DevMultiLinkActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_more_control_page);
            put("com.calverex.smart.netpool.activity.DeviceNetInfoActivity", THING_EVENT_PARAM_NAME_VALUE_page_name_device_network_setting_page);
        }
    };
}
