package com.calverex.smart.camera.ui.old;

/**
 * Resource ids of this package, by type: the first commit's R$type classes as nested classes (their fields and
 * values as they were), with the names the white camera panel (whitepanel/ThingCameraPanelActivity) and its
 * presenter read, and those the old settings stack (ipc/old/panelmore: the chime page, the motion schedule page
 * and the setting rows, the old settings page and its dialogs, the old storage page) reads, each the app resource that stands for it.
 */
public final class R {
    private R() {
    }

    public static final class array {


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
        public static int checked_text = com.example.smarthome.R.color.camera_bell_checked_text;
        public static int unchecked_text = com.example.smarthome.R.color.camera_bell_unchecked_text;
        public static int a = com.example.smarthome.R.color.camera_bell_checked_text;
        public static int c = com.example.smarthome.R.color.camera_bell_unchecked_text;
        public static int colorA = 2131099779;
        public static int colorB = 2131099802;
        public static int colorC = 2131101400;
        public static int colorD = 2131101401;
        public static int colorE = 2131102219;

        private color() {
        }
    }

    public static final class dimen {


        private dimen() {
        }
    }

    public static final class drawable {
        public static int camera_chime_button = 2131231537;
        public static int camera_chime_checkbox = 2131231538;
        public static int camera_doorbell_ring_no_exist = 2131231648;
        public static int camera_match_ring_btn_bg = 2131231704;
        public static int camera_panel_chime_selected = 2131231822;
        public static int camera_panel_chime_unselected = 2131231823;
        public static int selecttype_activity_bg = 2131234401;
        public static int ty_list_selected = 2131234783;

        private drawable() {
        }
    }

