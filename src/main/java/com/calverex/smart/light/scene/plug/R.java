package com.calverex.smart.light.scene.plug;

/** The package's resource ids (the first commit's R$ files, folded into one R for its Kotlin users). */
public final class R {
    private R() {
    }

    /**
     * Only static, non-final ids live here, so the compiler never inlines them.
     */
    public static final class anim {
        public static int sceneAnimResource = 2130772113;

        /**
         * Private so the holder is never instantiated; its ids are read statically.
         */
        private anim() {
        }
    }

    /**
     * No fields are declared, and the private constructor leaves nothing usable.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * The id is static but not final, so it cannot label a switch case.
     */
    public static final class bool {
        public static int sceneBoolResource = 2131034260;

        private bool() {
        }
    }

    /**
     * Seven ids with strictly rising values, so no two colours share a number.
     */
    public static final class color {
        /** The scene types' colours. */
        public static int light_scene_type_diy = com.example.smarthome.R.color.light_scene_type_diy;
        public static int light_scene_type_preset = com.example.smarthome.R.color.light_scene_type_preset;
        public static int light_scene_type_rhythm = com.example.smarthome.R.color.light_scene_type_rhythm;
        public static int light_scene_type_bluetooth = com.example.smarthome.R.color.light_scene_type_bluetooth;
        public static int light_scene_type_zigbee = com.example.smarthome.R.color.light_scene_type_zigbee;
        public static int sceneColorA = 2131099972;
        public static int sceneColorB = 2131099981;
        public static int sceneColorC = 2131099995;
        public static int sceneColorD = 2131099996;
        public static int sceneColorE = 2131099998;
        public static int sceneColorF = 2131100013;
        public static int sceneColorG = 2131100016;

        private color() {
        }
    }

    /**
     * The id is not final, so it is not a compile-time constant.
     */
    public static final class dimen {
        public static int sceneDimenResource = 2131165663;

        private dimen() {
        }
    }

