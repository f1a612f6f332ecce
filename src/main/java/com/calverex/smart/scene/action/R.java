package com.calverex.smart.scene.action;

/**
 * The scene action pages' resource ids (the first commit's R$drawable, R$id and R$layout, folded in so Kotlin can name
 * R.drawable). The fields are not final, so uses read the current value at run time.
 */
public final class R {
    public static final class drawable {
        public static int scene_bg_choose_linkage = 2131234124;
        public static int scene_bg_shopping_mobile = 2131234140;
        public static int scene_bg_shopping_sms = 2131234141;
        public static int scene_ic_shopping_close = 2131234240;

        private drawable() {
        }
    }

    public static final class id {
        public static int idResourceUpperA = 2131368482;
        public static int idResourceUpperB = 2131368501;
        public static int idResourceA = 2131362803;
        public static int idResourceB = 2131362977;
        public static int idResourceC = 2131363005;
        public static int idResourceD = 2131363009;
        public static int idResourceE = 2131363800;
        public static int idResourceF = 2131364169;
        public static int idResourceG = 2131364655;
        public static int idResourceH = 2131364922;
        public static int idResourceI = 2131364923;
        public static int idResourceJ = 2131366285;
        public static int idResourceK = 2131366286;
        public static int idResourceL = 2131366287;
        public static int idResourceM = 2131366288;
        public static int idResourceN = 2131366291;
        public static int idResourceO = 2131366292;
        public static int idResourceP = 2131366631;
        public static int idResourceQ = 2131366821;
        public static int idResourceR = 2131366876;
        public static int idResourceS = 2131366887;
        public static int idResourceT = 2131367490;
        public static int idResourceU = 2131367979;
        public static int idResourceV = 2131368088;
        public static int idResourceW = 2131368143;
        public static int idResourceX = 2131368144;
        public static int idResourceY = 2131368212;
        public static int idResourceZ = 2131368367;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutIdA = 2131559294;
        public static int layoutIdB = 2131559295;
        public static int layoutIdC = 2131559362;
        public static int layoutIdD = 2131559969;
        public static int layoutIdE = 2131559970;
        public static int layoutIdF = 2131560136;
        public static int layoutIdG = 2131560137;
        public static int layoutIdH = 2131560672;

        private layout() {
        }
    }

    private R() {
    }
}
