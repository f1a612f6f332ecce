package com.calverex.smart.device_detail;

/** The device detail page's resource ids: the app's resources its cells and page use. */
public final class R {
    public static final class id {
        public static int iv_icon = com.example.smarthome.R.id.device_detail_icon;
        public static int tv_name = com.example.smarthome.R.id.device_detail_name;
        public static int tv_info = com.example.smarthome.R.id.device_detail_info;
        public static int tv_title = com.example.smarthome.R.id.device_detail_row_title;
        public static int rv_device_detail = com.example.smarthome.R.id.device_detail_list;
        public static int tv_sub_title = com.example.smarthome.R.id.device_detail_row_sub_title;
        public static int tv_count = com.example.smarthome.R.id.device_detail_row_count;
        public static int tv_status = com.example.smarthome.R.id.device_detail_row_status;
        public static int new_version_tip = com.example.smarthome.R.id.device_detail_row_new_tip;
        public static int tv_content = com.example.smarthome.R.id.device_detail_row_content;
        public static int placeholder_view = com.example.smarthome.R.id.device_share_placeholder;
        public static int list_view = com.example.smarthome.R.id.device_share_list;

        private id() {
        }
    }

    public static final class layout {
        public static int m = com.example.smarthome.R.layout.device_detail_third_control;
        public static int third_control_item = com.example.smarthome.R.layout.device_detail_third_control_item;
        public static int header = com.example.smarthome.R.layout.device_detail_header;
        public static int device_evaluation = com.example.smarthome.R.layout.device_detail_row;
        public static int recommend_product = com.example.smarthome.R.layout.device_detail_recommend_row;
        public static int cell_connect_cloud_activation = com.example.smarthome.R.layout.device_detail_connect_cloud_row;
        public static int activity_device_detail = com.example.smarthome.R.layout.device_detail_activity;
        public static int footer_cell = com.example.smarthome.R.layout.device_detail_footer;
        public static int device_other = com.example.smarthome.R.layout.device_detail_section;
        public static int empty_cell = com.example.smarthome.R.layout.device_detail_spacer;
        public static int check_device_network = com.example.smarthome.R.layout.device_detail_row_sub;
        public static int device_from = com.example.smarthome.R.layout.device_detail_row_from;
        public static int cell_device_evaluation = com.example.smarthome.R.layout.device_detail_row;
        public static int device_share_list = com.example.smarthome.R.layout.device_share_list;

        private layout() {
        }
    }

    public static final class bool {
        public static int has_wifi_support = com.example.smarthome.R.bool.device_detail_has_wifi_support;

        private bool() {
        }
    }

    public static final class string {
        public static int dialog_title = com.example.smarthome.R.string.device_detail_dialog_title;
        public static int dialog_content = com.example.smarthome.R.string.device_detail_dialog_content;
        public static int dialog_confirm = com.example.smarthome.R.string.dialog_confirm;
        public static int sub_device_migrate = com.example.smarthome.R.string.device_detail_sub_device_migrate;
        public static int matter_service = com.example.smarthome.R.string.device_detail_matter_service;
        public static int matter_bridge_service = com.example.smarthome.R.string.device_detail_matter_bridge_service;
        public static int multi_control = com.example.smarthome.R.string.device_detail_multi_control;
        public static int device_restart_title = com.example.smarthome.R.string.device_detail_restart_title;
        public static int share_group = com.example.smarthome.R.string.device_detail_share_group;
        public static int device_restart_timer_enabled = com.example.smarthome.R.string.device_detail_restart_timer_enabled;
        public static int firmware_pending_upgrade = com.example.smarthome.R.string.device_detail_firmware_pending;
        public static int sync_control = com.example.smarthome.R.string.device_detail_sync_control;
        public static int device_location_manage = com.example.smarthome.R.string.device_detail_location_manage;
        public static int location_access_allowed = com.example.smarthome.R.string.device_detail_location_allowed;
        public static int location_access_not_allowed = com.example.smarthome.R.string.device_detail_location_not_allowed;
        public static int product_instruction = com.example.smarthome.R.string.device_detail_product_instruction;
        public static int device_evaluation_title = com.example.smarthome.R.string.device_detail_evaluation;
        public static int device_detail_scene_automation = com.example.smarthome.R.string.device_detail_scene_automation;
        public static int help_and_feedback = com.example.smarthome.R.string.device_detail_help_and_feedback;
        public static int device_detail_recommend_product = com.example.smarthome.R.string.device_detail_recommend_product;
        public static int iot_card_recharge = com.example.smarthome.R.string.device_detail_iot_card_recharge;
        public static int iot_card_not_exist = com.example.smarthome.R.string.device_detail_iot_card_not_exist;
        public static int connect_cloud_activation_title = com.example.smarthome.R.string.device_detail_connect_cloud_title;
        public static int connect_cloud_activation_desc = com.example.smarthome.R.string.device_detail_connect_cloud_desc;

        private string() {
        }
    }

    private R() {
    }
}
