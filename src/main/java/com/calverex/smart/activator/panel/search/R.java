package com.calverex.smart.activator.panel.search;

/**
 * The panel search pages' resources: the R$ classes of this package folded in (fields and values kept), with the
 * plain names its Kotlin files read, each pointing at the app's resource of that name.
 */
public final class R {
    private R() {
    }

    public static final class bool {
        public static int a = 2131034310;
        public static int b = 2131034392;
        public static int resume_search_on_init = com.example.smarthome.R.bool.resume_search_on_init;

        private bool() {
        }
    }

    public static final class drawable {
        public static int add_device = 2131230858;
        public static int bluemesh_recycleview_shape = 2131231445;
        public static int circle_fail_status_button = 2131232114;
        public static int circle_success_status_button = 2131232116;
        public static int config_bitmap = 2131232169;
        public static int config_scan_to_add_select_shape = 2131232214;
        public static int config_scan_to_add_unselect_shape = 2131232215;
        public static int config_sub_device_search_confirm_icon = 2131232229;
        public static int icon_correct = 2131232941;
        public static int icon_fail = 2131232968;

        private drawable() {
        }
    }

    public static final class id {
        public static int A = 2131368449;
        public static int a = 2131362093;
        public static int b = 2131362714;
        public static int c = 2131362748;
        public static int d = 2131362980;
        public static int e = 2131363213;
        public static int f = 2131364489;
        public static int g = 2131364547;
        public static int h = 2131364594;
        public static int i = 2131364628;
        public static int j = 2131364636;
        public static int k = 2131364888;
        public static int l = 2131365134;
        public static int m = 2131365323;
        public static int n = 2131365482;
        public static int o = 2131365909;
        public static int p = 2131366575;
        public static int q = 2131366783;
        public static int r = 2131366796;
        public static int s = 2131366911;
        public static int t = 2131367553;
        public static int u = 2131367554;
        public static int v = 2131367610;
        public static int w = 2131367718;
        public static int x = 2131367843;
        public static int y = 2131367902;
        public static int z = 2131367916;
        public static int tv_help = com.example.smarthome.R.id.tv_help;
        public static int btn_confirm = com.example.smarthome.R.id.btn_confirm;
        public static int rl_device_container = com.example.smarthome.R.id.rl_device_container;
        public static int tv_success_tip = com.example.smarthome.R.id.tv_success_tip;
        public static int ripple_view = com.example.smarthome.R.id.ripple_view;
        public static int iv_device_icon = com.example.smarthome.R.id.iv_device_icon;
        public static int tv_device_name = com.example.smarthome.R.id.tv_device_name;
        public static int lightning_bind_state = com.example.smarthome.R.id.lightning_bind_state;

        private id() {
        }
    }

    public static final class layout {
        public static int a = 2131558531;
        public static int b = 2131558558;
        public static int c = 2131558590;
        public static int d = 2131559313;
        public static int e = 2131559316;
        public static int f = 2131559319;
        public static int g = 2131559325;
        public static int h = 2131559326;
        public static int i = 2131559329;
        public static int j = 2131560524;
        public static int k = 2131560525;
        public static int activity_sub_device_config_search = com.example.smarthome.R.layout.activity_sub_device_config_search;
        public static int item_sub_device_config_found = com.example.smarthome.R.layout.item_sub_device_config_found;
        public static int lightning_bind_item = com.example.smarthome.R.layout.lightning_bind_item;

        private layout() {
        }
    }

    public static final class string {
        public static int a = 2132018323;
        public static int b = 2132018585;
        public static int c = 2132018600;
        public static int d = 2132018602;
        public static int e = 2132018683;
        public static int f = 2132019249;
        public static int g = 2132019351;
        public static int h = 2132021726;
        public static int i = 2132023517;
        public static int j = 2132023673;
        public static int k = 2132024011;
        public static int l = 2132024014;
        public static int m = 2132024016;
        public static int n = 2132024245;
        public static int o = 2132024323;
        public static int p = 2132024335;
        public static int q = 2132024816;
        public static int sub_device_search_title = com.example.smarthome.R.string.sub_device_search_title;
        public static int search_config_success_tip = com.example.smarthome.R.string.search_config_success_tip;
        public static int search_timeout_tip = com.example.smarthome.R.string.search_timeout_tip;
        public static int dialog_confirm = com.example.smarthome.R.string.dialog_confirm;
        public static int search_state_processing = com.example.smarthome.R.string.search_state_processing;
        public static int search_state_complete = com.example.smarthome.R.string.search_state_complete;
        public static int search_state_fail = com.example.smarthome.R.string.search_state_fail;
        public static int lightning_bind_state_partial = com.example.smarthome.R.string.lightning_bind_state_partial;

        private string() {
        }
    }

    public static final class xml {

        private xml() {
        }
    }
}
