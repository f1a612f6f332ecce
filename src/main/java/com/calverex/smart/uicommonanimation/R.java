/*
 * The animation library's R: its anims (first commit: R$anim, moved here so that R.anim names them,
 * with the panel animations the RN camera panel router RnPanelApp names).
 */
package com.calverex.smart.uicommonanimation;

public final class R {
    public static final class anim {
        public static int anim_7f0100c9 = 0x7f0100c9;
        public static int anim_7f0100ce = 0x7f0100ce;
        public static int anim_7f0100cf = 0x7f0100cf;
        public static int anim_7f0100d0 = 0x7f0100d0;
        public static int anim_7f0100d1 = 0x7f0100d1;
        public static int anim_7f0100d2 = 0x7f0100d2;
        public static int anim_7f0100d3 = 0x7f0100d3;
        public static int panel_enter = com.example.smarthome.R.anim.panel_enter;
        public static int panel_exit = com.example.smarthome.R.anim.panel_exit;
        public static int panel_no_anim = com.example.smarthome.R.anim.panel_no_anim;
        public static int pad_panel_enter = com.example.smarthome.R.anim.panel_pad_enter;
        public static int pad_panel_exit = com.example.smarthome.R.anim.panel_pad_exit;
        /** A page's slide in (c) and out (f), and back (b, g), as the guide's scan page sets them. */
        public static int c = com.example.smarthome.R.anim.guide_slide_in_right;
        public static int f = com.example.smarthome.R.anim.guide_slide_out_left;
        public static int b = com.example.smarthome.R.anim.guide_slide_in_left;
        public static int g = com.example.smarthome.R.anim.guide_slide_out_right;

        private anim() {
        }
    }

    private R() {
    }

    /*
     * Holds no color resource ids; its constructor is private.
     */
    public static final class color {
      private color() {
      }
    }

    /*
     * Two drawable resource ids, for the launcher background and foreground.
     */
    public static final class drawable {
      public static int ic_launcher_background = 0x7f080843;

      public static int ic_launcher_foreground = 0x7f080844;

      private drawable() {
      }
    }

    /*
     * Holds no integer resource ids; its constructor is private.
     */
    public static final class integer {
      private integer() {
      }
    }

    /*
     * Holds no string resource ids; its constructor is private.
     */
    public static final class string {
      private string() {
      }
    }

    /*
     * Two style resource ids, each named after its own value.
     */
    public static final class style {
      public static int style_7f150024 = 0x7f150024;

      public static int style_7f150254 = 0x7f150254;

      private style() {
      }
    }

    /*
     * Holds no transition resource ids; its constructor is private.
     */
    public static final class transition {
      private transition() {
      }
    }
}
