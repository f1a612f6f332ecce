package com.calverex.smart.rnplugin.trctslider;

public final class R {
  /**
   * Holds no animation resource IDs; the private constructor blocks instantiation.
   */
  public static final class anim {
    private anim() {}
  }

  /**
   * Holds no attribute resource IDs; the private constructor blocks instantiation.
   */
  public static final class attr {
    private attr() {}
  }

  /**
   * Holds no boolean resource IDs; the private constructor blocks instantiation.
   */
  public static final class bool {
    private bool() {}
  }

  /**
   * Holds no color resource IDs; the private constructor blocks instantiation.
   */
  public static final class color {
    private color() {}
  }

  /**
   * Holds no dimension resource IDs; the private constructor blocks instantiation.
   */
  public static final class dimen {
    private dimen() {}
  }

  /**
   * Each field holds a drawable resource ID that is passed to Android resource lookups. The number
   * must match the packaged app's resource table, so a hand-edited value makes a lookup resolve to a
   * different drawable or fail to resolve. The fields are not final, so any code can reassign them
   * at runtime.
   */
  public static final class drawable {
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
     * These four drawables belong to this slider package, unlike the shared entries above. Their IDs
     * are kept exactly as the packaged resources define them.
     */
    public static int panel_knob = 2131233835;

    public static int panel_seekbar_rn = 2131233853;

    public static int panel_slider_normal = 2131233866;

    public static int panel_slider_selected = 2131233867;

    /**
     * Only static fields are used; the private constructor blocks instantiation.
     */
    private drawable() {}
  }

  /**
   * TRCTSeekBar.initView finds both views by these IDs in the inflated seekBarLayout.
   */
  public static final class id {
    public static int thumbImage = 2131366366;

    public static int seekBar = 2131367106;

    private id() {}
  }

  /**
   * Holds no integer resource IDs; the private constructor blocks instantiation.
   */
  public static final class integer {
    private integer() {}
  }

  /**
   * TRCTSeekBar.initView inflates this layout, which must contain both thumbImage and seekBar.
   */
  public static final class layout {
    public static int seekBarLayout = 2131560317;

    private layout() {}
  }

  /**
   * Holds no string resource IDs; the private constructor blocks instantiation.
   */
  public static final class string {
    private string() {}
  }

  /**
   * Holds no style resource IDs; the private constructor blocks instantiation.
   */
  public static final class style {
    private style() {}
  }

  /**
   * Each field is an array of attribute resource IDs for one styled-attribute lookup. A value read
   * from such a lookup is indexed by the attribute's position in the array. Inserting or removing an
   * entry therefore shifts the index of every later attribute.
   */
  public static final class styleable {
    /**
     * The arrays are not final and are filled in the static block below. Java runs that block before
     * any field of this class is read, so callers never see them null. Code can still replace or
     * change an array in place, and every user of it then sees the change.
     */
    public static int[] sliderAttrs;

    public static int[] singleAttrs;

    public static int[] flagAttrs;

    public static int[] thumbAttrs;

    public static int[] pairAttrs;

    public static int[] listViewAttrs;

    public static int[] viewGroupAttrs;

    public static int[] mapAttrs;

    public static int[] checkAttrs;

    public static int[] textAttrs;

    public static int[] tabAttrs;

    public static int[] compoundAttrs;

    public static int[] dimensionAttrs;

    public static int[] gravityAttrs;

    public static int[] frameAttrs;

    public static int[] progressAttrs;

    public static int[] borderAttrs;

    public static int[] extraAttrs;

    public static int[] toolbarAttrs;

    public static int[] spinnerAttrs;

    public static int[] scrollAttrs;

    public static int[] popupAttrs;

    public static int[] searchAttrs;

    public static int[] rangeAttrs;

    public static int[] stepAttrs;

    public static int[] sliderExtraAttrs;

    public static int[] fullAttrs;

    public static int[] iconAttrs;

    public static int[] labelAttrs;

