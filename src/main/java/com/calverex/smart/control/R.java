package com.calverex.smart.control;

/**
 * The package's resource ids (the first commit's R$ classes, nested so that R.type names them).
 * Fields are not final, so they are read at run time rather than inlined.
 */
public final class R {
  public static final class color {
    public static int a;

    public static int b;

    public static int c;

    public static int d;

    public static int e;

    public static int f;

    static {
    a = 2131101810;
    b = 2131101812;
    c = 2131101813;
    d = 2131101877;
    e = 2131101926;
    f = 2131102024;
    }

    private color() {}
  }

  public static final class drawable {
    public static int control_add_device_icon;

    public static int control_card_bg;

    public static int control_card_notice_bg;

    public static int control_circle_shape;

    public static int control_empty_add_device;

    public static int control_selected;

    public static int control_switch_edit;

    public static int multi_control_switch;

    public static int panel_add_device;

    public static int panel_btn_add_share_none_bg;

    public static int panel_card_bg;

    public static int panel_checkbox_choose;

    public static int panel_condition_tip_bg;

    public static int panel_device_icon;

    public static int panel_group_un_select;

    public static int panel_link_empty;

    public static int panel_link_icon;

    public static int panel_link_setting_bg;

    public static int panel_list_divider;

    public static int panel_multi_link_edit_icon;

    public static int panel_multi_link_gradient;

    public static int panel_multi_link_sl;

    public static int panel_selected_no;

    public static int panel_selected_unable;

    public static int panel_selected_yes;

    public static int panel_shape_add_red;

    public static int panel_shape_click;

    public static int panel_shape_delete_red;

    public static int panel_shape_unclick;

    public static int panel_switch_button_back_color;

    public static int panel_switch_checked_false;

    public static int panel_switch_checked_true;

    public static int panel_switch_device_default_icon;

    public static int panel_sync_selected;

    public static int panel_sync_unselected;

    public static int scene_condition_default;

    public static int scene_shape_delete_red;

    public static int shape_control_add_device;

    public static int switch_1_1;

    public static int switch_2_1;

    public static int switch_2_2;

    public static int switch_3_1;

    public static int switch_3_2;

    public static int switch_3_3;

    public static int switch_4_1;

    public static int switch_4_2;

    public static int switch_4_3;

    public static int switch_4_4;

    public static int switch_5_1;

    public static int switch_5_2;

    public static int switch_5_3;

    public static int switch_5_4;

    public static int switch_5_5;

    public static int switch_6_1;

    public static int switch_6_2;

    public static int switch_6_3;

    public static int switch_6_4;

    public static int switch_6_5;

    public static int switch_6_6;

    public static int thing_list_empty;

    static {
    control_add_device_icon = 2131232253;
    control_card_bg = 2131232254;
    control_card_notice_bg = 2131232255;
    control_circle_shape = 2131232256;
    control_empty_add_device = 2131232257;
    control_selected = 2131232258;
    control_switch_edit = 2131232259;
    multi_control_switch = 2131233677;
    panel_add_device = 2131233798;
    panel_btn_add_share_none_bg = 2131233803;
    panel_card_bg = 2131233805;
    panel_checkbox_choose = 2131233813;
    panel_condition_tip_bg = 2131233816;
    panel_device_icon = 2131233819;
    panel_group_un_select = 2131233829;
    panel_link_empty = 2131233837;
    panel_link_icon = 2131233838;
    panel_link_setting_bg = 2131233839;
    panel_list_divider = 2131233840;
    panel_multi_link_edit_icon = 2131233843;
    panel_multi_link_gradient = 2131233844;
    panel_multi_link_sl = 2131233845;
    panel_selected_no = 2131233855;
    panel_selected_unable = 2131233856;
    panel_selected_yes = 2131233857;
    panel_shape_add_red = 2131233859;
    panel_shape_click = 2131233861;
    panel_shape_delete_red = 2131233862;
    panel_shape_unclick = 2131233863;
    panel_switch_button_back_color = 2131233871;
    panel_switch_checked_false = 2131233872;
    panel_switch_checked_true = 2131233873;
    panel_switch_device_default_icon = 2131233874;
    panel_sync_selected = 2131233875;
    panel_sync_unselected = 2131233876;
    scene_condition_default = 2131234148;
    scene_shape_delete_red = 2131234328;
    shape_control_add_device = 2131234427;
    switch_1_1 = 2131234519;
    switch_2_1 = 2131234520;
    switch_2_2 = 2131234521;
    switch_3_1 = 2131234522;
    switch_3_2 = 2131234523;
    switch_3_3 = 2131234524;
    switch_4_1 = 2131234525;
    switch_4_2 = 2131234526;
    switch_4_3 = 2131234527;
    switch_4_4 = 2131234528;
    switch_5_1 = 2131234529;
    switch_5_2 = 2131234530;
    switch_5_3 = 2131234531;
    switch_5_4 = 2131234532;
    switch_5_5 = 2131234533;
    switch_6_1 = 2131234534;
    switch_6_2 = 2131234535;
    switch_6_3 = 2131234536;
    switch_6_4 = 2131234537;
    switch_6_5 = 2131234538;
    switch_6_6 = 2131234539;
    thing_list_empty = 2131234679;
    }

