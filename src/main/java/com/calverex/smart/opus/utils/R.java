package com.calverex.smart.opus.utils;

public final class R {
  public static final class anim {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private anim() {
    }
  }

  public static final class attr {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private attr() {
    }
  }

  public static final class bool {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private bool() {
    }
  }

  public static final class color {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private color() {
    }
  }

  public static final class dimen {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private dimen() {
    }
  }

  /**
   * Drawable resource IDs, mostly AppCompat widget images with the abc_ prefix, plus checkbox,
   * radio, call, notification and tooltip images.
   */
  public static final class drawable {
    /**
     * The fields are static but not final, so callers read the current value at run time instead of
     * a copied constant.
     */
    public static int abc_ab_share_pack_mtrl_alpha=0x7f080007;

    public static int abc_action_bar_item_background_material=0x7f080008;

    public static int abc_btn_borderless_material=0x7f080009;

    public static int abc_btn_check_material=0x7f08000a;

    public static int abc_btn_check_material_anim=0x7f08000b;

    public static int abc_btn_check_to_on_mtrl_000=0x7f08000c;

    public static int abc_btn_check_to_on_mtrl_015=0x7f08000d;

    public static int abc_btn_colored_material=0x7f08000e;

    public static int abc_btn_default_mtrl_shape=0x7f08000f;

    public static int abc_btn_radio_material=0x7f080010;

    public static int abc_btn_radio_material_anim=0x7f080011;

    public static int abc_btn_radio_to_on_mtrl_000=0x7f080012;

    public static int abc_btn_radio_to_on_mtrl_015=0x7f080013;

    public static int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

    public static int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

    public static int abc_cab_background_internal_bg=0x7f080016;

    public static int abc_cab_background_top_material=0x7f080017;

    public static int abc_cab_background_top_mtrl_alpha=0x7f080018;

    public static int abc_control_background_material=0x7f080019;

    public static int abc_dialog_material_background=0x7f08001a;

    public static int abc_edit_text_material=0x7f08001b;

    public static int abc_ic_ab_back_material=0x7f08001c;

    public static int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

    public static int abc_ic_clear_material=0x7f08001e;

    public static int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

    public static int abc_ic_go_search_api_material=0x7f080020;

    public static int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

    public static int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

    public static int abc_ic_menu_overflow_material=0x7f080023;

    public static int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

    public static int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

    public static int abc_ic_menu_share_mtrl_alpha=0x7f080026;

    public static int abc_ic_search_api_material=0x7f080027;

    public static int abc_ic_voice_search_api_material=0x7f080028;

    public static int abc_item_background_holo_dark=0x7f080029;

    public static int abc_item_background_holo_light=0x7f08002a;

    public static int abc_list_divider_material=0x7f08002b;

    public static int abc_list_divider_mtrl_alpha=0x7f08002c;

    public static int abc_list_focused_holo=0x7f08002d;

    public static int abc_list_longpressed_holo=0x7f08002e;

    public static int abc_list_pressed_holo_dark=0x7f08002f;

    public static int abc_list_pressed_holo_light=0x7f080030;

    public static int abc_list_selector_background_transition_holo_dark=0x7f080031;

    public static int abc_list_selector_background_transition_holo_light=0x7f080032;

    public static int abc_list_selector_disabled_holo_dark=0x7f080033;

    public static int abc_list_selector_disabled_holo_light=0x7f080034;

    public static int abc_list_selector_holo_dark=0x7f080035;

    public static int abc_list_selector_holo_light=0x7f080036;

    public static int abc_menu_hardkey_panel_mtrl_mult=0x7f080037;

    public static int abc_popup_background_mtrl_mult=0x7f080038;

    public static int abc_ratingbar_indicator_material=0x7f080039;

    public static int abc_ratingbar_material=0x7f08003a;

    public static int abc_ratingbar_small_material=0x7f08003b;

    public static int abc_scrubber_control_off_mtrl_alpha=0x7f08003c;

    public static int abc_scrubber_control_to_pressed_mtrl_000=0x7f08003d;

    public static int abc_scrubber_control_to_pressed_mtrl_005=0x7f08003e;

    public static int abc_scrubber_primary_mtrl_alpha=0x7f08003f;

    public static int abc_scrubber_track_mtrl_alpha=0x7f080040;

    public static int abc_seekbar_thumb_material=0x7f080041;

    public static int abc_seekbar_tick_mark_material=0x7f080042;

    public static int abc_seekbar_track_material=0x7f080043;

    public static int abc_spinner_mtrl_am_alpha=0x7f080044;