    static {
      // Every array keeps its IDs in ascending order, as Android's styled-attribute lookup expects.
      // Keep that order when adding an entry. sliderAttrs has 29 entries, so valid indexes run from
      // 0 to 28.
      sliderAttrs = new int[] {
        2130968714, 2130968722, 2130968723, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969408, 
        2130969447, 2130969448, 2130969508, 2130969682, 2130969690, 2130969699, 2130969700, 2130969706, 2130969752, 2130969846, 
        2130970045, 2130970276, 2130970363, 2130970379, 2130970380, 2130970771, 2130970775, 2130971148, 2130971162 };
      // With one entry, the only valid index is 0. The same ID is also the first entry of
      // compoundAttrs.
      singleAttrs = new int[] { 16842931 };
      flagAttrs = new int[] { 16843071 };
      thumbAttrs = new int[] { 2130968714, 2130968722, 2130969198, 2130969682, 2130970775, 2130971162 };
      pairAttrs = new int[] { 2130969546, 2130969759 };
      listViewAttrs = new int[] { 16842994, 2130968868, 2130968872, 2130970021, 2130970022, 2130970269, 2130970666, 2130970695 };
      viewGroupAttrs = new int[] { 
        16842804, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130969466, 2130969467, 2130969469, 2130969470, 
        2130969472, 2130969473, 2130969474, 2130969475, 2130969609, 2130969647, 2130969656, 2130969900, 2130970012, 2130970843, 
        2130970902 };
      mapAttrs = new int[] { 16843015, 2130968865, 2130968876, 2130968877 };
      checkAttrs = new int[] { 2130968686, 2130968687, 2130968767, 2130969211, 2130969471, 2130969664, 2130970712, 2130970921 };
      // textAttrs and spinnerAttrs differ only in their first one or two entries. A change meant for
      // both must be made in both arrays.
      textAttrs = new int[] { 
        2130968630, 2130968716, 2130969595, 2130969596, 2130969597, 2130970308, 2130970342, 2130970343, 2130970370, 2130970376, 
        2130970377, 2130970378, 2130970504, 2130970505, 2130970520, 2130970521, 2130970522, 2130970523, 2130970524, 2130970526, 
        2130970527, 2130970528, 2130970529, 2130970530, 2130970531, 2130970532, 2130970533, 2130970534, 2130971271 };
      tabAttrs = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969448, 2130969456, 2130970150, 2130970661 };
      compoundAttrs = new int[] { 16842931, 16842996, 16842997, 16843137 };
      dimensionAttrs = new int[] { 16843436, 16843437 };
      gravityAttrs = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
      frameAttrs = new int[] { 
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 
        16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968656, 2130969305, 2130969714, 2130969715, 
        2130970156, 2130970166, 2130970291, 2130970656, 2130971176 };
      progressAttrs = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970369, 2130970765 };
      borderAttrs = new int[] { 16843126, 16843465, 2130970305 };
      extraAttrs = new int[] { 2130970742 };
      toolbarAttrs = new int[] { 
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968662, 2130968663, 2130968695, 
        2130969191, 2130969294, 2130969426, 2130969669, 2130969681, 2130969689, 2130969720, 2130969907, 2130970434, 2130970435, 
        2130970596, 2130970597, 2130970598, 2130970770, 2130970781, 2130971231, 2130971282 };
      spinnerAttrs = new int[] { 
        2130968629, 2130968631, 2130968716, 2130969595, 2130969596, 2130969597, 2130970308, 2130970342, 2130970343, 2130970370, 
        2130970376, 2130970377, 2130970378, 2130970504, 2130970505, 2130970520, 2130970521, 2130970522, 2130970523, 2130970524, 
        2130970526, 2130970527, 2130970528, 2130970529, 2130970530, 2130970531, 2130970532, 2130970533, 2130970534, 2130971271 };
      scrollAttrs = new int[] { 16842930, 16843126, 16843131, 16843362, 2130970363 };
      popupAttrs = new int[] { 
        16843044, 16843045, 16843074, 2130970665, 2130970722, 2130970803, 2130970804, 2130970806, 2130971128, 2130971129, 
        2130971130, 2130971189, 2130971199, 2130971200 };
      searchAttrs = new int[] { 
        16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 
        16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969647, 2130969656, 2130970843, 
        2130970902, 2130971212 };
      rangeAttrs = new int[] { 16842804, 16842901, 16842903, 16842904, 16842923, 16843091, 16843101, 16843105, 16843106, 16843107, 16843108, 16843997, 16843998 };
      stepAttrs = new int[] { 2130969446, 2130970220 };
      sliderExtraAttrs = new int[] { 
        16842927, 16843072, 2130968866, 2130969200, 2130969201, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 
        2130969311, 2130970045, 2130970047, 2130970126, 2130970151, 2130970273, 2130970274, 2130970363, 2130970771, 2130970773, 
        2130970774, 2130971148, 2130971152, 2130971153, 2130971154, 2130971155, 2130971156, 2130971157, 2130971159, 2130971160 };
      fullAttrs = new int[] { 
        16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 
        16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 
        16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130970316, 2130970319, 
        2130970913 };
      iconAttrs = new int[] { 16842964, 2130968724, 2130968725 };
      labelAttrs = new int[] { 16842960, 16842994, 16842995 };
    }

    /**
     * Only static fields are used; the private constructor blocks instantiation.
     */
    private styleable() {}
  }
}