    /**
     * The private constructor stops instantiation, since the class only holds static fields.
     */
    private drawable() {}
  }

  public static final class id {
    public static int A;

    public static int B;

    public static int C;

    public static int D;

    public static int E;

    public static int F;

    public static int G;

    public static int H;

    public static int I;

    public static int J;

    public static int K;

    public static int L;

    public static int M;

    public static int N;

    public static int O;

    public static int P;

    public static int Q;

    public static int R;

    public static int S;

    public static int T;

    public static int U;

    public static int V;

    public static int W;

    public static int X;

    public static int Y;

    public static int Z;

    public static int a;

    public static int b;

    public static int c;

    public static int d;

    public static int e;

    public static int f;

    public static int g;

    public static int h;

    public static int i;

    public static int j;

    public static int k;

    public static int l;

    public static int m;

    public static int n;

    public static int o;

    public static int p;

    public static int q;

    public static int r;

    public static int s;

    public static int t;

    public static int u;

    public static int v;

    public static int w;

    public static int x;

    public static int y;

    public static int z;

    static {
    a = 2131361892;
    b = 2131362743;
    c = 2131362973;
    d = 2131363077;
    e = 2131363533;
    f = 2131364585;
    g = 2131364629;
    h = 2131364691;
    i = 2131364711;
    j = 2131364736;
    k = 2131364826;
    l = 2131364827;
    m = 2131365202;
    n = 2131365209;
    o = 2131365222;
    p = 2131365294;
    q = 2131365356;
    r = 2131365450;
    s = 2131365451;
    t = 2131366201;
    u = 2131366646;
    v = 2131366652;
    w = 2131366805;
    x = 2131366848;
    y = 2131366875;
    z = 2131366920;
    A = 2131367018;
    B = 2131367033;
    C = 2131367189;
    D = 2131367323;
    E = 2131367559;
    F = 2131367674;
    G = 2131367767;
    H = 2131367788;
    I = 2131367815;
    J = 2131367854;
    K = 2131367855;
    L = 2131367857;
    M = 2131367858;
    N = 2131367900;
    O = 2131367901;
    P = 2131367920;
    Q = 2131367963;
    R = 2131368101;
    S = 2131368197;
    T = 2131368312;
    U = 2131368313;
    V = 2131368314;
    W = 2131368577;
    X = 2131368630;
    Y = 2131368921;
    Z = 2131368940;
    }

    /**
     * The private constructor stops instantiation, since the class only holds static fields.
     */
    // names the first commit's R lacks: the app's resources of those names
    public static int link_item_view = com.example.smarthome.R.id.link_item_view;
    public static int rvList = com.example.smarthome.R.id.multi_switch_list;
    public static int empty_view = com.example.smarthome.R.id.multi_switch_empty;
    public static int link_switch_first = com.example.smarthome.R.id.link_switch_first;
    public static int link_switch_second = com.example.smarthome.R.id.link_switch_second;
    public static int link_arrow = com.example.smarthome.R.id.link_arrow;

    private id() {}
  }

  public static final class layout {
    public static int a;

    public static int b;

    public static int c;

    public static int d;

    public static int e;

    public static int f;

