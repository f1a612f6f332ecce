/*
 * Resource ids of the keep-alive package (its R$ classes folded in, values kept; the ids are pinned in
 * res/values/public_message.xml). string h and i are the names the repository reads.
 */
package com.calverex.smart.push.keep_alive;

public final class R {
    public static final class bool {
        public static int boolResA = 2131034289;
    }
    public static final class color {
    }
    public static final class dimen {
    }
    public static final class drawable {
        public static int ic_launcher_48 = 2131232834;
        public static int keep_alive_check_list_divider_item_decoration_h = 2131233115;
        public static int keep_alive_item_toggle_activated_bg = 2131233116;
        public static int keep_alive_item_toggle_activated_ic = 2131233117;
        public static int keep_alive_item_toggle_unactivate_bg = 2131233118;
    }
    public static final class id {
        public static int idResA = 2131361869;
        public static int idResB = 2131365001;
        public static int idResC = 2131365002;
        public static int idResD = 2131365003;
        public static int idResE = 2131365004;
        public static int idResF = 2131365005;
        public static int idResG = 2131365006;
        public static int idResH = 2131365007;
    }
    public static final class layout {
        public static int layoutResA = 2131559831;
        public static int layoutResB = 2131559832;
        public static int layoutResC = 2131559833;
    }
    public static final class string {
        public static int stringResA = 2132021541;
        public static int stringResB = 2132021542;
        public static int stringResC = 2132021543;
        public static int stringResD = 2132021544;
        public static int stringResE = 2132021545;
        public static int stringResF = 2132021546;
        public static int stringResG = 2132021547;
        public static int stringResH = 2132021548;
        public static int stringResI = 2132021549;
        public static int stringResJ = 2132022659;
        public static int stringResK = 2132024539;
        public static int stringResL = 2132024540;
        public static int h = stringResH;
        public static int i = stringResI;
    }
    public static final class xml {
    }
}
