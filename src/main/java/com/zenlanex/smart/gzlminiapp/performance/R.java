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

    /**
     * Holds no entries; the private constructor blocks instances of this class.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Fields are static but not final, so they cannot be switch case labels.
     */
    public static final class drawable {
        public static int ic_gzl_close_dark = 2131232801;
        public static int miniapp_shape_performance_info = 2131233610;

        private drawable() {
        }
    }

    /**
     * View ids are non-final static ints; compare them with if, not as switch constants.
     */
    public static final class id {
        public static int performanceButtonId = 2131363798;
        public static int performanceCloseId = 2131364598;
        public static int performanceContainerId = 2131367735;
        public static int performanceListId = 2131367750;
        public static int performanceTitleId = 2131367873;
        public static int performanceValueId = 2131367879;

        private id() {
        }
    }

    /**
     * The private constructor blocks instances; the single layout id is read through the static field.
     */
    public static final class layout {
        public static int performanceInfoLayout = 2131559459;

        private layout() {
        }
    }
}