    public static int g;

    public static int h;

    public static int i;

    public static int j;

    public static int k;

    public static int l;

    public static int m;

    public static int n;

    public static int o;

    public static int p;

    public static int q;

    public static int r;

    public static int s;

    public static int t;

    public static int u;

    static {
    a = 2131558527;
    b = 2131559346;
    c = 2131559347;
    d = 2131559348;
    e = 2131559349;
    f = 2131559596;
    g = 2131559895;
    h = 2131560278;
    i = 2131560280;
    j = 2131560282;
    k = 2131560283;
    l = 2131560284;
    m = 2131560292;
    n = 2131560293;
    o = 2131560294;
    p = 2131560301;
    q = 2131560302;
    r = 2131560303;
    s = 2131560308;
    t = 2131560313;
    u = 2131560315;
    }

    /**
     * The private constructor stops instantiation, since the class only holds static fields.
     */
    // names the first commit's R lacks: the app's resources of those names
    public static int item_link_switch = com.example.smarthome.R.layout.item_link_switch;
    public static int activity_panel_smart_device_switch = com.example.smarthome.R.layout.control_smart_device_switch;

    private layout() {}
  }

  public static final class menu {
    public static int a;

    static {
    a = 2131689500;
    }

    private menu() {}
  }

  public static final class string {
    public static int A;

    public static int B;

    public static int C;

    public static int D;

    public static int E;

    public static int F;

    public static int G;

    public static int H;

    public static int I;

    public static int J;

    public static int K;

    public static int L;

    /**
     * This field is set by its initializer and the others by the static block. Both run in textual
     * order when the class initializes.
     */
    public static int a = 2132018410;

    public static int b;

    public static int c;

    public static int d;

    public static int e;

    public static int f;

    public static int g;

    public static int h;

    public static int i;

    public static int j;

    public static int k;

    public static int l;

    public static int m;

    public static int n;

    public static int o;

    public static int p;

    public static int q;

    public static int r;

    public static int s;

    public static int t;

    public static int u;

    public static int v;

    public static int w;

    public static int x;

    public static int y;

    public static int z;

    static {
    b = 2132019392;
    c = 2132021699;
    d = 2132021701;
    e = 2132021703;
    f = 2132021704;
    g = 2132021705;
    h = 2132021706;
    i = 2132021951;
    j = 2132022301;
    k = 2132023989;
    l = 2132024027;
    m = 2132024028;
    n = 2132024029;
    o = 2132024030;
    p = 2132024032;
    q = 2132024033;
    r = 2132024035;
    s = 2132024041;
    t = 2132024042;
    u = 2132024043;
    v = 2132024117;
    w = 2132024121;
    x = 2132024122;
    y = 2132024125;
    z = 2132024126;
    A = 2132024130;
    B = 2132024131;
    C = 2132024132;
    D = 2132024133;
    E = 2132024193;
    F = 2132024195;
    G = 2132024356;
    H = 2132024357;
    I = 2132024358;
    J = 2132024359;
    K = 2132024360;
    L = 2132025730;
    }

    /**
     * The private constructor stops instantiation, since the class only holds static fields.
     */
    // names the first commit's R lacks: the app's resources of those names
    public static int link_option_none = com.example.smarthome.R.string.link_option_none;
    public static int add_device_error_wrong_param = com.example.smarthome.R.string.add_device_error_wrong_param;
    public static int add_device_error_not_in_white_list = com.example.smarthome.R.string.add_device_error_not_in_white_list;
    public static int add_device_error_timeout = com.example.smarthome.R.string.add_device_error_timeout;
    public static int add_device_error_not_is_running = com.example.smarthome.R.string.add_device_error_not_is_running;
    public static int add_device_error_unknown = com.example.smarthome.R.string.add_device_error_unknown;
    public static int link_no_available_dp = com.example.smarthome.R.string.link_no_available_dp;
    public static int link_dp_title = com.example.smarthome.R.string.link_dp_title;
    public static int link_value_none = com.example.smarthome.R.string.link_value_none;

    private string() {}
  }

  public static final class style {
    /**
     * The class declares no fields. The private constructor only stops instantiation.
     */
    private style() {}
  }

  private R() {
  }
}
