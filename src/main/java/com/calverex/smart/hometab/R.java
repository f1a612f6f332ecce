package com.calverex.smart.hometab;

/**
 * Resource ids of this package, moved here from its R$type classes. The code names them by short
 * names (R.id.a ...); each short name stands beside the first commit's field of the same place.
 */
public final class R {
    public static final class color {
        public static int colorPrimary = 2131100317;
        public static int a = colorPrimary;
    }

    public static final class drawable {
        public static int android_preview = 2131230877;
        public static int bg_home_drawable = 2131231242;
        public static int homepage_anim_upgrade = 2131232651;
        public static int homepage_btn_shape_bg = 2131232652;
        public static int homepage_shape_bg_radus_4 = 2131232674;
        public static int thing_splash_bg = 2131234709;
        public static int thing_splash_icon = 2131234710;
        public static int thing_splash_text = 2131234711;
    }

    public static final class id {
        public static int viewIdFirst = 2131362796;
        public static int viewIdSecond = 2131363770;
        public static int viewIdThird = 2131363823;
        public static int viewIdFourth = 2131364739;
        public static int viewIdFifth = 2131366632;
        public static int viewIdSixth = 2131366743;
        public static int viewIdSeventh = 2131366745;
        public static int viewIdEighth = 2131367331;
        public static int viewIdNinth = 2131367337;
        public static int viewIdTenth = 2131368168;
        public static int viewIdEleventh = 2131368741;
        public static int a = viewIdFirst;
        public static int b = viewIdSecond;
        public static int c = viewIdThird;
        public static int d = viewIdFourth;
        public static int e = viewIdFifth;
        public static int f = viewIdSixth;
        public static int g = viewIdSeventh;
        public static int h = viewIdEighth;
        public static int i = viewIdNinth;
        public static int j = viewIdTenth;
        public static int k = viewIdEleventh;
    }

    public static final class layout {
        public static int layoutFirst = 2131558786;
        public static int layoutSecond = 2131559734;
        public static int a = layoutFirst;
        public static int b = layoutSecond;
    }

    public static final class string {
        public static int stringFirst = 2132017295;
        public static int stringSecond = 2132017718;
        public static int a = stringFirst;
        public static int b = stringSecond;
    }
}
