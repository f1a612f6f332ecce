package com.calverex.smart.rnplugin.trctlinechartview;

public final class R {
    public static final class dimen {
        private dimen() {
        }
    }

    public static final class drawable {
        public static int library_drawable_test = 2131233120;
        public static int test_library_drawable_test = 2131234569;

        private drawable() {
        }
    }

    public static final class id {
        public static int chartScrollViewId = 2131367009;
        public static int lineChartViewId = 2131367154;
        public static int yAxisViewId = 2131368990;

        private id() {
        }
    }

    public static final class layout {
        public static int chartLayout = 2131560318;

        private layout() {
        }
    }

    public static final class string {
        private string() {
        }
    }
}
