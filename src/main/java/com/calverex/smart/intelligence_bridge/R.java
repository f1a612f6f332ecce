package com.calverex.smart.intelligence_bridge;

public final class R {
    private R() {
    }

    public static final class bool {
        public static int flagValue = 2131034460;

        private bool() {
        }
    }

    public static final class drawable {
        public static int ic_new_ai_menu = 2131232863;
        public static int personal_user_icon_default = 2131234008;
        public static int popover_lorder_list = 2131234019;
        public static int smart_tab_normal_default = 2131234470;
        public static int smart_tab_selected_default = 2131234471;
        public static int thing_list_empty = 2131234679;

        private drawable() {
        }
    }

    public static final class id {
        public static int firstViewId = 2131362092;
        public static int secondViewId = 2131362566;
        public static int thirdViewId = 2131363226;
        public static int fourthViewId = 2131364523;
        public static int fifthViewId = 2131365823;
        public static int sixthViewId = 2131367490;
        public static int seventhViewId = 2131367495;
        public static int eighthViewId = 2131368300;

        private id() {
        }
    }

    public static final class layout {
        public static int mainLayout = 2131559615;
        public static int itemLayout = 2131559841;
        public static int headerLayout = 2131559881;
        public static int footerLayout = 2131559882;

        private layout() {
        }
    }

    public static final class string {
        public static int defaultLabel = 2132019622;
        public static int shareLabel = 2132024461;
        public static int tiktokShareLabel = 2132025021;

        private string() {
        }
    }
}