    /**
     * These are drawable ids. Names run in alphabetical order and values strictly rise with them, so
     * no two fields share a number. None of the fields is final: the compiler reads them at run time
     * instead of inlining them, and they cannot be switch case labels or annotation values. Each value
     * only matches the resource table it was generated with. A number that matches no entry makes a
     * Resources lookup throw Resources.NotFoundException.
     */
    public static final class drawable {
        /**
         * The dark and light variants are separate fields with consecutive values, and each must be
         * referenced by its own name.
         */
        public static int dev_icon_bg_dark = 2131232273;
        public static int dev_icon_bg_light = 2131232274;
        public static int light_palette_circle_fill = 2131233128;
        public static int light_scene_arrow = 2131233134;
        public static int light_scene_bg_ai_btn = 2131233135;
        public static int light_scene_bg_back = 2131233136;
        public static int light_scene_bg_btn = 2131233137;
        public static int light_scene_bg_dialog = 2131233138;
        public static int light_scene_bg_entrance_item_1 = 2131233139;
        public static int light_scene_bg_entrance_item_2 = 2131233140;
        public static int light_scene_bg_entrance_item_3 = 2131233141;
        public static int light_scene_bg_experience_mode = 2131233142;
        public static int light_scene_bg_expired = 2131233143;
        public static int light_scene_bg_music_cover = 2131233144;
        public static int light_scene_bg_rhythm_cover = 2131233145;
        public static int light_scene_bg_scene_cover = 2131233146;
        public static int light_scene_bg_scene_detail = 2131233147;
        public static int light_scene_device_item_bg = 2131233148;
        public static int light_scene_device_item_main_mask = 2131233149;
        public static int light_scene_device_item_mask_no_action = 2131233150;
        public static int light_scene_device_item_rgb_bg = 2131233151;
        public static int light_scene_device_item_selected = 2131233152;
        public static int light_scene_device_item_unselected = 2131233153;
        public static int light_scene_device_no_action = 2131233154;
        public static int light_scene_dimming_add = 2131233155;
        public static int light_scene_dimming_button_bg = 2131233156;
        public static int light_scene_dimming_colour = 2131233157;
        public static int light_scene_dimming_indicator = 2131233158;
        public static int light_scene_dimming_reduce = 2131233159;
        public static int light_scene_dimming_refresh = 2131233160;
        public static int light_scene_dimming_stepper = 2131233161;
        public static int light_scene_dimming_stepper_view_button_bg = 2131233162;
        public static int light_scene_dimming_stepper_view_seek_bar_bg = 2131233163;
        public static int light_scene_dimming_stepper_view_step_bg = 2131233164;
        public static int light_scene_dimming_thumb_black = 2131233165;
        public static int light_scene_dimming_tip_bg = 2131233166;
        public static int light_scene_dimming_tip_button_bg = 2131233167;
        public static int light_scene_dimming_warning = 2131233168;
        public static int light_scene_dimming_warning_bg = 2131233169;
        public static int light_scene_dimming_white = 2131233170;
        public static int light_scene_distributed_bluetooth_faq_header = 2131233171;
        public static int light_scene_distributed_bluetooth_preview_tip = 2131233172;
        public static int light_scene_edit_text_bg = 2131233173;
        public static int light_scene_entrance_bg_bottom = 2131233174;
        public static int light_scene_entrance_bg_wait = 2131233175;
        public static int light_scene_home_bg_music = 2131233176;
        /**
         * The dark variant has its own id, one above the plain one, not a shared id.
         */
        public static int light_scene_home_bg_music_dark = 2131233177;
        public static int light_scene_home_ic_music = 2131233178;
        public static int light_scene_ic_action_device = 2131233179;
        public static int light_scene_ic_attention = 2131233180;
        public static int light_scene_ic_delay = 2131233181;
        public static int light_scene_icon_back = 2131233182;
        public static int light_scene_icon_bright = 2131233183;
        public static int light_scene_icon_colour = 2131233184;
        public static int light_scene_icon_create_ai = 2131233185;
        public static int light_scene_icon_custom = 2131233186;
        public static int light_scene_icon_error = 2131233187;
        public static int light_scene_icon_music = 2131233188;
        public static int light_scene_icon_music_data = 2131233189;
        public static int light_scene_icon_no_action = 2131233190;
        public static int light_scene_icon_scene = 2131233191;
        public static int light_scene_icon_temp = 2131233192;
        public static int light_scene_icon_tip_close = 2131233193;
        public static int light_scene_icon_tip_warn = 2131233194;
        public static int light_scene_icon_turn_off = 2131233195;
        public static int light_scene_icon_turn_on = 2131233196;
        public static int light_scene_lib_bg_selected = 2131233197;
        public static int light_scene_map_location = 2131233198;
        public static int light_scene_map_location_bg = 2131233199;
        public static int light_scene_map_location_center = 2131233200;
        public static int light_scene_mode_bg = 2131233201;
        public static int light_scene_panel_bg = 2131233202;
        public static int light_scene_panel_bg_shadow = 2131233203;
        public static int light_scene_panel_bg_shadow_dark = 2131233204;
        public static int light_scene_processing = 2131233205;
        public static int light_scene_rhythm_city = 2131233206;
        public static int light_scene_rhythm_city_bg = 2131233207;
        public static int light_scene_rhythm_container_bg = 2131233208;
        public static int light_scene_rhythm_dp_bright_bg = 2131233209;
        public static int light_scene_rhythm_dp_temp_bg = 2131233210;
        public static int light_scene_rhythm_faq_bg = 2131233211;
        public static int light_scene_rhythm_icon_faq = 2131233212;
        public static int light_scene_rhythm_icon_light = 2131233213;
        public static int light_scene_rhythm_icon_moon = 2131233214;
        public static int light_scene_rhythm_icon_night = 2131233215;
        public static int light_scene_rhythm_icon_noon = 2131233216;
        public static int light_scene_rhythm_icon_sunrise = 2131233217;
        public static int light_scene_rhythm_icon_sunset = 2131233218;
        public static int light_scene_rhythm_node_color_bg = 2131233219;
        public static int light_scene_rhythm_node_divider = 2131233220;
        /**
         * The name stands as written here, and renaming it breaks every reference compiled against
         * this field.
         */
        public static int light_scene_rhythm_npde_info_bg = 2131233221;
        public static int light_scene_rhythm_rgb_circle = 2131233222;
        public static int light_scene_rhythm_scene_faq_header = 2131233223;
        public static int light_scene_rhythm_tab_mode_bg = 2131233224;
        public static int light_scene_rhythm_tab_mode_item_bg = 2131233225;
        public static int light_scene_save_temp = 2131233226;
        public static int light_scene_step_icon_temp = 2131233227;
        public static int light_scene_switch_bg = 2131233228;
        public static int light_scene_switch_checked_false = 2131233229;
        public static int light_scene_switch_checked_true = 2131233230;
        public static int light_scene_switch_thumb = 2131233231;
        public static int light_scene_type_distributed_bluetooth_bg = 2131233232;
        public static int light_scene_type_distributed_bluetooth_bg_gray = 2131233233;
        public static int light_scene_type_distributed_zigbee_bg = 2131233234;
        public static int light_scene_type_distributed_zigbee_bg_gray = 2131233235;
        public static int light_scene_type_diy_scene_bg_normal = 2131233236;
        /**
         * light_scene_type_fag and light_scene_type_faq are two distinct ids with different values, so
         * neither can stand in for the other.
         */
        public static int light_scene_type_fag = 2131233237;
        public static int light_scene_type_faq = 2131233238;
        public static int light_scene_type_item_selected = 2131233239;
        public static int light_scene_type_preset_bg = 2131233240;
        public static int light_scene_type_rhythm_scene_bg = 2131233241;
        public static int light_scene_type_rhythm_scene_bg_gray = 2131233242;
        public static int light_scene_type_rhythm_scene_bg_normal = 2131233243;
        public static int light_scene_type_rhythm_scene_not_support_bg = 2131233244;
        public static int light_scene_type_scene_bg = 2131233245;
        /**
         * The prefix changes from light_scene_ to scene_ here, and the value jumps from 2131233245 to
         * 2131234131. The list is not one contiguous run.
         */
        public static int scene_bg_empty_content = 2131234131;
        public static int scene_bg_gray_6 = 2131234133;
        public static int scene_community_remove = 2131234147;
        public static int scene_item_rgbcw_bg_main = 2131234263;
        public static int scene_item_rgbcw_bg_secondary = 2131234264;
        public static int scene_item_room_bg_12 = 2131234265;
        public static int scene_item_room_bg_12_black = 2131234266;
        public static int scene_lighting_add_lamp_center_bg = 2131234267;
        public static int scene_lighting_add_scene_icon = 2131234268;
        public static int scene_lighting_arrow_down = 2131234269;
        public static int scene_lighting_bg_item_add = 2131234270;
        public static int scene_lighting_bg_item_device = 2131234271;
        public static int scene_lighting_bg_item_device_bottom = 2131234272;
        public static int scene_lighting_bg_item_device_top = 2131234273;
        public static int scene_lighting_bright_icon = 2131234274;
        public static int scene_lighting_bright_icon_low = 2131234275;
        public static int scene_lighting_circle = 2131234276;
        public static int scene_lighting_circle_12 = 2131234277;
        public static int scene_lighting_circle_12_unselected = 2131234278;
        public static int scene_lighting_circle_selector = 2131234279;
        /**
         * Values skip from 2131234279 to 2131234282 here. Never derive an id by adding an offset to a
         * neighbouring field.
         */
        public static int scene_lighting_create_icon_circle = 2131234282;
        public static int scene_lighting_create_icon_circle_color = 2131234283;
        public static int scene_lighting_device_circle_off = 2131234284;
        public static int scene_lighting_device_circle_on = 2131234285;
        public static int scene_lighting_device_circle_selected = 2131234286;
        public static int scene_lighting_drawer_bg = 2131234287;
        public static int scene_lighting_home_empty = 2131234288;
        public static int scene_lighting_item_manage = 2131234290;
        public static int scene_lighting_item_room_bg_12 = 2131234291;
        public static int scene_lighting_lamp_item_on = 2131234292;
        public static int scene_lighting_mask = 2131234293;
        public static int scene_lighting_progress_clip = 2131234294;
        /**
         * There is another gap here, from 2131234294 to 2131234302.
         */
        public static int scene_lighting_seekbar_progress_drawable_corner = 2131234302;
        public static int scene_lighting_seekbar_progress_drawable_trans = 2131234303;
        public static int scene_lighting_seekbar_progress_drawable_white_alpha = 2131234304;
        public static int scene_lighting_seekbar_progress_drawable_white_alpha2 = 2131234305;
        public static int scene_lighting_shape_pointer_white = 2131234306;
        public static int scene_lighting_sight_minus = 2131234307;
        public static int scene_lighting_sight_plus = 2131234308;
        public static int scene_lighting_sort_item_close = 2131234309;
        public static int scene_lighting_sort_item_open = 2131234310;
        public static int scene_lighting_step_finished = 2131234311;
        public static int scene_lighting_warn = 2131234315;
        public static int scene_tip_arrow = 2131234334;
        public static int shadow_line = 2131234416;
        public static int switch_button_back_main_color = 2131234543;
        public static int switch_checked_false_color = 2131234545;
        public static int switch_checked_true_color = 2131234548;
        public static int thing_light_scene_checkbox_gray = 2131234678;

