package com.calverex.smart.scene.construct;

/** The package's resource ids (its R$ classes folded in; the names the code adds take the app's resources). */
public final class R {
    private R() {
    }

    public static final class anim {
        public static int a = 2130771995;

        private anim() {
        }
    }

    public static final class bool {

        private bool() {
        }
    }

    public static final class color {
        public static int a = 2131099898;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_scene_detail_more = 2131232894;
        public static int icon_edit_scene_name = 2131232965;
        public static int scene_arrow_down = 2131234120;
        public static int scene_base_bg_circle_24 = 2131234122;
        public static int scene_base_bg_rectangle_32 = 2131234123;
        public static int scene_bg_empty_content = 2131234131;
        public static int scene_bg_template = 2131234142;
        public static int scene_edit_inputtext_bg = 2131234161;
        public static int scene_edit_item_bg = 2131234162;
        public static int scene_edit_save_as_button = 2131234163;
        public static int scene_effect_period_dialog_bg = 2131234164;
        public static int scene_error_bg_circle_grey = 2131234166;
        public static int scene_ic_construct_left = 2131234192;
        public static int scene_ic_construct_right = 2131234193;
        public static int scene_ic_template_down = 2131234251;
        public static int scene_ic_template_up = 2131234252;
        public static int scene_ic_warn = 2131234257;
        public static int scene_shape_white_radius = 2131234329;
        public static int scene_style_bg_list = 2131234332;
        public static int scene_ui_bg_edit_extension = 2131234335;
        public static int scene_zigbee_validate = 2131234348;
        public static int scene_zigbee_validate_anim = 2131234349;

        private drawable() {
        }
    }

    public static final class id {
        public static int fl_condition = com.example.smarthome.R.id.fl_condition;
        public static int fl_action = com.example.smarthome.R.id.fl_action;
        public static int tc_loop = com.example.smarthome.R.id.tc_loop;
        public static int tc_location = com.example.smarthome.R.id.tc_location;
        public static int thing_cell_all_day = com.example.smarthome.R.id.thing_cell_all_day;
        public static int thing_cell_day = com.example.smarthome.R.id.thing_cell_day;
        public static int thing_cell_night = com.example.smarthome.R.id.thing_cell_night;
        public static int thing_cell_custom = com.example.smarthome.R.id.thing_cell_custom;
        public static int time_picker = com.example.smarthome.R.id.time_picker;
        public static int a = 2131362798;
        public static int b = 2131362991;
        public static int c = 2131362995;
        public static int d = 2131362997;
        public static int e = 2131362998;
        public static int f = 2131362999;
        public static int g = 2131363001;
        public static int h = 2131363002;
        public static int i = 2131363010;
        public static int j = 2131363014;
        public static int k = 2131363018;
        public static int l = 2131363598;
        public static int m = 2131363666;
        public static int n = 2131363683;
        public static int o = 2131363684;
        public static int p = 2131363801;
        public static int q = 2131363907;
        public static int r = 2131363954;
        public static int s = 2131364515;
        public static int t = 2131364547;
        public static int u = 2131364623;
        public static int v = 2131364629;
        public static int w = 2131364650;
        public static int x = 2131364668;
        public static int y = 2131364675;
        public static int z = 2131364850;
        public static int A = 2131364851;
        public static int B = 2131364948;
        public static int C = 2131364949;
        public static int D = 2131364950;
        public static int E = 2131364951;
        public static int F = 2131364976;
        public static int G = 2131364977;
        public static int H = 2131365048;
        public static int I = 2131365077;
        public static int J = 2131365200;
        public static int K = 2131365202;
        public static int L = 2131365233;
        public static int M = 2131365371;
        public static int N = 2131365404;
        public static int O = 2131365539;
        public static int P = 2131366061;
        public static int Q = 2131366127;
        public static int R = 2131366128;
        public static int S = 2131366196;
        public static int T = 2131366258;
        public static int U = 2131366704;
        public static int V = 2131366708;
        public static int W = 2131366709;
        public static int X = 2131366835;
        public static int Y = 2131366836;
        public static int Z = 2131366844;
        public static int a0 = 2131366845;
        public static int b0 = 2131366849;
        public static int c0 = 2131366861;
        public static int d0 = 2131366904;
        public static int e0 = 2131366922;
        public static int f0 = 2131366923;
        public static int g0 = 2131366924;
        public static int h0 = 2131366925;
        public static int i0 = 2131366927;
        public static int j0 = 2131366993;
        public static int k0 = 2131366997;
        public static int l0 = 2131367033;
        public static int m0 = 2131367080;
        public static int n0 = 2131367160;
        public static int o0 = 2131367250;
        public static int p0 = 2131367413;
        public static int q0 = 2131367414;
        public static int r0 = 2131367415;
        public static int s0 = 2131367416;
        public static int t0 = 2131367417;
        public static int u0 = 2131367418;
        public static int v0 = 2131367463;
        public static int w0 = 2131367490;
        public static int x0 = 2131367506;
        public static int y0 = 2131367509;
        public static int z0 = 2131367697;
        public static int A0 = 2131367732;
        public static int B0 = 2131367834;
        public static int C0 = 2131367835;
        public static int D0 = 2131367887;
        public static int E0 = 2131367897;
        public static int F0 = 2131367900;
        public static int G0 = 2131367966;
        public static int H0 = 2131367972;
        public static int I0 = 2131367973;
        public static int J0 = 2131367980;
        public static int K0 = 2131367981;
        public static int L0 = 2131368006;
        public static int M0 = 2131368115;
        public static int N0 = 2131368123;
        public static int O0 = 2131368231;
        public static int P0 = 2131368236;
        public static int Q0 = 2131368417;
        public static int R0 = 2131368446;
        public static int S0 = 2131368460;
        public static int T0 = 2131368461;
        public static int U0 = 2131368463;
        public static int V0 = 2131368505;
        public static int W0 = 2131368506;
        public static int X0 = 2131368594;
        public static int Y0 = 2131368630;
        public static int Z0 = 2131368679;
        public static int a1 = 2131368688;
        public static int b1 = 2131368781;
        public static int c1 = 2131368839;
        public static int d1 = 2131368850;
        public static int e1 = 2131368851;
        public static int f1 = 2131368864;
        public static int g1 = 2131368921;
        public static int h1 = 2131368932;

