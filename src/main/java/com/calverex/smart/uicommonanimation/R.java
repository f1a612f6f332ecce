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
}