        private drawable() {
        }
    }

    /**
     * These are view ids, formed as a letter series plus suffixes 0 to 3. Within each series the
     * values rise from A to Z. The series occupy disjoint ranges, so no two fields share a value. For
     * example, viewIdLowerZ is 2131363281 and viewIdA is 2131363282. The fields are not final, so they
     * cannot be used as switch case labels.
     */
    public static final class id {
        /** The save step's device choice (the action page: not in the build). */
        public static int action_to_select_device = com.example.smarthome.R.id.light_save_action_to_select_device;
        /** The custom step's actions: the action/condition page (not in the build), the FAQ page, the save step. */
        public static int action_to_add = com.example.smarthome.R.id.light_step_action_to_add;
        public static int action_to_faq = com.example.smarthome.R.id.light_step_action_to_faq;
        public static int action_to_next_step = com.example.smarthome.R.id.light_step_action_to_next;
        /** The rhythm step's actions: on to the save step (i), back to the type step (h). */
        public static int i = com.example.smarthome.R.id.light_rhythm_action_to_next;
        public static int h = com.example.smarthome.R.id.light_rhythm_action_to_previous;
        /** The light function panel's tabs, pages and empty text. */
        public static int tlLibrary = com.example.smarthome.R.id.light_func_tabs;
        public static int vpListHost = com.example.smarthome.R.id.light_func_pages;
        public static int tvEmptyTip1 = com.example.smarthome.R.id.light_func_empty;
        /** The scene editor's device list: its rows and header. */
        public static int item_top_divider = com.example.smarthome.R.id.light_device_top_divider;
        public static int item_first_row = com.example.smarthome.R.id.light_device_first_row;
        public static int item_first_content = com.example.smarthome.R.id.light_device_first_content;
        public static int item_check_icon = com.example.smarthome.R.id.light_device_check;
        public static int item_cover_image = com.example.smarthome.R.id.light_device_cover;
        public static int item_icon_image = com.example.smarthome.R.id.light_device_icon;
        public static int item_name_text = com.example.smarthome.R.id.light_device_name;
        public static int item_status_row = com.example.smarthome.R.id.light_device_status_row;
        public static int item_status_text = com.example.smarthome.R.id.light_device_status;
        public static int item_warning_icon = com.example.smarthome.R.id.light_device_warning;
        public static int item_first_switch = com.example.smarthome.R.id.light_device_first_switch;
        public static int item_first_seek_bar = com.example.smarthome.R.id.light_device_first_seek;
        public static int item_bottom_divider = com.example.smarthome.R.id.light_device_bottom_divider;
        public static int item_second_row = com.example.smarthome.R.id.light_device_second_row;
        public static int item_second_content = com.example.smarthome.R.id.light_device_second_content;
        public static int item_second_icon_image = com.example.smarthome.R.id.light_device_second_icon;
        public static int item_second_status_text = com.example.smarthome.R.id.light_device_second_status;
        public static int item_second_switch = com.example.smarthome.R.id.light_device_second_switch;
        public static int item_second_seek_bar = com.example.smarthome.R.id.light_device_second_seek;
        public static int item_second_divider = com.example.smarthome.R.id.light_device_second_divider;
        public static int item_no_action = com.example.smarthome.R.id.light_device_no_action;
        public static int header_title_text = com.example.smarthome.R.id.light_device_header_title;
        public static int header_icon_container = com.example.smarthome.R.id.light_device_header_icon_container;
        public static int header_bg_image = com.example.smarthome.R.id.light_device_header_bg;
        public static int header_info_layout = com.example.smarthome.R.id.light_device_header_info;
        public static int header_first_row = com.example.smarthome.R.id.light_device_header_first_row;
        public static int header_second_row = com.example.smarthome.R.id.light_device_header_second_row;
        public static int header_name_edit = com.example.smarthome.R.id.light_device_header_name;
        public static int header_cover_image = com.example.smarthome.R.id.light_device_header_cover;
        public static int header_color_icon = com.example.smarthome.R.id.light_device_header_color;
        public static int header_brightness_row = com.example.smarthome.R.id.light_device_header_brightness_row;
        public static int header_temp_row = com.example.smarthome.R.id.light_device_header_temp_row;
        public static int iv_scene_icon = com.example.smarthome.R.id.light_lib_icon;
        public static int lav_scene_icon = com.example.smarthome.R.id.light_lib_anim;
        public static int v_scene_selected = com.example.smarthome.R.id.light_lib_selected;
        public static int iv_close = com.example.smarthome.R.id.light_panel_close;
        public static int seek_bar_main = com.example.smarthome.R.id.light_panel_seek_main;
        public static int seek_bar_saturation = com.example.smarthome.R.id.light_panel_seek_saturation;
        public static int ivClose = com.example.smarthome.R.id.light_panel_close;
        public static int sbRange = com.example.smarthome.R.id.light_range_seek;
        public static int tvRangeTitle = com.example.smarthome.R.id.light_range_title;
        /** The creation page's nav host, its steps and their actions, and the area step's room rows. */
        public static int nav_host_fragment = com.example.smarthome.R.id.light_create_nav_host;
        public static int light_scene_create_fragment = com.example.smarthome.R.id.light_scene_create_fragment;
        public static int light_scene_edit_fragment = com.example.smarthome.R.id.light_scene_edit_fragment;
        public static int light_scene_edit_device_fragment = com.example.smarthome.R.id.light_scene_edit_device_fragment;
        public static int action_area_to_next = com.example.smarthome.R.id.action_area_to_next;
        public static int action_to_sub_area = com.example.smarthome.R.id.light_action_to_sub_area;
        public static int action_area_to_next_enabled = com.example.smarthome.R.id.action_area_to_next_enabled;
        public static int tv_room_header = com.example.smarthome.R.id.light_create_room_header;
        public static int iv_room_check = com.example.smarthome.R.id.light_create_room_check;
        public static int v_room_empty = com.example.smarthome.R.id.light_create_room_empty;
        /** The scene type step's FAQ header. */
        public static int tv_faq_header = com.example.smarthome.R.id.light_type_faq_header;
        /** The music indicator's animation and background. */
        public static int lavMusic = com.example.smarthome.R.id.light_music_animation;
        public static int llBg = com.example.smarthome.R.id.light_music_bg;
        /** The entrance page's add, secondary and help entries. */
        public static int viewIdAddScene = com.example.smarthome.R.id.light_scene_add;
        public static int viewIdSecondary = com.example.smarthome.R.id.light_scene_secondary;
        public static int viewIdHelp = com.example.smarthome.R.id.light_scene_help;
        /** The sort page's views. */
        public static int recycler_view = com.example.smarthome.R.id.light_sort_list;
        public static int btn_done = com.example.smarthome.R.id.light_sort_done;
        public static int rl_empty = com.example.smarthome.R.id.light_sort_empty;
        public static int room_header = com.example.smarthome.R.id.light_sort_room_header;
        public static int tv_room_name = com.example.smarthome.R.id.light_sort_room_name;
        public static int iv_room_arrow = com.example.smarthome.R.id.light_sort_room_arrow;
        public static int rv_room_scenes = com.example.smarthome.R.id.light_sort_room_scenes;
        public static int scene_content = com.example.smarthome.R.id.light_sort_scene_content;
        public static int sdv_scene_icon = com.example.smarthome.R.id.light_sort_scene_icon;
        public static int tv_scene_name = com.example.smarthome.R.id.light_sort_scene_name;
        public static int iv_scene_drag = com.example.smarthome.R.id.light_sort_scene_drag;
        /** The dimming panel's place and its empty text. */
        public static int viewIdDimmingPanel = com.example.smarthome.R.id.light_dimming_panel;
        public static int viewIdDimmingEmpty = com.example.smarthome.R.id.light_dimming_empty;
        /** The dimming stepper's views. */
        public static int tv_title = com.example.smarthome.R.id.light_stepper_title;
        public static int iv_icon = com.example.smarthome.R.id.light_stepper_icon;
        public static int tv_step = com.example.smarthome.R.id.light_stepper_step;
        public static int seek_bar = com.example.smarthome.R.id.light_stepper_seek_bar;
        public static int iv_reduce = com.example.smarthome.R.id.light_stepper_reduce;
        public static int iv_add = com.example.smarthome.R.id.light_stepper_add;
        /**
         * Adjacent letters are not adjacent values. viewIdB is 2131363283, but viewIdC is 2131363494.
         */
        public static int viewIdA = 2131363282;
        /**
         * The 0 series lies between viewIdLowerZ0 at 2131364926 and viewIdLowerA1 at 2131365452.
         */
        public static int viewIdA0 = 2131364959;
        public static int viewIdA1 = 2131367024;
        public static int viewIdA2 = 2131368436;
        public static int viewIdB = 2131363283;
        public static int viewIdB0 = 2131364988;
        public static int viewIdB1 = 2131367026;
        public static int viewIdB2 = 2131368444;
        public static int viewIdC = 2131363494;
        public static int viewIdC0 = 2131365017;
        public static int viewIdC1 = 2131367027;
        public static int viewIdC2 = 2131368464;
        public static int viewIdD = 2131363598;
        public static int viewIdD0 = 2131365034;
        public static int viewIdD1 = 2131367029;
        public static int viewIdD2 = 2131368486;
        public static int viewIdE = 2131363683;
        public static int viewIdE0 = 2131365042;
        public static int viewIdE1 = 2131367031;
        public static int viewIdE2 = 2131368523;
        public static int viewIdF = 2131363684;
        public static int viewIdF0 = 2131365084;
        public static int viewIdF1 = 2131367044;
        public static int viewIdF2 = 2131368532;
        public static int viewIdG = 2131363729;
        public static int viewIdG0 = 2131365089;
        public static int viewIdG1 = 2131367048;
        public static int viewIdG2 = 2131368554;
        public static int viewIdH = 2131363731;
        public static int viewIdH0 = 2131365113;
        public static int viewIdH1 = 2131367049;
        public static int viewIdH2 = 2131368557;
        public static int viewIdI = 2131363733;
        public static int viewIdI0 = 2131365114;
        public static int viewIdI1 = 2131367050;
        public static int viewIdI2 = 2131368597;
        public static int viewIdJ = 2131363738;
        public static int viewIdJ0 = 2131365115;
        public static int viewIdJ1 = 2131367098;
        public static int viewIdJ2 = 2131368599;
        public static int viewIdK = 2131363742;
        public static int viewIdK0 = 2131365116;
        public static int viewIdK1 = 2131367099;
        public static int viewIdK2 = 2131368607;
        public static int viewIdL = 2131363748;
        public static int viewIdL0 = 2131365119;
        public static int viewIdL1 = 2131367100;
        public static int viewIdL2 = 2131368609;
        public static int viewIdM = 2131363779;
        public static int viewIdM0 = 2131365120;
        public static int viewIdM1 = 2131367102;
        public static int viewIdM2 = 2131368630;
        public static int viewIdN = 2131363785;
        public static int viewIdN0 = 2131365143;
        public static int viewIdN1 = 2131367103;
        public static int viewIdN2 = 2131368664;
        public static int viewIdO = 2131363994;
        public static int viewIdO0 = 2131365144;
        public static int viewIdO1 = 2131367104;
        public static int viewIdO2 = 2131368679;
        public static int viewIdP = 2131364478;
        public static int viewIdP0 = 2131365145;
        public static int viewIdP1 = 2131367132;
        public static int viewIdP2 = 2131368704;
        public static int viewIdQ = 2131364479;
        public static int viewIdQ0 = 2131365148;
        public static int viewIdQ1 = 2131367177;
        public static int viewIdQ2 = 2131368705;
        public static int viewIdR = 2131364480;
        public static int viewIdR0 = 2131365152;
        public static int viewIdR1 = 2131367222;
        public static int viewIdR2 = 2131368759;
        public static int viewIdS = 2131364481;
        public static int viewIdS0 = 2131365154;
        public static int viewIdS1 = 2131367253;
        public static int viewIdS2 = 2131368760;
        public static int viewIdT = 2131364515;
        public static int viewIdT0 = 2131365167;
        public static int viewIdT1 = 2131367254;
        public static int viewIdT2 = 2131368761;
        public static int viewIdU = 2131364520;
        public static int viewIdU0 = 2131365200;
        public static int viewIdU1 = 2131367256;
        public static int viewIdU2 = 2131368763;
        public static int viewIdV = 2131364533;
        public static int viewIdV0 = 2131365321;
        public static int viewIdV1 = 2131367259;
        public static int viewIdV2 = 2131368764;
        public static int viewIdW = 2131364535;
        public static int viewIdW0 = 2131365324;
        public static int viewIdW1 = 2131367260;
        public static int viewIdW2 = 2131368765;
        public static int viewIdX = 2131364540;
        public static int viewIdX0 = 2131365325;
        public static int viewIdX1 = 2131367261;
        public static int viewIdX2 = 2131368783;
        public static int viewIdY = 2131364547;
        public static int viewIdY0 = 2131365329;
        public static int viewIdY1 = 2131367262;
        public static int viewIdY2 = 2131368789;
        public static int viewIdZ = 2131364550;
        public static int viewIdZ0 = 2131365404;
        public static int viewIdZ1 = 2131367287;
        public static int viewIdZ2 = 2131368790;
        /**
         * Listing order is not value order. viewIdLowerA is 2131361869, below viewIdA even though it
         * is listed after it.
         */
        public static int viewIdLowerA = 2131361869;
        public static int viewIdLowerA0 = 2131364556;
        public static int viewIdLowerA1 = 2131365452;
        public static int viewIdLowerA2 = 2131367332;
        /**
         * Only letters A to F of the lower-case series have a 3 suffix. No viewIdLowerG3 or later
         * exists.
         */
        public static int viewIdLowerA3 = 2131368791;
        public static int viewIdLowerB = 2131361924;
        public static int viewIdLowerB0 = 2131364596;
        public static int viewIdLowerB1 = 2131365504;
        public static int viewIdLowerB2 = 2131367565;
        public static int viewIdLowerB3 = 2131368850;
        public static int viewIdLowerC = 2131361948;
        public static int viewIdLowerC0 = 2131364598;
        public static int viewIdLowerC1 = 2131365539;
        public static int viewIdLowerC2 = 2131367577;
        public static int viewIdLowerC3 = 2131368883;
        public static int viewIdLowerD = 2131361949;
        public static int viewIdLowerD0 = 2131364620;
        public static int viewIdLowerD1 = 2131366033;
        public static int viewIdLowerD2 = 2131367579;
        public static int viewIdLowerD3 = 2131368890;
        public static int viewIdLowerE = 2131361950;
        public static int viewIdLowerE0 = 2131364621;
        public static int viewIdLowerE1 = 2131366128;
        public static int viewIdLowerE2 = 2131367607;
        public static int viewIdLowerE3 = 2131368938;
        public static int viewIdLowerF = 2131361951;
        public static int viewIdLowerF0 = 2131364623;
        public static int viewIdLowerF1 = 2131366195;
        public static int viewIdLowerF2 = 2131367610;
        public static int viewIdLowerF3 = 2131368942;
        public static int viewIdLowerG = 2131361952;
        public static int viewIdLowerG0 = 2131364673;
        public static int viewIdLowerG1 = 2131366427;
        public static int viewIdLowerG2 = 2131367656;
        public static int viewIdLowerH = 2131361953;
        public static int viewIdLowerH0 = 2131364675;
        public static int viewIdLowerH1 = 2131366462;
        public static int viewIdLowerH2 = 2131367697;
        public static int viewIdLowerI = 2131361954;
        public static int viewIdLowerI0 = 2131364691;
        public static int viewIdLowerI1 = 2131366472;
        public static int viewIdLowerI2 = 2131367733;
        public static int viewIdLowerJ = 2131361955;
        public static int viewIdLowerJ0 = 2131364721;
        public static int viewIdLowerJ1 = 2131366473;
        public static int viewIdLowerJ2 = 2131367765;
        public static int viewIdLowerK = 2131361956;
        public static int viewIdLowerK0 = 2131364722;
        public static int viewIdLowerK1 = 2131366506;
        public static int viewIdLowerK2 = 2131367766;
        public static int viewIdLowerL = 2131361957;
        public static int viewIdLowerL0 = 2131364723;
        public static int viewIdLowerL1 = 2131366631;
        public static int viewIdLowerL2 = 2131367768;
        public static int viewIdLowerM = 2131361958;
        public static int viewIdLowerM0 = 2131364724;
        public static int viewIdLowerM1 = 2131366710;
        public static int viewIdLowerM2 = 2131367813;
        public static int viewIdLowerN = 2131361959;
        public static int viewIdLowerN0 = 2131364725;
        public static int viewIdLowerN1 = 2131366711;
        public static int viewIdLowerN2 = 2131367814;
        public static int viewIdLowerO = 2131361960;
        public static int viewIdLowerO0 = 2131364726;
        public static int viewIdLowerO1 = 2131366844;
        public static int viewIdLowerO2 = 2131367830;
        public static int viewIdLowerP = 2131362540;
        public static int viewIdLowerP0 = 2131364727;
        public static int viewIdLowerP1 = 2131366845;
        public static int viewIdLowerP2 = 2131367835;
        public static int viewIdLowerQ = 2131362732;
        public static int viewIdLowerQ0 = 2131364742;
        public static int viewIdLowerQ1 = 2131366915;
        public static int viewIdLowerQ2 = 2131367980;
        public static int viewIdLowerR = 2131362756;
        public static int viewIdLowerR0 = 2131364744;
        public static int viewIdLowerR1 = 2131366923;
        public static int viewIdLowerR2 = 2131367981;
        public static int viewIdLowerS = 2131362781;
        public static int viewIdLowerS0 = 2131364864;
        public static int viewIdLowerS1 = 2131366924;
        public static int viewIdLowerS2 = 2131368052;
        public static int viewIdLowerT = 2131362782;
        public static int viewIdLowerT0 = 2131364865;
        public static int viewIdLowerT1 = 2131366949;
        public static int viewIdLowerT2 = 2131368108;
        public static int viewIdLowerU = 2131362798;
        public static int viewIdLowerU0 = 2131364868;
        public static int viewIdLowerU1 = 2131366953;
        public static int viewIdLowerU2 = 2131368232;
        public static int viewIdLowerV = 2131362986;
        public static int viewIdLowerV0 = 2131364872;
        public static int viewIdLowerV1 = 2131366954;
        public static int viewIdLowerV2 = 2131368250;
        public static int viewIdLowerW = 2131362997;
        public static int viewIdLowerW0 = 2131364885;
        public static int viewIdLowerW1 = 2131366955;
        public static int viewIdLowerW2 = 2131368285;
        public static int viewIdLowerX = 2131362998;
        public static int viewIdLowerX0 = 2131364892;
        public static int viewIdLowerX1 = 2131366956;
        public static int viewIdLowerX2 = 2131368317;
        public static int viewIdLowerY = 2131363014;
        public static int viewIdLowerY0 = 2131364896;
        public static int viewIdLowerY1 = 2131366996;
        public static int viewIdLowerY2 = 2131368349;
        public static int viewIdLowerZ = 2131363281;
        public static int viewIdLowerZ0 = 2131364926;
        public static int viewIdLowerZ1 = 2131367011;
        public static int viewIdLowerZ2 = 2131368413;