        private id() {
        }
    }

    public static final class layout {
        public static int effective_period_time_picker = com.example.smarthome.R.layout.effective_period_time_picker;
        public static int a = 2131558430;
        public static int b = 2131559311;
        public static int c = 2131559338;
        public static int d = 2131559339;
        public static int e = 2131559340;
        public static int f = 2131559341;
        public static int g = 2131559342;
        public static int h = 2131559343;
        public static int i = 2131559344;
        public static int j = 2131559380;
        public static int k = 2131559382;
        public static int l = 2131559509;
        public static int m = 2131560204;
        public static int n = 2131560526;
        public static int o = 2131560527;
        public static int p = 2131560532;
        public static int q = 2131560533;
        public static int r = 2131560534;
        public static int s = 2131560535;
        public static int t = 2131560537;
        public static int u = 2131560540;
        public static int v = 2131560541;
        public static int w = 2131560542;
        public static int x = 2131560549;
        public static int y = 2131560550;
        public static int z = 2131560551;
        public static int A = 2131560552;
        public static int B = 2131560553;
        public static int C = 2131560554;
        public static int D = 2131560555;
        public static int E = 2131560556;
        public static int F = 2131560589;
        public static int G = 2131560713;

        private layout() {
        }
    }

    public static final class string {
        public static int scene_batch_control = com.example.smarthome.R.string.scene_batch_control;
        public static int scene_device_control = com.example.smarthome.R.string.scene_device_control;
        public static int accessibility_back = com.example.smarthome.R.string.accessibility_back;
        public static int accessibility_more = com.example.smarthome.R.string.accessibility_more;
        public static int scene_name_dialog_title = com.example.smarthome.R.string.scene_name_dialog_title;
        public static int a = 2132017283;
        public static int b = 2132022822;
        public static int c = 2132022823;
        public static int d = 2132022855;
        public static int e = 2132022865;
        public static int f = 2132022866;
        public static int g = 2132022867;
        public static int h = 2132022872;
        public static int i = 2132022963;
        public static int j = 2132022974;
        public static int k = 2132022988;
        public static int l = 2132023009;
        public static int m = 2132023010;
        public static int n = 2132023033;
        public static int o = 2132026199;

        private string() {
        }
    }

    public static final class style {
        public static int SceneActionDialogTheme = com.example.smarthome.R.style.SceneActionDialogTheme;
        public static int a = 2132083666;

        private style() {
        }
    }
}
