package com.calverex.smart.drawable.builder;

public final class R {
    /*
     * Holds no fields, and its private constructor blocks any instance.
     */
    public static final class anim {
        private anim() {
        }
    }

    /*
     * Declares no fields; the private constructor prevents creating any instance.
     */
    public static final class attr {
        private attr() {
        }
    }

    /*
     * Has no fields at all; the private constructor forbids instances.
     */
    public static final class bool {
        private bool() {
        }
    }

    /*
     * Contains no fields, and nothing can instantiate it through the private constructor.
     */
    public static final class color {
        private color() {
        }
    }

    /*
     * Holds no members besides a private constructor that blocks instances.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /*
     * Maps drawable names to int identifiers held in public static fields, which other code reads
     * directly by class and field name wherever a drawable id is needed. Nothing here computes
     * anything: each field gets its value once from its initializer when the class loads, and from
     * then on every reader sees that same value unless some code assigns a new one. The private
     * constructor keeps the class a pure holder, so the fields are only reached statically.
     */
    /**
     * The fields are static but not final, so they are not constant expressions. Java cannot inline
     * them into other classes, and they cannot be used as case labels in a switch, so code that
     * branches on one of these ids must compare with if/else or look it up in a map. Because they can
     * be reassigned, a write anywhere in the process changes the value for every later reader.
     */
    public static final class drawable {
        /**
         * Values rise with field order but are not contiguous, so an id must always be read from its
         * own field and never computed by adding an offset to a neighbour's value.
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
         * Here the sequence jumps from 2131230789 to 2131230792, one concrete case of the gaps that
         * rule out offset arithmetic between neighbouring fields.
         */
        public static int abc_switch_thumb_material = 2131230792;
        public static int abc_switch_track_mtrl_alpha = 2131230793;
        public static int abc_tab_indicator_material = 2131230794;
        public static int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static int abc_text_cursor_material = 2131230796;
        /**
         * Another gap, from 2131230796 straight to 2131230800, so adjacent fields in this list are not
         * guaranteed to differ by one.
         */
        public static int abc_textfield_activated_mtrl_alpha = 2131230800;
        public static int abc_textfield_default_mtrl_alpha = 2131230801;
        public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
        public static int abc_textfield_search_default_mtrl_alpha = 2131230803;
        public static int abc_textfield_search_material = 2131230804;
        public static int abc_vector_test = 2131230805;
        /**
         * The btn_ group starts at 2131231453, far above the last abc_ value of 2131230805, so fields
         * that sit next to each other in this class can still be numerically distant.
         */
        public static int btn_checkbox_checked_mtrl = 2131231453;
        public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231454;
        public static int btn_checkbox_unchecked_mtrl = 2131231455;
        public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231456;
        public static int btn_radio_off_mtrl = 2131231459;
        public static int btn_radio_off_to_on_mtrl_animation = 2131231460;
        public static int btn_radio_on_mtrl = 2131231461;
        public static int btn_radio_on_to_off_mtrl_animation = 2131231462;
        /**
         * The notification entries run from 2131233744 upward. The next group is also not contiguous:
         * 2131233751 is skipped between notification_bg_normal_pressed and
         * notification_icon_background.
         */
        public static int notification_action_background = 2131233744;
        public static int notification_bg = 2131233745;
        public static int notification_bg_low = 2131233746;
        public static int notification_bg_low_normal = 2131233747;
        public static int notification_bg_low_pressed = 2131233748;
        public static int notification_bg_normal = 2131233749;
        public static int notification_bg_normal_pressed = 2131233750;
        public static int notification_icon_background = 2131233752;
        public static int notification_template_icon_bg = 2131233753;
        public static int notification_template_icon_low_bg = 2131233754;
        public static int notification_tile_bg = 2131233755;
        public static int notify_panel_notification_icon_bg = 2131233756;
        /**
         * The two tooltip ids are adjacent (2131234775 and 2131234776), but as elsewhere that
         * adjacency is only a fact of the current values, not a rule callers may rely on.
         */
        public static int tooltip_frame_dark = 2131234775;
        public static int tooltip_frame_light = 2131234776;

        /**
         * Private so the class can only serve as a namespace of static ids; no code outside can create
         * an instance.
         */
        private drawable() {
        }
    }

    /*
     * Declares no fields; its private constructor stops any instantiation.
     */
    public static final class id {
        private id() {
        }
    }

