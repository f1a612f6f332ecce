package com.calverex.smart.avs.api;

public final class R {
    /**
     * An empty holder; the private constructor stops outside code creating instances.
     */
    public static final class anim {

        private anim() {
        }

    }

    /**
     * No members here, and outside code cannot instantiate this class.
     */
    public static final class attr {

        private attr() {
        }

    }

    /**
     * Contains nothing. The private constructor rules out instances from other classes.
     */
    public static final class bool {

        private bool() {
        }

    }

    /**
     * Has no fields; outside code cannot create an instance.
     */
    public static final class color {

        private color() {
        }

    }

    /**
     * Empty, and other classes cannot instantiate it because the constructor is private.
     */
    public static final class dimen {


        private dimen() {
        }

    }

    /**
     * Each field copies the int from the R.drawable field of the same name when this class
     * initializes. The copies are public and non-final, so reassigning one changes only this table and
     * never R.drawable.
     */
    public static final class drawable {

        /**
         * Every name must exist in R.drawable. Removing or renaming a drawable there stops this file
         * compiling until the matching line here changes too.
         */
        public static int abc_ab_share_pack_mtrl_alpha = com.example.smarthome.R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static int abc_action_bar_item_background_material = com.example.smarthome.R.drawable.abc_action_bar_item_background_material;
        public static int abc_btn_borderless_material = com.example.smarthome.R.drawable.abc_btn_borderless_material;
        public static int abc_btn_check_material = com.example.smarthome.R.drawable.abc_btn_check_material;
        public static int abc_btn_check_material_anim = com.example.smarthome.R.drawable.abc_btn_check_material_anim;
        public static int abc_btn_check_to_on_mtrl_000 = com.example.smarthome.R.drawable.abc_btn_check_to_on_mtrl_000;
        public static int abc_btn_check_to_on_mtrl_015 = com.example.smarthome.R.drawable.abc_btn_check_to_on_mtrl_015;
        public static int abc_btn_colored_material = com.example.smarthome.R.drawable.abc_btn_colored_material;
        public static int abc_btn_default_mtrl_shape = com.example.smarthome.R.drawable.abc_btn_default_mtrl_shape;
        public static int abc_btn_radio_material = com.example.smarthome.R.drawable.abc_btn_radio_material;
        public static int abc_btn_radio_material_anim = com.example.smarthome.R.drawable.abc_btn_radio_material_anim;
        public static int abc_btn_radio_to_on_mtrl_000 = com.example.smarthome.R.drawable.abc_btn_radio_to_on_mtrl_000;
        public static int abc_btn_radio_to_on_mtrl_015 = com.example.smarthome.R.drawable.abc_btn_radio_to_on_mtrl_015;
        public static int abc_btn_switch_to_on_mtrl_00001 = com.example.smarthome.R.drawable.abc_btn_switch_to_on_mtrl_00001;
        public static int abc_btn_switch_to_on_mtrl_00012 = com.example.smarthome.R.drawable.abc_btn_switch_to_on_mtrl_00012;
        public static int abc_cab_background_internal_bg = com.example.smarthome.R.drawable.abc_cab_background_internal_bg;
        public static int abc_cab_background_top_material = com.example.smarthome.R.drawable.abc_cab_background_top_material;
        public static int abc_cab_background_top_mtrl_alpha = com.example.smarthome.R.drawable.abc_cab_background_top_mtrl_alpha;
        public static int abc_control_background_material = com.example.smarthome.R.drawable.abc_control_background_material;
        public static int abc_dialog_material_background = com.example.smarthome.R.drawable.abc_dialog_material_background;
        public static int abc_edit_text_material = com.example.smarthome.R.drawable.abc_edit_text_material;
        public static int abc_ic_ab_back_material = com.example.smarthome.R.drawable.abc_ic_ab_back_material;
        public static int abc_ic_arrow_drop_right_black_24dp = com.example.smarthome.R.drawable.abc_ic_arrow_drop_right_black_24dp;
        public static int abc_ic_clear_material = com.example.smarthome.R.drawable.abc_ic_clear_material;
        public static int abc_ic_commit_search_api_mtrl_alpha = com.example.smarthome.R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        public static int abc_ic_go_search_api_material = com.example.smarthome.R.drawable.abc_ic_go_search_api_material;
        public static int abc_ic_menu_copy_mtrl_am_alpha = com.example.smarthome.R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        public static int abc_ic_menu_cut_mtrl_alpha = com.example.smarthome.R.drawable.abc_ic_menu_cut_mtrl_alpha;
        public static int abc_ic_menu_overflow_material = com.example.smarthome.R.drawable.abc_ic_menu_overflow_material;
        public static int abc_ic_menu_paste_mtrl_am_alpha = com.example.smarthome.R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        public static int abc_ic_menu_selectall_mtrl_alpha = com.example.smarthome.R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        public static int abc_ic_menu_share_mtrl_alpha = com.example.smarthome.R.drawable.abc_ic_menu_share_mtrl_alpha;
        public static int abc_ic_search_api_material = com.example.smarthome.R.drawable.abc_ic_search_api_material;
        public static int abc_ic_voice_search_api_material = com.example.smarthome.R.drawable.abc_ic_voice_search_api_material;
        public static int abc_item_background_holo_dark = com.example.smarthome.R.drawable.abc_item_background_holo_dark;
        public static int abc_item_background_holo_light = com.example.smarthome.R.drawable.abc_item_background_holo_light;
        public static int abc_list_divider_material = com.example.smarthome.R.drawable.abc_list_divider_material;
        public static int abc_list_divider_mtrl_alpha = com.example.smarthome.R.drawable.abc_list_divider_mtrl_alpha;
        public static int abc_list_focused_holo = com.example.smarthome.R.drawable.abc_list_focused_holo;
        public static int abc_list_longpressed_holo = com.example.smarthome.R.drawable.abc_list_longpressed_holo;
        public static int abc_list_pressed_holo_dark = com.example.smarthome.R.drawable.abc_list_pressed_holo_dark;
        public static int abc_list_pressed_holo_light = com.example.smarthome.R.drawable.abc_list_pressed_holo_light;
        public static int abc_list_selector_background_transition_holo_dark = com.example.smarthome.R.drawable.abc_list_selector_background_transition_holo_dark;
        public static int abc_list_selector_background_transition_holo_light = com.example.smarthome.R.drawable.abc_list_selector_background_transition_holo_light;
        public static int abc_list_selector_disabled_holo_dark = com.example.smarthome.R.drawable.abc_list_selector_disabled_holo_dark;
        public static int abc_list_selector_disabled_holo_light = com.example.smarthome.R.drawable.abc_list_selector_disabled_holo_light;
        public static int abc_list_selector_holo_dark = com.example.smarthome.R.drawable.abc_list_selector_holo_dark;
        public static int abc_list_selector_holo_light = com.example.smarthome.R.drawable.abc_list_selector_holo_light;
        public static int abc_menu_hardkey_panel_mtrl_mult = com.example.smarthome.R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        public static int abc_popup_background_mtrl_mult = com.example.smarthome.R.drawable.abc_popup_background_mtrl_mult;
        public static int abc_ratingbar_indicator_material = com.example.smarthome.R.drawable.abc_ratingbar_indicator_material;
        public static int abc_ratingbar_material = com.example.smarthome.R.drawable.abc_ratingbar_material;
        public static int abc_ratingbar_small_material = com.example.smarthome.R.drawable.abc_ratingbar_small_material;
        public static int abc_scrubber_control_off_mtrl_alpha = com.example.smarthome.R.drawable.abc_scrubber_control_off_mtrl_alpha;
        public static int abc_scrubber_control_to_pressed_mtrl_000 = com.example.smarthome.R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        public static int abc_scrubber_control_to_pressed_mtrl_005 = com.example.smarthome.R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        public static int abc_scrubber_primary_mtrl_alpha = com.example.smarthome.R.drawable.abc_scrubber_primary_mtrl_alpha;
        public static int abc_scrubber_track_mtrl_alpha = com.example.smarthome.R.drawable.abc_scrubber_track_mtrl_alpha;
        public static int abc_seekbar_thumb_material = com.example.smarthome.R.drawable.abc_seekbar_thumb_material;
        public static int abc_seekbar_tick_mark_material = com.example.smarthome.R.drawable.abc_seekbar_tick_mark_material;
        public static int abc_seekbar_track_material = com.example.smarthome.R.drawable.abc_seekbar_track_material;
        public static int abc_spinner_mtrl_am_alpha = com.example.smarthome.R.drawable.abc_spinner_mtrl_am_alpha;
        public static int abc_spinner_textfield_background_material = com.example.smarthome.R.drawable.abc_spinner_textfield_background_material;
        public static int abc_switch_thumb_material = com.example.smarthome.R.drawable.abc_switch_thumb_material;
        public static int abc_switch_track_mtrl_alpha = com.example.smarthome.R.drawable.abc_switch_track_mtrl_alpha;
        public static int abc_tab_indicator_material = com.example.smarthome.R.drawable.abc_tab_indicator_material;
        public static int abc_tab_indicator_mtrl_alpha = com.example.smarthome.R.drawable.abc_tab_indicator_mtrl_alpha;
        public static int abc_text_cursor_material = com.example.smarthome.R.drawable.abc_text_cursor_material;
        public static int abc_textfield_activated_mtrl_alpha = com.example.smarthome.R.drawable.abc_textfield_activated_mtrl_alpha;
        public static int abc_textfield_default_mtrl_alpha = com.example.smarthome.R.drawable.abc_textfield_default_mtrl_alpha;
        public static int abc_textfield_search_activated_mtrl_alpha = com.example.smarthome.R.drawable.abc_textfield_search_activated_mtrl_alpha;
        public static int abc_textfield_search_default_mtrl_alpha = com.example.smarthome.R.drawable.abc_textfield_search_default_mtrl_alpha;
        public static int abc_textfield_search_material = com.example.smarthome.R.drawable.abc_textfield_search_material;
        public static int abc_vector_test = com.example.smarthome.R.drawable.abc_vector_test;
        public static int btn_checkbox_checked_mtrl = com.example.smarthome.R.drawable.btn_checkbox_checked_mtrl;
        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = com.example.smarthome.R.drawable.btn_checkbox_checked_to_unchecked_mtrl_animation;
        public static int btn_checkbox_unchecked_mtrl = com.example.smarthome.R.drawable.btn_checkbox_unchecked_mtrl;
        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = com.example.smarthome.R.drawable.btn_checkbox_unchecked_to_checked_mtrl_animation;
        public static int btn_radio_off_mtrl = com.example.smarthome.R.drawable.btn_radio_off_mtrl;
        public static int btn_radio_off_to_on_mtrl_animation = com.example.smarthome.R.drawable.btn_radio_off_to_on_mtrl_animation;
        public static int btn_radio_on_mtrl = com.example.smarthome.R.drawable.btn_radio_on_mtrl;
        public static int btn_radio_on_to_off_mtrl_animation = com.example.smarthome.R.drawable.btn_radio_on_to_off_mtrl_animation;
        public static int notification_action_background = com.example.smarthome.R.drawable.notification_action_background;
        public static int notification_bg = com.example.smarthome.R.drawable.notification_bg;
        public static int notification_bg_low = com.example.smarthome.R.drawable.notification_bg_low;
        public static int notification_bg_low_normal = com.example.smarthome.R.drawable.notification_bg_low_normal;
        public static int notification_bg_low_pressed = com.example.smarthome.R.drawable.notification_bg_low_pressed;
        public static int notification_bg_normal = com.example.smarthome.R.drawable.notification_bg_normal;
        public static int notification_bg_normal_pressed = com.example.smarthome.R.drawable.notification_bg_normal_pressed;
        public static int notification_icon_background = com.example.smarthome.R.drawable.notification_icon_background;
        public static int notification_template_icon_bg = com.example.smarthome.R.drawable.notification_template_icon_bg;
        public static int notification_template_icon_low_bg = com.example.smarthome.R.drawable.notification_template_icon_low_bg;
        public static int notification_tile_bg = com.example.smarthome.R.drawable.notification_tile_bg;
        public static int notify_panel_notification_icon_bg = com.example.smarthome.R.drawable.notify_panel_notification_icon_bg;
        public static int tooltip_frame_dark = com.example.smarthome.R.drawable.tooltip_frame_dark;
        public static int tooltip_frame_light = com.example.smarthome.R.drawable.tooltip_frame_light;