    public static final class id {
        public static int setting_list = com.example.smarthome.R.id.camera_setting_list;
        public static int cb_mechanical = com.example.smarthome.R.id.camera_bell_mechanical_check;
        public static int cb_digital = com.example.smarthome.R.id.camera_bell_digital_check;
        public static int cb_without = com.example.smarthome.R.id.camera_bell_without_check;
        public static int btn_reset = com.example.smarthome.R.id.camera_bell_reset;
        public static int iv_add = com.example.smarthome.R.id.camera_bell_add;
        public static int iv_minus = com.example.smarthome.R.id.camera_bell_minus;
        public static int rl_bell = com.example.smarthome.R.id.camera_bell_tune;
        public static int tv_title = com.example.smarthome.R.id.camera_bell_title;
        public static int view_start = com.example.smarthome.R.id.camera_display_check_start;
        public static int view_middle = com.example.smarthome.R.id.camera_display_check_middle;
        public static int view_end = com.example.smarthome.R.id.camera_display_check_end;
        public static int iv_check = com.example.smarthome.R.id.camera_display_check_mark;
        public static int ll_mechanical = com.example.smarthome.R.id.camera_bell_mechanical;
        public static int ll_digital = com.example.smarthome.R.id.camera_bell_digital;
        public static int ll_without = com.example.smarthome.R.id.camera_bell_without;
        public static int n = com.example.smarthome.R.id.camera_bell_mechanical_check;
        public static int m = com.example.smarthome.R.id.camera_bell_digital_check;
        public static int o = com.example.smarthome.R.id.camera_bell_without_check;
        public static int T = com.example.smarthome.R.id.camera_bell_tune;
        public static int s = com.example.smarthome.R.id.camera_bell_add;
        public static int x = com.example.smarthome.R.id.camera_bell_minus;
        public static int c0 = com.example.smarthome.R.id.camera_bell_title;
        public static int A = com.example.smarthome.R.id.camera_bell_mechanical;
        public static int z = com.example.smarthome.R.id.camera_bell_digital;
        public static int C = com.example.smarthome.R.id.camera_bell_without;
        public static int d0 = com.example.smarthome.R.id.camera_old_timer_save;
        public static int p = com.example.smarthome.R.id.camera_old_time_confirm;
        public static int M = com.example.smarthome.R.id.camera_old_time_hour;
        public static int O = com.example.smarthome.R.id.camera_old_time_minute;
        public static int N = com.example.smarthome.R.id.camera_old_time_am_pm;
        public static int i = com.example.smarthome.R.id.camera_old_motion_tracking_on;
        public static int h = com.example.smarthome.R.id.camera_old_motion_tracking_off;
        public static int d = com.example.smarthome.R.id.camera_old_motion_tracking_cancel;
        public static int P = com.example.smarthome.R.id.camera_old_pir_picker;
        public static int e = com.example.smarthome.R.id.camera_old_pir_confirm;
        /**
         * Spacing is uneven: idUpperA is 2131365464 and idUpperB is 2131365466. Never compute one ID
         * from another by adding an offset.
         */
        public static int idUpperA = 2131365464;
        public static int idUpperB = 2131365466;
        public static int idUpperC = 2131365467;
        public static int idUpperD = 2131365492;
        public static int idUpperE = 2131365734;
        public static int idUpperF = 2131365741;
        public static int idUpperG = 2131365743;
        public static int idUpperH = 2131365744;
        public static int idUpperI = 2131365746;
        public static int idUpperJ = 2131365748;
        public static int idUpperK = 2131365761;
        public static int idUpperL = 2131366118;
        public static int idUpperM = 2131366120;
        public static int idUpperN = 2131366121;
        public static int idUpperO = 2131366122;
        public static int idUpperP = 2131366123;
        public static int idUpperQ = 2131366368;
        public static int idUpperR = 2131366602;
        public static int idUpperS = 2131366604;
        public static int idUpperT = 2131366611;
        public static int idUpperU = 2131366674;
        public static int idUpperV = 2131366680;
        public static int idUpperW = 2131366829;
        public static int idUpperX = 2131366916;
        public static int idUpperY = 2131366979;
        public static int idUpperZ = 2131367410;
        /**
         * Each idLowerX0 field is independent of idLowerX. For example, idLowerA is 2131361869 while
         * idLowerA0 is 2131367487.
         */
        public static int idLowerA = 2131361869;
        public static int idLowerA0 = 2131367487;
        public static int idLowerB = 2131362684;
        public static int idLowerB0 = 2131368442;
        public static int idLowerC = 2131362738;
        public static int idLowerC0 = 2131368443;
        public static int idLowerD = 2131362739;
        public static int idLowerD0 = 2131368445;
        public static int idLowerE = 2131362740;
        public static int idLowerE0 = 2131368719;
        public static int idLowerF = 2131362752;
        public static int idLowerF0 = 2131368982;
        public static int idLowerG = 2131362755;
        public static int idLowerH = 2131362777;
        public static int idLowerI = 2131362778;
        public static int idLowerJ = 2131362909;
        public static int idLowerK = 2131362913;
        public static int idLowerL = 2131362915;
        public static int idLowerM = 2131362974;
        public static int idLowerN = 2131362978;
        public static int idLowerO = 2131362985;
        public static int idLowerP = 2131363383;
        public static int idLowerQ = 2131363400;
        public static int idLowerR = 2131363484;
        public static int idLowerS = 2131364522;
        public static int idLowerT = 2131364562;
        public static int idLowerU = 2131364563;
        public static int idLowerV = 2131364589;
        public static int idLowerW = 2131364682;
        public static int idLowerX = 2131364790;
        public static int idLowerY = 2131364972;
        public static int idLowerZ = 2131365460;
        public static int a = com.example.smarthome.R.id.camera_panel_top;
        public static int B = com.example.smarthome.R.id.camera_panel_loading;
        public static int E = com.example.smarthome.R.id.camera_panel_video_container;
        public static int R = com.example.smarthome.R.id.camera_panel_toolbar;
        public static int S = com.example.smarthome.R.id.camera_panel_operate_bar;
        public static int V = com.example.smarthome.R.id.camera_panel_control_board;
        public static int Z = com.example.smarthome.R.id.camera_panel_video;
        public static int b0 = com.example.smarthome.R.id.camera_panel_bar_time;
        public static int e0 = com.example.smarthome.R.id.camera_panel_signal;
        public static int j = com.example.smarthome.R.id.camera_panel_ptz;
        public static int l = com.example.smarthome.R.id.camera_panel_screen_operate;
        public static int t = com.example.smarthome.R.id.camera_panel_portrait;
        public static int u = com.example.smarthome.R.id.camera_panel_play;
        public static int w = com.example.smarthome.R.id.camera_panel_landscape;

        private id() {
        }
    }

