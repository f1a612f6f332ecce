package com.calverex.smart.scene.device;

public final class R {
    /**
     * Drawable resource identifiers; the private constructor blocks instantiation from outside.
     */
    public static final class drawable {
        public static int device_condition_temp_bg = 2131232276;

        public static int scene_ic_bright_end = 2131234182;

        public static int scene_ic_bright_start = 2131234183;

        public static int scene_ic_device_action_notice_error = 2131234200;

        public static int scene_ic_temp_end = 2131234249;

        public static int scene_ic_temp_start = 2131234250;

        private drawable() {
        }
    }

    /**
     * View identifiers. The fields are mutable statics, so assigning one changes every lookup that
     * reads it afterwards.
     */
    public static final class id {
        public static int viewIdAltOne = 2131368198;
        public static int viewIdAltTwo = 2131368385;
        public static int viewIdAltThree = 2131368386;
        public static int viewIdAltFour = 2131368693;
        public static int viewIdAltFive = 2131368694;
        public static int viewIdAltSix = 2131368695;
        public static int viewIdAltSeven = 2131368930;
        /**
         * Declaration order has no effect on lookups, which go by value. All values here are distinct,
         * so each field selects a single view.
         */
        public static int viewIdOne = 2131362993;
        public static int viewIdTwo = 2131362994;
        public static int viewIdThree = 2131362996;
        public static int viewIdFour = 2131363011;
        public static int viewIdFive = 2131363016;
        public static int viewIdSix = 2131363108;
        public static int viewIdSeven = 2131363113;
        public static int viewIdEight = 2131363682;
        public static int viewIdNine = 2131364548;
        public static int viewIdTen = 2131364634;
        public static int viewIdEleven = 2131364643;
        public static int viewIdTwelve = 2131364657;
        public static int viewIdThirteen = 2131366117;
        public static int viewIdFourteen = 2131366258;
        public static int viewIdFifteen = 2131366476;
        public static int viewIdSixteen = 2131366842;
        public static int viewIdSeventeen = 2131366852;
        public static int viewIdEighteen = 2131366853;
        public static int viewIdNineteen = 2131366855;
        public static int viewIdTwenty = 2131366961;
        public static int viewIdTwentyOne = 2131367329;
        public static int viewIdTwentyTwo = 2131367340;
        public static int viewIdTwentyThree = 2131367464;
        public static int viewIdTwentyFour = 2131367490;
        public static int viewIdTwentyFive = 2131367911;
        public static int viewIdTwentySix = 2131367940;

        /**
         * Private so the class cannot be instantiated from outside.
         */
        private id() {
        }

        public static int c = com.example.smarthome.R.id.scene_device_cell;
    }

    /**
     * Layout resource identifiers. They are not final, so readers see the value present at run time.
     */
    public static final class layout {
        public static int layoutOne = 2131558428;

        public static int layoutTwo = 2131558429;

        public static int layoutThree = 2131559289;

        public static int layoutFour = 2131559309;

        public static int layoutFive = 2131559310;

        public static int layoutSix = 2131559399;

        public static int layoutSeven = 2131559401;

        public static int layoutEight = 2131559402;

        public static int layoutNine = 2131559403;

        public static int layoutTen = 2131559404;

        public static int layoutEleven = 2131559405;

        public static int layoutTwelve = 2131559427;

        public static int layoutThirteen = 2131559430;

        public static int layoutFourteen = 2131559431;

        public static int layoutFifteen = 2131559432;

        public static int layoutSixteen = 2131559433;

        public static int layoutSeventeen = 2131559489;

        public static int layoutEighteen = 2131560274;

        public static int layoutNineteen = 2131560714;

        /**
         * Private so the class cannot be instantiated from outside.
         */
        private layout() {
        }

        public static int b = com.example.smarthome.R.layout.scene_device_cell;

        public static int c = com.example.smarthome.R.layout.scene_device_text;
    }

    /**
     * Declares no identifiers. It has only a private constructor, so it cannot be instantiated from
     * outside.
     */
    public static final class style {
        private style() {
        }
    }
}
