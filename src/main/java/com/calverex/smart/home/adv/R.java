package com.calverex.smart.home.adv;

/** Resource ids of the home card module, from the app's resource table. */
public final class R {
    public static final class bool {
        public static int disable_family_room = com.example.smarthome.R.bool.disable_family_room;
        public static int is_support_home_manager = com.example.smarthome.R.bool.is_support_home_manager;
        public static int home_adv_room_card_add_to_home = com.example.smarthome.R.bool.home_adv_room_card_add_to_home;
    }

    public static final class drawable {
        public static int ic_home_adv_message_disturb = com.example.smarthome.R.drawable.ic_home_adv_message_disturb;
        public static int ic_room_tab_normal = com.example.smarthome.R.drawable.ic_room_tab_normal;
        public static int ic_room_tab_selected = com.example.smarthome.R.drawable.ic_room_tab_selected;
        public static int room_tab_tag_name_arrow = com.example.smarthome.R.drawable.room_tab_tag_name_arrow;
        public static int icon_delete_devices = com.example.smarthome.R.drawable.icon_delete_devices;
        public static int icon_update_room = com.example.smarthome.R.drawable.icon_update_room;
        public static int icon_device_add_home_card = com.example.smarthome.R.drawable.icon_device_add_home_card;
        public static int icon_action_filter = com.example.smarthome.R.drawable.icon_action_filter;
        public static int filter_gray_circle_bg = com.example.smarthome.R.drawable.filter_gray_circle_bg;
        public static int filter_gray_circle_enable_bg = com.example.smarthome.R.drawable.filter_gray_circle_enable_bg;
        public static int thing_error_list_empty = com.example.smarthome.R.drawable.thing_error_list_empty;
        public static int thing_list_empty = com.example.smarthome.R.drawable.thing_list_empty;
        public static int homepage_dev_default_icon = com.example.smarthome.R.drawable.homepage_dev_default_icon;
        public static int device_dashboard_list_item_bg = com.example.smarthome.R.drawable.device_dashboard_list_item_bg;
        public static int icon_device_unactive = com.example.smarthome.R.drawable.icon_device_unactive;
        public static int icon_device_unactive_dark = com.example.smarthome.R.drawable.icon_device_unactive_dark;
        public static int icon_group = com.example.smarthome.R.drawable.icon_group;
        public static int icon_group_dark = com.example.smarthome.R.drawable.icon_group_dark;
        public static int home_adv_card_scene_disable_cover = com.example.smarthome.R.drawable.home_adv_card_scene_disable_cover;
        public static int diyhome_config_choose = com.example.smarthome.R.drawable.diyhome_config_choose;
        public static int ics_adv_add = com.example.smarthome.R.drawable.ics_adv_add;
        public static int ics_adv_home = com.example.smarthome.R.drawable.ics_adv_home;
    }

