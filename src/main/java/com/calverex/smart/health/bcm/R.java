package com.calverex.smart.health.bcm;

public final class R {
    /**
     * Holds no animation entries; the private constructor blocks instantiation.
     */
    public static final class anim {
        private anim() {
        }
    }

    /**
     * Holds no animator entries; the private constructor keeps it uninstantiable.
     */
    public static final class animator {
        private animator() {
        }
    }

    /**
     * Holds no attribute entries; the private constructor prevents creating instances.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * Holds no boolean entries; the private constructor blocks instantiation.
     */
    public static final class bool {
        private bool() {
        }
    }

    /**
     * Holds no color entries; the private constructor prevents creating instances.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Holds no dimension entries; the private constructor keeps it uninstantiable.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Drawable resource IDs held as static fields. The fields are static but not final, so they are
     * not compile-time constants. Other classes read the value at run time instead of getting a copy
     * at compile time, and no field here can be a switch case label. Since they are also public, any
     * code can assign a new value, and every later read sees it.
     */
    public static final class drawable {
        /**
         * Values rise along with the name order but are not contiguous. For example, abc_vector_test
         * is 0x7f080055 and the next field, btn_checkbox_checked_mtrl, is 0x7f0802dd, a jump of 0x288
         * (648). Never compute one ID by adding an offset to another; always read the named field.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
        public static int abc_action_bar_item_background_material = 0x7f080008;
        public static int abc_btn_borderless_material = 0x7f080009;
        public static int abc_btn_check_material = 0x7f08000a;
        public static int abc_btn_check_material_anim = 0x7f08000b;
        public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
        public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
        public static int abc_btn_colored_material = 0x7f08000e;
        public static int abc_btn_default_mtrl_shape = 0x7f08000f;
        public static int abc_btn_radio_material = 0x7f080010;
        public static int abc_btn_radio_material_anim = 0x7f080011;
        public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
        public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
        public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
        public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
        public static int abc_cab_background_internal_bg = 0x7f080016;
        public static int abc_cab_background_top_material = 0x7f080017;
        public static int abc_cab_background_top_mtrl_alpha = 0x7f080018;
        public static int abc_control_background_material = 0x7f080019;
        public static int abc_dialog_material_background = 0x7f08001a;
        public static int abc_edit_text_material = 0x7f08001b;
        public static int abc_ic_ab_back_material = 0x7f08001c;
        public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
        public static int abc_ic_clear_material = 0x7f08001e;
        public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
        public static int abc_ic_go_search_api_material = 0x7f080020;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
        public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
        public static int abc_ic_menu_overflow_material = 0x7f080023;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
        public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
        public static int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
        public static int abc_ic_search_api_material = 0x7f080027;
        public static int abc_ic_voice_search_api_material = 0x7f080028;
        public static int abc_item_background_holo_dark = 0x7f080029;
        public static int abc_item_background_holo_light = 0x7f08002a;
        public static int abc_list_divider_material = 0x7f08002b;
        public static int abc_list_divider_mtrl_alpha = 0x7f08002c;
        public static int abc_list_focused_holo = 0x7f08002d;
        public static int abc_list_longpressed_holo = 0x7f08002e;
        public static int abc_list_pressed_holo_dark = 0x7f08002f;
        public static int abc_list_pressed_holo_light = 0x7f080030;
        public static int abc_list_selector_background_transition_holo_dark = 0x7f080031;
        public static int abc_list_selector_background_transition_holo_light = 0x7f080032;
        public static int abc_list_selector_disabled_holo_dark = 0x7f080033;
        public static int abc_list_selector_disabled_holo_light = 0x7f080034;
        public static int abc_list_selector_holo_dark = 0x7f080035;
        public static int abc_list_selector_holo_light = 0x7f080036;
        public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
        public static int abc_popup_background_mtrl_mult = 0x7f080038;
        public static int abc_ratingbar_indicator_material = 0x7f080039;
        public static int abc_ratingbar_material = 0x7f08003a;
        public static int abc_ratingbar_small_material = 0x7f08003b;
        public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
        public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
        public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
        public static int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
        public static int abc_scrubber_track_mtrl_alpha = 0x7f080040;
        public static int abc_seekbar_thumb_material = 0x7f080041;
        public static int abc_seekbar_tick_mark_material = 0x7f080042;
        public static int abc_seekbar_track_material = 0x7f080043;
        public static int abc_spinner_mtrl_am_alpha = 0x7f080044;
        public static int abc_spinner_textfield_background_material = 0x7f080045;
        public static int abc_star_black_48dp = 0x7f080046;
        public static int abc_star_half_black_48dp = 0x7f080047;
        public static int abc_switch_thumb_material = 0x7f080048;
        public static int abc_switch_track_mtrl_alpha = 0x7f080049;
        public static int abc_tab_indicator_material = 0x7f08004a;
        public static int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
        public static int abc_text_cursor_material = 0x7f08004c;
        public static int abc_text_select_handle_left_mtrl = 0x7f08004d;
        public static int abc_text_select_handle_middle_mtrl = 0x7f08004e;
        public static int abc_text_select_handle_right_mtrl = 0x7f08004f;
        public static int abc_textfield_activated_mtrl_alpha = 0x7f080050;
        public static int abc_textfield_default_mtrl_alpha = 0x7f080051;
        public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
        public static int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
        public static int abc_textfield_search_material = 0x7f080054;
        public static int abc_vector_test = 0x7f080055;
        public static int btn_checkbox_checked_mtrl = 0x7f0802dd;
        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0802de;
        public static int btn_checkbox_unchecked_mtrl = 0x7f0802df;
        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0802e0;
        /**
         * Another hole: btn_checkbox_unchecked_to_checked_mtrl_animation is 0x7f0802e0 and this is
         * 0x7f0802e3, so 0x7f0802e1 and 0x7f0802e2 have no name in this class. Code that loops over a
         * numeric range of IDs would hit values that match none of these fields.
         */
        public static int btn_radio_off_mtrl = 0x7f0802e3;
        public static int btn_radio_off_to_on_mtrl_animation = 0x7f0802e4;
        public static int btn_radio_on_mtrl = 0x7f0802e5;
        public static int btn_radio_on_to_off_mtrl_animation = 0x7f0802e6;
        public static int common_full_open_on_phone = 0x7f080590;
        public static int common_google_signin_btn_icon_dark = 0x7f080591;
        public static int common_google_signin_btn_icon_dark_focused = 0x7f080592;
        public static int common_google_signin_btn_icon_dark_normal = 0x7f080593;
        public static int common_google_signin_btn_icon_dark_normal_background = 0x7f080594;
        public static int common_google_signin_btn_icon_disabled = 0x7f080595;
        public static int common_google_signin_btn_icon_light = 0x7f080596;
        public static int common_google_signin_btn_icon_light_focused = 0x7f080597;
        public static int common_google_signin_btn_icon_light_normal = 0x7f080598;
        public static int common_google_signin_btn_icon_light_normal_background = 0x7f080599;
        public static int common_google_signin_btn_text_dark = 0x7f08059a;
        public static int common_google_signin_btn_text_dark_focused = 0x7f08059b;
        public static int common_google_signin_btn_text_dark_normal = 0x7f08059c;
        public static int common_google_signin_btn_text_dark_normal_background = 0x7f08059d;
        public static int common_google_signin_btn_text_disabled = 0x7f08059e;
        public static int common_google_signin_btn_text_light = 0x7f08059f;
        public static int common_google_signin_btn_text_light_focused = 0x7f0805a0;
        public static int common_google_signin_btn_text_light_normal = 0x7f0805a1;
        public static int common_google_signin_btn_text_light_normal_background = 0x7f0805a2;
        public static int googleg_disabled_color_18 = 0x7f0806fd;
        public static int googleg_standard_color_18 = 0x7f0806fe;
        public static int library_drawable_test = 0x7f080960;
        public static int notification_action_background = 0x7f080bd0;
        public static int notification_bg = 0x7f080bd1;
        public static int notification_bg_low = 0x7f080bd2;
        public static int notification_bg_low_normal = 0x7f080bd3;
        public static int notification_bg_low_pressed = 0x7f080bd4;
        public static int notification_bg_normal = 0x7f080bd5;
        public static int notification_bg_normal_pressed = 0x7f080bd6;
        /**
         * The run skips again: notification_bg_normal_pressed is 0x7f080bd6 and this is 0x7f080bd8, so
         * 0x7f080bd7 has no name here. The group above counts up by one from 0x7f080bd0, which makes
         * the gap easy to miss.
         */
        public static int notification_icon_background = 0x7f080bd8;
        public static int notification_template_icon_bg = 0x7f080bd9;
        public static int notification_template_icon_low_bg = 0x7f080bda;
        public static int notification_tile_bg = 0x7f080bdb;
        public static int notify_panel_notification_icon_bg = 0x7f080bdc;
        public static int test_library_drawable_test = 0x7f080f09;
        public static int tooltip_frame_dark = 0x7f080fd7;
        public static int tooltip_frame_light = 0x7f080fd8;