    /*
     * Holds no fields, and the private constructor blocks creating instances.
     */
    public static final class integer {
        private integer() {
        }
    }

    /*
     * Contains no fields; the private constructor prevents any instance existing.
     */
    public static final class interpolator {
        private interpolator() {
        }
    }

    /*
     * Has no fields, and its private constructor forbids instances entirely.
     */
    public static final class layout {
        private layout() {
        }
    }

    /*
     * Declares no fields at all; the private constructor blocks instances.
     */
    public static final class string {
        private string() {
        }
    }

    /*
     * Holds no fields; the private constructor keeps anyone from instantiating it.
     */
    public static final class style {
        private style() {
        }
    }

    /*
     * Groups integer attribute identifiers into public static int arrays, one per named set, for code
     * that hands over a whole set at once and then reads results back by position. Each array is built
     * when the class loads and then shared by every caller; nothing in this file copies one, so
     * writing into an element changes it for everyone. Every array lists its values in ascending
     * numeric order. The only way these values can change is by assignment, because the fields are not
     * final.
     */
    public static final class styleable {
        /**
         * Position is meaning here: index 0 holds 16843074 and index 3 holds 2130971138. Code that
         * wants the fourth entry of this set uses index 3, and inserting or removing an element would
         * shift every later index that callers depend on.
         */
        public static int[] attrsAlphaFour = {16843074, 2130971136, 2130971137, 2130971138};
        public static int[] attrsCompact = {2130968714, 2130968722, 2130969198, 2130969682, 2130970775, 2130971162};
        public static int[] attrsDualFramework = {16843173, 16844052};
        public static int[] attrsEightMixed = {2130968686, 2130968687, 2130968767, 2130969211, 2130969471, 2130969664, 2130970712, 2130970921};
        /**
         * A zero-length array. Any index into it throws ArrayIndexOutOfBoundsException and a loop over
         * it runs zero times. It is also its own object, so two empty arrays should be compared by
         * contents, not by reference.
         */
        public static int[] attrsEmpty = new int[0];
        public static int[] attrsFiveMixed = {16842930, 16843126, 16843131, 16843362, 2130970363};
        public static int[] attrsFourMixed = {16843015, 2130968865, 2130968876, 2130968877};
        public static int[] attrsFourteenMixed = {16843044, 16843045, 16843074, 2130970665, 2130970722, 2130970803, 2130970804, 2130970806, 2130971128, 2130971129, 2130971130, 2130971189, 2130971199, 2130971200};
        /**
         * Holds exactly the same six values in the same order as attrsSixFrameworkAlt, but as a
         * separate array object. Changing an element in one leaves the other untouched, so both must
         * be edited together if they are meant to stay alike.
         */
        public static int[] attrsFrameworkDimens = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] attrsFrameworkFive = {16843173, 16843551, 16844359, 2130968655, 2130969894};
        /**
         * A one-element array; its only valid index is 0.
         */
        public static int[] attrsFrameworkFlagAttr = {16843071};
        public static int[] attrsFrameworkFour = {16842931, 16842996, 16842997, 16843137};
        public static int[] attrsFrameworkMix = {16842994, 2130968868, 2130968872, 2130970021, 2130970022, 2130970269, 2130970666, 2130970695};
        public static int[] attrsFrameworkPair = {16842960, 16843161};
        public static int[] attrsFrameworkSeven = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int[] attrsFrameworkSingleAttr = {16842931};
        public static int[] attrsInputPair = {16843161, 16843849, 16843850, 16843851};
        /**
         * Holds 21 entries, indices 0 through 20. 16842804 is at index 0, and the last entry, at index
         * 20, is 2130970902.
         */
        public static int[] attrsLarge20 = {16842804, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130969466, 2130969467, 2130969469, 2130969470, 2130969472, 2130969473, 2130969474, 2130969475, 2130969609, 2130969647, 2130969656, 2130969900, 2130970012, 2130970843, 2130970902};
        /**
         * The largest set in the class. Its first two entries are the only values below 2130968590,
         * and everything after them keeps rising, so a value's index follows from its rank in
         * ascending order.
         */
        public static int[] attrsLargest = {16842839, 16842926, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968627, 2130968648, 2130968649, 2130968650, 2130968651, 2130968694, 2130968828, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968874, 2130968875, 2130969134, 2130969145, 2130969212, 2130969213, 2130969214, 2130969216, 2130969217, 2130969218, 2130969219, 2130969244, 2130969246, 2130969268, 2130969321, 2130969437, 2130969438, 2130969439, 2130969453, 2130969458, 2130969480, 2130969481, 2130969505, 2130969506, 2130969507, 2130969699, 2130969739, 2130970017, 2130970018, 2130970019, 2130970020, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970323, 2130970324, 2130970325, 2130970362, 2130970364, 2130970437, 2130970442, 2130970443, 2130970444, 2130970600, 2130970605, 2130970611, 2130970612, 2130970713, 2130970714, 2130970805, 2130970866, 2130970868, 2130970869, 2130970870, 2130970872, 2130970873, 2130970874, 2130970875, 2130970888, 2130970890, 2130971170, 2130971171, 2130971173, 2130971174, 2130971272, 2130971337, 2130971338, 2130971339, 2130971340, 2130971341, 2130971342, 2130971343, 2130971344, 2130971345, 2130971346};
        public static int[] attrsNineFramework = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970369, 2130970765};
        public static int[] attrsNineMixed = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969448, 2130969456, 2130970150, 2130970661};
        public static int[] attrsOverlayFour = {16843033, 2130970728, 2130971144, 2130971146};
        public static int[] attrsPair = {2130969546, 2130969759};
        public static int[] attrsPairFramework = {16843436, 16843437};
        public static int[] attrsPairOverlay = {2130970314, 2130970320};
        /**
         * Overlaps attrsCompact, but the same value can sit at a different index. 2130968714 is index
         * 0 in both arrays, while 2130969682 is index 3 in attrsCompact and index 13 here, so indices
         * from one set must never be reused for the other.
         */
        public static int[] attrsPrimary = {2130968714, 2130968722, 2130968723, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969408, 2130969447, 2130969448, 2130969508, 2130969682, 2130969690, 2130969699, 2130969700, 2130969706, 2130969752, 2130969846, 2130970045, 2130970276, 2130970363, 2130970379, 2130970380, 2130970771, 2130970775, 2130971148, 2130971162};
        /**
         * Seven consecutive values: the entry at index i equals 2130969648 + i, so index 6 is
         * 2130969654. Callers should still read the array rather than rely on that arithmetic, since
         * it holds only while these values stay as they are.
         */
        public static int[] attrsSevenSequence = {2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654};
        public static int[] attrsSixFramework = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * Duplicates attrsFrameworkDimens value for value, but is a distinct array object.
         */
        public static int[] attrsSixFrameworkAlt = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] attrsSingleApp = {2130968654};
        public static int[] attrsSingleFramework = {16843161};
        public static int[] attrsSingleOverlay = {2130970742};
        public static int[] attrsTenMixed = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969646, 2130969655, 2130969656, 2130969657, 2130971210};
        /**
         * The run 2130969306 through 2130969311 sits at indices 5 to 10 here but at indices 3 to 8 in
         * attrsPrimary. This is the same values at different positions, so each set needs its own
         * index constants.
         */
        public static int[] attrsThirtyMixed = {16842927, 16843072, 2130968866, 2130969200, 2130969201, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130970045, 2130970047, 2130970126, 2130970151, 2130970273, 2130970274, 2130970363, 2130970771, 2130970773, 2130970774, 2130971148, 2130971152, 2130971153, 2130971154, 2130971155, 2130971156, 2130971157, 2130971159, 2130971160};
        public static int[] attrsThirtyOneMixed = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130970316, 2130970319, 2130970913};
        public static int[] attrsThreeFramework = {16842960, 16842994, 16842995};
        public static int[] attrsThreeMixed = {16843126, 16843465, 2130970305};
        public static int[] attrsThreeSmall = {16842964, 2130968724, 2130968725};
        public static int[] attrsTwelveFramework = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] attrsTwentyFiveMixed = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968656, 2130969305, 2130969714, 2130969715, 2130970156, 2130970166, 2130970291, 2130970656, 2130971176};
        public static int[] attrsTwentySevenMixed = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968662, 2130968663, 2130968695, 2130969191, 2130969294, 2130969426, 2130969669, 2130969681, 2130969689, 2130969720, 2130969907, 2130970434, 2130970435, 2130970596, 2130970597, 2130970598, 2130970770, 2130970781, 2130971231, 2130971282};
        public static int[] attrsTwentyTwoMixed = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969647, 2130969656, 2130970843, 2130970902, 2130971212};

        /**
         * Private so the class only holds the shared static arrays; no instance can ever be created.
         */
        private styleable() {
        }
    }
}
