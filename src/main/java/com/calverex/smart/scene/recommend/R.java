package com.calverex.smart.scene.recommend;

/** The package's resource ids (its R$ classes folded in; the names the code adds take the app's resources). */
public final class R {
    private R() {
    }

    public static final class anim {

        private anim() {
        }
    }

    public static final class dimen {

        private dimen() {
        }
    }

    public static final class drawable {
        public static int recommend_manual_icon_gradient_bg = 2131234086;
        public static int recommend_menu_with_padding = 2131234087;
        public static int recommend_menu_with_padding_black = 2131234088;
        public static int scene_bg_circle_grey = 2131234125;
        public static int scene_bg_recommend_detail_content = 2131234137;
        public static int scene_bg_reload_btn = 2131234138;
        public static int scene_close = 2131234146;
        public static int scene_dev_recommend_dialog_bg = 2131234155;
        public static int scene_dev_recommend_dialog_title_bg = 2131234156;
        public static int scene_ic_add_recommend = 2131234175;
        public static int scene_ic_dashboard_delete = 2131234194;
        public static int scene_ic_explore_add = 2131234207;
        public static int scene_ic_explore_hot = 2131234208;
        public static int scene_ic_featured = 2131234210;
        public static int scene_ic_hot_level = 2131234214;
        public static int scene_ic_recommend_add = 2131234230;
        public static int scene_ic_recommendv2_add = 2131234232;
        public static int scene_ic_recommendv2_add_bg = 2131234233;
        public static int scene_ic_right_arrow = 2131234234;
        public static int scene_ic_shopping_cart = 2131234239;
        public static int scene_recommend_bg_add = 2131234325;
        public static int scene_recommend_dialog_bg = 2131234326;
        public static int scene_ui_ic_recommend_add = 2131234340;
        public static int scene_ui_ic_recommend_fire = 2131234341;
        public static int scene_ui_recommend_add = 2131234342;
        public static int scene_warn_icon = 2131234343;
        public static int scene_white_back = 2131234344;

        private drawable() {
        }
    }

    public static final class id {
        public static int viewIdA = 2131366736;
        public static int viewIdB = 2131366781;
        public static int viewIdC = 2131366809;
        public static int viewIdD = 2131366830;
        public static int viewIdE = 2131366903;
        public static int viewIdF = 2131366904;
        public static int viewIdG = 2131367079;
        public static int viewIdH = 2131367080;
        public static int viewIdI = 2131367482;
        public static int viewIdJ = 2131367490;
        public static int viewIdK = 2131367692;
        public static int viewIdL = 2131367700;
        public static int viewIdM = 2131367833;
        public static int viewIdN = 2131367979;
        public static int viewIdO = 2131368040;
        public static int viewIdP = 2131368087;
        public static int viewIdQ = 2131368129;
        public static int viewIdR = 2131368403;
        public static int viewIdS = 2131368577;
        public static int viewIdT = 2131368630;
        public static int viewIdLowerA = 2131361869;
        public static int viewIdLowerB = 2131361916;
        public static int viewIdLowerC = 2131361989;
        public static int viewIdLowerD = 2131362506;
        public static int viewIdLowerE = 2131362730;
        public static int viewIdLowerF = 2131362955;
        public static int viewIdLowerG = 2131362965;
        public static int viewIdLowerH = 2131363012;
        public static int viewIdLowerI = 2131363084;
        public static int viewIdLowerJ = 2131363107;
        public static int viewIdLowerK = 2131363182;
        public static int viewIdLowerL = 2131363301;
        public static int viewIdLowerM = 2131363435;
        public static int viewIdLowerN = 2131363542;
        public static int viewIdLowerO = 2131363883;
        public static int viewIdLowerP = 2131364008;
        public static int viewIdLowerQ = 2131364025;
        public static int viewIdLowerR = 2131364104;
        public static int viewIdLowerS = 2131364169;
        public static int viewIdLowerT = 2131364667;
        public static int viewIdLowerU = 2131364860;
        public static int viewIdLowerV = 2131364877;
        public static int viewIdLowerW = 2131365254;
        public static int viewIdLowerX = 2131365371;
        public static int viewIdLowerY = 2131366126;
        public static int viewIdLowerZ = 2131366481;
        public static int rv_discover_list = com.example.smarthome.R.id.rv_discover_list;
        public static int recommendMenu = com.example.smarthome.R.id.recommendMenu;
        public static int tvTitle = com.example.smarthome.R.id.tvTitle;
        public static int llInfo = com.example.smarthome.R.id.llInfo;
        public static int toolbar = com.example.smarthome.R.id.toolbar;
        public static int viewContent = com.example.smarthome.R.id.viewContent;
        public static int ivCover = com.example.smarthome.R.id.ivCover;
        public static int header_content = com.example.smarthome.R.id.header_content;
        public static int header_anchor = com.example.smarthome.R.id.header_anchor;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutResA = 2131558618;
        public static int layoutResB = 2131559356;
        public static int layoutResC = 2131559428;
        public static int layoutResD = 2131559627;
        public static int layoutResE = 2131560150;
        public static int layoutResF = 2131560473;
        public static int layoutResG = 2131560475;
        public static int layoutResH = 2131560476;
        public static int layoutResI = 2131560479;
        public static int layoutResJ = 2131560480;
        public static int layoutResK = 2131560481;
        public static int layoutResL = 2131560482;
        public static int layoutResM = 2131560483;
        public static int layoutResN = 2131560484;

        private layout() {
        }
    }

    public static final class menu {
        public static int menuResA = 2131689495;

        private menu() {
        }
    }

    public static final class string {
        public static int stringResA = 2132018720;
        public static int stringResB = 2132018721;
        public static int stringResC = 2132018723;
        public static int stringResD = 2132018724;
        public static int stringResE = 2132018726;
        public static int stringResF = 2132018728;
        public static int stringResG = 2132018729;
        public static int stringResH = 2132018731;
        public static int dev_scene_recommend_activate_status_check = com.example.smarthome.R.string.dev_scene_recommend_activate_status_check;
        public static int dev_scene_recommend_paid_desc = com.example.smarthome.R.string.dev_scene_recommend_paid_desc;
        public static int dev_scene_recommend_paid_confirm = com.example.smarthome.R.string.dev_scene_recommend_paid_confirm;
        public static int dev_scene_recommend_activated = com.example.smarthome.R.string.dev_scene_recommend_activated;
        public static int dev_scene_recommend_batch_activating = com.example.smarthome.R.string.dev_scene_recommend_batch_activating;
        public static int primary_value_label = com.example.smarthome.R.string.primary_value_label;
        public static int secondary_value_label = com.example.smarthome.R.string.secondary_value_label;

        private string() {
        }
    }

    public static final class style {

        private style() {
        }
    }
}
