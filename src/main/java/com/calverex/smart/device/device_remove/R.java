package com.calverex.smart.device.device_remove;

/**
 * Resource ids of this package: the first commit's R$string and R$bool, nested here so Kotlin can name
 * them. The short names (a to t) the callers use are the same ids in ascending order.
 */
public final class R {
    public static final class string {
        public static int stringResId01 = 2132017449;
        public static int stringResId02 = 2132018108;
        public static int stringResId03 = 2132018177;
        public static int stringResId04 = 2132018179;
        public static int stringResId05 = 2132018180;
        public static int stringResId06 = 2132018713;
        public static int stringResId07 = 2132018739;
        public static int stringResId08 = 2132018751;
        public static int stringResId09 = 2132019104;
        public static int stringResId10 = 2132019353;
        public static int stringResId11 = 2132022453;
        public static int stringResId12 = 2132023193;
        public static int stringResId13 = 2132024037;
        public static int stringResId14 = 2132024038;
        public static int stringResId15 = 2132024040;
        public static int stringResId16 = 2132025052;
        public static int stringResId17 = 2132025127;
        public static int stringResId18 = 2132025128;
        public static int stringResId19 = 2132025275;
        public static int stringResId20 = 2132025276;
        public static int a = stringResId01;
        public static int b = stringResId02;
        public static int c = stringResId03;
        public static int d = stringResId04;
        public static int e = stringResId05;
        public static int f = stringResId06;
        public static int g = stringResId07;
        public static int h = stringResId08;
        public static int i = stringResId09;
        public static int j = stringResId10;
        public static int k = stringResId11;
        public static int l = stringResId12;
        public static int m = stringResId13;
        public static int n = stringResId14;
        public static int o = stringResId15;
        public static int p = stringResId16;
        public static int q = stringResId17;
        public static int r = stringResId18;
        public static int s = stringResId19;
        public static int t = stringResId20;

        private string() {
        }
    }

    public static final class bool {
        public static int boolResId = 2131034289;
        /** The first commit's id has another resource type number than this app's table gives bools, so it is read from the table. */
        public static int a = com.example.smarthome.R.bool.device_remove_outdoor;

        private bool() {
        }
    }

    private R() {
    }
}
