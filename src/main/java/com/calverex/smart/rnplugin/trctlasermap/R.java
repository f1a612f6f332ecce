package com.calverex.smart.rnplugin.trctlasermap;

public final class R {
    /*
     * Holds no attribute resource identifiers, and the private constructor blocks instantiation.
     */
    public static final class attr {
        private attr() {
        }
    }

    /*
     * Static integer identifiers for this package's panel drawables; the class cannot be instantiated.
     */
    public static final class drawable {
        public static int panel_appoint = 2131233800;
        public static int panel_current = 2131233817;
        public static int panel_init_icon = 2131233834;
        public static int panel_pile = 2131233847;

        private drawable() {
        }
    }

    /*
     * Static integer view identifiers used to find child views in inflated layouts. The chart
     * identifiers share their names with those in the line chart package but hold different values, so
     * each package must use its own class.
     */
    public static final class id {
        public static int chartScrollViewId = 2131363808;
        public static int lineChartViewId = 2131366209;
        public static int viewIdEight = 2131366215;
        public static int viewIdEleven = 2131366333;
        public static int viewIdFive = 2131366212;
        public static int viewIdFour = 2131366211;
        public static int viewIdFourteen = 2131367263;
        public static int viewIdNine = 2131366216;
        public static int viewIdSeven = 2131366214;
        public static int viewIdSix = 2131366213;
        public static int viewIdTen = 2131366217;
        public static int viewIdThirteen = 2131367203;
        public static int viewIdTwelve = 2131366334;
        public static int yAxisViewId = 2131366210;

        private id() {
        }
    }

    /*
     * Holds the identifier for the chart layout and cannot be instantiated.
     */
    public static final class layout {
        public static int chartLayout = 2131560299;

        private layout() {
        }
    }

    /*
     * Holds no string identifiers, and the private constructor prevents instances.
     */
    public static final class string {
        private string() {
        }
    }

    /*
     * Attribute identifier array plus an index into it, which defaults to zero.
     */
    public static final class styleable {
        public static int[] attributeIds = {2130970667};
        public static int styleableIndex;

        private styleable() {
        }
    }
}
