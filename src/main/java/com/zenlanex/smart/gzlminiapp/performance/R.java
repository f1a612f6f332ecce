package com.zenlanex.smart.gzlminiapp.performance;

/**
 * The performance module's R: its R$string fields, nested here so that Kotlin can name them.
 * Fields are static but not final, so they cannot be switch case labels.
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static int performanceStringA = 2132022098;
        public static int performanceStringB = 2132022099;
        public static int performanceStringC = 2132022103;
        public static int performanceStringD = 2132022106;
        public static int performanceStringE = 2132022109;
        public static int performanceStringF = 2132022110;
        public static int performanceStringG = 2132022111;
        public static int performanceStringH = 2132022112;

        private string() {
        }
    }
}
