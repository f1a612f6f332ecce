package com.calverex.smart.rnplugin.trctcurvechartview;

public final class R {
    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class anim {
        private anim() {
        }
    }

    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class bool {
        private bool() {
        }
    }

    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Drawable resource IDs this module can refer to. Code should read the fields, never copy the
     * literal numbers, because the values only mean something against the packaged resource table.
     */
    public static final class drawable {
        /**
         * The gaps between neighbouring values come from the resource table, so a gap does not mean an
         * entry is missing.
         */
        public static int abc_ab_share_pack_mtrl_alpha = 2131230727;
        public static int abc_action_bar_item_background_material = 2131230728;
        public static int abc_btn_borderless_material = 2131230729;
        public static int abc_btn_check_material = 2131230730;
        public static int abc_btn_check_to_on_mtrl_000 = 2131230732;
        public static int abc_btn_check_to_on_mtrl_015 = 2131230733;
        public static int abc_btn_colored_material = 2131230734;
        public static int abc_btn_default_mtrl_shape = 2131230735;
        public static int abc_btn_radio_material = 2131230736;
        public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
        public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
        public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
        public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
        public static int abc_cab_background_internal_bg = 2131230742;
        public static int abc_cab_background_top_material = 2131230743;
        public static int abc_cab_background_top_mtrl_alpha = 2131230744;
        public static int abc_control_background_material = 2131230745;
        public static int abc_edit_text_material = 2131230747;
        public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
        public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
        public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
        public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
        public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
        public static int abc_ic_menu_share_mtrl_alpha = 2131230758;
        public static int abc_item_background_holo_dark = 2131230761;
        public static int abc_item_background_holo_light = 2131230762;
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
        public static int abc_spinner_mtrl_am_alpha = 2131230788;
        public static int abc_spinner_textfield_background_material = 2131230789;
        public static int abc_switch_thumb_material = 2131230792;
        public static int abc_switch_track_mtrl_alpha = 2131230793;
        public static int abc_tab_indicator_material = 2131230794;
        public static int abc_tab_indicator_mtrl_alpha = 2131230795;
        public static int abc_text_cursor_material = 2131230796;
        public static int abc_textfield_activated_mtrl_alpha = 2131230800;
        public static int abc_textfield_default_mtrl_alpha = 2131230801;
        public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
        public static int abc_textfield_search_default_mtrl_alpha = 2131230803;
        public static int abc_textfield_search_material = 2131230804;
        public static int notification_template_icon_bg = 2131233753;

        /**
         * Only static fields are used, so the constructor is private and the class is never
         * instantiated.
         */
        private drawable() {
        }
    }

    /**
     * View ids looked up in TRCTCurveLineChart.initView; the inflated layout must define every one of
     * them.
     */
    public static final class id {
        public static int curveLineChart = 2131363275;
        public static int scrollView = 2131367009;
        public static int yAxisView = 2131368990;

        private id() {
        }
    }

    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Holds the layout that TRCTCurveLineChart.initView inflates.
     */
    public static final class layout {
        public static int curveLineChartLayout = 2131560291;

        private layout() {
        }
    }

    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class string {
        private string() {
        }
    }

    /**
     * Empty holder class; the private constructor stops anyone creating instances.
     */
    public static final class style {
        private style() {
        }
    }

