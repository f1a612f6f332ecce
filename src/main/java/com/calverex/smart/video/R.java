package com.calverex.smart.video;

public final class R {
    /**
     * Attribute resource ID; it equals the first entry of videoStyleableJ.
     */
    public static final class attr {
        public static int videoAttrA = 2130971283;

        private attr() {
        }
    }

    /**
     * Boolean resource IDs; change the resources, not these generated numbers.
     */
    public static final class bool {
        public static int videoBoolA = 2131034137;
        public static int videoBoolB = 2131034138;
        public static int videoBoolC = 2131034478;

        private bool() {
        }
    }

    /**
     * Color resource IDs; change the resources, not these generated numbers.
     */
    public static final class color {
        public static int videoColorA = 2131100063;
        public static int videoColorB = 2131100064;
        public static int videoColorC = 2131100065;

        private color() {
        }
    }

    /**
     * Dimension resource IDs; change the resources, not these generated numbers.
     */
    public static final class dimen {
        public static int videoDimenA = 2131165428;
        public static int videoDimenB = 2131165429;

        private dimen() {
        }
    }

    /**
     * View ID resources; videoIdB holds the same value as upgradeIdC.
     */
    public static final class id {
        public static int videoIdA = 2131364205;
        public static int videoIdB = 2131364598;
        public static int videoIdC = 2131364834;
        public static int videoIdD = 2131365140;
        public static int videoIdE = 2131365300;
        public static int videoIdF = 2131366191;

        private id() {
        }
    }

    /**
     * Integer resource ID; change the resources, not this generated number.
     */
    public static final class integer {
        public static int videoIntegerA = 2131427348;

        private integer() {
        }
    }

    /**
     * Layout resource ID; change the resources, not this generated number.
     */
    public static final class layout {
        public static int videoLayoutA = 2131561039;

        private layout() {
        }
    }

    /**
     * Holds no fields; the private constructor stops anyone creating an instance.
     */
    public static final class string {
        private string() {
        }
    }

    public static final class styleable {
        /**
         * The index fields point into videoStyleableA, which has 14 entries, so valid indexes run 0 to
         * 13.
         */
        public static int videoStyleableC = 1;
        public static int videoStyleableD = 8;
        public static int videoStyleableE = 9;
        public static int videoStyleableF = 10;
        public static int videoStyleableG = 11;
        public static int videoStyleableH = 12;
        public static int videoStyleableI = 13;
        public static int[] videoStyleableA = {16842948, 16842964, 2130969604, 2130970322, 2130970438, 2130970709, 2130970763, 2130970764, 2130971040, 2130971041, 2130971042, 2130971043, 2130971044, 2130971045};
        public static int videoStyleableB = 0;
        /**
         * The first entry equals videoAttrA; no index fields are declared for this array.
         */
        public static int[] videoStyleableJ = {2130971283, 2130971284, 2130971285, 2130971286, 2130971287, 2130971288};

        private styleable() {
        }
    }
}