    public static final class integer {
        public static int integerA = 2131427338;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_base_list = com.example.smarthome.R.layout.camera_setting_list;
        public static int activity_select_bell_type = com.example.smarthome.R.layout.camera_select_bell_type;
        public static int item_display_check = com.example.smarthome.R.layout.camera_display_check;
        public static int a = com.example.smarthome.R.layout.camera_select_bell_type;
        public static int e = com.example.smarthome.R.layout.camera_old_timer_set;
        public static int k = com.example.smarthome.R.layout.camera_old_time_picker;
        public static int i = com.example.smarthome.R.layout.camera_old_motion_tracking_dialog;
        public static int j = com.example.smarthome.R.layout.camera_old_pir_dialog;
        public static int layoutA = 2131558594;
        public static int layoutB = 2131559057;
        public static int layoutC = 2131559059;
        public static int layoutD = 2131559095;
        public static int layoutE = 2131559102;
        public static int layoutF = 2131559103;
        public static int layoutG = 2131559104;
        public static int layoutH = 2131559122;
        public static int layoutI = 2131559124;
        public static int layoutJ = 2131559125;
        public static int layoutK = 2131559175;
        /**
         * layoutL to layoutO run 2131559247 to 2131559250, but layoutP jumps to 2131559252. Reference
         * every layout by its field rather than by offset.
         */
        public static int layoutL = 2131559247;
        public static int layoutM = 2131559248;
        public static int layoutN = 2131559249;
        public static int layoutO = 2131559250;
        public static int layoutP = 2131559252;
        public static int layoutQ = 2131559254;
        public static int layoutR = 2131559255;
        public static int layoutS = 2131559256;
        public static int layoutT = 2131559257;
        public static int layoutU = 2131559258;
        public static int layoutV = 2131559259;
        public static int g = com.example.smarthome.R.layout.camera_white_panel;

        private layout() {
        }
    }

