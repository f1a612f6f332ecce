package com.zenlanex.smart.gzlminiapp;

public final class R$layout {
    /**
     * Layout ids under type byte 0x0d. For example, 2131558524 is 0x7f0d007c. The fields are not
     * in numeric order, which is harmless because each is read by name.
     */
    public static int layout_7f0d04d6 = 2131559638;
    public static int layout_7f0d04d7 = 2131559639;
    public static int layout_7f0d04d8 = 2131559640;
    public static int layout_7f0d04d9 = 2131559641;
    public static int layout_7f0d04db = 2131559643;
    public static int layout_7f0d055a = 2131559770;
    public static int layout_7f0d0578 = 2131559800;
    public static int layout_7f0d06d3 = 2131560147;
    public static int layout_7f0d06d4 = 2131560148;
    public static int layout_7f0d0a65 = 2131561061;
    public static int layout_7f0d0a68 = 2131561064;
    public static int layout_7f0d0a69 = 2131561065;
    /**
     * An inflater resolves a layout by this number alone, so each value must match the compiled
     * resource table. A stale value inflates a different layout or fails the lookup.
     */
    public static int layout_7f0d007c = 2131558524;
    public static int layout_7f0d0093 = 2131558547;
    public static int layout_7f0d00a6 = 2131558566;
    public static int layout_7f0d00a7 = 2131558567;
    public static int layout_7f0d00a8 = 2131558568;
    public static int layout_7f0d00a9 = 2131558569;
    public static int layout_7f0d00aa = 2131558570;
    public static int layout_7f0d00ab = 2131558571;
    public static int layout_7f0d00c5 = 2131558597;
    public static int layout_7f0d00cd = 2131558605;
    public static int layout_7f0d041e = 2131559454;
    public static int layout_7f0d041f = 2131559455;
    public static int layout_7f0d0420 = 2131559456;
    public static int layout_7f0d0421 = 2131559457;
    public static int layout_7f0d0422 = 2131559458;
    public static int layout_7f0d0424 = 2131559460;
    public static int layout_7f0d0426 = 2131559462;
    public static int layout_7f0d043b = 2131559483;
    public static int layout_7f0d043c = 2131559484;
    public static int layout_7f0d043d = 2131559485;
    public static int layout_7f0d043e = 2131559486;
    public static int layout_7f0d043f = 2131559487;
    public static int layout_7f0d0440 = 2131559488;
    public static int layout_7f0d0497 = 2131559575;
    public static int layout_7f0d04d4 = 2131559636;
    public static int layout_7f0d04d5 = 2131559637;

    private R$layout() {
    }
}