    public static int abc_spinner_textfield_background_material=0x7f080045;

    /**
     * IDs are not contiguous: 0x7f080045 is followed by 0x7f080048, so never compute one ID from
     * another.
     */
    public static int abc_switch_thumb_material=0x7f080048;

    public static int abc_switch_track_mtrl_alpha=0x7f080049;

    public static int abc_tab_indicator_material=0x7f08004a;

    public static int abc_tab_indicator_mtrl_alpha=0x7f08004b;

    public static int abc_text_cursor_material=0x7f08004c;

    /**
     * Another gap here, from 0x7f08004c straight to 0x7f080050.
     */
    public static int abc_textfield_activated_mtrl_alpha=0x7f080050;

    public static int abc_textfield_default_mtrl_alpha=0x7f080051;

    public static int abc_textfield_search_activated_mtrl_alpha=0x7f080052;

    public static int abc_textfield_search_default_mtrl_alpha=0x7f080053;

    public static int abc_textfield_search_material=0x7f080054;

    public static int abc_vector_test=0x7f080055;

    /**
     * The checkbox and radio IDs jump from 0x7f080055 to 0x7f0802dd, so the list cannot be walked by
     * adding one.
     */
    public static int btn_checkbox_checked_mtrl=0x7f0802dd;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0802de;

    public static int btn_checkbox_unchecked_mtrl=0x7f0802df;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0802e0;

    public static int btn_radio_off_mtrl=0x7f0802e3;

    public static int btn_radio_off_to_on_mtrl_animation=0x7f0802e4;

    public static int btn_radio_on_mtrl=0x7f0802e5;

    public static int btn_radio_on_to_off_mtrl_animation=0x7f0802e6;

    public static int ic_call_answer=0x7f080800;

    public static int ic_call_answer_low=0x7f080801;

    public static int ic_call_answer_video=0x7f080802;

    public static int ic_call_answer_video_low=0x7f080803;

    public static int ic_call_decline=0x7f080804;

    public static int ic_call_decline_low=0x7f080805;

    public static int notification_action_background=0x7f080bd0;

    public static int notification_bg=0x7f080bd1;

    public static int notification_bg_low=0x7f080bd2;

    public static int notification_bg_low_normal=0x7f080bd3;

    public static int notification_bg_low_pressed=0x7f080bd4;

    public static int notification_bg_normal=0x7f080bd5;

    public static int notification_bg_normal_pressed=0x7f080bd6;

    /**
     * Notification IDs skip 0x7f080bd7 between notification_bg_normal_pressed and
     * notification_icon_background.
     */
    public static int notification_icon_background=0x7f080bd8;

    public static int notification_template_icon_bg=0x7f080bd9;

    public static int notification_template_icon_low_bg=0x7f080bda;

    public static int notification_tile_bg=0x7f080bdb;

    public static int notify_panel_notification_icon_bg=0x7f080bdc;

    public static int tooltip_frame_dark=0x7f080fd7;

    public static int tooltip_frame_light=0x7f080fd8;

    /**
     * Private constructor: the class only holds IDs and is never instantiated.
     */
    private drawable() {
    }
  }

  public static final class id {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private id() {
    }
  }

  public static final class integer {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private integer() {
    }
  }

  public static final class interpolator {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private interpolator() {
    }
  }

  public static final class layout {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private layout() {
    }
  }

  public static final class string {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private string() {
    }
  }

  public static final class style {
    /**
     * Holds no resource IDs; the private constructor prevents instances.
     */
    private style() {
    }
  }

  /**
   * Attribute ID arrays. Every non-empty array is sorted ascending, and an entry is addressed by its
   * position, so inserting one shifts every later position.
   */
  public static final class styleable {
    /**
     * Declared without a value; the static block assigns it during class initialisation, before any
     * other class can read it.
     */
    public static int[] attrIds01;

    /**
     * Set at declaration with one ID, so only position 0 exists.
     */
    public static int[] attrIds02={16842931,};

    public static int[] attrIds03={16843071,};

    /**
     * Empty array: not null, but with no positions to read.
     */
    public static int[] attrIds04=new int[] {
    };

    /**
     * attrIds05 through attrIds43 are likewise assigned only in the static block.
     */
    public static int[] attrIds05;

    public static int[] attrIds06;

    public static int[] attrIds07;

    public static int[] attrIds08;

    public static int[] attrIds09;

    public static int[] attrIds10;

    public static int[] attrIds11;

    public static int[] attrIds12;

    public static int[] attrIds13;

    public static int[] attrIds14;