    public static final class id {
        public static int iv_remove = com.example.smarthome.R.id.iv_remove;
        public static int rl_touch = com.example.smarthome.R.id.rl_touch;
        public static int empty = com.example.smarthome.R.id.rooms_empty;
        public static int status = com.example.smarthome.R.id.rooms_empty_status;
        public static int action = com.example.smarthome.R.id.rooms_empty_action;
        public static int nav_host_devlist_fragment = com.example.smarthome.R.id.nav_host_devlist_fragment;
        public static int nav_host_roomlist_fragment = com.example.smarthome.R.id.nav_host_roomlist_fragment;
        public static int fragment_roomlist_home = com.example.smarthome.R.id.fragment_roomlist_home;
        public static int fragment_room_devlist = com.example.smarthome.R.id.fragment_room_devlist;
        public static int fragment_devicelist_home = com.example.smarthome.R.id.fragment_devicelist_home;
        public static int imvIcon = com.example.smarthome.R.id.imvIcon;
        public static int tvDevName = com.example.smarthome.R.id.tvDevName;
        public static int tv_display = com.example.smarthome.R.id.tv_display;
        public static int tv_devName = com.example.smarthome.R.id.tv_devName;
        public static int action_fragment_dashboard_choose_device = com.example.smarthome.R.id.action_fragment_dashboard_choose_device;
        public static int action_device_dashboard_edit = com.example.smarthome.R.id.action_device_dashboard_edit;
        public static int dashboard_dp_name = com.example.smarthome.R.id.dashboard_dp_name;
        public static int value = com.example.smarthome.R.id.value;
        public static int flCheck = com.example.smarthome.R.id.flCheck;
        public static int checkBox = com.example.smarthome.R.id.checkBox;
        public static int dividerView = com.example.smarthome.R.id.dividerView;
        public static int iconView = com.example.smarthome.R.id.iconView;
        public static int tvBleOffline = com.example.smarthome.R.id.tvBleOffline;
        public static int statusView = com.example.smarthome.R.id.statusView;
        public static int roomName = com.example.smarthome.R.id.roomName;
        public static int groupIcon = com.example.smarthome.R.id.groupIcon;
        public static int devActivatorIcon = com.example.smarthome.R.id.devActivatorIcon;
        public static int deviceName = com.example.smarthome.R.id.deviceName;
        public static int listview = com.example.smarthome.R.id.listview;
        public static int scene = com.example.smarthome.R.id.scene;
        public static int rightview = com.example.smarthome.R.id.rightview;
        public static int layoutcontent = com.example.smarthome.R.id.layoutcontent;
        public static int last_icon_url = com.example.smarthome.R.id.last_icon_url;
        public static int icon = com.example.smarthome.R.id.icon;
        public static int text = com.example.smarthome.R.id.text;
        public static int scene_bg = com.example.smarthome.R.id.scene_bg;
        public static int iv_right_icon = com.example.smarthome.R.id.iv_right_icon;
        public static int recycler_view = com.example.smarthome.R.id.recycler_view;
        public static int topbar = com.example.smarthome.R.id.topbar;
        public static int diyhome_config = com.example.smarthome.R.id.diyhome_config;
        public static int diyhome_config_tip = com.example.smarthome.R.id.diyhome_config_tip;
        public static int complete = com.example.smarthome.R.id.complete;
        public static int add = com.example.smarthome.R.id.add;
        public static int diyhome_config_set_default = com.example.smarthome.R.id.diyhome_config_set_default;
        public static int diyhome_config_set_personal = com.example.smarthome.R.id.diyhome_config_set_personal;
        public static int name = com.example.smarthome.R.id.name;
        public static int hide = com.example.smarthome.R.id.hide;
        public static int container = com.example.smarthome.R.id.container;
        public static int view_bottom_offset = com.example.smarthome.R.id.view_bottom_offset;
        public static int view_left_offset = com.example.smarthome.R.id.view_left_offset;
        public static int view_right_offset = com.example.smarthome.R.id.view_right_offset;
        public static int view_top_offset = com.example.smarthome.R.id.view_top_offset;
        public static int pager = com.example.smarthome.R.id.pager;
    }

