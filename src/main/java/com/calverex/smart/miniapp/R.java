package com.calverex.smart.miniapp;

public final class R {
    /**
     * Declares no animation ids. The private constructor keeps the class from being instantiated.
     */
    public static final class anim {
          private anim() {}
    }

    /**
     * Declares no attribute ids. The private constructor keeps the class from being instantiated.
     */
    public static final class attr {
          private attr() {}
    }

    /**
     * Declares no color ids. The private constructor keeps the class from being instantiated.
     */
    public static final class color {
          private color() {}
    }

    /**
     * Declares no dimension ids. The private constructor keeps the class from being instantiated.
     */
    public static final class dimen {
          private dimen() {}
    }

    /**
     * Drawable resource ids for the mini-app module. Each value must equal the id in the packaged
     * resource table, or lookups load a different drawable or fail. The fields are static but not
     * final, so callers read them at runtime instead of having the value compiled in.
     */
    public static final class drawable {
      /**
       * Loading animations come as default, dark and experience variants; callers pick one by theme or
       * mode.
       */
      public static int anim_loading = 2131230878;
      public static int anim_loading_dark = 2131230879;
      public static int anim_loading_experience = 2131230880;
      /**
       * The left and right capsule halves each have a transparent and a white ripple. Both sides
       * should change together to keep the capsule consistent.
       */
      public static int capsule_left_ripple_trans = 2131232098;
      public static int capsule_left_ripple_white = 2131232099;
      public static int capsule_right_ripple_trans = 2131232100;
      public static int capsule_right_ripple_white = 2131232101;
      public static int divider_dropdown_more = 2131232300;
      public static int divider_miniapp_authinfo = 2131232301;
      public static int dtools_btn_line_background = 2131232333;
      public static int dtools_btn_line_background_white = 2131232334;
      public static int gzl_empty = 2131232528;
      public static int gzl_exception = 2131232529;
      public static int gzl_loading_default = 2131232530;
      public static int gzl_permission_choice_selector = 2131232533;
      /**
       * Names in this block are matched exactly by code, so renaming a field breaks every caller that
       * uses it.
       */
      public static int ic_dashboard_black_24dp = 2131232780;
      public static int ic_feedback = 2131232796;
      public static int ic_gzl_close = 2131232800;
      public static int ic_gzl_close_dark = 2131232801;
      public static int ic_gzl_experience_loading = 2131232802;
      public static int ic_gzl_home = 2131232803;
      public static int ic_gzl_home_dark = 2131232804;
      public static int ic_gzl_loading = 2131232805;
      public static int ic_gzl_loading_dark = 2131232806;
      public static int ic_gzl_loading_light = 2131232807;
      public static int ic_gzl_more = 2131232808;
      public static int ic_gzl_more_dark = 2131232809;
      public static int ic_home = 2131232811;
      public static int ic_home_black_24dp = 2131232828;
      public static int ic_launcher_background = 2131232835;
      public static int ic_list = 2131232838;
      public static int ic_miniapp_authinfo_default = 2131232841;
      public static int ic_miniapp_authinfo_del = 2131232842;
      public static int ic_miniapp_back = 2131232843;
      public static int ic_miniapp_back_black = 2131232844;
      public static int ic_miniapp_back_black1 = 2131232845;
      public static int ic_miniapp_back_dark = 2131232846;
      public static int ic_miniapp_back_white = 2131232847;
      public static int ic_miniapp_dtools_basic_config = 2131232848;
      public static int ic_miniapp_dtools_info = 2131232849;
      public static int ic_miniapp_dtools_link = 2131232850;
      public static int ic_miniapp_dtools_mock = 2131232851;
      public static int ic_miniapp_dtools_pre_change = 2131232852;
      public static int ic_miniapp_dtools_scan = 2131232853;
      public static int ic_miniapp_dtools_selected = 2131232854;
      public static int ic_miniapp_dtools_setting = 2131232855;
      public static int ic_miniapp_panel_loading_dark = 2131232856;
      public static int ic_miniapp_panel_loading_light = 2131232857;
      public static int ic_miniapp_setting_permission_right_arrow = 2131232858;
      public static int ic_notifications_black_24dp = 2131232864;

