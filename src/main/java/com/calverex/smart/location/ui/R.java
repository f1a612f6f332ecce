package com.calverex.smart.location.ui;

/**
 * Resource ids of the location access page: the first commit's R$ fields, nested here (values kept),
 * and the names the page uses, pointing at the app's plainly named resources.
 */
public final class R {
    public static final class drawable {
        public static int thing_location_auth_select = 2131234680;
        public static int thing_location_ui_permission_dialog_refuse_button = 2131234681;
        public static int thing_shape_top_corner = 2131234706;
        public static int thing_transparent_drawable = 2131234721;

        private drawable() {
        }
    }

    public static final class id {
        public static int id_2131362770 = 2131362770;
        public static int id_2131362771 = 2131362771;
        public static int id_2131363204 = 2131363204;
        public static int id_2131366494 = 2131366494;
        public static int id_2131368152 = 2131368152;
        public static int id_2131368155 = 2131368155;
        public static int id_2131368156 = 2131368156;
        public static int d = com.example.smarthome.R.id.location_access_list;
        public static int title = com.example.smarthome.R.id.location_access_item_title;
        public static int check = com.example.smarthome.R.id.location_access_item_check;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_2131560743 = 2131560743;
        public static int layout_2131560744 = 2131560744;
        public static int layout_2131560787 = 2131560787;
        public static int a = com.example.smarthome.R.layout.location_access_settings;
        public static int item_check = com.example.smarthome.R.layout.location_access_item;

        private layout() {
        }
    }

    public static final class string {
        public static int string_2132024175 = 2132024175;
        public static int string_2132024691 = 2132024691;
        public static int string_2132024692 = 2132024692;
        public static int string_2132024693 = 2132024693;
        public static int string_2132024695 = 2132024695;
        public static int string_2132024696 = 2132024696;
        public static int string_2132024698 = 2132024698;
        public static int a = com.example.smarthome.R.string.device_detail_location_manage;
        public static int allowed = com.example.smarthome.R.string.device_detail_location_allowed;
        public static int not_allowed = com.example.smarthome.R.string.device_detail_location_not_allowed;

        private string() {
        }
    }

}