    public static final class string {
        public static int e0 = com.example.smarthome.R.string.ipc_setting_motion;
        public static int Q0 = com.example.smarthome.R.string.ipc_sound_check;
        public static int talk_mode_title = com.example.smarthome.R.string.ipc_talk_mode_title;
        public static int o0 = com.example.smarthome.R.string.camera_func_lamp;
        public static int D = com.example.smarthome.R.string.camera_chime_number_format;
        public static int q0 = com.example.smarthome.R.string.camera_bell_chime_title;
        public static int i = com.example.smarthome.R.string.ipc_operation_failed;
        public static int H1 = com.example.smarthome.R.string.camera_time_am;
        public static int I1 = com.example.smarthome.R.string.camera_time_pm;
        public static int h0 = com.example.smarthome.R.string.camera_old_time_unset;
        public static int i0 = com.example.smarthome.R.string.camera_old_time_order;
        public static int u1 = com.example.smarthome.R.string.base_saved;
        public static int setting_option = com.example.smarthome.R.string.camera_old_setting_option;
        public static int setting_wdr = com.example.smarthome.R.string.camera_old_setting_wdr;
        public static int setting_watermark = com.example.smarthome.R.string.camera_old_setting_watermark;
        public static int setting_night_vision_mode = com.example.smarthome.R.string.ipc_setting_night_vision;
        public static int night_vision_auto = com.example.smarthome.R.string.ipc_night_vision_auto;
        public static int night_vision_open = com.example.smarthome.R.string.ipc_night_vision_on;
        public static int night_vision_close = com.example.smarthome.R.string.ipc_night_vision_off;
        public static int setting_sound_check = com.example.smarthome.R.string.ipc_sound_check;
        public static int sound_sensitivity_high = com.example.smarthome.R.string.camera_old_sound_high;
        public static int sound_sensitivity_low = com.example.smarthome.R.string.camera_old_sound_low;
        public static int sound_sensitivity_unsupported = com.example.smarthome.R.string.camera_old_sound_unsupported;
        public static int sound_detection_off = com.example.smarthome.R.string.camera_old_sound_off;
        public static int motion_start_time_section = com.example.smarthome.R.string.camera_old_motion_start_section;
        public static int motion_start_time = com.example.smarthome.R.string.camera_old_motion_start;
        public static int motion_end_time_section = com.example.smarthome.R.string.camera_old_motion_end_section;
        public static int motion_end_time = com.example.smarthome.R.string.camera_old_motion_end;
        public static int b = com.example.smarthome.R.string.ipc_setting_title;
        public static int N0 = com.example.smarthome.R.string.camera_old_pir_off;
        public static int L0 = com.example.smarthome.R.string.ipc_pir_low;
        public static int M0 = com.example.smarthome.R.string.ipc_pir_mid;
        public static int K0 = com.example.smarthome.R.string.ipc_pir_high;
        public static int dialog_cancel = com.example.smarthome.R.string.camera_panel_cancel;
        public static int dialog_confirm = com.example.smarthome.R.string.dialog_confirm;
        public static int storage_card_title = com.example.smarthome.R.string.camera_old_storage_title;
        public static int storage_finish_message = com.example.smarthome.R.string.camera_old_storage_no_card;
        public static int storage_info_message = com.example.smarthome.R.string.camera_old_storage_formatting;
        public static int storage_format_title = com.example.smarthome.R.string.camera_old_storage_format_title;
        public static int storage_format_message = com.example.smarthome.R.string.camera_old_storage_format_message;
        public static int storage_error_message = com.example.smarthome.R.string.camera_old_storage_error;
        public static int storage_locked_message = com.example.smarthome.R.string.camera_old_storage_locked;
        public static int storage_format_or_exit_message = com.example.smarthome.R.string.camera_old_storage_format_or_exit;
        /**
         * Spacing between IDs is uneven. stringUpperA is 2132020581, stringUpperB is 2132020583 and
         * stringUpperD is 2132020609, so no arithmetic on these values gives another valid ID.
         */
        public static int stringUpperA = 2132020581;
        public static int stringUpperA0 = 2132021231;
        public static int stringUpperA1 = 2132024938;
        public static int stringUpperB = 2132020583;
        public static int stringUpperB0 = 2132021235;
        public static int stringUpperB1 = 2132025020;
        public static int stringUpperC = 2132020585;
        public static int stringUpperC0 = 2132021236;
        public static int stringUpperC1 = 2132025130;
        public static int stringUpperD = 2132020609;
        public static int stringUpperD0 = 2132021238;
        public static int stringUpperD1 = 2132025523;
        public static int stringUpperE = 2132020810;
        public static int stringUpperE0 = 2132021240;
        public static int stringUpperE1 = 2132025527;
        public static int stringUpperF = 2132020811;
        public static int stringUpperF0 = 2132021241;
        public static int stringUpperF1 = 2132025588;
        public static int stringUpperG = 2132020812;
        public static int stringUpperG0 = 2132021251;
        public static int stringUpperG1 = 2132025834;
        public static int stringUpperH = 2132020813;
        public static int stringUpperH0 = 2132021335;
        public static int stringUpperH1 = 2132025894;
        public static int stringUpperI = 2132020846;
        public static int stringUpperI0 = 2132021353;
        public static int stringUpperI1 = 2132025900;
        public static int stringUpperJ = 2132020848;
        public static int stringUpperJ0 = 2132021356;
        public static int stringUpperJ1 = 2132026274;
        public static int stringUpperK = 2132020849;
        public static int stringUpperK0 = 2132021364;
        public static int stringUpperL = 2132020850;
        public static int stringUpperL0 = 2132021365;
        public static int stringUpperM = 2132020851;
        public static int stringUpperM0 = 2132021366;
        public static int stringUpperN = 2132020852;
        public static int stringUpperN0 = 2132021367;
        public static int stringUpperO = 2132020853;
        public static int stringUpperO0 = 2132021368;
        public static int stringUpperP = 2132020884;
        public static int stringUpperP0 = 2132021403;
        public static int stringUpperQ = 2132020892;
        public static int stringUpperQ0 = 2132021418;
        public static int stringUpperR = 2132020897;
        public static int stringUpperR0 = 2132021419;
        public static int stringUpperS = 2132020898;
        public static int stringUpperS0 = 2132021421;
        public static int stringUpperT = 2132020991;
        public static int stringUpperT0 = 2132021422;
        public static int stringUpperU = 2132020992;
        public static int stringUpperU0 = 2132021423;
        public static int stringUpperV = 2132020993;
        public static int stringUpperV0 = 2132021434;
        public static int stringUpperW = 2132020994;
        public static int stringUpperW0 = 2132021435;
        public static int stringUpperX = 2132020995;
        public static int stringUpperX0 = 2132021436;
        public static int stringUpperY = 2132020996;
        public static int stringUpperY0 = 2132021437;
        public static int stringUpperZ = 2132020998;
        public static int stringUpperZ0 = 2132021461;
        /**
         * Declaration order follows names, not values. stringLowerA (2132017163) is lower than every
         * stringUpper field, so reading the fields in order does not give ascending values.
         */
        public static int stringLowerA = 2132017163;
        public static int stringLowerA0 = 2132020999;
        public static int stringLowerA1 = 2132021462;
        public static int stringLowerB = 2132017358;
        public static int stringLowerB0 = 2132021000;
        public static int stringLowerB1 = 2132021463;
        public static int stringLowerC = 2132018323;
        public static int stringLowerC0 = 2132021001;
        public static int stringLowerC1 = 2132021464;
        public static int stringLowerD = 2132018326;
        public static int stringLowerD0 = 2132021002;
        public static int stringLowerD1 = 2132021519;
        public static int stringLowerE = 2132018739;
        public static int stringLowerE0 = 2132021005;
        public static int stringLowerE1 = 2132021948;
        public static int stringLowerF = 2132018740;
        public static int stringLowerF0 = 2132021006;
        public static int stringLowerF1 = 2132021952;
        public static int stringLowerG = 2132018768;
        public static int stringLowerG0 = 2132021007;
        public static int stringLowerG1 = 2132022262;
        public static int stringLowerH = 2132019028;
        public static int stringLowerH0 = 2132021008;
        public static int stringLowerH1 = 2132022265;
        public static int stringLowerI = 2132019104;
        public static int stringLowerI0 = 2132021009;
        public static int stringLowerI1 = 2132022559;
        public static int stringLowerJ = 2132019254;
        public static int stringLowerJ0 = 2132021010;
        public static int stringLowerJ1 = 2132022582;
        public static int stringLowerK = 2132019255;
        public static int stringLowerK0 = 2132021011;
        public static int stringLowerK1 = 2132022583;
        public static int stringLowerL = 2132019266;
        public static int stringLowerL0 = 2132021012;
        public static int stringLowerL1 = 2132022584;
        public static int stringLowerM = 2132019477;
        public static int stringLowerM0 = 2132021040;
        public static int stringLowerM1 = 2132022590;
        public static int stringLowerN = 2132020555;
        public static int stringLowerN0 = 2132021043;
        public static int stringLowerN1 = 2132022591;
        public static int stringLowerO = 2132020556;
        public static int stringLowerO0 = 2132021046;
        public static int stringLowerO1 = 2132022592;
        public static int stringLowerP = 2132020558;
        public static int stringLowerP0 = 2132021059;
        public static int stringLowerP1 = 2132022597;
        public static int stringLowerQ = 2132020561;
        public static int stringLowerQ0 = 2132021063;
        public static int stringLowerQ1 = 2132022609;
        public static int stringLowerR = 2132020566;
        public static int stringLowerR0 = 2132021091;
        public static int stringLowerR1 = 2132022618;
        public static int stringLowerS = 2132020567;
        public static int stringLowerS0 = 2132021093;
        public static int stringLowerS1 = 2132022619;
        public static int stringLowerT = 2132020568;
        public static int stringLowerT0 = 2132021182;
        public static int stringLowerT1 = 2132022727;
        public static int stringLowerU = 2132020569;
        public static int stringLowerU0 = 2132021201;
        public static int stringLowerU1 = 2132023272;
        public static int stringLowerV = 2132020570;
        public static int stringLowerV0 = 2132021202;
        public static int stringLowerV1 = 2132023977;
        public static int stringLowerW = 2132020571;
        public static int stringLowerW0 = 2132021203;
        public static int stringLowerW1 = 2132024017;
        public static int stringLowerX = 2132020577;
        public static int stringLowerX0 = 2132021204;
        public static int stringLowerX1 = 2132024189;
        public static int stringLowerY = 2132020578;
        public static int stringLowerY0 = 2132021209;
        public static int stringLowerY1 = 2132024307;
        public static int stringLowerZ = 2132020579;
        public static int stringLowerZ0 = 2132021229;
        public static int stringLowerZ1 = 2132024532;
        public static int c1 = com.example.smarthome.R.string.camera_panel_not_supported;
        public static int h = com.example.smarthome.R.string.camera_panel_offline;
        public static int l1 = com.example.smarthome.R.string.camera_panel_quality_hd;
        public static int q1 = com.example.smarthome.R.string.camera_panel_quality_sd;
        public static int p0 = com.example.smarthome.R.string.camera_panel_signal;
        public static int n1 = com.example.smarthome.R.string.camera_panel_mic_denied;
        public static int o1 = com.example.smarthome.R.string.camera_panel_storage_denied;
        public static int W0 = com.example.smarthome.R.string.camera_panel_no_recording;
        public static int V0 = com.example.smarthome.R.string.camera_panel_sd_error;
        public static int s0 = com.example.smarthome.R.string.camera_panel_playback_failed;
        public static int E0 = com.example.smarthome.R.string.camera_panel_sd_format_ask;
        public static int w1 = com.example.smarthome.R.string.camera_panel_format;
        public static int v1 = com.example.smarthome.R.string.camera_panel_cancel;
        public static int y0 = com.example.smarthome.R.string.camera_panel_sd_formatting;
        public static int i1 = com.example.smarthome.R.string.camera_panel_recording_title;
        public static int s1 = com.example.smarthome.R.string.camera_panel_stop_recording_ask;
        public static int a = com.example.smarthome.R.string.camera_panel_confirm;
        public static int c = com.example.smarthome.R.string.camera_panel_cancel;
        public static int j = com.example.smarthome.R.string.camera_panel_upgrade_title;
        public static int h1 = com.example.smarthome.R.string.camera_panel_upgrade_message;
        public static int l = com.example.smarthome.R.string.camera_panel_upgrade;
        public static int camera_panel_connecting = com.example.smarthome.R.string.camera_panel_connecting;
        public static int camera_panel_loading = com.example.smarthome.R.string.camera_panel_loading;
        public static int camera_panel_connect_failed = com.example.smarthome.R.string.camera_panel_connect_failed;
        public static int camera_panel_preview_failed = com.example.smarthome.R.string.camera_panel_preview_failed;
        public static int camera_panel_talk_unsupported = com.example.smarthome.R.string.camera_panel_talk_unsupported;
        public static int camera_panel_no_sd_card = com.example.smarthome.R.string.camera_panel_no_sd_card;
        public static int camera_panel_no_recording = com.example.smarthome.R.string.camera_panel_no_recording;
        public static int camera_panel_snapshot_saved = com.example.smarthome.R.string.camera_panel_snapshot_saved;
        public static int camera_panel_snapshot_failed = com.example.smarthome.R.string.camera_panel_snapshot_failed;