    public static final class string {
        public static int message_dnd_title = com.example.smarthome.R.string.message_dnd_title;
        public static int message_dnd_off = com.example.smarthome.R.string.message_dnd_off;
        public static int home_adv_room_tab = com.example.smarthome.R.string.home_adv_room_tab;
        public static int room_no_tag_room_name = com.example.smarthome.R.string.room_no_tag_room_name;
        public static int thing_network_request_fail_dialog_tip = com.example.smarthome.R.string.thing_network_request_fail_dialog_tip;
        public static int thing_no_room = com.example.smarthome.R.string.thing_no_room;
        public static int thing_no_room_to_add = com.example.smarthome.R.string.thing_no_room_to_add;
        public static int home_adv_device_card_to_home_action_succ = com.example.smarthome.R.string.home_adv_device_card_to_home_action_succ;
        public static int device_blew_remove_fail = com.example.smarthome.R.string.remove_failed_title;
        public static int thing_cancel = com.example.smarthome.R.string.device_dialog_cancel;
        public static int ble_system_unbind_alert_title = com.example.smarthome.R.string.ble_device_removed_title;
        public static int ble_system_unbind_alert_new_message = com.example.smarthome.R.string.ble_device_removed_message;
        public static int ble_system_unbind_alert_confirm_title = com.example.smarthome.R.string.go_to_bluetooth_settings;
        public static int thing_home_empty_tip = com.example.smarthome.R.string.devlist_empty_tip;
        public static int home_add_device = com.example.smarthome.R.string.devlist_add_device;
        public static int home_adv_card_filter_result = com.example.smarthome.R.string.devlist_filter_result;
        public static int home_adv_card_filter_result_empty = com.example.smarthome.R.string.devlist_filter_empty;
        public static int home_adv_card_filter_reset = com.example.smarthome.R.string.devlist_filter_reset;
        public static int thing_device_manager_delete_max = com.example.smarthome.R.string.max_selection_tip;
        public static int device_manage = com.example.smarthome.R.string.all_device_list_title;
        public static int batch_devices_or_single_nongateway_device_delete_alert_content = com.example.smarthome.R.string.batch_device_delete_alert_content;
        public static int goto_service = com.example.smarthome.R.string.goto_service;
        public static int delete_continue = com.example.smarthome.R.string.delete_continue;
        public static int alert_ok = com.example.smarthome.R.string.alert_ok;
        public static int diyhome_device_dashboard_list_home_title = com.example.smarthome.R.string.diyhome_device_dashboard_list_home_title;
        public static int diyhome_device_dashboard_number_limit = com.example.smarthome.R.string.diyhome_device_dashboard_number_limit;
        public static int diyhome_device_dashboard_empty_list_tip = com.example.smarthome.R.string.diyhome_device_dashboard_empty_list_tip;
        public static int diyhome_device_dashboard_add_itemdata = com.example.smarthome.R.string.diyhome_device_dashboard_add_itemdata;
        public static int diyhome_device_dashboard_item_invaild = com.example.smarthome.R.string.diyhome_device_dashboard_item_invaild;
        public static int diyhome_device_dashboard_edit_name = com.example.smarthome.R.string.diyhome_device_dashboard_edit_name;
        public static int home_adv_page_error = com.example.smarthome.R.string.home_adv_page_error;
        public static int home_adv_page_error_retry = com.example.smarthome.R.string.home_adv_page_error_retry;
        public static int title_device_offline = com.example.smarthome.R.string.title_device_offline;
        public static int home_adv_device_share_hint = com.example.smarthome.R.string.home_adv_device_share_hint;
        public static int home_adv_device_local_hint = com.example.smarthome.R.string.home_adv_device_local_hint;
        public static int home_adv_option_edit_scene = com.example.smarthome.R.string.home_adv_option_edit_scene;
        public static int home_adv_card_invaild_tips = com.example.smarthome.R.string.home_adv_card_invaild_tips;
        public static int home_adv_card_delete = com.example.smarthome.R.string.home_adv_card_delete;
        public static int home_adv_card_data_incomplete_tips = com.example.smarthome.R.string.home_adv_card_data_incomplete_tips;
        public static int home_adv_card_data_incomplete_refresh = com.example.smarthome.R.string.home_adv_card_data_incomplete_refresh;
        public static int is_save_smart_update = com.example.smarthome.R.string.is_save_smart_update;
        public static int save = com.example.smarthome.R.string.save;
        public static int network_disconnect_tip = com.example.smarthome.R.string.network_disconnect_tip;
        public static int diyhome_adv_card_setting_personal = com.example.smarthome.R.string.diyhome_adv_card_setting_personal;
        public static int diyhome_adv_card_setting_default = com.example.smarthome.R.string.diyhome_adv_card_setting_default;
        public static int action_cancel = com.example.smarthome.R.string.action_cancel;
        public static int diyHome_empty_page_style = com.example.smarthome.R.string.diyHome_empty_page_style;
        public static int mix_home_tab_name = com.example.smarthome.R.string.mix_home_tab_name;
        public static int diyhome_adv_guide_button = com.example.smarthome.R.string.diyhome_adv_guide_button;
        public static int thing_no_net_info = com.example.smarthome.R.string.thing_no_net_info;
        public static int Help = com.example.smarthome.R.string.Help;
        public static int anonymous_completion_notice = com.example.smarthome.R.string.anonymous_completion_notice;
        public static int anonymous_completion_notice_action = com.example.smarthome.R.string.anonymous_completion_notice_action;
        public static int server_switch_notice_text = com.example.smarthome.R.string.server_switch_notice_text;
        public static int home_adv_card_all_devices = com.example.smarthome.R.string.home_adv_card_all_devices;
        public static int home_adv_card_all_rooms = com.example.smarthome.R.string.home_adv_card_all_rooms;
    }

    public static final class style {
        public static int GuideDialog = com.example.smarthome.R.style.GuideDialog;
    }

