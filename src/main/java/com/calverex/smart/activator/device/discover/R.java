package com.calverex.smart.activator.device.discover;

/**
 * Resource ids of the device discovery sheet: the first commit's R$type classes (values kept), nested here so the
 * sheet's Java files name R.type, and the plain names the discovery fragment uses for the app's resources.
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int config_bitmap = 2131232169;
        public static int config_popup_default_ble_icon = 2131232198;
        public static int popup_land_switch_activator_way_bg = 2131234020;
        public static int popup_switch_activator_way_bg = 2131234021;
    }

    public static final class id {
        public static int viewId1 = 2131362764;
        public static int viewId10 = 2131368630;
        public static int viewId11 = 2131368855;
        public static int viewId2 = 2131363111;
        public static int viewId3 = 2131363759;
        public static int viewId4 = 2131364145;
        public static int viewId5 = 2131364154;
        public static int viewId6 = 2131364157;
        public static int viewId7 = 2131366648;
        public static int viewId8 = 2131366815;
        public static int viewId9 = 2131368232;
        // activator: the discovery fragment (ThingDiscoverDeviceFragment)
        public static int rv_device_list = com.example.smarthome.R.id.discover_device_list;
        public static int tip_view = com.example.smarthome.R.id.discover_device_tip;
        public static int cl_top_area = com.example.smarthome.R.id.discover_device_top;
        public static int tv_title = com.example.smarthome.R.id.discover_device_title;
        public static int iv_icon = com.example.smarthome.R.id.discover_device_icon;
        public static int btn_next = com.example.smarthome.R.id.discover_device_next;
        public static int iv_close = com.example.smarthome.R.id.discover_device_close;
    }

    public static final class layout {
        public static int layoutRes1 = 2131558459;
        public static int layoutRes2 = 2131558489;
        public static int layoutRes3 = 2131558537;
        // activator: the discovery sheet's page, fragment and row
        public static int fragment_discover_device = com.example.smarthome.R.layout.discover_device_fragment;
        public static int discover_device_item = com.example.smarthome.R.layout.discover_device_item;
    }

    public static final class string {
        public static int stringRes1 = 2132017493;
        public static int stringRes10 = 2132023446;
        public static int stringRes11 = 2132023582;
        public static int stringRes12 = 2132023977;
        public static int stringRes13 = 2132023999;
        public static int stringRes2 = 2132017494;
        public static int stringRes3 = 2132017495;
        public static int stringRes4 = 2132018585;
        public static int stringRes5 = 2132022273;
        public static int stringRes6 = 2132022274;
        public static int stringRes7 = 2132023203;
        public static int stringRes8 = 2132023422;
        public static int stringRes9 = 2132023424;
        // activator: the discovery fragment (ThingDiscoverDeviceFragment)
        public static int discover_device_found_count = com.example.smarthome.R.string.discover_device_found_count;
        public static int complete_info_dialog_title = com.example.smarthome.R.string.discover_complete_info_title;
        public static int complete_info_dialog_content = com.example.smarthome.R.string.discover_complete_info_content;
        public static int complete_info_dialog_confirm = com.example.smarthome.R.string.discover_complete_info_confirm;
        public static int complete_info_dialog_cancel = com.example.smarthome.R.string.discover_complete_info_cancel;
        public static int no_gateway_tip = com.example.smarthome.R.string.discover_no_gateway_tip;
        public static int choose_category_title = com.example.smarthome.R.string.discover_choose_category_title;
        public static int choose_category_message = com.example.smarthome.R.string.discover_choose_category_message;
        public static int choose_category_first_option = com.example.smarthome.R.string.discover_choose_category_first;
        public static int choose_category_second_option = com.example.smarthome.R.string.discover_choose_category_second;
        public static int choose_category_confirm = com.example.smarthome.R.string.discover_choose_category_confirm;
        public static int choose_category_cancel = com.example.smarthome.R.string.discover_choose_category_cancel;
        public static int third_matter_device_default_name = com.example.smarthome.R.string.discover_third_matter_device;
    }

    public static final class style {
    }
}
