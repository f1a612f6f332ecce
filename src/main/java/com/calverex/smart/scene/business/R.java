package com.calverex.smart.scene.business;

/** The package's resource ids (its R$ classes folded in; the names the code adds take the app's resources). */
public final class R {
    private R() {
    }

    public static final class anim {

        private anim() {
        }
    }

    public static final class array {
        public static int arrayResA = 2130903066;

        private array() {
        }
    }

    public static final class attr {

        private attr() {
        }
    }

    public static final class bool {

        private bool() {
        }
    }

    public static final class color {
        /** An automation card's subtitle when a device is off line or removed. */
        public static int exception_tip_color = com.example.smarthome.R.color.scene_exception_tip;
        public static int scene_invalid_tip_highlight = com.example.smarthome.R.color.scene_invalid_tip_highlight;
        public static int warning_text_color = com.example.smarthome.R.color.warning_text_color;
        public static int scene_status_warning = com.example.smarthome.R.color.warning_text_color;
        public static int scene_swipe_menu_delete_bg = com.example.smarthome.R.color.scene_swipe_menu_delete_bg;
        public static int swipe_menu_item_background = com.example.smarthome.R.color.swipe_menu_item_background;
        public static int colorResA = 2131099896;
        public static int colorResB = 2131099972;
        public static int colorResC = 2131099981;

        private color() {
        }
    }

    public static final class dimen {
        public static int scene_swipe_menu_width = com.example.smarthome.R.dimen.scene_swipe_menu_width;
        public static int swipe_menu_item_width = com.example.smarthome.R.dimen.swipe_menu_item_width;
        public static int dimenResA = 2131165434;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int action_light_show_circle = 2131230807;
        public static int personal_user_icon_default = 2131234008;
        public static int scene_action_default_devcie = 2131234115;
        public static int scene_action_default_icon = 2131234116;
        public static int scene_bg_dialog = 2131234128;
        public static int scene_bg_display_value_black = 2131234129;
        public static int scene_bg_display_value_red = 2131234130;
        public static int scene_bg_empty_list = 2131234132;
        public static int scene_bg_list = 2131234134;
        public static int scene_bg_operator = 2131234135;
        public static int scene_bg_operator_checked = 2131234136;
        public static int scene_bg_scene_detail = 2131234139;
        public static int scene_bg_value_weather = 2131234143;
        public static int scene_btn_go_shopping = 2131234144;
        public static int scene_edit_bg_dialog = 2131234158;
        public static int scene_edit_bg_list = 2131234159;
        public static int scene_ic_action_automation = 2131234171;
        public static int scene_ic_action_device = 2131234172;
        public static int scene_ic_add = 2131234174;
        public static int scene_ic_ai = 2131234176;
        public static int scene_ic_attention = 2131234179;
        public static int scene_ic_automation = 2131234180;
        public static int scene_ic_batch_control = 2131234181;
        public static int scene_ic_change_security_mode = 2131234187;
        public static int scene_ic_checkbox_checked = 2131234188;
        public static int scene_ic_checkbox_uncheck = 2131234189;
        public static int scene_ic_delay = 2131234195;
        public static int scene_ic_delete = 2131234197;
        public static int scene_ic_device = 2131234199;
        public static int scene_ic_device_group = 2131234202;
        public static int scene_ic_device_remove = 2131234203;
        public static int scene_ic_down_arrow = 2131234204;
        public static int scene_ic_empty_list = 2131234205;
        public static int scene_ic_face_detect = 2131234209;
        public static int scene_ic_geofence = 2131234211;
        public static int scene_ic_go_home = 2131234212;
        public static int scene_ic_group_device = 2131234213;
        public static int scene_ic_lightscene = 2131234215;
        public static int scene_ic_m1_shape = 2131234217;
        public static int scene_ic_manual = 2131234219;
        public static int scene_ic_manual_icon = 2131234220;
        public static int scene_ic_message = 2131234222;
        public static int scene_ic_more_arrow = 2131234224;
        public static int scene_ic_n9_shape = 2131234225;
        public static int scene_ic_phone = 2131234227;
        public static int scene_ic_push = 2131234229;
        public static int scene_ic_recommend_detail_more = 2131234231;
        public static int scene_ic_security_alarm = 2131234236;
        public static int scene_ic_setting_more = 2131234238;
        public static int scene_ic_sms = 2131234242;
        public static int scene_ic_sort_delete = 2131234244;
        public static int scene_ic_space_snapshot = 2131234245;
        public static int scene_ic_sunsetrise = 2131234246;
        public static int scene_ic_tab_normal = 2131234247;
        public static int scene_ic_tab_select = 2131234248;
        public static int scene_ic_tick = 2131234253;
        public static int scene_ic_timer = 2131234254;
        public static int scene_ic_warning = 2131234258;
        public static int scene_ic_weather_change = 2131234259;
        public static int scene_local_attention = 2131234316;
        public static int scene_popup_arrow_down = 2131234323;
        public static int scene_shape_default_bg = 2131234327;
        public static int thing_list_empty = 2131234679;

