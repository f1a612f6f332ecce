package com.calverex.sensor.rangefinder;

/**
 * Resource ids of the range finder: the first commit's R$color ... R$style, nested here (their values
 * kept), and the names its pages use, pointing at the app's plainly named resources.
 */
public final class R {
    public static final class color {
        public static int colorOne = 2131100145;
        public static int colorTwo = 2131100146;
        public static int colorThree = 2131100147;
        public static int inputHintColor = com.example.smarthome.R.color.rangefinder_input_hint;
        public static int inputBackgroundColor = com.example.smarthome.R.color.rangefinder_input_background;

        private color() {
        }
    }

    public static final class dimen {
        public static int dimenOne = 2131165270;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_menu_button = 2131231260;
        public static int bg_menu_delete = 2131231261;
        public static int bg_menu_left = 2131231262;
        public static int ic_launcher_background = 2131232835;
        public static int ic_launcher_foreground = 2131232836;
        public static int icon_cursor_main = 2131232942;
        public static int icon_draw_menu_delete = 2131232959;
        public static int icon_draw_menu_text = 2131232960;
        public static int icon_draw_menu_text_hide = 2131232961;
        public static int icon_draw_menu_text_show = 2131232962;
        public static int icon_draw_menu_undo = 2131232963;
        public static int icon_draw_menu_undo_unable = 2131232964;
        public static int icon_path_line_normal = 2131233015;
        public static int icon_path_line_selected = 2131233016;
        public static int icon_path_rect_normal = 2131233017;
        public static int icon_path_rect_selected = 2131233018;
        public static int icon_share_black = 2131233044;
        public static int icon_share_white = 2131233046;
        public static int icon_text_item_close = 2131233051;
        public static int icon_text_item_zoom = 2131233052;
        public static int uispecs_bg_dialog_btn = 2131234794;
        public static int uispecs_bg_dialog_btn_left = 2131234795;
        public static int uispecs_bg_dialog_btn_right = 2131234796;
        public static int uispecs_bg_dialog_footer = 2131234798;
        public static int uispecs_bg_dialog_top = 2131234802;
        public static int uispecs_dialog_footer_select_bg = 2131234812;
        public static int uispecs_dialog_footer_select_bg_left = 2131234813;
        public static int uispecs_dialog_footer_select_bg_right = 2131234814;

        private drawable() {
        }
    }

    public static final class id {
        public static int viewIdOne = 2131362745;
        public static int viewIdTwo = 2131363581;
        public static int viewIdThree = 2131364651;
        public static int viewIdFour = 2131364652;
        public static int viewIdFive = 2131364781;
        public static int viewIdSix = 2131364782;
        public static int viewIdSeven = 2131364783;
        public static int viewIdEight = 2131365314;
        public static int viewIdNine = 2131366625;
        public static int viewIdTen = 2131366628;
        public static int viewIdEleven = 2131366629;
        public static int viewIdTwelve = 2131366883;
        public static int viewIdThirteen = 2131367412;
        public static int viewIdFourteen = 2131367955;
        public static int viewIdFifteen = 2131367964;
        public static int viewIdSixteen = 2131368178;
        public static int viewIdSeventeen = 2131368406;
        public static int canvas_view = com.example.smarthome.R.id.rf_canvas_view;
        public static int tv_input_value = com.example.smarthome.R.id.rf_input_value;
        public static int ll_clear = com.example.smarthome.R.id.rf_clear;
        public static int rl_rect_shape = com.example.smarthome.R.id.rf_rect_shape;
        public static int iv_rect = com.example.smarthome.R.id.rf_rect;
        public static int rl_line_shape = com.example.smarthome.R.id.rf_line_shape;
        public static int iv_line = com.example.smarthome.R.id.rf_line;
        public static int tv_tip = com.example.smarthome.R.id.rf_tip;
        public static int tv_confirm = com.example.smarthome.R.id.rf_confirm;
        public static int iv_undo = com.example.smarthome.R.id.rf_undo;
        public static int iv_add_text = com.example.smarthome.R.id.rf_add_text;
        public static int iv_text_mark = com.example.smarthome.R.id.rf_text_mark;
        public static int rl_text_mark = com.example.smarthome.R.id.rf_delete_item;
        public static int rv_distance = com.example.smarthome.R.id.rf_distance_list;
        public static int distanceValue = com.example.smarthome.R.id.rf_distance_value;
        public static int numberInput = com.example.smarthome.R.id.uispecs_input_text;
        public static int numberClear = com.example.smarthome.R.id.uispecs_input_clear;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutOne = 2131558538;
        public static int layoutTwo = 2131559803;
        public static int layoutThree = 2131560851;
        public static int layoutFour = 2131560865;
        public static int activity_thing_draw_view = com.example.smarthome.R.layout.activity_thing_draw_view;
        public static int distanceItem = com.example.smarthome.R.layout.rangefinder_distance_item;

        private layout() {
        }
    }

    public static final class string {
        public static int stringOne = 2132023106;
        public static int stringTwo = 2132025246;
        public static int stringThree = 2132025247;
        public static int stringFour = 2132025248;
        public static int stringFive = 2132025249;
        public static int stringSix = 2132025251;
        public static int stringSeven = 2132025252;
        public static int stringEight = 2132025253;
        public static int stringNine = 2132025254;
        public static int stringTen = 2132025256;
        public static int stringEleven = 2132025258;
        public static int stringTwelve = 2132025259;
        public static int stringThirteen = 2132025260;
        public static int stringFourteen = 2132025261;
        public static int stringFifteen = 2132025262;
        public static int stringSixteen = 2132025263;
        public static int new_draw_title = com.example.smarthome.R.string.rangefinder_new_draw_title;
        public static int processing_tip = com.example.smarthome.R.string.rangefinder_processing_tip;
        public static int select_item_tip = com.example.smarthome.R.string.rangefinder_select_item_tip;
        public static int default_theme_color = com.example.smarthome.R.string.rangefinder_default_theme_color;
        public static int confirm = com.example.smarthome.R.string.rangefinder_confirm;
        public static int default_error = com.example.smarthome.R.string.rangefinder_default_error;
        public static int got_it = com.example.smarthome.R.string.rangefinder_got_it;
        public static int exit = com.example.smarthome.R.string.rangefinder_exit;
        public static int input_value_title = com.example.smarthome.R.string.rangefinder_input_value_title;
        public static int input_hint = com.example.smarthome.R.string.rangefinder_input_hint;
        public static int input_text_title = com.example.smarthome.R.string.rangefinder_input_text_title;
        public static int save_success = com.example.smarthome.R.string.rangefinder_save_success;
        public static int save_changes_tip = com.example.smarthome.R.string.rangefinder_save_changes_tip;
        public static int save = com.example.smarthome.R.string.rangefinder_save;
        public static int text_too_long = com.example.smarthome.R.string.rangefinder_text_too_long;

        private string() {
        }
    }

    public static final class style {

        private style() {
        }
    }
}