        private id() {
        }
    }

    public static final class integer {
        private integer() {
        }
    }

    /**
     * These are layout ids, all distinct. The fields are static but not final, so they are not
     * compile-time constants.
     */
    public static final class layout {
        /** The light function panel. */
        public static int light_scene_func_select_panel = com.example.smarthome.R.layout.light_scene_func_select_panel;
        /** The scene editor's device rows and list header. */
        public static int light_scene_device_item = com.example.smarthome.R.layout.light_scene_device_item;
        public static int light_scene_device_header = com.example.smarthome.R.layout.light_scene_device_header;
        public static int light_scene_item_placeholder = com.example.smarthome.R.layout.light_scene_item_placeholder;
        public static int light_scene_item_display_type_1 = com.example.smarthome.R.layout.light_scene_item_display_type_1;
        public static int light_scene_item_display_type_2 = com.example.smarthome.R.layout.light_scene_item_display_type_2;
        public static int light_scene_item_display_type_3 = com.example.smarthome.R.layout.light_scene_item_display_type_3;
        public static int light_scene_item_display_default = com.example.smarthome.R.layout.light_scene_item_display_default;
        public static int light_scene_slide_panel = com.example.smarthome.R.layout.light_scene_slide_panel;
        public static int light_scene_panel_adjust = com.example.smarthome.R.layout.light_scene_panel_adjust;
        /** The creation's area step: its header and room rows. */
        public static int light_scene_room_header = com.example.smarthome.R.layout.light_scene_room_header;
        public static int light_scene_room_item = com.example.smarthome.R.layout.light_scene_room_item;
        /** The scene type step's FAQ header and type rows. */
        public static int light_scene_type_faq_header = com.example.smarthome.R.layout.light_scene_type_faq_header;
        public static int light_scene_type_item = com.example.smarthome.R.layout.light_scene_type_item;
        /** The home's music layout: the same views as the floating indicator. */
        public static int light_scene_home_music_layout = com.example.smarthome.R.layout.light_scene_home_music_float_view;
        /** The home's floating music indicator. */
        public static int light_scene_home_music_float_view = com.example.smarthome.R.layout.light_scene_home_music_float_view;
        /** The light scene entrance page. */
        public static int layoutLightSceneEntrance = com.example.smarthome.R.layout.light_scene_entrance;
        /** The light scene sort page, its room rows and their scene rows. */
        public static int layoutLightSceneSort = com.example.smarthome.R.layout.light_scene_sort;
        public static int light_scene_sort_room_item = com.example.smarthome.R.layout.light_scene_sort_room_item;
        public static int light_scene_sort_scene_item = com.example.smarthome.R.layout.light_scene_sort_scene_item;
        /** The dimming page's panel. */
        public static int layoutDimmingDialog = com.example.smarthome.R.layout.light_scene_dimming_dialog;
        public static int light_scene_dimming_stepper_view = com.example.smarthome.R.layout.light_scene_dimming_stepper_view;
        public static int layoutA = 2131559949;
        public static int layoutB = 2131559950;
        public static int layoutC = 2131559951;
        public static int layoutD = 2131559952;
        /**
         * Values skip one here: layoutD is 2131559952 and layoutE is 2131559954.
         */
        public static int layoutE = 2131559954;
        public static int layoutF = 2131559955;
        public static int layoutG = 2131559956;
        public static int layoutH = 2131559957;
        public static int layoutI = 2131559958;
        public static int layoutJ = 2131559959;
        public static int layoutK = 2131559960;
        public static int layoutL = 2131559961;
        public static int layoutM = 2131559962;
        public static int layoutN = 2131559963;
        public static int layoutO = 2131559964;
        public static int layoutP = 2131559965;
        public static int layoutQ = 2131559966;
        public static int layoutR = 2131559967;
        public static int layoutS = 2131559968;
        /**
         * layoutT jumps to 2131560560, far past layoutS at 2131559968.
         */
        public static int layoutT = 2131560560;
        public static int layoutU = 2131560565;
        public static int layoutV = 2131560566;
        public static int layoutW = 2131560567;
        public static int layoutX = 2131560568;
        public static int layoutY = 2131560569;
        public static int layoutZ = 2131560570;
        /**
         * The lower-case series lies below layoutA at 2131559949. The exceptions are layoutLowerA0 and
         * layoutLowerB0, which sit above layoutZ at 2131560570.
         */
        public static int layoutLowerA = 2131559912;
        public static int layoutLowerA0 = 2131560573;
        public static int layoutLowerB = 2131559914;
        public static int layoutLowerB0 = 2131560577;
        public static int layoutLowerC = 2131559915;
        public static int layoutLowerD = 2131559916;
        public static int layoutLowerE = 2131559923;
        public static int layoutLowerF = 2131559924;
        public static int layoutLowerG = 2131559925;
        public static int layoutLowerH = 2131559927;
        public static int layoutLowerI = 2131559928;
        public static int layoutLowerJ = 2131559929;
        public static int layoutLowerK = 2131559930;
        public static int layoutLowerL = 2131559931;
        public static int layoutLowerM = 2131559932;
        public static int layoutLowerN = 2131559934;
        public static int layoutLowerO = 2131559936;
        public static int layoutLowerP = 2131559937;
        public static int layoutLowerQ = 2131559938;
        public static int layoutLowerR = 2131559939;
        public static int layoutLowerS = 2131559940;
        public static int layoutLowerT = 2131559941;
        public static int layoutLowerU = 2131559942;
        public static int layoutLowerV = 2131559943;
        public static int layoutLowerW = 2131559944;
        public static int layoutLowerX = 2131559945;
        public static int layoutLowerY = 2131559946;
        public static int layoutLowerZ = 2131559948;