      /**
       * Blur backgrounds come in dark and light forms and are chosen to match the theme.
       */
      public static int miniapp_blur_dark = 2131233587;

      public static int miniapp_blur_light = 2131233588;

      public static int miniapp_btn_selector_bg = 2131233589;

      public static int miniapp_btn_selector_text_color = 2131233590;

      public static int miniapp_btn_selector_with_color_bg = 2131233591;

      public static int miniapp_button_background = 2131233592;

      public static int miniapp_debug_line_background = 2131233593;

      public static int miniapp_debug_line_background_white = 2131233594;

      public static int miniapp_dialog_background = 2131233595;

      public static int miniapp_dialog_bg = 2131233596;

      public static int miniapp_dialog_btn_background = 2131233597;

      public static int miniapp_dialog_debug_background = 2131233598;

      public static int miniapp_icon_device_setting = 2131233599;

      public static int miniapp_icon_help = 2131233600;

      public static int miniapp_icon_permission_granted = 2131233601;

      public static int miniapp_icon_reload = 2131233602;

      public static int miniapp_icon_setting = 2131233603;

      public static int miniapp_icon_vconsole = 2131233604;

      public static int miniapp_permission_dialog_bg = 2131233605;

      public static int miniapp_red_bot = 2131233606;

      public static int miniapp_setting_authinfo_radius_bg = 2131233607;

      public static int miniapp_setting_icon_bg = 2131233608;

      public static int miniapp_shape_oval_primary = 2131233609;

      public static int miniapp_skeleton_icon_bg = 2131233611;

      public static int miniapp_widget_default_bg = 2131233612;

      public static int miniapp_widget_loading_ic = 2131233613;

      public static int miniapp_widget_pop_center_bg = 2131233614;

      public static int miniapp_widget_pop_top_bg = 2131233615;

      /**
       * Navbar capsule parts have a base, dark and light form. Removing one form leaves that theme
       * without the drawable.
       */
      public static int navbar_capsule_bg = 2131233691;
      public static int navbar_capsule_bg_dark = 2131233692;
      public static int navbar_capsule_bg_light = 2131233693;
      public static int navbar_capsule_close = 2131233694;
      public static int navbar_capsule_close_dark = 2131233695;
      public static int navbar_capsule_close_light = 2131233696;
      public static int navbar_capsule_divider = 2131233697;
      public static int navbar_capsule_more = 2131233698;
      public static int navbar_capsule_more_dark = 2131233699;
      public static int navbar_capsule_more_light = 2131233700;

      public static int shape_radius_border_trans = 2131234439;

      public static int shape_radius_border_white = 2131234440;

      /**
       * The spelling differs from its neighbours, and lookups must use it exactly as written.
       */
      public static int zing_miniapp_flashlight_off = 2131235090;

      public static int zxing_miniapp_flashlight_on = 2131235091;

      public static int zxing_miniapp_flashlight_selector = 2131235092;

      /**
       * The private constructor keeps this holder of ids from being instantiated.
       */
      private drawable() {}
    }

    /**
     * Declares no view ids. The private constructor keeps the class from being instantiated.
     */
    public static final class id {
          private id() {}
    }

    /**
     * Declares no integer ids. The private constructor keeps the class from being instantiated.
     */
    public static final class integer {
          private integer() {}
    }

    /**
     * Declares no layout ids. The private constructor keeps the class from being instantiated.
     */
    public static final class layout {
          private layout() {}
    }

    /**
     * Declares no raw resource ids. The private constructor keeps the class from being instantiated.
     */
    public static final class raw {
          private raw() {}
    }

    /**
     * Declares no string ids. The private constructor keeps the class from being instantiated.
     */
    public static final class string {
          private string() {}
    }

    /**
     * Declares no style ids. The private constructor keeps the class from being instantiated.
     */
    public static final class style {
          private style() {}
    }

    public static final class styleable {
        /**
         * Styled-attribute lookups use positions in this array as indices, so entries must not be
         * reordered.
         */
        public static int[] attrs = {2130968826, 2130968827, 2130969180, 2130969181, 2130969182, 2130969183};

        private styleable() {}
    }
}
