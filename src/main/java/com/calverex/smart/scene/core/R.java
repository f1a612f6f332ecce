package com.calverex.smart.scene.core;

public final class R {
    /**
     * Holds string resource identifiers. The fields are not final, so callers read each value at run
     * time instead of inlining it.
     */
    public static final class string {
        public static int stringIdOne = 2132022892;

        public static int stringIdTwo = 2132022894;

        public static int stringIdThree = 2132022895;

        public static int stringIdFour = 2132022896;

        public static int stringIdFive = 2132022897;

        public static int stringIdSix = 2132022898;

        public static int stringIdSeven = 2132022901;

        public static int stringIdEight = 2132022902;

        public static int stringIdNine = 2132023075;

        public static int stringIdTen = 2132023076;

        public static int stringIdEleven = 2132023077;

        public static int stringIdTwelve = 2132023078;

        /**
         * Private so the class cannot be instantiated from outside.
         */
        private string() {
        }
    }
}
