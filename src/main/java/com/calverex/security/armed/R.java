package com.calverex.security.armed;

/**
 * Resource ids of this package, by type (the first commit's R$type classes, as nested classes), with the names the alarm page (SecurityNewAlarmingActivity), the favourite device pages and SecurityMoreItemView read, pointing at the app's resources.
 */
public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {}
  }

  public static final class bool {
    public static int a = 2131034300;

    private bool() {}
  }

  public static final class color {
    public static int armed_title_text = com.example.smarthome.R.color.armed_title_text;
    public static int armed_done_icon = com.example.smarthome.R.color.armed_done_icon;
    public static int alarm_red_gradient_start = com.example.smarthome.R.color.alarm_red_gradient_start;
    public static int alarm_red_gradient_end = com.example.smarthome.R.color.alarm_red_gradient_end;
    public static int alarm_yellow_gradient_start = com.example.smarthome.R.color.alarm_yellow_gradient_start;
    public static int alarm_yellow_gradient_end = com.example.smarthome.R.color.alarm_yellow_gradient_end;

    public static int a = 2131099966;
    public static int b = 2131099971;
    public static int c = 2131099979;
    public static int d = 2131099983;
    public static int e = 2131101493;
    public static int f = 2131101585;
    public static int g = 2131101615;
    public static int h = 2131101617;
    public static int i = 2131101658;
    public static int j = 2131101926;
    public static int k = 2131101975;

    private color() {}
  }

  public static final class dimen {
    public static int a = 2131166591;

    private dimen() {}
  }

  public static final class drawable {
    public static int amred_sos_dialog_bg = 2131230874;

    /**
     * The armed_ group spans 2131231165 to 2131231216 with gaps; for example, armed_ic_delete is
     * 2131231179 and armed_ic_done is 2131231181.
     */
    public static int armed_dev_default_icon = 2131231165;

    public static int armed_device_empty = 2131231166;

    public static int armed_home_ic_service = 2131231175;

    public static int armed_home_service_bg = 2131231176;

    public static int armed_ic_add = 2131231177;

    public static int armed_ic_close = 2131231178;

    public static int armed_ic_delete = 2131231179;

    public static int armed_ic_done = 2131231181;

    public static int armed_ic_edit = 2131231182;

    public static int armed_ic_low_battery = 2131231183;

    public static int armed_ic_service_next = 2131231186;

    public static int armed_ic_sort = 2131231187;

    public static int armed_vas_blue = 2131231214;

    public static int armed_vas_green = 2131231215;

    public static int armed_vas_yellow = 2131231216;

    /**
     * The homearmed_ entries start a separate value block at 2131232624, well above the armed_
     * group.
     */
    public static int homearmed_edittext_channel_ovel_12 = 2131232624;

    public static int homearmed_home_bg = 2131232627;

    public static int homearmed_home_empty = 2131232628;

    public static int homearmed_home_ic_sos = 2131232635;

    public static int homearmed_home_toolbar_menu_more = 2131232636;

    public static int homearmed_ic_close = 2131232637;

    public static int homearmed_ic_security_settings = 2131232639;

    public static int homearmed_ic_warning = 2131232640;

    public static int homearmed_ovel_add_button_bg = 2131232641;

    public static int homearmed_ovel_add_button_bg_m1 = 2131232642;

    public static int homearmed_tab_armed = 2131232644;

    public static int homearmed_tab_ic_away = 2131232645;

    public static int homearmed_tab_ic_disarmed = 2131232646;

    public static int homearmed_tab_ic_stay = 2131232647;

    public static int homearmed_textview_channel_ovel_16 = 2131232648;

    public static int homearmed_textview_channel_ovel_8 = 2131232649;

    /**
     * The protection_ entries hold four consecutive values, 2131234046 to 2131234049.
     */
    public static int protection_ic_plaint = 2131234046;

    public static int protection_ic_sos_emergency = 2131234047;

    public static int protection_ic_sos_fire = 2131234048;

    public static int protection_ic_sos_panic = 2131234049;

    /**
     * The security_smart_ entries run in one block with secutity_smart_ic_confirm, which sorts
     * after security_smart_next because r comes before t; this matches its higher value.
     */
    public static int security_smart_arm_banner_bg = 2131234380;

    public static int security_smart_arm_tips_bg = 2131234381;

    public static int security_smart_dialog_bg = 2131234382;

    public static int security_smart_ic_close = 2131234383;

    public static int security_smart_ic_cloud = 2131234384;

    public static int security_smart_ic_contact = 2131234385;

    public static int security_smart_ic_msg = 2131234386;

    public static int security_smart_ic_protect = 2131234387;

    public static int security_smart_ic_safe = 2131234388;

    public static int security_smart_next = 2131234392;

    public static int secutity_smart_ic_confirm = 2131234393;

    /**
     * The thing_ entries close the table with the highest values, 2131234701 to 2131234718.
     */
    public static int thing_security_empty_device = 2131234701;

    public static int thing_security_empty_favorite_device = 2131234702;

    public static int thing_security_empty_ipc = 2131234703;

    public static int thing_tabbar_security_normal = 2131234717;

    public static int thing_tabbar_security_select = 2131234718;

    private drawable() {}
  }

  public static final class id {
    public static int tv_empty = com.example.smarthome.R.id.tv_empty;
    public static int rv_content = com.example.smarthome.R.id.rv_content;
    public static int action_bar_layout = com.example.smarthome.R.id.action_bar_layout;
    public static int tv_section_title = com.example.smarthome.R.id.tv_section_title;
    public static int rv_alarm_message = com.example.smarthome.R.id.rv_alarm_message;
    public static int cl_bottom_panel = com.example.smarthome.R.id.cl_bottom_panel;
    public static int cl_alarm_gradient = com.example.smarthome.R.id.cl_alarm_gradient;
    public static int ripple_alarm = com.example.smarthome.R.id.ripple_alarm;
    public static int iv_alarm_mute = com.example.smarthome.R.id.iv_alarm_mute;
    public static int ll_alarm_action = com.example.smarthome.R.id.ll_alarm_action;
    public static int ll_alarm_cancel = com.example.smarthome.R.id.ll_alarm_cancel;
    public static int ll_alarm_expand = com.example.smarthome.R.id.ll_alarm_expand;
    public static int iv_alarm_expand_arrow = com.example.smarthome.R.id.iv_alarm_expand_arrow;
    public static int tv_alarm_desc = com.example.smarthome.R.id.tv_alarm_desc;
    public static int iv_alarm_icon = com.example.smarthome.R.id.iv_alarm_icon;
    public static int tv_alarm_action = com.example.smarthome.R.id.tv_alarm_action;
    public static int nsv_alarm_message = com.example.smarthome.R.id.nsv_alarm_message;
    public static int tv_alarm_cancel = com.example.smarthome.R.id.tv_alarm_cancel;
    public static int fl_alarm_camera = com.example.smarthome.R.id.fl_alarm_camera;

    /**
     * Each uppercase letter is paired with its letter-plus-0 name on the next line; A is
     * 2131363289, while A0 is 2131367327.
     */
    public static int A = 2131363289;
    public static int A0 = 2131367327;
    public static int B = 2131363290;
    public static int B0 = 2131367328;
    public static int C = 2131363296;
    public static int C0 = 2131367495;
    public static int D = 2131363578;
    public static int D0 = 2131367519;
    public static int E = 2131363729;
    public static int E0 = 2131367704;
    public static int F = 2131363744;
    public static int F0 = 2131367752;
    public static int G = 2131363749;
    public static int G0 = 2131367816;
    public static int H = 2131363750;
    public static int H0 = 2131367892;
    public static int I = 2131363791;
    public static int I0 = 2131367908;
    public static int J = 2131364080;
    public static int J0 = 2131367913;
    public static int K = 2131364449;
    public static int K0 = 2131367916;
    public static int L = 2131364451;
    public static int L0 = 2131367921;
    public static int M = 2131364452;
    public static int M0 = 2131367922;
    public static int N = 2131364453;
    public static int N0 = 2131367923;
    public static int O = 2131364462;
    public static int O0 = 2131367924;
    public static int P = 2131364514;
    public static int P0 = 2131367925;
    public static int Q = 2131364598;
    public static int Q0 = 2131367926;
    public static int R = 2131364702;
    public static int R0 = 2131367938;
    public static int S = 2131364703;
    public static int S0 = 2131367939;
    public static int T = 2131364704;
    public static int T0 = 2131367979;
    public static int U = 2131364705;
    public static int U0 = 2131367983;
    public static int V = 2131364706;
    public static int V0 = 2131368005;
    public static int W = 2131364792;
    public static int W0 = 2131368154;
    public static int X = 2131364909;
    public static int X0 = 2131368222;
    public static int Y = 2131364911;
    public static int Y0 = 2131368240;
    public static int Z = 2131364931;
    public static int Z0 = 2131368298;
    /**
     * The lowercase single letters start at 2131361869, the smallest value in the table, and z
     * ends at 2131363288, one below A.
     */
    public static int a = 2131361869;
    /**
     * a0 follows Z directly in value: Z is 2131364931 and a0 is 2131364932.
     */
    public static int a0 = 2131364932;
    /**
     * The digit-1 names stop at d1, which holds 2131368928, the largest value here.
     */
    public static int a1 = 2131368591;
    public static int b = 2131362020;
    public static int b0 = 2131365202;
    public static int b1 = 2131368620;
    public static int c = 2131362021;
    public static int c0 = 2131365352;
    public static int c1 = 2131368630;
    public static int d = 2131362022;
    public static int d0 = 2131365472;
    public static int d1 = 2131368928;
    public static int e = 2131362023;
    /**
     * From e onward each letter has only its plain form and its 0 form; a1 to d1 are the only
     * digit-1 names, so a reference to e1 would not compile.
     */
    public static int e0 = 2131365473;
    public static int f = 2131362025;
    public static int f0 = 2131365475;
    public static int g = 2131362026;
    public static int g0 = 2131365476;
    public static int h = 2131362027;
    public static int h0 = 2131366059;
    public static int i = 2131362028;
    public static int i0 = 2131366416;
    public static int j = 2131362029;
    public static int j0 = 2131366417;
    public static int k = 2131362031;
    public static int k0 = 2131366419;
    public static int l = 2131362033;
    public static int l0 = 2131366420;
    public static int m = 2131362034;
    public static int m0 = 2131366421;
    public static int n = 2131362035;
    public static int n0 = 2131366422;
    public static int o = 2131362036;
    public static int o0 = 2131366840;
    public static int p = 2131362039;
    public static int p0 = 2131367032;
    public static int q = 2131362506;
    public static int q0 = 2131367035;
    public static int r = 2131362515;
    public static int r0 = 2131367038;
    public static int s = 2131362516;
    public static int s0 = 2131367042;
    public static int t = 2131362517;
    public static int t0 = 2131367052;
    public static int u = 2131362519;
    public static int u0 = 2131367053;
    public static int v = 2131362520;
    public static int v0 = 2131367311;
    public static int w = 2131363086;
    public static int w0 = 2131367313;
    public static int x = 2131363087;
    public static int x0 = 2131367314;
    public static int y = 2131363287;
    public static int y0 = 2131367316;
    public static int z = 2131363288;
    /**
     * z0 is 2131367326, one below A0, so it closes the lowercase-plus-0 run.
     */
    public static int z0 = 2131367326;

    private id() {}
  }

  public static final class layout {
    public static int armed_activity_favorite_device_edit = com.example.smarthome.R.layout.armed_activity_favorite_device_edit;
    public static int armed_item_section_header = com.example.smarthome.R.layout.armed_item_section_header;
    public static int activity_security_new_alarming = com.example.smarthome.R.layout.activity_security_new_alarming;

    public static int a = 2131558620;

    public static int b = 2131558794;

    public static int c = 2131558795;

    public static int d = 2131558799;

    public static int e = 2131558804;

    public static int f = 2131558809;

    public static int g = 2131558821;

    public static int h = 2131558822;

    public static int i = 2131558823;

    public static int j = 2131558825;

    public static int k = 2131558827;

    /**
     * l to o form the second block, and p to s form a third block starting at 2131560600.
     */
    public static int l = 2131559725;

    public static int m = 2131559726;

    public static int n = 2131559729;

    public static int o = 2131559730;

    public static int p = 2131560600;

    public static int q = 2131560610;

    public static int r = 2131560611;

    public static int s = 2131560612;

    private layout() {}
  }

  public static final class string {
    public static int armed_favorite_device_edit_title = com.example.smarthome.R.string.armed_favorite_device_edit_title;
    public static int armed_favorite_devices = com.example.smarthome.R.string.armed_favorite_devices;
    public static int armed_favorite_header_tips = com.example.smarthome.R.string.armed_favorite_header_tips;
    public static int armed_other_devices = com.example.smarthome.R.string.armed_other_devices;
    public static int alarm_countdown = com.example.smarthome.R.string.alarm_countdown;
    public static int alarm_countdown_unit = com.example.smarthome.R.string.alarm_countdown_unit;
    public static int alarm_default_action = com.example.smarthome.R.string.alarm_default_action;
    public static int alarm_mc_dispatched_tips = com.example.smarthome.R.string.alarm_mc_dispatched_tips;
    public static int alarm_mc_not_dispatched_tips = com.example.smarthome.R.string.alarm_mc_not_dispatched_tips;
    public static int alarm_delayed_tips = com.example.smarthome.R.string.alarm_delayed_tips;
    public static int hs_alarm_not_sended_mc_tips = com.example.smarthome.R.string.hs_alarm_not_sended_mc_tips;
    public static int hs_alarm_sended_mc_tips = com.example.smarthome.R.string.hs_alarm_sended_mc_tips;
    public static int hs_sos_alarm_tips = com.example.smarthome.R.string.hs_sos_alarm_tips;
    public static int alarm_dialog_confirm = com.example.smarthome.R.string.alarm_dialog_confirm;
    public static int alarm_dialog_cancel = com.example.smarthome.R.string.alarm_dialog_cancel;
    public static int alarm_mute_title = com.example.smarthome.R.string.alarm_mute_title;
    public static int alarm_mute_on = com.example.smarthome.R.string.alarm_mute_on;
    public static int alarm_mute_off = com.example.smarthome.R.string.alarm_mute_off;

    /**
     * A to Z continue upward from z and reach 2132024810 at Z; the gaps between neighbours are
     * uneven.
     */
    public static int A = 2132019948;
    public static int B = 2132020089;
    public static int C = 2132020095;
    public static int D = 2132020100;
    public static int E = 2132020101;
    public static int F = 2132020124;
    public static int G = 2132020129;
    public static int H = 2132020168;
    public static int I = 2132020188;
    public static int J = 2132020196;
    public static int K = 2132020242;
    public static int L = 2132020248;
    public static int M = 2132020265;
    public static int N = 2132020266;
    public static int O = 2132020269;
    public static int P = 2132020276;
    public static int Q = 2132020277;
    public static int R = 2132020278;
    public static int S = 2132020310;
    /**
     * From T onward the values jump far past S's 2132020310, starting at 2132021462.
     */
    public static int T = 2132021462;
    public static int U = 2132021825;
    public static int V = 2132023977;
    public static int W = 2132024017;
    public static int X = 2132024023;
    public static int Y = 2132024451;
    public static int Z = 2132024810;
    /**
     * a and b sit well apart from c onward; c to z cluster between 2132019641 and 2132019947.
     */
    public static int a = 2132018323;
    public static int b = 2132019009;
    public static int c = 2132019641;
    public static int d = 2132019646;
    public static int e = 2132019666;
    public static int f = 2132019686;
    public static int g = 2132019691;
    public static int h = 2132019708;
    public static int i = 2132019771;
    public static int j = 2132019774;
    public static int k = 2132019785;
    public static int l = 2132019793;
    public static int m = 2132019794;
    public static int n = 2132019818;
    public static int o = 2132019819;
    public static int p = 2132019826;
    public static int q = 2132019834;
    public static int r = 2132019837;
    public static int s = 2132019847;
    public static int t = 2132019848;
    public static int u = 2132019863;
    public static int v = 2132019882;
    public static int w = 2132019909;
    public static int x = 2132019912;
    public static int y = 2132019946;
    public static int z = 2132019947;

    private string() {}
  }

  public static final class style {
    public static int a = 2132084090;

    public static int b = 2132084091;

    public static int c = 2132084094;

    public static int d = 2132084181;

    private style() {}
  }

  public static final class styleable {
    public static int[] SecurityMoreItemView = com.example.smarthome.R.styleable.SecurityMoreItemView;
    public static int attrIdsQuadTint = com.example.smarthome.R.styleable.SecurityMoreItemView_security_more_title;
    public static int attrIdsTripleMargin = com.example.smarthome.R.styleable.SecurityMoreItemView_security_more_icon;
    public static int A = 11;
    public static int B = 12;
    public static int C = 13;
    public static int D = 14;
    public static int E = 15;
    public static int F = 16;
    public static int G = 17;
    public static int I;
    public static int J = 2;
    public static int K = 3;
    public static int L = 4;
    public static int M = 5;
    public static int N = 6;
    public static int b;
    public static int c = 1;
    public static int d = 2;
    public static int e = 3;
    public static int f = 4;
    public static int g = 5;
    public static int h = 6;
    public static int i = 7;
    public static int j = 8;
    public static int k = 9;
    public static int m;
    public static int n = 1;
    public static int p;
    public static int q = 1;
    public static int r = 2;
    public static int s = 3;
    public static int t = 4;
    public static int u = 5;
    public static int v = 6;
    public static int w = 7;
    public static int x = 8;
    public static int y = 9;
    public static int z = 10;

    /**
     * Indexed by b (0) and c to k (1 to 9), which covers all ten entries.
     */
    public static int[] a = new int[] {
        2130968660, 2130968668, 2130968681, 2130968684, 2130968789, 2130968790, 2130970134,
        2130970732, 2130970799, 2130971239
    };

    /**
     * Indexed by m (0) and n (1).
     */
    public static int[] l = new int[] {
        2130970218, 2130970219
    };

    /**
     * Indexed by p (0), q to z (1 to 10) and A to G (11 to 17), so o[A] is the twelfth entry.
     */
    public static int[] o = new int[] {
        2130969431, 2130969432, 2130969464, 2130970038, 2130970039, 2130970040, 2130970041,
        2130970042, 2130970488, 2130970489, 2130970490, 2130970491, 2130970492, 2130970497, 2130970498, 2130970800,
        2130970801, 2130970802
    };

    /**
     * Indexed by I (0) and J to N (2 to 6); no field here holds 1.
     */
    public static int[] H = new int[] {
        2130971289, 2130971290, 2130971291, 2130971292, 2130971293, 2130971294, 2130971295
    };

    private styleable() {}
  }
}
