package com.calverex.smart.iot.preview;

/**
 * Resource ids of the IoT preview module: the first commit's R$type classes, nested here so Kotlin
 * can name them, the short string names the preview's dialogs read (a, b, c, d, e: its five
 * strings in id order) and the names the preview's guide uses for the app's resources.
 */
public final class R {
    public static final class drawable {
        public static int thing_guide_arrow = 2131234656;
        public static int thing_iot_preview_exit = 2131234676;
    }

    public static final class id {
        public static int id_7f0a04fa = 2131363066;
        public static int id_7f0a0663 = 2131363427;
        public static int id_7f0a176c = 2131367788;
        public static int id_7f0a1a03 = 2131368451;
        public static int id_7f0a1ae8 = 2131368680;
        public static int positive_view = com.example.smarthome.R.id.iot_preview_positive_view;
    }

    public static final class layout {
        public static int layout_7f0d053d = 2131559741;
        public static int layout_7f0d055f = 2131559775;
        public static int iot_preview_guide_mask = com.example.smarthome.R.layout.iot_preview_guide_mask;
    }

    public static final class string {
        public static int string_7f141fdc = 2132025308;
        public static int restartTipText = 2132025311;
        public static int string_7f141fe1 = 2132025313;
        public static int string_7f141fe3 = 2132025315;
        public static int string_7f141fe4 = 2132025316;
        public static int a = 2132025308;
        public static int b = 2132025311;
        public static int c = 2132025313;
        public static int d = 2132025315;
        public static int e = 2132025316;
    }

    public static final class style {
    }

    public static final class xml {
    }
}
