package com.calverex.smart.initializer;

/**
 * Holds resource identifiers; the private constructor keeps the class from being instantiated.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static int STRING_ID_1 = 2132020383;
        public static int STRING_ID_2 = 2132020384;
        public static int STRING_ID_3 = 2132020385;
        public static int STRING_ID_4 = 2132022659;
        /** Short names the start-up kit reads: the first three, in order. */
        public static int a = STRING_ID_1;
        public static int b = STRING_ID_2;
        public static int c = STRING_ID_3;

        private string() {
        }
    }
}