        private layout() {
        }
    }

    /**
     * The single navigation id is not final, so it cannot serve as a switch case label.
     */
    public static final class navigation {
        /** The creation's steps. */
        public static int light_scene_create_nav = com.example.smarthome.R.xml.light_scene_create_nav;
        public static int sceneNavigationResource = 2131820550;

        private navigation() {
        }
    }

    /** String resource ids of this package that its users name (hidden strings: each text is its own name). */
    /** The dimming stepper's attributes (their attr ids are the app's). */
    public static final class styleable {
        public static int[] LightSceneDimmingStepperView = com.example.smarthome.R.styleable.LightSceneDimmingStepperView;
        public static int LightSceneDimmingStepperView_step = com.example.smarthome.R.styleable.LightSceneDimmingStepperView_step;
        public static int LightSceneDimmingStepperView_title = com.example.smarthome.R.styleable.LightSceneDimmingStepperView_title;
        public static int LightSceneDimmingStepperView_addText = com.example.smarthome.R.styleable.LightSceneDimmingStepperView_addText;
        public static int LightSceneDimmingStepperView_reduceText = com.example.smarthome.R.styleable.LightSceneDimmingStepperView_reduceText;
        public static int LightSceneDimmingStepperView_icon = com.example.smarthome.R.styleable.LightSceneDimmingStepperView_icon;

