package com.calverex.device.base.info;

/**
 * The package's resource ids: the first commit's R$ classes, nested so that Kotlin names them as
 * R.type. The short names (R.bool.a, R.string.j) are the same ids in ascending order; names the
 * first commit's R$ classes lack are the app's resources of the same role.
 */
public final class R {
    public static final class bool {
        public static int bool_7f050076 = 2131034230;
        public static int bool_7f050077 = 2131034231;
        public static int bool_7f0500fe = 2131034366;
        public static int a = bool_7f050076;
        public static int b = bool_7f050077;
        public static int c = bool_7f0500fe;

        private bool() {
        }
    }

    public static final class drawable {
        public static int panel_dev_default_icon = 2131233818;
        public static int panel_group_selected = 2131233825;
        public static int panel_no_share_bg = 2131233846;
        public static int panel_right = 2131233850;
        public static int panel_room_uncheck = 2131233851;
        public static int panel_shape_white_bg = 2131233864;

        private drawable() {
        }
    }

    public static final class id {
        public static int id_7f0a0af2 = 2131364594;
        public static int id_7f0a0bb7 = 2131364791;
        public static int id_7f0a0c12 = 2131364882;
        public static int empty_view = 2131365283;
        public static int id_7f0a13fb = 2131366907;
        public static int icon_recycler_view = 2131366912;
        public static int room_recycler_view = 2131366914;
        public static int id_7f0a146b = 2131367019;
        public static int id_7f0a146c = 2131367020;
        public static int id_7f0a189f = 2131368095;
        public static int id_7f0a19f4 = 2131368436;
        public static int id_7f0a1a7b = 2131368571;
        public static int id_7f0a1ab6 = 2131368630;
        public static int rv_recycler_dev_info = com.example.smarthome.R.id.rv_recycler_dev_info;
        public static int categoryTitle = com.example.smarthome.R.id.dev_edit_category_title;
        public static int iconImage = com.example.smarthome.R.id.dev_edit_icon_image;
        public static int selectedMark = com.example.smarthome.R.id.dev_edit_selected_mark;
        public static int roomName = com.example.smarthome.R.id.dev_edit_room_name;
        public static int roomCheckIcon = com.example.smarthome.R.id.dev_edit_room_check;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_7f0d007d = 2131558525;
        public static int layout_7f0d037a = 2131559290;
        public static int layout_7f0d037b = 2131559291;
        public static int activity_icon_choose = 2131560277;
        public static int activity_config_position = 2131560279;
        public static int layout_7f0d0775 = 2131560309;
        public static int layout_7f0d0776 = 2131560310;
        public static int layout_7f0d077a = 2131560314;
        public static int activity_dev_edit = com.example.smarthome.R.layout.activity_dev_edit;
        public static int item_dev_edit_cell = com.example.smarthome.R.layout.item_dev_edit_cell;
        public static int device_edit_position_cell = com.example.smarthome.R.layout.device_edit_position_cell;
        public static int iconItemLayout = com.example.smarthome.R.layout.dev_edit_icon_item;
        public static int titleItemLayout = com.example.smarthome.R.layout.dev_edit_icon_title_item;
        public static int roomItemLayout = com.example.smarthome.R.layout.dev_edit_room_item;

        private layout() {
        }
    }

    public static final class menu {
        private menu() {
        }
    }

    public static final class string {
        public static int save_button_description = 2132017929;
        public static int string_7f1407e4 = 2132019172;
        public static int string_7f1407e5 = 2132019173;
        public static int string_7f1407e6 = 2132019174;
        public static int string_7f1414b3 = 2132022451;
        public static int string_7f14188e = 2132023438;
        public static int string_7f14188f = 2132023439;
        public static int string_7f141892 = 2132023442;
        public static int icon_choose_title = 2132024210;
        public static int string_7f141fc8 = 2132025288;
        public static int a = save_button_description;
        public static int b = string_7f1407e4;
        public static int c = string_7f1407e5;
        public static int d = string_7f1407e6;
        public static int e = string_7f1414b3;
        public static int f = string_7f14188e;
        public static int g = string_7f14188f;
        public static int h = string_7f141892;
        public static int i = icon_choose_title;
        public static int j = string_7f141fc8;
        public static int activator_dev_name = com.example.smarthome.R.string.dev_edit_name_label;
        public static int activator_dev_img = com.example.smarthome.R.string.dev_edit_icon_label;
        public static int thing_device_select_icon = com.example.smarthome.R.string.dev_edit_select_icon;
        public static int panel_reset_default_icon = com.example.smarthome.R.string.dev_edit_reset_icon;
        public static int device_position_title = com.example.smarthome.R.string.dev_edit_device_position;
        public static int edit_position_dialog_title = com.example.smarthome.R.string.dev_edit_position_limited_title;
        public static int edit_position_dialog_message = com.example.smarthome.R.string.dev_edit_position_limited_message;
        public static int edit_position_dialog_confirm = com.example.smarthome.R.string.dev_edit_position_limited_confirm;

        private string() {
        }
    }
}