        /**
         * Private, so the class serves only as a holder of static fields and cannot be instantiated
         * from outside.
         */
        private drawable() {
        }

    }

    /**
     * Holds no fields; the private constructor blocks outside instances.
     */
    public static final class id {


        private id() {
        }

    }

    /**
     * No members. Other classes cannot create an instance of it.
     */
    public static final class integer {


        private integer() {
        }

    }

    /**
     * Empty holder; other classes cannot instantiate it.
     */
    public static final class interpolator {


        private interpolator() {
        }

    }

    /**
     * Declares nothing, and the private constructor prevents outside construction.
     */
    public static final class layout {

        private layout() {
        }

    }

    /**
     * No fields here; instances cannot be made from other classes.
     */
    public static final class string {


        private string() {
        }

    }

    /**
     * Empty, with a private constructor so outside code makes no instances.
     */
    public static final class style {

        private style() {
        }

    }

    /**
     * All arrays are public, static and non-final. Any code can swap an array or change its entries,
     * and every reader then sees the change.
     */
    public static final class styleable {

        /**
         * Each array lists its values in strictly ascending order, with no repeats. Entries sit at
         * fixed positions, so inserting, removing or reordering one shifts every later index.
         */
        public static int[] attrIdsA = new int[]{2130968714, 2130968722, 2130968723, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969408, 2130969447, 2130969448, 2130969508, 2130969682, 2130969690, 2130969699, 2130969700, 2130969706, 2130969752, 2130969846, 2130970045, 2130970276, 2130970363, 2130970379, 2130970380, 2130970771, 2130970775, 2130971148, 2130971162};
        public static int[] attrIdsB = new int[]{16842931};
        public static int[] attrIdsC = new int[]{16843071};
        /**
         * Length zero, so reading any index throws ArrayIndexOutOfBoundsException. Check the length
         * before indexing.
         */
        public static int[] attrIdsD = new int[0];
        public static int[] attrIdsE = new int[]{2130968714, 2130968722, 2130969198, 2130969682, 2130970775, 2130971162};
        public static int[] attrIdsF = new int[]{2130969546, 2130969759};
        public static int[] attrIdsG = new int[]{16842994, 2130968868, 2130968872, 2130970021, 2130970022, 2130970269, 2130970666, 2130970695};
        /**
         * Holds the same values as attrIdsUpperI but is a separate array. Changing an entry in one
         * leaves the other as it is.
         */
        public static int[] attrIdsH = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] attrIdsI = {16842960, 16843161};
        public static int[] attrIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
        public static int[] attrIdsK = {16843033, 2130970728, 2130971144, 2130971146};
        public static int[] attrIdsL = {16843074, 2130971136, 2130971137, 2130971138};
        public static int[] attrIdsM = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int[] attrIdsN = new int[]{16842804, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130969466, 2130969467, 2130969469, 2130969470, 2130969472, 2130969473, 2130969474, 2130969475, 2130969609, 2130969647, 2130969656, 2130969900, 2130970012, 2130970843, 2130970902};
        public static int[] attrIdsO = new int[]{16842839, 16842926, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968627, 2130968648, 2130968649, 2130968650, 2130968651, 2130968694, 2130968828, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968874, 2130968875, 2130969134, 2130969145, 2130969212, 2130969213, 2130969214, 2130969216, 2130969217, 2130969218, 2130969219, 2130969244, 2130969246, 2130969268, 2130969321, 2130969437, 2130969438, 2130969439, 2130969453, 2130969458, 2130969480, 2130969481, 2130969505, 2130969506, 2130969507, 2130969699, 2130969739, 2130970017, 2130970018, 2130970019, 2130970020, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970323, 2130970324, 2130970325, 2130970362, 2130970364, 2130970437, 2130970442, 2130970443, 2130970444, 2130970600, 2130970605, 2130970611, 2130970612, 2130970713, 2130970714, 2130970805, 2130970866, 2130970868, 2130970869, 2130970870, 2130970872, 2130970873, 2130970874, 2130970875, 2130970888, 2130970890, 2130971170, 2130971171, 2130971173, 2130971174, 2130971272, 2130971337, 2130971338, 2130971339, 2130971340, 2130971341, 2130971342, 2130971343, 2130971344, 2130971345, 2130971346};
        public static int[] attrIdsP = {2130968654};
        public static int[] attrIdsQ = {16843173, 16843551, 16844359, 2130968655, 2130969894};
        public static int[] attrIdsR = {16843015, 2130968865, 2130968876, 2130968877};
        public static int[] attrIdsS = new int[]{2130968686, 2130968687, 2130968767, 2130969211, 2130969471, 2130969664, 2130970712, 2130970921};
        public static int[] attrIdsT = {2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654};
        public static int[] attrIdsU = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969646, 2130969655, 2130969656, 2130969657, 2130971210};
        public static int[] attrIdsV = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] attrIdsW = new int[]{16843173, 16844052};
        public static int[] attrIdsX = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969448, 2130969456, 2130970150, 2130970661};
        public static int[] attrIdsY = {16842931, 16842996, 16842997, 16843137};
        public static int[] attrIdsZ = new int[]{16843436, 16843437};
        public static int[] attrIdsUpperA = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int[] attrIdsUpperB = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968656, 2130969305, 2130969714, 2130969715, 2130970156, 2130970166, 2130970291, 2130970656, 2130971176};

        public static int[] attrIdsUpperC = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970369, 2130970765};
        public static int[] attrIdsUpperD = new int[]{16843126, 16843465, 2130970305};
        public static int[] attrIdsUpperE = new int[]{2130970742};
        public static int[] attrIdsUpperF = new int[]{2130970314, 2130970320};
        public static int[] attrIdsUpperG = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968662, 2130968663, 2130968695, 2130969191, 2130969294, 2130969426, 2130969669, 2130969681, 2130969689, 2130969720, 2130969907, 2130970434, 2130970435, 2130970596, 2130970597, 2130970598, 2130970770, 2130970781, 2130971231, 2130971282};
        public static int[] attrIdsUpperH = {16842930, 16843126, 16843131, 16843362, 2130970363};
        public static int[] attrIdsUpperI = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        /**
         * This one value also appears in attrIdsI and attrIdsJ. Each array is independent, so editing
         * it here updates neither.
         */
        public static int[] attrIdsUpperJ = new int[]{16843161};
        public static int[] attrIdsUpperK = new int[]{16843044, 16843045, 16843074, 2130970665, 2130970722, 2130970803, 2130970804, 2130970806, 2130971128, 2130971129, 2130971130, 2130971189, 2130971199, 2130971200};
        public static int[] attrIdsUpperL = new int[]{16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969647, 2130969656, 2130970843, 2130970902, 2130971212};
        public static int[] attrIdsUpperM = new int[]{16842927, 16843072, 2130968866, 2130969200, 2130969201, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130970045, 2130970047, 2130970126, 2130970151, 2130970273, 2130970274, 2130970363, 2130970771, 2130970773, 2130970774, 2130971148, 2130971152, 2130971153, 2130971154, 2130971155, 2130971156, 2130971157, 2130971159, 2130971160};
        public static int[] attrIdsUpperN = new int[]{16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130970316, 2130970319, 2130970913};
        public static int[] attrIdsUpperO = new int[]{16842964, 2130968724, 2130968725};
        public static int[] attrIdsUpperP = new int[]{16842960, 16842994, 16842995};


        /**
         * Private, so the class serves only as a holder of the static arrays.
         */
        private styleable() {
        }

    }
}