        private styleable() {
        }
    }

    public static final class style {
        /** The "add action" menu. */
        public static int LightSceneDialogTheme = com.example.smarthome.R.style.LightSceneDialogTheme;
    }

    public static final class string {
      /** The rhythm custom mode: the clear question and the node types 1 to 4. */
      public static int y = com.example.smarthome.R.string.light_rhythm_clear_confirm;
      public static int X = com.example.smarthome.R.string.light_rhythm_node_sunrise;
      public static int Y = com.example.smarthome.R.string.light_rhythm_node_noon;
      public static int Z = com.example.smarthome.R.string.light_rhythm_node_sunset;
      public static int a0 = com.example.smarthome.R.string.light_rhythm_node_night;
      /** The rhythm step: its titles (create d0, edit m0), the exit question (n0, o0), the mode tabs (natural z, custom E), the background, colour and icon choices (G, H, q0) and the delete question (p). */
      public static int d0 = com.example.smarthome.R.string.light_step_create_title;
      public static int m0 = com.example.smarthome.R.string.light_step_edit_title;
      public static int n0 = com.example.smarthome.R.string.light_step_exit_edit_title;
      public static int o0 = com.example.smarthome.R.string.light_step_exit_edit_content;
      public static int z = com.example.smarthome.R.string.light_rhythm_mode_natural;
      public static int E = com.example.smarthome.R.string.light_rhythm_mode_custom;
      public static int G = com.example.smarthome.R.string.light_step_select_background;
      public static int H = com.example.smarthome.R.string.light_step_select_color;
      public static int q0 = com.example.smarthome.R.string.light_step_select_icon;
      public static int p = com.example.smarthome.R.string.light_rhythm_delete_confirm;
      /** The condition/action page's titles. */
      public static int action_detail_title = com.example.smarthome.R.string.light_action_detail_title;
      public static int condition_detail_title = com.example.smarthome.R.string.light_condition_detail_title;
      /** The "add action" menu's entries. */
      public static int light_scene_action_device = com.example.smarthome.R.string.light_action_device;
      public static int light_scene_action_delay = com.example.smarthome.R.string.light_action_delay;
      /** The "add condition" menu. */
      public static int light_scene_condition_limit_tip = com.example.smarthome.R.string.light_condition_limit_tip;
      /** The save step. */
      public static int light_scene_save_title = com.example.smarthome.R.string.light_save_title;
      public static int scene_color_title = com.example.smarthome.R.string.light_save_color_title;
      public static int scene_background_title = com.example.smarthome.R.string.light_save_background_title;
      public static int scene_icon_title = com.example.smarthome.R.string.light_save_icon_title;
      public static int next_step = com.example.smarthome.R.string.light_scene_next;
      /** The custom step. */
      public static int light_scene_confirm_tip = com.example.smarthome.R.string.light_step_confirm_tip;
      public static int light_scene_create_title = com.example.smarthome.R.string.light_step_create_title;
      public static int light_scene_edit_title = com.example.smarthome.R.string.light_step_edit_title;
      public static int light_scene_exit_edit_content = com.example.smarthome.R.string.light_step_exit_edit_content;
      public static int light_scene_exit_edit_title = com.example.smarthome.R.string.light_step_exit_edit_title;
      public static int light_scene_next = com.example.smarthome.R.string.light_scene_next;
      public static int light_scene_no_action_desc = com.example.smarthome.R.string.light_step_no_action_desc;
      public static int light_scene_no_action_title = com.example.smarthome.R.string.light_step_no_action_title;
      public static int light_scene_save_confirm = com.example.smarthome.R.string.light_step_save_confirm;
      public static int light_scene_save_confirm_tip = com.example.smarthome.R.string.light_step_save_confirm_tip;
      public static int light_scene_select_all = com.example.smarthome.R.string.light_step_select_all;
      public static int light_scene_select_background = com.example.smarthome.R.string.light_step_select_background;
      public static int light_scene_select_color = com.example.smarthome.R.string.light_step_select_color;
      public static int light_scene_select_icon = com.example.smarthome.R.string.light_step_select_icon;
      public static int light_scene_unselect_all = com.example.smarthome.R.string.light_step_unselect_all;
      public static int scene_name_empty = com.example.smarthome.R.string.light_step_name_empty;
      public static int scene_name_too_long = com.example.smarthome.R.string.light_step_name_too_long;
      public static int light_edit_scene = com.example.smarthome.R.string.light_edit_scene;
      public static int light_edit_situation = com.example.smarthome.R.string.light_edit_situation;
      public static int light_edit_music = com.example.smarthome.R.string.light_edit_music;
      public static int light_edit_no_action = com.example.smarthome.R.string.light_edit_no_action;
      public static int light_edit_high_power = com.example.smarthome.R.string.light_edit_high_power;
      public static int light_edit_tip = com.example.smarthome.R.string.light_edit_tip;
      public static int light_scene_selected_not_found = com.example.smarthome.R.string.light_func_selected_not_found;
      /** The scene editor's device list. */
      public static int scene_white_light = com.example.smarthome.R.string.light_device_white_light;
      public static int scene_temperature = com.example.smarthome.R.string.light_device_temperature;
      public static int scene_brightness = com.example.smarthome.R.string.light_device_brightness;
      public static int scene_colour_light = com.example.smarthome.R.string.light_device_colour_light;
      public static int scene_light_off = com.example.smarthome.R.string.light_device_light_off;
      public static int scene_no_action_selected = com.example.smarthome.R.string.light_device_no_action_selected;
      public static int scene_value_unset = com.example.smarthome.R.string.light_device_value_unset;
      public static int scene_music = com.example.smarthome.R.string.light_device_music;
      public static int scene_light_scene = com.example.smarthome.R.string.light_device_light_scene;
      public static int scene_no_action = com.example.smarthome.R.string.light_device_no_action;
      public static int scene_state_first_tip = com.example.smarthome.R.string.light_device_state_first_tip;
      public static int scene_state_second_tip = com.example.smarthome.R.string.light_device_state_second_tip;
      public static int scene_state_third_tip = com.example.smarthome.R.string.light_device_state_third_tip;
      public static int scene_header_title = com.example.smarthome.R.string.light_device_header_title;
      public static int scene_header_edit_title = com.example.smarthome.R.string.light_device_header_edit_title;
      public static int light_scene_brightness = com.example.smarthome.R.string.light_scene_brightness;
      public static int light_scene_temperature = com.example.smarthome.R.string.light_scene_temperature;
      public static int light_scene_colour = com.example.smarthome.R.string.light_scene_colour;
      public static int light_scene_range_bright = com.example.smarthome.R.string.light_scene_range_bright;
      public static int light_scene_range_temp = com.example.smarthome.R.string.light_scene_range_temp;
      public static int light_scene_range_colour = com.example.smarthome.R.string.light_scene_range_colour;
      public static int light_scene_tip = com.example.smarthome.R.string.light_scene_tip;
      public static int g = com.example.smarthome.R.string.light_scene_map_title;
      public static int r = com.example.smarthome.R.string.light_scene_map_longitude;
      public static int q = com.example.smarthome.R.string.light_scene_map_latitude;
      public static int lightSceneAppSelectLocation = com.example.smarthome.R.string.light_scene_select_location;
      public static int light_scene_create_success = com.example.smarthome.R.string.light_scene_create_success;
      public static int light_scene_confirm_title = com.example.smarthome.R.string.light_scene_confirm_title;
      public static int light_scene_confirm_content = com.example.smarthome.R.string.light_scene_confirm_content;
      public static int light_scene_confirm = com.example.smarthome.R.string.light_scene_confirm;
      public static int light_scene_step_area_title = com.example.smarthome.R.string.light_scene_step_area_title;
      public static int light_scene_room_header_title = com.example.smarthome.R.string.light_scene_room_header_title;
      public static int select_scene_type = com.example.smarthome.R.string.select_scene_type;
      public static int no_rhythm_scenes_available = com.example.smarthome.R.string.no_rhythm_scenes_available;
      public static int got_it = com.example.smarthome.R.string.got_it;
      public static int template_change_ongoing = com.example.smarthome.R.string.template_change_ongoing;
      public static int light_scene_type_faq_header = com.example.smarthome.R.string.light_scene_type_faq_header;
      /** The scene types' names: custom (l0), gateway (K), Bluetooth (J), rhythm (B0), the room's presets (L). */
      public static int l0 = com.example.smarthome.R.string.light_scene_type_custom;
      public static int K = com.example.smarthome.R.string.light_scene_type_zigbee;
      public static int J = com.example.smarthome.R.string.light_scene_type_bluetooth;
      public static int B0 = com.example.smarthome.R.string.light_scene_type_rhythm;
      public static int L = com.example.smarthome.R.string.light_scene_type_preset;
      public static int light_scene_preview_faq_title = com.example.smarthome.R.string.light_scene_preview_faq_title;
      public static int light_scene_type6_faq_title = com.example.smarthome.R.string.light_scene_type6_faq_title;
      public static int light_scene_type7_faq_title = com.example.smarthome.R.string.light_scene_type7_faq_title;
      public static int light_scene_rhythm_faq_title = com.example.smarthome.R.string.light_scene_rhythm_faq_title;
      public static int light_scene_type999_faq_title = com.example.smarthome.R.string.light_scene_type999_faq_title;
      public static int light_scene_preview_faq_header_text = com.example.smarthome.R.string.light_scene_preview_faq_header_text;
      public static int light_scene_type6_faq_header_text = com.example.smarthome.R.string.light_scene_type6_faq_header_text;
      public static int light_scene_type7_faq_header_text = com.example.smarthome.R.string.light_scene_type7_faq_header_text;
      public static int light_scene_rhythm_faq_header_text = com.example.smarthome.R.string.light_scene_rhythm_faq_header_text;
      public static int light_scene_type999_faq_header_text = com.example.smarthome.R.string.light_scene_type999_faq_header_text;
      public static int stringSceneTitle = com.example.smarthome.R.string.light_scene_title;
      public static int stringUnsupported = com.example.smarthome.R.string.light_scene_unsupported;
      public static int stringSortTitle = com.example.smarthome.R.string.light_scene_sort_title;
      public static int stringDeleteTitle = com.example.smarthome.R.string.light_scene_sort_delete_title;
      public static int stringDeleteMessage = com.example.smarthome.R.string.light_scene_sort_delete_message;
      public static int e = com.example.smarthome.R.string.light_scene_plug_e;

      public static int o = com.example.smarthome.R.string.light_scene_plug_o;

      private string() {}
    }

}