    public static int[] attrIds15;

    public static int[] attrIds16;

    public static int[] attrIds17;

    public static int[] attrIds18;

    public static int[] attrIds19;

    public static int[] attrIds20;

    public static int[] attrIds21;

    public static int[] attrIds22;

    public static int[] attrIds23;

    public static int[] attrIds24;

    public static int[] attrIds25;

    public static int[] attrIds26;

    public static int[] attrIds27;

    public static int[] attrIds28;

    public static int[] attrIds29;

    public static int[] attrIds30;

    public static int[] attrIds31;

    public static int[] attrIds32;

    public static int[] attrIds33;

    public static int[] attrIds34;

    public static int[] attrIds35;

    public static int[] attrIds36;

    public static int[] attrIds37;

    public static int[] attrIds38;

    public static int[] attrIds39;

    public static int[] attrIds40;

    public static int[] attrIds41;

    public static int[] attrIds42;

    public static int[] attrIds43;

    /**
     * Private constructor: the class only holds arrays and is never instantiated.
     */
    private styleable() {
    }

    static {
      // Field initialisers and this block run in source order at class initialisation, so all 43
      // arrays are set once it finishes.
      attrIds01=new int[] {
        2130968714,
        2130968722,
        2130968723,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130969408,
        2130969447,
        2130969448,
        2130969508,
        2130969682,
        2130969690,
        2130969699,
        2130969700,
        2130969706,
        2130969752,
        2130969846,
        2130970045,
        2130970276,
        2130970363,
        2130970379,
        2130970380,
        2130970771,
        2130970775,
        2130971148,
        2130971162
      };
      attrIds05=new int[] {
        2130968714,
        2130968722,
        2130969198,
        2130969682,
        2130970775,
        2130971162
      };
      attrIds06=new int[] {
        2130969546,
        2130969759
      };
      attrIds07=new int[] {
        16842994,
        2130968868,
        2130968872,
        2130970021,
        2130970022,
        2130970269,
        2130970666,
        2130970695
      };
      attrIds08=new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
      };
      attrIds09=new int[] {
        16842960,
        16843161
      };
      attrIds10=new int[] {
        16843161,
        16843849,
        16843850,
        16843851
      };
      attrIds11=new int[] {
        16843033,
        2130970728,
        2130971144,
        2130971146
      };
      attrIds12=new int[] {
        16843074,
        2130971136,
        2130971137,
        2130971138
      };
      attrIds13=new int[] {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
      };
      attrIds14=new int[] {
        16842804,
        2130968696,
        2130968697,
        2130968698,
        2130968699,
        2130968700,
        2130969466,
        2130969467,
        2130969469,
        2130969470,
        2130969472,
        2130969473,
        2130969474,
        2130969475,
        2130969609,
        2130969647,
        2130969656,
        2130969900,
        2130970012,
        2130970843,
        2130970902
      };
      attrIds15=new int[] {
        16842839,
        16842926,
        2130968590,
        2130968591,
        2130968592,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968612,
        2130968613,
        2130968614,
        2130968615,
        2130968616,
        2130968617,
        2130968618,
        2130968619,
        2130968620,
        2130968621,
        2130968622,
        2130968627,
        2130968648,
        2130968649,
        2130968650,
        2130968651,
        2130968694,
        2130968828,
        2130968860,
        2130968861,
        2130968862,
        2130968863,
        2130968864,
        2130968874,
        2130968875,
        2130969134,
        2130969145,
        2130969212,
        2130969213,
        2130969214,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969244,
        2130969246,
        2130969268,
        2130969321,
        2130969437,
        2130969438,
        2130969439,
        2130969453,
        2130969458,
        2130969480,
        2130969481,
        2130969505,
        2130969506,
        2130969507,
        2130969699,
        2130969739,
        2130970017,
        2130970018,
        2130970019,
        2130970020,
        2130970023,
        2130970024,
        2130970025,
        2130970026,
        2130970027,
        2130970028,
        2130970029,
        2130970030,
        2130970031,
        2130970323,
        2130970324,
        2130970325,
        2130970362,
        2130970364,
        2130970437,
        2130970442,
        2130970443,
        2130970444,
        2130970600,
        2130970605,
        2130970611,
        2130970612,
        2130970713,
        2130970714,
        2130970805,
        2130970866,
        2130970868,
        2130970869,
        2130970870,
        2130970872,
        2130970873,
        2130970874,
        2130970875,
        2130970888,
        2130970890,
        2130971170,
        2130971171,
        2130971173,
        2130971174,
        2130971272,
        2130971337,
        2130971338,
        2130971339,
        2130971340,
        2130971341,
        2130971342,
        2130971343,
        2130971344,
        2130971345,
        2130971346
      };
      attrIds16=new int[] {
        2130968654
      };
      attrIds17=new int[] {
        2130970436,
        2130970653
      };
      attrIds18=new int[] {
        16843173,
        16843551,
        16844359,
        2130968655,
        2130969894
      };
      attrIds19=new int[] {
        16843015,
        2130968865,
        2130968876,
        2130968877
      };
      attrIds20=new int[] {
        2130968686,
        2130968687,
        2130968767,
        2130969211,
        2130969471,
        2130969664,
        2130970712,
        2130970921
      };
      attrIds21=new int[] {
        2130969648,
        2130969649,
        2130969650,
        2130969651,
        2130969652,
        2130969653,
        2130969654
      };
      attrIds22=new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969646,
        2130969655,
        2130969656,
        2130969657,
        2130971210
      };
      attrIds23=new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
      };
      attrIds24=new int[] {
        16843173,
        16844052
      };
      attrIds25=new int[] {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130969448,
        2130969456,
        2130970150,
        2130970661
      };
      attrIds26=new int[] {
        16842931,
        16842996,
        16842997,
        16843137
      };
      attrIds27=new int[] {
        16843436,
        16843437
      };
      attrIds28=new int[] {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
      };
      attrIds29=new int[] {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968603,
        2130968623,
        2130968625,
        2130968656,
        2130969305,
        2130969714,
        2130969715,
        2130970156,
        2130970166,
        2130970291,
        2130970656,
        2130971176
      };
      attrIds30=new int[] {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130970369,
        2130970765
      };
      attrIds31=new int[] {
        16843126,
        16843465,
        2130970305
      };
      attrIds32=new int[] {
        2130970742
      };
      attrIds33=new int[] {
        2130970314,
        2130970320
      };
      attrIds34=new int[] {
        16842804,
        16842970,
        16843039,
        16843087,
        16843088,
        16843296,
        16843364,
        2130968662,
        2130968663,
        2130968695,
        2130969191,
        2130969294,
        2130969426,
        2130969669,
        2130969681,
        2130969689,
        2130969720,
        2130969907,
        2130970434,
        2130970435,
        2130970596,
        2130970597,
        2130970598,
        2130970770,
        2130970781,
        2130971231,
        2130971282
      };
      attrIds35=new int[] {
        16842930,
        16843126,
        16843131,
        16843362,
        2130970363
      };
      // Same six IDs as attrIds08, but a separate array: changing one leaves the other as it was.
      attrIds36=new int[] {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
      };
      // Holds the single ID 16843161, which also appears in attrIds09 and attrIds10.
      attrIds37=new int[] {
        16843161
      };
      attrIds38=new int[] {
        16843044,
        16843045,
        16843074,
        2130970665,
        2130970722,
        2130970803,
        2130970804,
        2130970806,
        2130971128,
        2130971129,
        2130971130,
        2130971189,
        2130971199,
        2130971200
      };
      attrIds39=new int[] {
        16842901,
        16842902,
        16842903,
        16842904,
        16842905,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843660,
        16843692,
        16843869,
        16843958,
        16843959,
        16844165,
        2130969647,
        2130969656,
        2130970843,
        2130970902,
        2130971212
      };
      // Repeats the six consecutive IDs 2130969306 to 2130969311 from attrIds01; each array keeps
      // its own copy.
      attrIds40=new int[] {
        16842927,
        16843072,
        2130968866,
        2130969200,
        2130969201,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311,
        2130970045,
        2130970047,
        2130970126,
        2130970151,
        2130970273,
        2130970274,
        2130970363,
        2130970771,
        2130970773,
        2130970774,
        2130971148,
        2130971152,
        2130971153,
        2130971154,
        2130971155,
        2130971156,
        2130971157,
        2130971159,
        2130971160
      };
      attrIds41=new int[] {
        16842752,
        16842851,
        16842879,
        16842964,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842970,
        16842972,
        16842976,
        16843033,
        16843071,
        16843072,
        16843285,
        16843432,
        16843433,
        16843434,
        16843685,
        16843696,
        16843697,
        16843698,
        16843699,
        16843700,
        16843840,
        16843883,
        16843884,
        2130970316,
        2130970319,
        2130970913
      };
      attrIds42=new int[] {
        16842964,
        2130968724,
        2130968725
      };
      attrIds43=new int[] {
        16842960,
        16842994,
        16842995
      };
    }
  }
}
