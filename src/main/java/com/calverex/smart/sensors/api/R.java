package com.calverex.smart.sensors.api;

public final class R {
    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class anim {
        private anim() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class bool {
        private bool() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Static int holders with a private constructor, so the class is never instantiated. The fields
     * are not final, which makes them non-constant expressions. They cannot serve as switch case
     * labels, and readers load the current value at run time instead of inlining it. Every value here
     * is distinct.
     */
    public static final class drawable {
        /**
         * The values mostly rise by one per entry, but not always. Never derive one entry from another
         * by adding an offset.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 2131230727;

        public static int abc_action_bar_item_background_material = 2131230728;

        public static int abc_btn_borderless_material = 2131230729;

        public static int abc_btn_check_material = 2131230730;

        public static int abc_btn_check_material_anim = 2131230731;

        public static int abc_btn_check_to_on_mtrl_000 = 2131230732;

        public static int abc_btn_check_to_on_mtrl_015 = 2131230733;

        public static int abc_btn_colored_material = 2131230734;

        public static int abc_btn_default_mtrl_shape = 2131230735;

        public static int abc_btn_radio_material = 2131230736;

        public static int abc_btn_radio_material_anim = 2131230737;

        public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;

        public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;

        public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

        public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

        public static int abc_cab_background_internal_bg = 2131230742;

        public static int abc_cab_background_top_material = 2131230743;

        public static int abc_cab_background_top_mtrl_alpha = 2131230744;

        public static int abc_control_background_material = 2131230745;

        public static int abc_dialog_material_background = 2131230746;

        public static int abc_edit_text_material = 2131230747;

        public static int abc_ic_ab_back_material = 2131230748;

        public static int abc_ic_arrow_drop_right_black_24dp = 2131230749;

        public static int abc_ic_clear_material = 2131230750;

        public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

        public static int abc_ic_go_search_api_material = 2131230752;

        public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

        public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;

        public static int abc_ic_menu_overflow_material = 2131230755;

        public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

        public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

        public static int abc_ic_menu_share_mtrl_alpha = 2131230758;

        public static int abc_ic_search_api_material = 2131230759;

        public static int abc_ic_voice_search_api_material = 2131230760;

        public static int abc_item_background_holo_dark = 2131230761;

        public static int abc_item_background_holo_light = 2131230762;

        public static int abc_list_divider_material = 2131230763;

        public static int abc_list_divider_mtrl_alpha = 2131230764;

        public static int abc_list_focused_holo = 2131230765;

        public static int abc_list_longpressed_holo = 2131230766;

        public static int abc_list_pressed_holo_dark = 2131230767;

        public static int abc_list_pressed_holo_light = 2131230768;

        public static int abc_list_selector_background_transition_holo_dark = 2131230769;

        public static int abc_list_selector_background_transition_holo_light = 2131230770;

        public static int abc_list_selector_disabled_holo_dark = 2131230771;

        public static int abc_list_selector_disabled_holo_light = 2131230772;

        public static int abc_list_selector_holo_dark = 2131230773;

        public static int abc_list_selector_holo_light = 2131230774;

        public static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

        public static int abc_popup_background_mtrl_mult = 2131230776;

        public static int abc_ratingbar_indicator_material = 2131230777;

        public static int abc_ratingbar_material = 2131230778;

        public static int abc_ratingbar_small_material = 2131230779;

        public static int abc_scrubber_control_off_mtrl_alpha = 2131230780;

        public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

        public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

        public static int abc_scrubber_primary_mtrl_alpha = 2131230783;

        public static int abc_scrubber_track_mtrl_alpha = 2131230784;

        public static int abc_seekbar_thumb_material = 2131230785;

        public static int abc_seekbar_tick_mark_material = 2131230786;

        public static int abc_seekbar_track_material = 2131230787;

        public static int abc_spinner_mtrl_am_alpha = 2131230788;

        public static int abc_spinner_textfield_background_material = 2131230789;

        /**
         * There is a gap here: the previous value is 2131230789 and this one is 2131230792, so two
         * numbers are skipped.
         */
        public static int abc_switch_thumb_material = 2131230792;

        public static int abc_switch_track_mtrl_alpha = 2131230793;

        public static int abc_tab_indicator_material = 2131230794;

        public static int abc_tab_indicator_mtrl_alpha = 2131230795;

        public static int abc_text_cursor_material = 2131230796;

        /**
         * There is another gap: 2131230796 is followed by 2131230800.
         */
        public static int abc_textfield_activated_mtrl_alpha = 2131230800;

        public static int abc_textfield_default_mtrl_alpha = 2131230801;

        public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;

        public static int abc_textfield_search_default_mtrl_alpha = 2131230803;

        public static int abc_textfield_search_material = 2131230804;

        public static int abc_vector_test = 2131230805;

        /**
         * There is a large jump from 2131230805 to 2131231453. Neighbouring names do not imply
         * neighbouring values.
         */
        public static int btn_checkbox_checked_mtrl = 2131231453;

        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231454;

        public static int btn_checkbox_unchecked_mtrl = 2131231455;

        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231456;

        /**
         * The sequence skips from 2131231456 to 2131231459.
         */
        public static int btn_radio_off_mtrl = 2131231459;

        public static int btn_radio_off_to_on_mtrl_animation = 2131231460;

        public static int btn_radio_on_mtrl = 2131231461;

        public static int btn_radio_on_to_off_mtrl_animation = 2131231462;

        public static int library_drawable_test = 2131233120;

        public static int notification_action_background = 2131233744;

        public static int notification_bg = 2131233745;

        public static int notification_bg_low = 2131233746;

        public static int notification_bg_low_normal = 2131233747;

        public static int notification_bg_low_pressed = 2131233748;

        public static int notification_bg_normal = 2131233749;

        public static int notification_bg_normal_pressed = 2131233750;

        /**
         * The sequence skips 2131233751; the previous entry is 2131233750.
         */
        public static int notification_icon_background = 2131233752;

        public static int notification_template_icon_bg = 2131233753;

        public static int notification_template_icon_low_bg = 2131233754;

        public static int notification_tile_bg = 2131233755;

        public static int notify_panel_notification_icon_bg = 2131233756;

        public static int test_library_drawable_test = 2131234569;

        public static int tooltip_frame_dark = 2131234775;

        public static int tooltip_frame_light = 2131234776;

        /**
         * Prevents instantiation. Only the static fields are meant to be used.
         */
        private drawable() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class id {
        private id() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class interpolator {
        private interpolator() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class layout {
        private layout() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class string {
        private string() {
        }
    }

    /**
     * Has no entries; the private constructor blocks instantiation entirely.
     */
    public static final class style {
        private style() {
        }
    }

    /**
     * Groups of int values held in public static arrays. The static block fills each array once, at
     * class initialization, so every read sees a filled array. The fields are not final and the arrays
     * are shared objects. Reassigning a field, or writing to an element, is visible to every reader.
     */
    public static final class styleable {
        public static int[] attrIdsA;

        public static int[] attrIdsB;

        public static int[] attrIdsC;

        public static int[] attrIdsD;

        public static int[] attrIdsE;

        public static int[] attrIdsF;

        public static int[] attrIdsG;

        public static int[] attrIdsH;

        public static int[] attrIdsI;

        public static int[] attrIdsJ;

        public static int[] attrIdsK;

        public static int[] attrIdsL;

        public static int[] attrIdsM;

        public static int[] attrIdsN;

        public static int[] attrIdsO;

        public static int[] attrIdsP;

        public static int[] attrIdsQ;

        public static int[] attrIdsR;

        public static int[] attrIdsS;

        public static int[] attrIdsT;

        public static int[] attrIdsU;

        public static int[] attrIdsV;

        public static int[] attrIdsW;

        public static int[] attrIdsX;

        public static int[] attrIdsY;

        public static int[] attrIdsZ;

        public static int[] attrIdsAa;

        public static int[] attrIdsAb;

        public static int[] attrIdsAc;

        public static int[] attrIdsAd;

        public static int[] attrIdsAe;

        public static int[] attrIdsAf;

        public static int[] attrIdsAg;

        public static int[] attrIdsAh;

        public static int[] attrIdsAi;

        public static int[] attrIdsAj;

        public static int[] attrIdsAk;

        public static int[] attrIdsAl;

        public static int[] attrIdsAm;

        public static int[] attrIdsAn;

        public static int[] attrIdsAo;

        public static int[] attrIdsAp;

        static {
            // Every array lists its values in strictly ascending order. Code that reads by position
            // depends on that order, so put new values in their sorted place and never reorder
            // existing ones. For example, index 0 of attrIdsA is 2130968714, and inserting a smaller
            // value would shift every later index by one.
            attrIdsA = new int[]{2130968714, 2130968722, 2130968723, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969408, 2130969447, 2130969448, 2130969508, 2130969682, 2130969690, 2130969699, 2130969700, 2130969706, 2130969752, 2130969846, 2130970045, 2130970276, 2130970363, 2130970379, 2130970380, 2130970771, 2130970775, 2130971148, 2130971162};
            attrIdsB = new int[]{16842931};
            attrIdsC = new int[]{16843071};
            // This array is empty, not null. Iterating over it does nothing, and reading any index
            // throws ArrayIndexOutOfBoundsException.
            attrIdsD = new int[0];
            attrIdsE = new int[]{2130968714, 2130968722, 2130969198, 2130969682, 2130970775, 2130971162};
            attrIdsF = new int[]{2130969546, 2130969759};
            attrIdsG = new int[]{16842994, 2130968868, 2130968872, 2130970021, 2130970022, 2130970269, 2130970666, 2130970695};
            // This array has the same six values as attrIdsAi but is a separate object. Changing an
            // element in one does not change the other, and comparing them with == gives false.
            attrIdsH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrIdsI = new int[]{16842960, 16843161};
            attrIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
            attrIdsK = new int[]{16843033, 2130970728, 2130971144, 2130971146};
            attrIdsL = new int[]{16843074, 2130971136, 2130971137, 2130971138};
            attrIdsM = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
            attrIdsN = new int[]{16842804, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130969466, 2130969467, 2130969469, 2130969470, 2130969472, 2130969473, 2130969474, 2130969475, 2130969609, 2130969647, 2130969656, 2130969900, 2130970012, 2130970843, 2130970902};
            attrIdsO = new int[]{16842839, 16842926, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968627, 2130968648, 2130968649, 2130968650, 2130968651, 2130968694, 2130968828, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968874, 2130968875, 2130969134, 2130969145, 2130969212, 2130969213, 2130969214, 2130969216, 2130969217, 2130969218, 2130969219, 2130969244, 2130969246, 2130969268, 2130969321, 2130969437, 2130969438, 2130969439, 2130969453, 2130969458, 2130969480, 2130969481, 2130969505, 2130969506, 2130969507, 2130969699, 2130969739, 2130970017, 2130970018, 2130970019, 2130970020, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970323, 2130970324, 2130970325, 2130970362, 2130970364, 2130970437, 2130970442, 2130970443, 2130970444, 2130970600, 2130970605, 2130970611, 2130970612, 2130970713, 2130970714, 2130970805, 2130970866, 2130970868, 2130970869, 2130970870, 2130970872, 2130970873, 2130970874, 2130970875, 2130970888, 2130970890, 2130971170, 2130971171, 2130971173, 2130971174, 2130971272, 2130971337, 2130971338, 2130971339, 2130971340, 2130971341, 2130971342, 2130971343, 2130971344, 2130971345, 2130971346};
            // A one-element array, so index 0 is the only valid position.
            attrIdsP = new int[]{2130968654};
            attrIdsQ = new int[]{16843173, 16843551, 16844359, 2130968655, 2130969894};
            attrIdsR = new int[]{16843015, 2130968865, 2130968876, 2130968877};
            attrIdsS = new int[]{2130968686, 2130968687, 2130968767, 2130969211, 2130969471, 2130969664, 2130970712, 2130970921};
            attrIdsT = new int[]{2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654};
            attrIdsU = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969646, 2130969655, 2130969656, 2130969657, 2130971210};
            attrIdsV = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            attrIdsW = new int[]{16843173, 16844052};
            attrIdsX = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969448, 2130969456, 2130970150, 2130970661};
            attrIdsY = new int[]{16842931, 16842996, 16842997, 16843137};
            attrIdsZ = new int[]{16843436, 16843437};
            attrIdsAa = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
            attrIdsAb = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968656, 2130969305, 2130969714, 2130969715, 2130970156, 2130970166, 2130970291, 2130970656, 2130971176};
            attrIdsAc = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970369, 2130970765};
            attrIdsAd = new int[]{16843126, 16843465, 2130970305};
            attrIdsAe = new int[]{2130970742};
            attrIdsAf = new int[]{2130970314, 2130970320};
            attrIdsAg = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968662, 2130968663, 2130968695, 2130969191, 2130969294, 2130969426, 2130969669, 2130969681, 2130969689, 2130969720, 2130969907, 2130970434, 2130970435, 2130970596, 2130970597, 2130970598, 2130970770, 2130970781, 2130971231, 2130971282};
            attrIdsAh = new int[]{16842930, 16843126, 16843131, 16843362, 2130970363};
            // Same contents as attrIdsH but a separate array object. Keep the two in step by hand if
            // either one changes.
            attrIdsAi = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
            attrIdsAj = new int[]{16843161};
            attrIdsAk = new int[]{16843044, 16843045, 16843074, 2130970665, 2130970722, 2130970803, 2130970804, 2130970806, 2130971128, 2130971129, 2130971130, 2130971189, 2130971199, 2130971200};
            attrIdsAl = new int[]{16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969647, 2130969656, 2130970843, 2130970902, 2130971212};
            attrIdsAm = new int[]{16842927, 16843072, 2130968866, 2130969200, 2130969201, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130970045, 2130970047, 2130970126, 2130970151, 2130970273, 2130970274, 2130970363, 2130970771, 2130970773, 2130970774, 2130971148, 2130971152, 2130971153, 2130971154, 2130971155, 2130971156, 2130971157, 2130971159, 2130971160};
            attrIdsAn = new int[]{16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130970316, 2130970319, 2130970913};
            attrIdsAo = new int[]{16842964, 2130968724, 2130968725};
            attrIdsAp = new int[]{16842960, 16842994, 16842995};
        }

        /**
         * Prevents instantiation. Only the static arrays are meant to be used.
         */
        private styleable() {
        }
    }
}