    public static final class layout {
        public static int device_dashboard_list_home_edit_item = com.example.smarthome.R.layout.device_dashboard_list_home_edit_item;
        public static int device_dashboard_choose_dev_item = com.example.smarthome.R.layout.device_dashboard_choose_dev_item;
        public static int fragment_room_devices_toolbar_selection = com.example.smarthome.R.layout.fragment_hoem_adv_toolbar_selection;
        public static int activity_home_devlist = com.example.smarthome.R.layout.activity_home_devlist;
        public static int activity_home_roomlist = com.example.smarthome.R.layout.activity_home_roomlist;
        public static int device_dashboard_list_home_item = com.example.smarthome.R.layout.device_dashboard_list_home_item;
        public static int device_dashboard_list_home_footer = com.example.smarthome.R.layout.device_dashboard_list_home_footer;
        public static int home_adv_card_space_medium_item = com.example.smarthome.R.layout.home_adv_card_space_medium_item;
        public static int device_list_ui_item = com.example.smarthome.R.layout.device_list_ui_item;
        public static int home_adv_card_room = com.example.smarthome.R.layout.home_adv_card_room;
        public static int home_adv_card_room_devices = com.example.smarthome.R.layout.home_adv_card_room_devices;
        public static int home_adv_card_room_device = com.example.smarthome.R.layout.home_adv_card_room_device;
        public static int home_adv_card_room_scene = com.example.smarthome.R.layout.home_adv_card_room_scene;
        public static int home_adv_card_room_lightscene = com.example.smarthome.R.layout.home_adv_card_room_lightscene;
        public static int home_adv_card_room_lightswitch = com.example.smarthome.R.layout.home_adv_card_room_lightswitch;
        public static int home_adv_card_room_lightswitch_off = com.example.smarthome.R.layout.home_adv_card_room_lightswitch_off;
        public static int home_adv_card_normal_small = com.example.smarthome.R.layout.home_adv_card_normal_small;
        public static int home_adv_card_scene_small = com.example.smarthome.R.layout.home_adv_card_scene_small;
        public static int fragment_mix_home_adv = com.example.smarthome.R.layout.fragment_mix_home_adv;
        public static int fragment_home_adv = com.example.smarthome.R.layout.fragment_home_adv;
        public static int fragment_hoem_adv_toolbar_selection = com.example.smarthome.R.layout.fragment_hoem_adv_toolbar_selection;
        public static int fragment_home_adv_edit = com.example.smarthome.R.layout.fragment_home_adv_edit;
        public static int diyhome_config_setmenu = com.example.smarthome.R.layout.diyhome_config_setmenu;
        public static int home_adv_card_item = com.example.smarthome.R.layout.home_adv_card_item;
        public static int activity_home_adv_edit = com.example.smarthome.R.layout.activity_home_adv_edit;
        public static int recycler_item_room_ipc_card = com.example.smarthome.R.layout.recycler_item_room_ipc_card;
        public static int recycler_room_devices_loading = com.example.smarthome.R.layout.recycler_room_devices_loading;
        public static int recycler_room_devices_empty = com.example.smarthome.R.layout.recycler_room_devices_empty;
        public static int home_adv_card_device_room_delegate = com.example.smarthome.R.layout.home_adv_card_device_room_delegate;
        public static int home_adv_card_device_large_delegate_room = com.example.smarthome.R.layout.home_adv_card_device_large_delegate_room;
        public static int recycler_room_devices_hint = com.example.smarthome.R.layout.recycler_room_devices_hint;
        public static int recycler_item_room_devices_space = com.example.smarthome.R.layout.recycler_item_room_devices_space;
        public static int recycler_item_room_setting = com.example.smarthome.R.layout.recycler_item_room_setting;
        public static int room_card_scene_small = com.example.smarthome.R.layout.room_card_scene_small;
        public static int recycler_item_room_devices_special_hint = com.example.smarthome.R.layout.recycler_item_room_devices_special_hint;
    }

    public static final class color {
        public static int half_transparent = com.example.smarthome.R.color.half_transparent;
    }

    public static final class dimen {
        public static int home_adv_room_tabs_height = com.example.smarthome.R.dimen.home_adv_room_tabs_height;
        public static int home_adv_room_pager_padding = com.example.smarthome.R.dimen.home_adv_room_pager_padding;
        public static int home_adv_card_medium = com.example.smarthome.R.dimen.home_adv_card_medium;
        public static int home_adv_card_super = com.example.smarthome.R.dimen.home_adv_card_super;
        public static int home_adv_edit_edge_margin = com.example.smarthome.R.dimen.home_adv_edit_edge_margin;
        public static int home_adv_card_small = com.example.smarthome.R.dimen.home_adv_card_small;
        public static int home_adv_card_large = com.example.smarthome.R.dimen.home_adv_card_large;
        public static int home_adv_card_room_medium = com.example.smarthome.R.dimen.home_adv_card_room_medium;
    }
    public static final class navigation {
        public static int wholehouse_devlist_navigation = com.example.smarthome.R.xml.wholehouse_devlist_navigation;
        public static int wholehouse_roomlist_navigation = com.example.smarthome.R.xml.wholehouse_roomlist_navigation;
    }
}
