package com.calverex.smart.ipc.camera.ui;

/**
 * Layout resource ids. Every value is the 32-bit id whose hex digits end the field name. 0x7f is
 * the app package, 0x0d is the layout type shared by every field here, and the last four digits
 * are the entry. So layout_7f0d02a6 is 0x7f0d02a6 = 2131559078. The fields are public static but
 * not final, so they are not compile-time constants. They cannot serve as switch case labels, and
 * code reading them gets whatever value the field holds at run time.
 */
public final class R$layout {
    /**
     * Declaration order does not follow id order. The fields interleave three runs that start at
     * entries 0x02a6, 0x02fb and 0x033f. Nothing reads them by position, so a field's place in the
     * list has no effect.
     */
    public static int layout_7f0d02a6 = 2131559078;
    public static int layout_7f0d02fb = 2131559163;
    public static int layout_7f0d033f = 2131559231;
    public static int layout_7f0d02a7 = 2131559079;
    public static int layout_7f0d02fc = 2131559164;
    public static int layout_7f0d0341 = 2131559233;
    public static int layout_7f0d02a8 = 2131559080;
    public static int layout_7f0d02fd = 2131559165;
    public static int layout_7f0d0345 = 2131559237;
    public static int layout_7f0d02a9 = 2131559081;
    public static int layout_7f0d02fe = 2131559166;
    public static int layout_7f0d0346 = 2131559238;
    public static int layout_7f0d02aa = 2131559082;
    public static int layout_7f0d02ff = 2131559167;
    public static int layout_7f0d0347 = 2131559239;
    public static int layout_7f0d02ab = 2131559083;
    public static int layout_7f0d0300 = 2131559168;
    public static int layout_7f0d0348 = 2131559240;
    public static int layout_7f0d02ac = 2131559084;
    public static int layout_7f0d0301 = 2131559169;
    public static int layout_7f0d034a = 2131559242;
    public static int layout_7f0d02ad = 2131559085;
    public static int layout_7f0d0302 = 2131559170;
    public static int layout_7f0d034b = 2131559243;
    public static int layout_7f0d02af = 2131559087;
    public static int layout_7f0d0303 = 2131559171;
    public static int layout_7f0d034c = 2131559244;
    public static int layout_7f0d02b1 = 2131559089;
    public static int layout_7f0d0305 = 2131559173;
    public static int layout_7f0d034d = 2131559245;
    public static int layout_7f0d02b2 = 2131559090;
    public static int layout_7f0d0308 = 2131559176;
    public static int layout_7f0d034e = 2131559246;
    public static int layout_7f0d02b3 = 2131559091;
    public static int layout_7f0d030a = 2131559178;
    public static int layout_7f0d0353 = 2131559251;
    public static int layout_7f0d02b5 = 2131559093;
    public static int layout_7f0d030c = 2131559180;
    public static int layout_7f0d0355 = 2131559253;
    public static int layout_7f0d02b6 = 2131559094;
    public static int layout_7f0d030d = 2131559181;
    public static int layout_7f0d035c = 2131559260;
    public static int layout_7f0d02b8 = 2131559096;
    public static int layout_7f0d030e = 2131559182;
    public static int layout_7f0d036f = 2131559279;
    public static int layout_7f0d02b9 = 2131559097;
    public static int layout_7f0d0310 = 2131559184;
    public static int layout_7f0d0372 = 2131559282;
    public static int layout_7f0d02ba = 2131559098;
    public static int layout_7f0d0311 = 2131559185;
    public static int layout_7f0d0373 = 2131559283;
    public static int layout_7f0d02bb = 2131559099;
    public static int layout_7f0d0312 = 2131559186;
    public static int layout_7f0d0374 = 2131559284;
    public static int layout_7f0d02bc = 2131559100;
    public static int layout_7f0d0315 = 2131559189;
    public static int layout_7f0d0375 = 2131559285;
    public static int layout_7f0d02bd = 2131559101;
    public static int layout_7f0d0317 = 2131559191;
    public static int layout_7f0d0376 = 2131559286;
    public static int layout_7f0d02c1 = 2131559105;
    public static int layout_7f0d0318 = 2131559192;
    public static int layout_7f0d0380 = 2131559296;
    public static int layout_7f0d02ca = 2131559114;
    public static int layout_7f0d031b = 2131559195;
    /**
     * The third run leaves the dense 0x033f to 0x0380 block here and jumps through sparse entries
     * up to 0x0a6f. The ids are not contiguous.
     */
    public static int layout_7f0d04cc = 2131559628;
    public static int layout_7f0d02cb = 2131559115;
    public static int layout_7f0d031c = 2131559196;
    public static int layout_7f0d0562 = 2131559778;
    public static int layout_7f0d02cd = 2131559117;
    public static int layout_7f0d031d = 2131559197;
    public static int layout_7f0d062b = 2131559979;
    public static int layout_7f0d02ce = 2131559118;
    public static int layout_7f0d031e = 2131559198;
    public static int layout_7f0d062c = 2131559980;
    public static int layout_7f0d02d0 = 2131559120;
    public static int layout_7f0d031f = 2131559199;
    public static int layout_7f0d062d = 2131559981;
    /**
     * This is the lowest layout id in the class. 0x7f0d0000 is 2131558400, the base every layout
     * id here adds its entry to, and entry 0x0071 is 113, giving 2131558513.
     */
    public static int layout_7f0d0071 = 2131558513;
    public static int layout_7f0d02d1 = 2131559121;
    public static int layout_7f0d0320 = 2131559200;
    public static int layout_7f0d062e = 2131559982;
    public static int layout_7f0d0072 = 2131558514;
    public static int layout_7f0d02d2 = 2131559122;
    public static int layout_7f0d0321 = 2131559201;
    public static int layout_7f0d062f = 2131559983;
    public static int layout_7f0d0073 = 2131558515;
    public static int layout_7f0d02d3 = 2131559123;
    public static int layout_7f0d0322 = 2131559202;
    public static int layout_7f0d0630 = 2131559984;
    public static int layout_7f0d0085 = 2131558533;
    public static int layout_7f0d02d6 = 2131559126;
    public static int layout_7f0d0324 = 2131559204;
    public static int layout_7f0d070d = 2131560205;
    public static int layout_7f0d00a0 = 2131558560;
    public static int layout_7f0d02d7 = 2131559127;
    public static int layout_7f0d0325 = 2131559205;
    public static int layout_7f0d070e = 2131560206;
    public static int layout_7f0d00a2 = 2131558562;
    public static int layout_7f0d02d8 = 2131559128;
    public static int layout_7f0d0326 = 2131559206;
    public static int layout_7f0d0815 = 2131560469;
    public static int layout_7f0d00af = 2131558575;
    public static int layout_7f0d02d9 = 2131559129;
    public static int layout_7f0d0327 = 2131559207;
    public static int layout_7f0d0825 = 2131560485;
    public static int layout_7f0d0279 = 2131559033;
    public static int layout_7f0d02da = 2131559130;
    public static int layout_7f0d0328 = 2131559208;
    public static int layout_7f0d0835 = 2131560501;
    public static int layout_7f0d0288 = 2131559048;
    public static int layout_7f0d02db = 2131559131;
    public static int layout_7f0d0329 = 2131559209;
    public static int layout_7f0d090d = 2131560717;
    public static int layout_7f0d028e = 2131559054;
    public static int layout_7f0d02dc = 2131559132;
    public static int layout_7f0d032a = 2131559210;
    public static int layout_7f0d0982 = 2131560834;
    public static int layout_7f0d0292 = 2131559058;
    public static int layout_7f0d02dd = 2131559133;
    public static int layout_7f0d032b = 2131559211;
    public static int layout_7f0d0a50 = 2131561040;
    public static int layout_7f0d0294 = 2131559060;
    public static int layout_7f0d02de = 2131559134;
    public static int layout_7f0d032c = 2131559212;
    public static int layout_7f0d0a51 = 2131561041;
    public static int layout_7f0d0296 = 2131559062;
    public static int layout_7f0d02df = 2131559135;
    public static int layout_7f0d032d = 2131559213;
    public static int layout_7f0d0a52 = 2131561042;
    public static int layout_7f0d0298 = 2131559064;
    public static int layout_7f0d02e0 = 2131559136;
    public static int layout_7f0d032e = 2131559214;
    public static int layout_7f0d0a5c = 2131561052;
    public static int layout_7f0d0299 = 2131559065;
    public static int layout_7f0d02e2 = 2131559138;
    public static int layout_7f0d032f = 2131559215;
    public static int layout_7f0d0a5e = 2131561054;
    public static int layout_7f0d029a = 2131559066;
    public static int layout_7f0d02e8 = 2131559144;
    public static int layout_7f0d0330 = 2131559216;
    public static int layout_7f0d0a5f = 2131561055;
    public static int layout_7f0d029b = 2131559067;
    public static int layout_7f0d02e9 = 2131559145;
    public static int layout_7f0d0331 = 2131559217;
    public static int layout_7f0d0a64 = 2131561060;
    public static int layout_7f0d029c = 2131559068;
    public static int layout_7f0d02ea = 2131559146;
    public static int layout_7f0d0332 = 2131559218;
    public static int layout_7f0d0a6e = 2131561070;
    public static int layout_7f0d029d = 2131559069;
    public static int layout_7f0d02eb = 2131559147;
    public static int layout_7f0d0333 = 2131559219;
    /**
     * This is the highest layout id here. Entry 0x0a6f is 2671, so the value is 2131558400 + 2671
     * = 2131561071.
     */
    public static int layout_7f0d0a6f = 2131561071;
    public static int layout_7f0d029e = 2131559070;
    public static int layout_7f0d02ec = 2131559148;
    public static int layout_7f0d0334 = 2131559220;
    public static int layout_7f0d029f = 2131559071;
    public static int layout_7f0d02ef = 2131559151;
    public static int layout_7f0d0335 = 2131559221;
    public static int layout_7f0d02a0 = 2131559072;
    public static int layout_7f0d02f6 = 2131559158;
    public static int layout_7f0d0336 = 2131559222;
    public static int layout_7f0d02a1 = 2131559073;
    public static int layout_7f0d02f7 = 2131559159;
    public static int layout_7f0d0337 = 2131559223;
    public static int layout_7f0d02a3 = 2131559075;
    public static int layout_7f0d02f8 = 2131559160;
    public static int layout_7f0d0338 = 2131559224;
    public static int layout_7f0d02a4 = 2131559076;
    public static int layout_7f0d02f9 = 2131559161;
    public static int layout_7f0d0339 = 2131559225;
    public static int layout_7f0d02a5 = 2131559077;
    public static int layout_7f0d02fa = 2131559162;
    public static int layout_7f0d033d = 2131559229;

    /**
     * Private so the class is never instantiated; it only carries static ids.
     */
    private R$layout() {
    }
}
