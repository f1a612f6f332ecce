package com.calverex.smart.business;

/** The package's resource ids (its R$ classes folded in; the names the code adds take the app's resources). */
public final class R {
    private R() {
    }

    public static final class anim {
    }

    public static final class animator {
    }

    public static final class array {
    }

    public static final class attr {
    }

    public static final class bool {
        public static int is_support_camera_setting = com.example.smarthome.R.bool.business_is_support_camera_setting;
        public static int businessBoolA = 2131034343;
    }

    public static final class color {
        public static int scene_home_status_bar = com.example.smarthome.R.color.scene_home_status_bar;
        public static int scene_home_title_text = com.example.smarthome.R.color.scene_home_title_text;
        public static int logout_text_color = com.calverex.smart.theme.R.color.b0;
        public static int businessColorA = 2131099753;
        public static int businessColorB = 2131101539;
        public static int businessColorC = 2131101926;
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static int littlelf_about = com.example.smarthome.R.drawable.littlelf_about;
        public static int thing_tabbar_mall_normal = com.example.smarthome.R.drawable.business_tabbar_mall_normal;
        public static int thing_tabbar_mall_select = com.example.smarthome.R.drawable.business_tabbar_mall_select;
        public static int littlelf_call = com.example.smarthome.R.drawable.littlelf_call;
        public static int littlelf_camera_module_setting = com.example.smarthome.R.drawable.littlelf_camera_module_setting;
        public static int littlelf_community = com.example.smarthome.R.drawable.littlelf_community;
        public static int littlelf_scene = com.example.smarthome.R.drawable.littlelf_scene;
        public static int littlelf_family_setting = com.example.smarthome.R.drawable.littlelf_family_setting;

        private drawable() {
        }
    }

    public static final class font {
    }

    public static final class id {
        public static int community_twitter = com.example.smarthome.R.id.community_twitter;
        public static int support_badge = com.example.smarthome.R.id.business_support_badge;
        public static int support_arrow = com.example.smarthome.R.id.business_support_arrow;
        public static int community_youtube = com.example.smarthome.R.id.community_youtube;
        public static int community_facebook = com.example.smarthome.R.id.community_facebook;
        public static int community_instagram = com.example.smarthome.R.id.community_instagram;
        public static int toolbar = com.example.smarthome.R.id.toolbar;
        public static int fragment_container = com.example.smarthome.R.id.fragment_container;
        public static int businessIdA = 2131362572;
        public static int businessIdB = 2131363226;
        public static int businessIdC = 2131364533;
        public static int businessIdD = 2131365229;
        public static int businessIdE = 2131365245;
        public static int businessIdF = 2131365375;
        public static int businessIdG = 2131365403;
        public static int businessIdH = 2131367298;
        public static int businessIdI = 2131367508;
    }

    public static final class integer {
    }

    public static final class interpolator {
    }

    public static final class layout {
        public static int activity_community = com.example.smarthome.R.layout.activity_community;
        public static int support_cell = com.example.smarthome.R.layout.business_support_cell;
        public static int activity_scene_home = com.example.smarthome.R.layout.activity_scene_home;
        public static int businessLayoutA = 2131559973;
        public static int businessLayoutB = 2131559974;
        public static int businessLayoutC = 2131559975;
        public static int businessLayoutD = 2131559976;
    }

    public static final class menu {
    }

    public static final class mipmap {
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
        public static int personal_about = com.example.smarthome.R.string.business_personal_about;
        public static int personal_camera_module_setting = com.example.smarthome.R.string.business_personal_camera_module_setting;
        public static int personal_community = com.example.smarthome.R.string.business_personal_community;
        public static int personal_family_manage = com.example.smarthome.R.string.family_management;
        public static int logout = com.example.smarthome.R.string.personal_log_out;
        public static int thing_login_sure = com.example.smarthome.R.string.personal_log_out_sure;
        public static int thing_cancel = com.calverex.smart.base.R.string.Y1;
        public static int community_title = com.example.smarthome.R.string.business_community_title;
        public static int scene_home_title = com.example.smarthome.R.string.scene_home_title;
        public static int navigation_back = com.example.smarthome.R.string.navigation_back;
        public static int mall_tab_description = com.example.smarthome.R.string.business_mall_tab_description;
        public static int businessStringA = 2132017260;
        public static int businessStringB = 2132017718;
        public static int businessStringC = 2132018077;
        public static int businessStringD = 2132018095;
        public static int businessStringE = 2132018421;
        public static int businessStringF = 2132018696;
        public static int businessStringG = 2132019140;
        public static int businessStringH = 2132020604;
        public static int businessStringI = 2132021085;
        public static int businessStringJ = 2132021825;
        public static int businessStringK = 2132022530;
        public static int businessStringL = 2132023977;
        public static int businessStringM = 2132023997;
        public static int businessStringN = 2132024538;
        public static int businessStringO = 2132024738;
        public static int businessStringP = 2132025590;
    }

    public static final class style {
    }

    public static final class transition {
    }

    public static final class xml {
    }
}