        private string() {
        }
    }

    public static final class style {
        public static int styleA = 2132083460;
        public static int a = com.example.smarthome.R.style.camera_dialog_theme;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Every array here is in ascending order, and index fields address positions in it, so
         * inserting or reordering entries shifts every index. The arrays are shared and mutable, so
         * writing an element changes it for every reader.
         */
        public static int[] styleableArrayA = {16843161};
        public static int[] styleableArrayB = {16842755, 16843213};
        public static int[] styleableArrayC = {16843073, 16843160, 16843198, 16843199, 16843200, 16843486, 16843487, 2130971265};
        public static int[] styleableArrayD = {16843037, 2130971242, 2130971243, 2130971244, 2130971245, 2130971248, 2130971249, 2130971251};
        public static int[] styleableArrayE = {16843489, 2130971250};
        public static int[] styleableArrayF = {2130969446, 2130970220};
        public static int[] styleableArrayG = {2130968796, 2130968797, 2130970352, 2130970353, 2130970354, 2130970382, 2130970383, 2130970384, 2130970385, 2130970924};
        public static int[] styleableArrayQ = {16842755, 16843093, 16843097, 16843551, 2130971241, 2130971258, 2130971259, 2130971266, 2130971267};
        public static int[] styleableArrayR = {16842755, 2130971250};
        public static int[] styleableArrayS = {16842755, 16843189, 16843190, 16843556, 16843557, 16843558, 2130971260, 2130971261};
        public static int[] styleableArrayT = {16842755, 2130971246, 2130971247, 2130971250, 2130971252, 2130971253, 2130971254, 2130971255, 2130971256, 2130971257, 2130971262, 2130971263, 2130971264};
        /**
         * styleableH through styleableP are 0 through 8, so the array they index needs at least 9
         * entries. Only styleableArrayG (10), styleableArrayQ (9) and styleableArrayT (13) are that
         * long.
         */
        public static int styleableH = 0;
        public static int styleableI = 1;
        public static int styleableJ = 2;
        public static int styleableK = 3;
        public static int styleableL = 4;
        public static int styleableM = 5;
        public static int styleableN = 6;
        public static int styleableO = 7;
        public static int styleableP = 8;

        private styleable() {
        }
    }
}