        private drawable() {
        }
    }

    public static final class id {
        public static int fragment_container = com.example.smarthome.R.id.weather_fragment_container;

        private id() {
        }
    }

    public static final class integer {
        public static int integerResA = 2131427333;

        private integer() {
        }
    }

    public static final class string {
        /** The scene dashboard's recommendation menu and its toast. */
        public static int recommend_not_interest = com.example.smarthome.R.string.scene_recommend_not_interest;
        public static int recommend_close = com.example.smarthome.R.string.scene_recommend_close;
        public static int recom_not_interest_toast = com.example.smarthome.R.string.scene_recommend_not_interest_toast;
        /** An automation card's subtitle: a device off line, removed, or the number of actions. */
        public static int exception_tip_dev_offline = com.example.smarthome.R.string.scene_exception_dev_offline;
        public static int exception_tip_dev_remove = com.example.smarthome.R.string.scene_exception_dev_removed;
        public static int thing_scene_action_count = com.example.smarthome.R.string.scene_action_count;
        /** The button of the "check the scene's state" message (the device recommendation dialog). */
        public static int common_business_refresh_status = com.example.smarthome.R.string.common_business_refresh_status;
        /** The recommendation detail rows' texts. */
        public static int scene_push_message_open = com.example.smarthome.R.string.scene_push_message_open;
        public static int scene_device_not_bound = com.example.smarthome.R.string.scene_device_not_bound;
        public static int manual_condition_limit_reached = com.example.smarthome.R.string.manual_condition_limit_reached;
        public static int condition_limit_reached = com.example.smarthome.R.string.condition_limit_reached;
        public static int construct_guide_title = com.example.smarthome.R.string.construct_guide_title;
        public static int recommend_scene_title = com.example.smarthome.R.string.recommend_scene_title;
        public static int recommend_automation_title = com.example.smarthome.R.string.recommend_automation_title;
        public static int recommend_all_title = com.example.smarthome.R.string.recommend_all_title;
        public static int Q = com.example.smarthome.R.string.scene_recommend_more;
        public static int condition_type_not_supported = com.example.smarthome.R.string.condition_type_not_supported;
        public static int scene_invalid_smart_tip = com.example.smarthome.R.string.scene_invalid_smart_tip;
        public static int scene_invalid_manual_tip = com.example.smarthome.R.string.scene_invalid_manual_tip;
        public static int scene_invalid_title_tip = com.example.smarthome.R.string.scene_invalid_title_tip;
        public static int thing_scene_delete_tip = com.example.smarthome.R.string.thing_scene_delete_tip;
        public static int scene_delete_dialog_message = com.example.smarthome.R.string.scene_delete_dialog_message;
        public static int scene_invalid_delete_desc = com.example.smarthome.R.string.scene_invalid_delete_desc;
        public static int scene_dialog_confirm = com.example.smarthome.R.string.scene_dialog_confirm;
        public static int scene_confirm_button = com.example.smarthome.R.string.scene_dialog_confirm;
        /** The light scene's "add condition" menu. */
        public static int scene_condition_not_support_add = com.example.smarthome.R.string.light_condition_not_support_add;
        /** How the light scene's conditions combine (its condition page): the editor's texts. */
        public static int condition_match_all = com.example.smarthome.R.string.scene_condition_match_all;
        public static int condition_match_any = com.example.smarthome.R.string.scene_condition_match_any;
        /** The device action pages. */
        public static int function_not_support = com.example.smarthome.R.string.scene_function_not_support;
        public static int function_set_prefix = com.example.smarthome.R.string.scene_function_set_prefix;
        public static int step_high_prefix = com.example.smarthome.R.string.scene_step_high_prefix;
        public static int step_low_prefix = com.example.smarthome.R.string.scene_step_low_prefix;
        public static int please_select_function = com.example.smarthome.R.string.scene_please_select_function;
        public static int device_not_exist = com.example.smarthome.R.string.scene_device_not_exist;
        /** The light scene creation's next step. */
        public static int scene_next_step = com.example.smarthome.R.string.light_scene_next;
        /** The light rhythm step: add an action (A), and its action row with none (q). */
        public static int A = com.example.smarthome.R.string.light_detail_add_action;
        public static int q = com.example.smarthome.R.string.light_device_no_action;
        public static int thing_smart_scene_nocity = com.example.smarthome.R.string.thing_smart_scene_nocity;
        public static int please_choose_condition = com.example.smarthome.R.string.please_choose_condition;
        public static int goto_set_home_location_2 = com.example.smarthome.R.string.weather_goto_set_home_location;
        public static int home_location_subtitle = com.example.smarthome.R.string.scene_home_location_title;
        public static int goto_setting = com.example.smarthome.R.string.scene_goto_setting;
        public static int goto_set_home_location_tips = com.example.smarthome.R.string.scene_goto_set_home_location_tips;
        public static int thing_scene_group_empty = com.example.smarthome.R.string.thing_scene_group_empty;
        public static int scene_all_device_remove = com.example.smarthome.R.string.scene_all_device_remove;
        public static int scene_room_device_count = com.example.smarthome.R.string.scene_room_device_count;
        public static int scene_other_device_count = com.example.smarthome.R.string.scene_other_device_count;
        public static int scene_no_room = com.example.smarthome.R.string.scene_no_room;
        public static int scene_select_dp_for_snapshot = com.example.smarthome.R.string.scene_select_dp_for_snapshot;
        public static int scene_snapshot_device_count = com.example.smarthome.R.string.scene_snapshot_device_count;
        public static int scene_device_removed = com.example.smarthome.R.string.scene_device_removed;
        public static int scene_device_offline = com.example.smarthome.R.string.scene_device_offline;
        public static int scene_action_delay_title = com.example.smarthome.R.string.scene_action_delay_title;
        public static int scene_action_delay_caption = com.example.smarthome.R.string.scene_action_delay_caption;
        public static int scene_action_device_title = com.example.smarthome.R.string.scene_action_device_title;
        public static int scene_action_not_supported = com.example.smarthome.R.string.scene_action_not_supported;
        public static int scene_offline_view_devices = com.example.smarthome.R.string.scene_offline_view_devices;
        public static int scene_offline_operate_manual = com.example.smarthome.R.string.scene_offline_operate_manual;
        public static int scene_offline_operate_auto = com.example.smarthome.R.string.scene_offline_operate_auto;
        public static int scene_edit_scene_detail = com.example.smarthome.R.string.scene_edit_scene_detail;
        public static int scene_delay_execution = com.example.smarthome.R.string.scene_delay_execution;
        public static int scene_cancel_delayed_execution = com.example.smarthome.R.string.scene_cancel_delayed_execution;
        public static int scene_delay_not_zero = com.example.smarthome.R.string.scene_delay_not_zero;
        public static int cancel = com.example.smarthome.R.string.cancel;
        public static int scene_is_cancel_edit = com.example.smarthome.R.string.scene_is_cancel_edit;
        public static int scene_cancel_edit_confirm = com.example.smarthome.R.string.scene_cancel_edit_confirm;
        public static int scene_cancel_edit_continue = com.example.smarthome.R.string.scene_cancel_edit_continue;
        public static int scene_name_confirm = com.example.smarthome.R.string.scene_name_confirm;
        public static int save_success = com.example.smarthome.R.string.save_success;
        public static int conditions_not_empty = com.example.smarthome.R.string.conditions_not_empty;
        public static int actions_not_empty = com.example.smarthome.R.string.actions_not_empty;
        public static int not_support_and_multi_condition = com.example.smarthome.R.string.not_support_and_multi_condition;
        public static int scene_action_delay_only = com.example.smarthome.R.string.scene_action_delay_only;
        public static int scene_action_delay_lastone = com.example.smarthome.R.string.scene_action_delay_lastone;
        public static int scene_action_delay_neighbour = com.example.smarthome.R.string.scene_action_delay_neighbour;
        public static int scene_name_empty = com.example.smarthome.R.string.scene_name_empty;
        public static int scene_name_too_long = com.example.smarthome.R.string.scene_name_too_long;
        public static int scene_device_remove_tip = com.example.smarthome.R.string.scene_device_remove_tip;
        public static int scene_add_condition_description = com.example.smarthome.R.string.scene_add_condition_description;
        public static int scene_condition_match_all = com.example.smarthome.R.string.scene_condition_match_all;
        public static int scene_condition_match_any = com.example.smarthome.R.string.scene_condition_match_any;
        public static int scene_not_support_and_multi_condition = com.example.smarthome.R.string.scene_not_support_and_multi_condition;
        public static int scene_delete = com.example.smarthome.R.string.scene_delete;
        public static int scene_execute_not_add_condition = com.example.smarthome.R.string.scene_execute_not_add_condition;
        public static int scene_zigbee_offline = com.example.smarthome.R.string.scene_zigbee_offline;
        public static int swipe_menu_item_text = com.example.smarthome.R.string.swipe_menu_item_text;
        public static int add_action_content_description = com.example.smarthome.R.string.add_action_content_description;
        public static int scene_edit_success = com.example.smarthome.R.string.scene_edit_success;
        public static int scene_tab_automation = com.example.smarthome.R.string.scene_tab_automation;
        public static int scene_tab_manual = com.example.smarthome.R.string.scene_tab_manual;
        public static int scene_tab_other = com.example.smarthome.R.string.scene_tab_other;
        public static int stringUpperA = 2132022266;
        public static int stringUpperA0 = 2132022903;
        public static int stringUpperA1 = 2132023035;
        public static int stringUpperA2 = 2132024837;
        public static int stringUpperA3 = 2132025392;
        public static int stringUpperA4 = 2132026373;
        public static int stringUpperB = 2132022288;
        public static int stringUpperB0 = 2132022905;
        public static int stringUpperB1 = 2132023037;
        public static int stringUpperB2 = 2132025032;
        public static int stringUpperB3 = 2132025393;
        public static int stringUpperB4 = 2132026374;
        public static int stringUpperC = 2132022728;
        public static int stringUpperC0 = 2132022911;
        public static int stringUpperC1 = 2132023040;
        public static int stringUpperC2 = 2132025033;
        public static int stringUpperC3 = 2132025394;
        public static int stringUpperC4 = 2132026377;
        public static int stringUpperD = 2132022808;
        public static int stringUpperD0 = 2132022912;
        public static int stringUpperD1 = 2132023041;
        public static int stringUpperD2 = 2132025042;
        public static int stringUpperD3 = 2132025395;
        public static int stringUpperD4 = 2132026378;
        public static int stringUpperE = 2132022809;
        public static int stringUpperE0 = 2132022913;
        public static int stringUpperE1 = 2132023042;
        public static int stringUpperE2 = 2132025321;
        public static int stringUpperE3 = 2132025398;
        public static int stringUpperF = 2132022810;
        public static int stringUpperF0 = 2132022918;
        public static int stringUpperF1 = 2132023043;
        public static int stringUpperF2 = 2132025322;
        public static int stringUpperF3 = 2132025401;
        public static int stringUpperG = 2132022813;
        public static int stringUpperG0 = 2132022919;
        public static int stringUpperG1 = 2132023044;
        public static int stringUpperG2 = 2132025328;
        public static int stringUpperG3 = 2132025403;
        public static int stringUpperH = 2132022819;
        public static int stringUpperH0 = 2132022922;
        public static int stringUpperH1 = 2132023045;
        public static int stringUpperH2 = 2132025333;
        public static int stringUpperH3 = 2132025404;
        public static int stringUpperI = 2132022820;
        public static int stringUpperI0 = 2132022925;
        public static int stringUpperI1 = 2132023046;
        public static int stringUpperI2 = 2132025334;
        public static int stringUpperI3 = 2132025406;
        public static int stringUpperJ = 2132022821;
        public static int stringUpperJ0 = 2132022927;
        public static int stringUpperJ1 = 2132023047;
        public static int stringUpperJ2 = 2132025335;
        public static int stringUpperJ3 = 2132025407;
        public static int stringUpperK = 2132022824;
        public static int stringUpperK0 = 2132022929;
        public static int stringUpperK1 = 2132023048;
        public static int stringUpperK2 = 2132025336;
        public static int stringUpperK3 = 2132025409;
        public static int stringUpperL = 2132022825;
        public static int stringUpperL0 = 2132022935;
        public static int stringUpperL1 = 2132023049;
        public static int stringUpperL2 = 2132025337;
        public static int stringUpperL3 = 2132025410;
        public static int stringUpperM = 2132022827;
        public static int stringUpperM0 = 2132022938;
        public static int stringUpperM1 = 2132023050;
        public static int stringUpperM2 = 2132025338;
        public static int stringUpperM3 = 2132025411;
        public static int stringUpperN = 2132022828;
        public static int stringUpperN0 = 2132022944;
        public static int stringUpperN1 = 2132023053;
        public static int stringUpperN2 = 2132025339;
        public static int stringUpperN3 = 2132025412;
        public static int stringUpperO = 2132022831;
        public static int stringUpperO0 = 2132022945;
        public static int stringUpperO1 = 2132023054;
        public static int stringUpperO2 = 2132025342;
        public static int stringUpperO3 = 2132025415;
        public static int stringUpperP = 2132022832;
        public static int stringUpperP0 = 2132022946;
        public static int stringUpperP1 = 2132023055;
        public static int stringUpperP2 = 2132025343;
        public static int stringUpperP3 = 2132025418;
        public static int stringUpperQ = 2132022833;
        public static int stringUpperQ0 = 2132022948;
        public static int stringUpperQ1 = 2132023056;
        public static int stringUpperQ2 = 2132025346;
        public static int stringUpperQ3 = 2132025419;
        public static int stringUpperR = 2132022834;
        public static int stringUpperR0 = 2132022950;
        public static int stringUpperR1 = 2132023057;
        public static int stringUpperR2 = 2132025347;
        public static int stringUpperR3 = 2132025420;
        public static int stringUpperS = 2132022836;
        public static int stringUpperS0 = 2132022953;
        public static int stringUpperS1 = 2132023058;
        public static int stringUpperS2 = 2132025348;
        public static int stringUpperS3 = 2132025421;
        public static int stringUpperT = 2132022839;
        public static int stringUpperT0 = 2132022956;
        public static int stringUpperT1 = 2132023059;
        public static int stringUpperT2 = 2132025349;
        public static int stringUpperT3 = 2132025422;
        public static int stringUpperU = 2132022843;
        public static int stringUpperU0 = 2132022957;
        public static int stringUpperU1 = 2132023065;
        public static int stringUpperU2 = 2132025350;
        public static int stringUpperU3 = 2132025424;
        public static int stringUpperV = 2132022844;
        public static int stringUpperV0 = 2132022958;
        public static int stringUpperV1 = 2132023067;
        public static int stringUpperV2 = 2132025354;
        public static int stringUpperV3 = 2132025425;
        public static int stringUpperW = 2132022845;
        public static int stringUpperW0 = 2132022959;
        public static int stringUpperW1 = 2132023068;
        public static int stringUpperW2 = 2132025355;
        public static int stringUpperW3 = 2132025427;
        public static int stringUpperX = 2132022851;
        public static int stringUpperX0 = 2132022962;
        public static int stringUpperX1 = 2132023071;
        public static int stringUpperX2 = 2132025356;
        public static int stringUpperX3 = 2132025428;
        public static int stringUpperY = 2132022853;
        public static int stringUpperY0 = 2132022966;
        public static int stringUpperY1 = 2132023072;
        public static int stringUpperY2 = 2132025358;
        public static int stringUpperY3 = 2132025429;
        public static int stringUpperZ = 2132022854;
        public static int stringUpperZ0 = 2132022968;
        public static int stringUpperZ1 = 2132023073;
        public static int stringUpperZ2 = 2132025359;
        public static int stringUpperZ3 = 2132025430;
        public static int stringLowerA = 2132017298;
        public static int stringLowerA0 = 2132022857;
        public static int stringLowerA1 = 2132022970;
        public static int stringLowerA2 = 2132023079;
        public static int stringLowerA3 = 2132025360;
        public static int stringLowerA4 = 2132025431;
        public static int stringLowerB = 2132017365;
        public static int stringLowerB0 = 2132022858;
        public static int stringLowerB1 = 2132022971;
        public static int stringLowerB2 = 2132023081;
        public static int stringLowerB3 = 2132025361;
        public static int stringLowerB4 = 2132025432;
        public static int stringLowerC = 2132018323;
        public static int stringLowerC0 = 2132022859;
        public static int stringLowerC1 = 2132022973;
        public static int stringLowerC2 = 2132023082;
        public static int stringLowerC3 = 2132025363;
        public static int stringLowerC4 = 2132025433;
        public static int stringLowerD = 2132018427;
        public static int stringLowerD0 = 2132022861;
        public static int stringLowerD1 = 2132022976;
        public static int stringLowerD2 = 2132023276;
        public static int stringLowerD3 = 2132025364;
        public static int stringLowerD4 = 2132025488;
        public static int stringLowerE = 2132018538;
        public static int stringLowerE0 = 2132022863;
        public static int stringLowerE1 = 2132022977;
        public static int stringLowerE2 = 2132023790;
        public static int stringLowerE3 = 2132025365;
        public static int stringLowerE4 = 2132025593;
        public static int stringLowerF = 2132018777;
        public static int stringLowerF0 = 2132022864;
        public static int stringLowerF1 = 2132022978;
        public static int stringLowerF2 = 2132023888;
        public static int stringLowerF3 = 2132025367;
        public static int stringLowerF4 = 2132025597;
        public static int stringLowerG = 2132018898;
        public static int stringLowerG0 = 2132022868;
        public static int stringLowerG1 = 2132022979;
        public static int stringLowerG2 = 2132023986;
        public static int stringLowerG3 = 2132025368;
        public static int stringLowerG4 = 2132025599;
        public static int stringLowerH = 2132019035;
        public static int stringLowerH0 = 2132022871;
        public static int stringLowerH1 = 2132022985;
        public static int stringLowerH2 = 2132023988;
        public static int stringLowerH3 = 2132025369;
        public static int stringLowerH4 = 2132025608;
        public static int stringLowerI = 2132019141;
        public static int stringLowerI0 = 2132022873;
        public static int stringLowerI1 = 2132022986;
        public static int stringLowerI2 = 2132024017;
        public static int stringLowerI3 = 2132025370;
        public static int stringLowerI4 = 2132025611;
        public static int stringLowerJ = 2132019278;
        public static int stringLowerJ0 = 2132022874;
        public static int stringLowerJ1 = 2132022989;
        public static int stringLowerJ2 = 2132024048;
        public static int stringLowerJ3 = 2132025371;
        public static int stringLowerJ4 = 2132025619;
        public static int stringLowerK = 2132019306;
        public static int stringLowerK0 = 2132022875;
        public static int stringLowerK1 = 2132022993;
        public static int stringLowerK2 = 2132024049;
        public static int stringLowerK3 = 2132025372;
        public static int stringLowerK4 = 2132025620;
        public static int stringLowerL = 2132019351;
        public static int stringLowerL0 = 2132022876;
        public static int stringLowerL1 = 2132022996;
        public static int stringLowerL2 = 2132024050;
        public static int stringLowerL3 = 2132025373;
        public static int stringLowerL4 = 2132025634;
        public static int stringLowerM = 2132019382;
        public static int stringLowerM0 = 2132022877;
        public static int stringLowerM1 = 2132022997;
        public static int stringLowerM2 = 2132024102;
        public static int stringLowerM3 = 2132025374;
        public static int stringLowerM4 = 2132025637;
        public static int stringLowerN = 2132021957;
        public static int stringLowerN0 = 2132022878;
        public static int stringLowerN1 = 2132022998;
        public static int stringLowerN2 = 2132024103;
        public static int stringLowerN3 = 2132025375;
        public static int stringLowerN4 = 2132025721;
        public static int stringLowerO = 2132021958;
        public static int stringLowerO0 = 2132022879;
        public static int stringLowerO1 = 2132023005;
        public static int stringLowerO2 = 2132024108;
        public static int stringLowerO3 = 2132025376;
        public static int stringLowerO4 = 2132025735;
        public static int stringLowerP = 2132021959;
        public static int stringLowerP0 = 2132022880;
        public static int stringLowerP1 = 2132023006;
        public static int stringLowerP2 = 2132024261;
        public static int stringLowerP3 = 2132025377;
        public static int stringLowerP4 = 2132025753;
        public static int stringLowerQ = 2132021963;
        public static int stringLowerQ0 = 2132022881;
        public static int stringLowerQ1 = 2132023007;
        public static int stringLowerQ2 = 2132024308;
        public static int stringLowerQ3 = 2132025378;
        public static int stringLowerQ4 = 2132025754;
        public static int stringLowerR = 2132021964;
        public static int stringLowerR0 = 2132022883;
        public static int stringLowerR1 = 2132023008;
        public static int stringLowerR2 = 2132024310;
        public static int stringLowerR3 = 2132025379;
        public static int stringLowerR4 = 2132025835;
        public static int stringLowerS = 2132021965;
        public static int stringLowerS0 = 2132022885;
        public static int stringLowerS1 = 2132023013;
        public static int stringLowerS2 = 2132024365;
        public static int stringLowerS3 = 2132025380;
        public static int stringLowerS4 = 2132025837;
        public static int stringLowerT = 2132021966;
        public static int stringLowerT0 = 2132022887;
        public static int stringLowerT1 = 2132023015;
        public static int stringLowerT2 = 2132024368;
        public static int stringLowerT3 = 2132025381;
        public static int stringLowerT4 = 2132025874;
        public static int stringLowerU = 2132021967;
        public static int stringLowerU0 = 2132022890;
        public static int stringLowerU1 = 2132023016;
        public static int stringLowerU2 = 2132024371;
        public static int stringLowerU3 = 2132025382;
        public static int stringLowerU4 = 2132025891;
        public static int stringLowerV = 2132021968;
        public static int stringLowerV0 = 2132022891;
        public static int stringLowerV1 = 2132023018;
        public static int stringLowerV2 = 2132024425;
        public static int stringLowerV3 = 2132025385;
        public static int stringLowerV4 = 2132025924;
        public static int stringLowerW = 2132021970;
        public static int stringLowerW0 = 2132022893;
        public static int stringLowerW1 = 2132023019;
        public static int stringLowerW2 = 2132024449;
        public static int stringLowerW3 = 2132025386;
        public static int stringLowerW4 = 2132026315;
        public static int stringLowerX = 2132021971;
        public static int stringLowerX0 = 2132022895;
        public static int stringLowerX1 = 2132023020;
        public static int stringLowerX2 = 2132024472;
        public static int stringLowerX3 = 2132025388;
        public static int stringLowerX4 = 2132026316;
        public static int stringLowerY = 2132021972;
        public static int stringLowerY0 = 2132022899;
        public static int stringLowerY1 = 2132023021;
        public static int stringLowerY2 = 2132024689;
        public static int stringLowerY3 = 2132025390;
        public static int stringLowerY4 = 2132026317;
        public static int stringLowerZ = 2132022146;
        public static int stringLowerZ0 = 2132022900;
        public static int stringLowerZ1 = 2132023034;
        public static int stringLowerZ2 = 2132024761;
        public static int stringLowerZ3 = 2132025391;
        public static int stringLowerZ4 = 2132026372;
        public static int C4 = 2132026377;
        public static int D4 = 2132026378;
        public static int widget_scene_executing = com.example.smarthome.R.string.widget_scene_executing;
        public static int widget_scene_executed = com.example.smarthome.R.string.widget_scene_executed;
        public static int widget_scene_execute_fail = com.example.smarthome.R.string.widget_scene_execute_fail;
        public static int repeat_title = com.example.smarthome.R.string.repeat_title;
        public static int scene_valid_time = com.example.smarthome.R.string.scene_valid_time;
        public static int scene_cancel = com.example.smarthome.R.string.scene_cancel;
        public static int scene_repeat_everyday = com.example.smarthome.R.string.scene_repeat_everyday;
        public static int scene_repeat_weekday = com.example.smarthome.R.string.scene_repeat_weekday;
        public static int scene_repeat_weekend = com.example.smarthome.R.string.scene_repeat_weekend;
        public static int scene_repeat_once = com.example.smarthome.R.string.scene_repeat_once;
        public static int scene_custom_period_tips = com.example.smarthome.R.string.scene_custom_period_tips;
        public static int scene_effective_period_err = com.example.smarthome.R.string.scene_effective_period_err;
        public static int scene_goto_set_home_location = com.example.smarthome.R.string.scene_goto_set_home_location;
        public static int scene_home_location_title = com.example.smarthome.R.string.scene_home_location_title;
        public static int scene_goto_setting = com.example.smarthome.R.string.scene_goto_setting;
        public static int scene_got_it = com.example.smarthome.R.string.scene_got_it;
        public static int scene_goto_set_home_location_tips = com.example.smarthome.R.string.scene_goto_set_home_location_tips;
        public static int sunday = com.example.smarthome.R.string.sunday;
        public static int monday = com.example.smarthome.R.string.monday;
        public static int tuesday = com.example.smarthome.R.string.tuesday;
        public static int wednesday = com.example.smarthome.R.string.wednesday;
        public static int thursday = com.example.smarthome.R.string.thursday;
        public static int friday = com.example.smarthome.R.string.friday;
        public static int saturday = com.example.smarthome.R.string.saturday;
        public static int select_at_least_one_day = com.example.smarthome.R.string.select_at_least_one_day;
        public static int thing_scene_dp_duration = com.example.smarthome.R.string.thing_scene_dp_duration;
        public static int confirm = com.example.smarthome.R.string.scenedit_confirm;
        public static int action_confirm = com.example.smarthome.R.string.scenedit_confirm;
        public static int lock_member_title = com.example.smarthome.R.string.scene_lock_member_title;
        public static int condition_name_prefix = com.example.smarthome.R.string.scene_lock_member_condition_prefix;
        /** The notification action's page and package shop dialog. */
        public static int scene_shopping_mobile_title = com.example.smarthome.R.string.scene_shopping_mobile_title;
        public static int scene_shopping_sms_title = com.example.smarthome.R.string.scene_shopping_sms_title;
        public static int scene_message_push_title = com.example.smarthome.R.string.scene_message_push_title;
        public static int scene_push_times_left = com.example.smarthome.R.string.scene_push_times_left;
        /** The linkage pages. */
        public static int scene_linkage_title = com.example.smarthome.R.string.scene_linkage_title;
        public static int scene_linkage_run = com.example.smarthome.R.string.scene_linkage_run;
        public static int scene_linkage_enable = com.example.smarthome.R.string.scene_linkage_enable;
        public static int scene_linkage_disable = com.example.smarthome.R.string.scene_linkage_disable;
        public static int scene_excute_start = com.example.smarthome.R.string.scene_excute_start;
        public static int scene_excute_stop = com.example.smarthome.R.string.scene_excute_stop;
        public static int timer = com.example.smarthome.R.string.timer;
        public static int scene_condition_device_desc = com.example.smarthome.R.string.scene_condition_device_desc;
        public static int scene_condition_device_status_desc = com.example.smarthome.R.string.scene_condition_device_status_desc;
        public static int scene_condition_device_status_secondary_desc = com.example.smarthome.R.string.scene_condition_device_status_secondary_desc;
        public static int scene_condition_device_status_title = com.example.smarthome.R.string.scene_condition_device_status_title;
        public static int scene_condition_device_title = com.example.smarthome.R.string.scene_condition_device_title;
        public static int scene_condition_device_subtitle = com.example.smarthome.R.string.scene_condition_device_subtitle;
        public static int disabled_condition_tip = com.example.smarthome.R.string.disabled_condition_tip;
        public static int scene_condition_face_detect_desc = com.example.smarthome.R.string.scene_condition_face_detect_desc;
        public static int scene_condition_face_detect_title = com.example.smarthome.R.string.scene_condition_face_detect_title;
        public static int scene_condition_geofence_desc = com.example.smarthome.R.string.scene_condition_geofence_desc;
        public static int scene_condition_geofence_title = com.example.smarthome.R.string.scene_condition_geofence_title;
        public static int scene_condition_go_home_desc = com.example.smarthome.R.string.scene_condition_go_home_desc;
        public static int scene_condition_go_home_title = com.example.smarthome.R.string.scene_condition_go_home_title;
        public static int scene_condition_manual_desc = com.example.smarthome.R.string.scene_condition_manual_desc;
        public static int scene_condition_manual_title = com.example.smarthome.R.string.scene_condition_manual_title;
        public static int scene_condition_security_alarm_desc = com.example.smarthome.R.string.scene_condition_security_alarm_desc;
        public static int scene_condition_security_alarm_title = com.example.smarthome.R.string.scene_condition_security_alarm_title;
        public static int scene_condition_security_mode_desc = com.example.smarthome.R.string.scene_condition_security_mode_desc;
        public static int scene_condition_security_mode_title = com.example.smarthome.R.string.scene_condition_security_mode_title;
        public static int scene_condition_timer_desc = com.example.smarthome.R.string.scene_condition_timer_desc;
        public static int scene_condition_timer_secondary_desc = com.example.smarthome.R.string.scene_condition_timer_secondary_desc;
        public static int scene_condition_timer_title = com.example.smarthome.R.string.scene_condition_timer_title;
        public static int scene_condition_weather_change_desc = com.example.smarthome.R.string.scene_condition_weather_change_desc;
        public static int scene_condition_weather_change_secondary_desc = com.example.smarthome.R.string.scene_condition_weather_change_secondary_desc;
        public static int scene_condition_weather_change_title = com.example.smarthome.R.string.scene_condition_weather_change_title;
        public static int scene_condition_weather_desc = com.example.smarthome.R.string.scene_condition_weather_desc;
        public static int scene_condition_weather_title = com.example.smarthome.R.string.scene_condition_weather_title;
        public static int scene_push_message = com.example.smarthome.R.string.scene_push_message;
        public static int scene_push_mobile = com.example.smarthome.R.string.scene_push_mobile;
        public static int scene_push_sms = com.example.smarthome.R.string.scene_push_sms;
        public static int scene_timer_repeat_everyday = com.example.smarthome.R.string.scene_timer_repeat_everyday;
        public static int scene_timer_repeat_once = com.example.smarthome.R.string.scene_timer_repeat_once;
        public static int scene_timer_repeat_weekday = com.example.smarthome.R.string.scene_timer_repeat_weekday;
        public static int scene_timer_repeat_weekend = com.example.smarthome.R.string.scene_timer_repeat_weekend;
        public static int save = com.example.smarthome.R.string.save;

