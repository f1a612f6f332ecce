package com.calverex.smart.scene.widget;

/** The package's resource ids (its R$ classes folded in; the names the code adds take the app's resources). */
public final class R {
    private R() {
    }

    public static final class color {

        private color() {
        }
    }

    public static final class dimen {

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_launcher = 2131232833;
        public static int scene_widget_divider = 2131234345;
        public static int scene_widget_item_placeholder = 2131234346;
        public static int scene_widget_thumbnail = 2131234347;
        public static int thing_default_widget_devcie = 2131234642;
        public static int thing_default_widget_icon = 2131234643;

        private drawable() {
        }
    }

    public static final class id {
        public static int view_2131363792 = 2131363792;
        public static int view_2131363956 = 2131363956;
        public static int view_2131364994 = 2131364994;
        public static int view_2131365326 = 2131365326;
        public static int view_2131365371 = 2131365371;
        public static int view_2131365401 = 2131365401;
        public static int view_2131368137 = 2131368137;
        public static int view_2131368710 = 2131368710;
        public static int view_2131368711 = 2131368711;
        public static int view_2131368712 = 2131368712;
        public static int view_2131368713 = 2131368713;
        public static int view_2131368716 = 2131368716;
        public static int a = com.example.smarthome.R.id.scene_widget_root;
        public static int b = com.example.smarthome.R.id.scene_list;
        public static int scene_list = com.example.smarthome.R.id.scene_list;
        public static int d = com.example.smarthome.R.id.scene_widget_divider;
        public static int e = com.example.smarthome.R.id.scene_widget_header;
        public static int g = com.example.smarthome.R.id.scene_widget_body;
        public static int h = com.example.smarthome.R.id.scene_widget_title;
        public static int i = com.example.smarthome.R.id.scene_widget_app;
        public static int k = com.example.smarthome.R.id.scene_widget_open;
        public static int l = com.example.smarthome.R.id.scene_widget_hint;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_2131560528 = 2131560528;
        public static int layout_2131560596 = 2131560596;
        public static int layout_2131560597 = 2131560597;
        public static int a = com.example.smarthome.R.layout.scene_widget;

        private layout() {
        }
    }

    public static final class string {

        private string() {
        }
    }

    public static final class xml {

        private xml() {
        }
    }
}