        /**
         * Private so the holder is never instantiated; use only the static fields.
         */
        private drawable() {
        }
    }

    /**
     * Holds no view ID entries; the private constructor blocks instantiation.
     */
    public static final class id {
        private id() {
        }
    }

    /**
     * Holds no integer entries; the private constructor prevents creating instances.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Holds no interpolator entries; the private constructor keeps it uninstantiable.
     */
    public static final class interpolator {
        private interpolator() {
        }
    }

    /**
     * Holds no layout entries; the private constructor blocks instantiation.
     */
    public static final class layout {
        private layout() {
        }
    }

    /**
     * Holds no raw entries; the private constructor prevents creating instances.
     */
    public static final class raw {
        private raw() {
        }
    }

    /**
     * Holds no string entries; the private constructor keeps it uninstantiable.
     */
    public static final class string {
        private string() {
        }
    }

    /**
     * Holds no style entries; the private constructor blocks instantiation.
     */
    public static final class style {
        private style() {
        }
    }

    /**
     * Arrays of attribute IDs for styled-attribute lookups. Each field is public, static and not
     * final, and arrays are mutable. A write to either the field or one of its elements is therefore
     * seen by every later reader.
     */
    public static final class styleable {
        /**
         * Each array is in ascending order, and entries starting 0x01 sort before those starting 0x7f.
         * When an array is passed to obtainStyledAttributes, each value in the returned TypedArray
         * sits at the same index as its ID here. Inserting or reordering one entry therefore shifts
         * every index after it. This array has 29 entries, at indices 0 to 28.
         */
        public static int[] attrIds01 = {0x7f04008a, 0x7f040092, 0x7f040093, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f040340, 0x7f040367, 0x7f040368, 0x7f0403a4, 0x7f040452, 0x7f04045a, 0x7f040463, 0x7f040464, 0x7f04046a, 0x7f040498, 0x7f0404f6, 0x7f0405bd, 0x7f0406a4, 0x7f0406fb, 0x7f04070b, 0x7f04070c, 0x7f040893, 0x7f040897, 0x7f040a0c, 0x7f040a1a};
        /**
         * Single entry, read at index 0. The same ID is also at index 0 of attrIds21 and attrIds30.
         */
        public static int[] attrIds02 = {0x10100b3};
        public static int[] attrIds03 = {0x101013f};
        /**
         * Empty array. A lookup with it returns no values, and any index into the result is out of
         * range.
         */
        public static int[] attrIds04 = new int[0];
        public static int[] attrIds05 = {0x7f04008a, 0x7f040092, 0x7f04026e, 0x7f040452, 0x7f040897, 0x7f040a1a};
        public static int[] attrIds06 = {0x7f0403ca, 0x7f04049f};
        public static int[] attrIds07 = {0x10100f2, 0x7f040124, 0x7f040128, 0x7f0405a5, 0x7f0405a6, 0x7f04069d, 0x7f04082a, 0x7f040847};
        public static int[] attrIds08 = {0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d};
        public static int[] attrIds09 = {0x10100d0, 0x1010199};
        public static int[] attrIds10 = {0x1010199, 0x1010449, 0x101044a, 0x101044b};
        public static int[] attrIds11 = {0x1010119, 0x7f040868, 0x7f040a08, 0x7f040a0a};
        public static int[] attrIds12 = {0x1010142, 0x7f040a00, 0x7f040a01, 0x7f040a02};
        public static int[] attrIds13 = {0x1010034, 0x101016d, 0x101016e, 0x101016f, 0x1010170, 0x1010392, 0x1010393};
        public static int[] attrIds14 = {0x1010034, 0x7f040078, 0x7f040079, 0x7f04007a, 0x7f04007b, 0x7f04007c, 0x7f04037a, 0x7f04037b, 0x7f04037d, 0x7f04037e, 0x7f040380, 0x7f040381, 0x7f040382, 0x7f040383, 0x7f040409, 0x7f04042f, 0x7f040438, 0x7f04052c, 0x7f04059c, 0x7f0408db, 0x7f040916};
        /**
         * Mixed-prefix ordering example: 0x1010057 and 0x10100ae sit at indices 0 and 1, and the
         * 0x7f04... entries start at index 2. This is the longest array here, so a shifted index is
         * hardest to spot in it.
         */
        public static int[] attrIds15 = {0x1010057, 0x10100ae, 0x7f04000e, 0x7f04000f, 0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022, 0x7f040023, 0x7f040024, 0x7f040025, 0x7f040026, 0x7f040027, 0x7f040028, 0x7f040029, 0x7f04002a, 0x7f04002b, 0x7f04002c, 0x7f04002d, 0x7f04002e, 0x7f040033, 0x7f040048, 0x7f040049, 0x7f04004a, 0x7f04004b, 0x7f040076, 0x7f0400fc, 0x7f04011c, 0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f040120, 0x7f04012a, 0x7f04012b, 0x7f04022e, 0x7f040239, 0x7f04027c, 0x7f04027d, 0x7f04027e, 0x7f040280, 0x7f040281, 0x7f040282, 0x7f040283, 0x7f04029c, 0x7f04029e, 0x7f0402b4, 0x7f0402e9, 0x7f04035d, 0x7f04035e, 0x7f04035f, 0x7f04036d, 0x7f040372, 0x7f040388, 0x7f040389, 0x7f0403a1, 0x7f0403a2, 0x7f0403a3, 0x7f040463, 0x7f04048b, 0x7f0405a1, 0x7f0405a2, 0x7f0405a3, 0x7f0405a4, 0x7f0405a7, 0x7f0405a8, 0x7f0405a9, 0x7f0405aa, 0x7f0405ab, 0x7f0405ac, 0x7f0405ad, 0x7f0405ae, 0x7f0405af, 0x7f0406d3, 0x7f0406d4, 0x7f0406d5, 0x7f0406fa, 0x7f0406fc, 0x7f040745, 0x7f04074a, 0x7f04074b, 0x7f04074c, 0x7f0407e8, 0x7f0407ed, 0x7f0407f3, 0x7f0407f4, 0x7f040859, 0x7f04085a, 0x7f0408b5, 0x7f0408f2, 0x7f0408f4, 0x7f0408f5, 0x7f0408f6, 0x7f0408f8, 0x7f0408f9, 0x7f0408fa, 0x7f0408fb, 0x7f040908, 0x7f04090a, 0x7f040a22, 0x7f040a23, 0x7f040a25, 0x7f040a26, 0x7f040a88, 0x7f040ac9, 0x7f040aca, 0x7f040acb, 0x7f040acc, 0x7f040acd, 0x7f040ace, 0x7f040acf, 0x7f040ad0, 0x7f040ad1, 0x7f040ad2};
        public static int[] attrIds16 = {0x7f04004e};
        public static int[] attrIds17 = {0x7f040744, 0x7f04081d};
        public static int[] attrIds18 = {0x10101a5, 0x101031f, 0x1010647, 0x7f04004f, 0x7f040526};
        public static int[] attrIds19 = {0x1010107, 0x7f040121, 0x7f04012c, 0x7f04012d};
        public static int[] attrIds20 = {0x7f040511, 0x7f04087f};
        public static int[] attrIds21 = {0x10100b3, 0x7f040538, 0x7f040539, 0x7f04053a, 0x7f04056b, 0x7f040578, 0x7f040579};
        public static int[] attrIds22 = {0x7f04006e, 0x7f04006f, 0x7f0400bf, 0x7f04027b, 0x7f04037f, 0x7f040440, 0x7f040858, 0x7f040929};
        public static int[] attrIds23 = {0x7f040430, 0x7f040431, 0x7f040432, 0x7f040433, 0x7f040434, 0x7f040435, 0x7f040436};
        public static int[] attrIds24 = {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f04042e, 0x7f040437, 0x7f040438, 0x7f040439, 0x7f040a4a};
        public static int[] attrIds25 = {0x1010003, 0x10100d0, 0x10100d1};
        public static int[] attrIds26 = {0x1010003, 0x10100d1};
        public static int[] attrIds27 = {0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
        public static int[] attrIds28 = {0x10101a5, 0x1010514};
        public static int[] attrIds29 = {0x10100af, 0x10100c4, 0x1010126, 0x1010127, 0x1010128, 0x7f040368, 0x7f040370, 0x7f040626, 0x7f040825};
        public static int[] attrIds30 = {0x10100b3, 0x10100f4, 0x10100f5, 0x1010181};
        public static int[] attrIds31 = {0x10102ac, 0x10102ad};
        public static int[] attrIds32 = {0x7f040252, 0x7f040489, 0x7f04048a};
        public static int[] attrIds33 = {0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0};
        public static int[] attrIds34 = {0x1010002, 0x101000e, 0x10100d0, 0x1010106, 0x1010194, 0x10101de, 0x10101df, 0x10101e1, 0x10101e2, 0x10101e3, 0x10101e4, 0x10101e5, 0x101026f, 0x7f04001b, 0x7f04002f, 0x7f040031, 0x7f040050, 0x7f0402d9, 0x7f040472, 0x7f040473, 0x7f04062c, 0x7f040636, 0x7f0406b3, 0x7f040820, 0x7f040a28};
        public static int[] attrIds35 = {0x10100ae, 0x101012c, 0x101012d, 0x101012e, 0x101012f, 0x1010130, 0x1010131, 0x7f040701, 0x7f04088d};
        public static int[] attrIds36 = {0x1010176, 0x10102c9, 0x7f0406c1};
        public static int[] attrIds37 = {0x7f040876};
        public static int[] attrIds38 = {0x7f0406ca, 0x7f0406d0};
        public static int[] attrIds39 = {0x1010034, 0x10100da, 0x101011f, 0x101014f, 0x1010150, 0x1010220, 0x1010264, 0x7f040056, 0x7f040057, 0x7f040077, 0x7f040267, 0x7f0402ce, 0x7f040352, 0x7f040445, 0x7f040451, 0x7f040459, 0x7f040478, 0x7f040533, 0x7f040742, 0x7f040743, 0x7f0407e4, 0x7f0407e5, 0x7f0407e6, 0x7f040892, 0x7f04089d, 0x7f040a5f, 0x7f040a92};
        public static int[] attrIds40 = {0x7f040129, 0x7f0402a4, 0x7f0407d4};
        public static int[] attrIds41 = {0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f0406fb};
        /**
         * Same six values in the same order as attrIds08, but held in a separate array object.
         * Changing an element of one does not change the other.
         */
        public static int[] attrIds42 = {0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d};
        public static int[] attrIds43 = {0x1010199};
        public static int[] attrIds44 = {0x1010124, 0x1010125, 0x1010142, 0x7f040829, 0x7f040862, 0x7f0408b3, 0x7f0408b4, 0x7f0408b6, 0x7f0409f8, 0x7f0409f9, 0x7f0409fa, 0x7f040a35, 0x7f040a3f, 0x7f040a40};
        public static int[] attrIds45 = {0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x1010099, 0x101009a, 0x101009b, 0x1010161, 0x1010162, 0x1010163, 0x1010164, 0x101038c, 0x10103ac, 0x101045d, 0x10104b6, 0x10104b7, 0x1010585, 0x7f04042f, 0x7f040438, 0x7f0408db, 0x7f040916, 0x7f040a4c};
        public static int[] attrIds46 = {0x10100af, 0x1010140, 0x7f040122, 0x7f040270, 0x7f040271, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402de, 0x7f0402df, 0x7f0405bd, 0x7f0405bf, 0x7f04060e, 0x7f040627, 0x7f0406a1, 0x7f0406a2, 0x7f0406fb, 0x7f040893, 0x7f040895, 0x7f040896, 0x7f040a0c, 0x7f040a10, 0x7f040a11, 0x7f040a12, 0x7f040a13, 0x7f040a14, 0x7f040a15, 0x7f040a17, 0x7f040a18};
        public static int[] attrIds47 = {0x1010000, 0x1010063, 0x101007f, 0x10100d4, 0x10100d5, 0x10100d6, 0x10100d7, 0x10100d8, 0x10100d9, 0x10100da, 0x10100dc, 0x10100e0, 0x1010119, 0x101013f, 0x1010140, 0x1010215, 0x10102a8, 0x10102a9, 0x10102aa, 0x10103a5, 0x10103b0, 0x10103b1, 0x10103b2, 0x10103b3, 0x10103b4, 0x1010440, 0x101046b, 0x101046c, 0x7f0406cc, 0x7f0406cf, 0x7f040921};
        public static int[] attrIds48 = {0x10100d4, 0x7f040094, 0x7f040095};
        public static int[] attrIds49 = {0x10100d0, 0x10100f2, 0x10100f3};

        /**
         * Private so the holder is never instantiated; use only the static arrays.
         */
        private styleable() {
        }
    }
}
