package com.calverex.smart.scene.home;

/**
 * Layout ids for inflation. The fields are not final, so they are read at runtime instead of being
 * inlined into callers. They cannot be switch case labels. Declaration order does not follow value
 * order.
 */
public final class R$layout {

    public static int layout_7f0d085a = 2131560538;

    public static int layout_7f0d085b = 2131560539;

    public static int layout_7f0d0861 = 2131560545;

    public static int layout_7f0d0862 = 2131560546;

    public static int layout_7f0d0863 = 2131560547;

    public static int layout_7f0d088e = 2131560590;

    public static int layout_7f0d088f = 2131560591;

    public static int layout_7f0d0890 = 2131560592;

    public static int layout_7f0d0892 = 2131560594;

    public static int layout_7f0d0893 = 2131560595;

    public static int layout_7f0d095e = 2131560798;

    public static int layout_7f0d095f = 2131560799;

    public static int layout_7f0d0960 = 2131560800;

    public static int layout_7f0d0961 = 2131560801;

    public static int layout_7f0d01c2 = 2131558850;

    public static int layout_7f0d03bb = 2131559355;

    public static int layout_7f0d03c3 = 2131559363;

    public static int layout_7f0d03c4 = 2131559364;

    public static int layout_7f0d03f3 = 2131559411;

    public static int layout_7f0d0405 = 2131559429;

    public static int layout_7f0d043a = 2131559482;

    public static int layout_7f0d0442 = 2131559490;

    public static int layout_7f0d0449 = 2131559497;

    public static int layout_7f0d044a = 2131559498;

    public static int layout_7f0d049e = 2131559582;

    public static int layout_7f0d0528 = 2131559720;

    public static int layout_7f0d0529 = 2131559721;

    public static int layout_7f0d055d = 2131559773;

    public static int layout_7f0d055e = 2131559774;

    public static int layout_7f0d067a = 2131560058;

    public static int layout_7f0d072c = 2131560236;

    public static int layout_7f0d072d = 2131560237;

    public static int layout_7f0d0740 = 2131560256;

    public static int layout_7f0d0742 = 2131560258;

    public static int layout_7f0d0743 = 2131560259;

    public static int layout_7f0d083a = 2131560506;

    public static int layout_7f0d083b = 2131560507;

    public static int layout_7f0d0851 = 2131560529;

    public static int layout_7f0d0852 = 2131560530;

    public static int layout_7f0d0853 = 2131560531;

    /**
     * Holder for static ids only. The private constructor keeps it from being instantiated.
     */
    private R$layout() {
    }
}