    /**
     * Each array lists attribute resource IDs for one styleable group. When an array is passed to
     * obtainStyledAttributes, the TypedArray returns each value at that attribute's position in the
     * array. So read results by position, and never reorder entries or insert one in the middle, or
     * every later index shifts. Within each array the IDs run in increasing order.
     */
    public static final class styleable {
        public static int[] ActionBar = {2130968714, 2130968722, 2130968723, 2130969306, 2130969307, 2130969308, 2130969309,
                2130969310, 2130969311, 2130969408, 2130969447, 2130969448, 2130969508, 2130969682, 2130969690, 2130969699,
                2130969700, 2130969706, 2130969752, 2130969846, 2130970045, 2130970276, 2130970363, 2130970379, 2130970380,
                2130970771, 2130970775, 2130971148, 2130971162};
        public static int[] ActionBarLayout = {16842931};
        public static int[] ActionMenuItemView = {16843071};
        public static int[] ActionMode = {2130968714, 2130968722, 2130969198, 2130969682, 2130970775, 2130971162};
        public static int[] ActivityChooserView = {2130969546, 2130969759};
        public static int[] AlertDialog = {16842994, 2130968868, 2130968872, 2130970021, 2130970022, 2130970269, 2130970666,
                2130970695};
        public static int[] AppCompatTextView = {16842804, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130969466,
                2130969467, 2130969469, 2130969470, 2130969472, 2130969473, 2130969474, 2130969475, 2130969609, 2130969647,
                2130969656, 2130969900, 2130970012, 2130970843, 2130970902};
        public static int[] CompoundButton = {16843015, 2130968865, 2130968876, 2130968877};
        public static int[] DrawerArrowToggle = {2130968686, 2130968687, 2130968767, 2130969211, 2130969471, 2130969664, 2130970712,
                2130970921};
        /**
         * RefreshLayout and SmartRefreshLayout share most of their IDs but are separate arrays. A
         * change to one is not reflected in the other, and their positions differ at the start.
         */
        public static int[] RefreshLayout = {2130968630, 2130968716, 2130969595, 2130969596, 2130969597, 2130970308, 2130970342,
                2130970343, 2130970370, 2130970376, 2130970377, 2130970378, 2130970504, 2130970505, 2130970520, 2130970521,
                2130970522, 2130970523, 2130970524, 2130970526, 2130970527, 2130970528, 2130970529, 2130970530, 2130970531,
                2130970532, 2130970533, 2130970534, 2130971271};
        /**
         * LinearLayoutCompat and LinearLayoutCompat_Layout are separate groups. Positions in one say
         * nothing about the other.
         */
        public static int[] LinearLayoutCompat = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969448, 2130969456, 2130970150,
                2130970661};
        public static int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
        public static int[] ListPopupWindow = {16843436, 16843437};
        public static int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968656, 2130969305,
                2130969714, 2130969715, 2130970156, 2130970166, 2130970291, 2130970656, 2130971176};
        public static int[] MenuView = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970369,
                2130970765};
        public static int[] PopupWindow = {16843126, 16843465, 2130970305};
        public static int[] PopupWindowBackgroundState = {2130970742};
        public static int[] SearchView = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968662,
                2130968663, 2130968695, 2130969191, 2130969294, 2130969426, 2130969669, 2130969681, 2130969689, 2130969720,
                2130969907, 2130970434, 2130970435, 2130970596, 2130970597, 2130970598, 2130970770, 2130970781, 2130971231,
                2130971282};
        public static int[] SmartRefreshLayout = {2130968629, 2130968631, 2130968716, 2130969595, 2130969596, 2130969597, 2130970308,
                2130970342, 2130970343, 2130970370, 2130970376, 2130970377, 2130970378, 2130970504, 2130970505, 2130970520,
                2130970521, 2130970522, 2130970523, 2130970524, 2130970526, 2130970527, 2130970528, 2130970529, 2130970530,
                2130970531, 2130970532, 2130970533, 2130970534, 2130971271};
        public static int[] Spinner = {16842930, 16843126, 16843131, 16843362, 2130970363};
        public static int[] SwitchCompat = {16843044, 16843045, 16843074, 2130970665, 2130970722, 2130970803, 2130970804, 2130970806,
                2130971128, 2130971129, 2130971130, 2130971189, 2130971199, 2130971200};
        public static int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969647, 2130969656,
                2130970843, 2130970902, 2130971212};
        public static int[] TextStyle = {16842804, 16842901, 16842903, 16842904, 16842923, 16843091, 16843101, 16843105, 16843106,
                16843107, 16843108, 16843997, 16843998};
        public static int[] ThemeAttrs = {2130969446, 2130970220};
        public static int[] Toolbar = {16842927, 16843072, 2130968866, 2130969200, 2130969201, 2130969306, 2130969307, 2130969308,
                2130969309, 2130969310, 2130969311, 2130970045, 2130970047, 2130970126, 2130970151, 2130970273, 2130970274,
                2130970363, 2130970771, 2130970773, 2130970774, 2130971148, 2130971152, 2130971153, 2130971154, 2130971155,
                2130971156, 2130971157, 2130971159, 2130971160};
        public static int[] View = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969,
                16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434,
                16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130970316,
                2130970319, 2130970913};
        public static int[] ViewBackgroundHelper = {16842964, 2130968724, 2130968725};
        public static int[] ViewStubCompat = {16842960, 16842994, 16842995};

        /**
         * Only static arrays are used, so the constructor is private and the class is never
         * instantiated.
         */
        private styleable() {
        }
    }
}
