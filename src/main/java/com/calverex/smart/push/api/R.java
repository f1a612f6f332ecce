package com.calverex.smart.push.api;

public final class R {
    /*
     * Holds int identifiers of string resources for this push API package, read through static fields;
     * the private constructor keeps the class from being instantiated.
     */
    public static final class string {
        public static int stringResA = 2132019760;
        public static int stringResB = 2132022005;
        public static int stringResC = 2132022356;
        public static int stringResD = 2132022658;
        public static int stringResE = 2132022660;
        public static int stringResF = 2132022662;
        public static int stringResG = 2132022664;
        public static int stringResH = 2132022665;
        public static int stringResI = 2132026181;
        public static int stringResJ = 2132026405;

        private string() {
        }
    }
}