        private string() {
        }
        public static int auto_scene_manage_tip = com.example.smarthome.R.string.auto_scene_manage_tip;
        public static int normal_scene_manage_tip = com.example.smarthome.R.string.normal_scene_manage_tip;
        public static int thing_delete_scene_tips = com.example.smarthome.R.string.thing_delete_scene_tips;
        public static int thing_sure_delete_scene = com.example.smarthome.R.string.thing_sure_delete_scene;
        public static int thing_del_scene_succ = com.example.smarthome.R.string.thing_del_scene_succ;
        public static int amscrn_not_select_TAP_scene_to_delete = com.example.smarthome.R.string.amscrn_not_select_TAP_scene_to_delete;
        public static int amscrn_not_select_scene_to_delete = com.example.smarthome.R.string.amscrn_not_select_scene_to_delete;
        public static int scene_delete_validating_tip = com.example.smarthome.R.string.scene_delete_validating_tip;
        public static int scene_validating_tip = com.example.smarthome.R.string.scene_validating_tip;
        public static int got_it = com.example.smarthome.R.string.base_got_it;
        public static int c2 = com.example.smarthome.R.string.scene_delete_device_offline;
    }

    public static final class style {
        /** The scene list's device filter dialog. */
        public static int DialogFullScreen = com.example.smarthome.R.style.SceneFilterDialogFullScreen;
        /** The device recommendation dialog's style. */
        public static int dialog_style = com.example.smarthome.R.style.SceneDialogStyle;
        public static int SceneActionDialogTheme = com.example.smarthome.R.style.SceneActionDialogTheme;
        public static int ActionDialogTheme = com.example.smarthome.R.style.ActionDialogTheme;
        public static int SceneDialogStyle = com.example.smarthome.R.style.SceneDialogStyle;
        public static int SceneOfflineDialogStyle = com.example.smarthome.R.style.SceneOfflineDialogStyle;
        public static int DelayExecutionDialog = com.example.smarthome.R.style.DelayExecutionDialog;
        /** The light scene's "add condition" menu. */
        public static int scene_dialog_theme = com.example.smarthome.R.style.LightConditionDialogTheme;
        /** The device condition menu and the status condition menu: the action menus' dialog theme. */
        public static int scene_dialog_style = com.example.smarthome.R.style.SceneActionDialogTheme;
        public static int ConditionDialogTheme = com.example.smarthome.R.style.SceneActionDialogTheme;
        /** The notification action's package shop dialog. */
        public static int scene_shopping_dialog_theme = com.example.smarthome.R.style.SceneDialogStyle;
        public static int styleResA = 2132083012;
        public static int styleResB = 2132083013;
        public static int styleResC = 2132083056;
        public static int styleResD = 2132083057;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] styleableResA = {2130968726, 2130970068, 2130970348, 2130970759};

        private styleable() {
        }
    }
}
