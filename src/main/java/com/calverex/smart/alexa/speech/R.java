package com.calverex.smart.alexa.speech;

/** The Alexa speech module's resources that its Java code names as R.type.name. */
public final class R {
    private R() {}

    public static final class raw {
        private raw() {}

        /** R.raw.alexa_error*/
        public static int alexa_error = 0x7f130000;
        /** R.raw.alexa_start*/
        public static int alexa_start = 0x7f130001;
        /** R.raw.alexa_stop*/
        public static int alexa_stop = 0x7f130002;
        public static int rawResourceOne = 2131951616;
        public static int rawResourceThree = 2131951618;
        public static int rawResourceTwo = 2131951617;
    }

    public static final class string {
        private string() {}

        public static int stringResourceOne = 2132017450;
        public static int stringResourceTwo = 2132017458;
    }
}
