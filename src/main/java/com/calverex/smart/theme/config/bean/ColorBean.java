/*
 * Stores eleven colour strings for a theme, six backgrounds and five main colours, with no
 * setters. Every field starts as an empty string and the full constructor sets them by position.
 * The getters return each value exactly as stored, without parsing it or checking its format.
 */
package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;

/**
 * A theme's colours as "#RRGGBB" strings: backgrounds B1 to B6 and main colours M1 to M5. An empty
 * string means "not set".
 */
@Keep
public class ColorBean {
    private String B1 = "";
    private String B2 = "";
    private String B3 = "";
    private String B4 = "";
    private String B5 = "";
    private String B6 = "";
    private String M1 = "";
    private String M2 = "";
    private String M3 = "";
    private String M4 = "";
    private String M5 = "";

    public ColorBean() {
    }

    /**
     * Nothing here checks the arguments, so a null passed in replaces the empty-string default and
     * its getter then returns null.
     */
    public ColorBean(String b1, String b2, String b3, String b4, String b5, String b6,
                     String m1, String m2, String m3, String m4, String m5) {
        B1 = b1;
        B2 = b2;
        B3 = b3;
        B4 = b4;
        B5 = b5;
        B6 = b6;
        M1 = m1;
        M2 = m2;
        M3 = m3;
        M4 = m4;
        M5 = m5;
    }

    public String getB1() { return B1; }
    public String getB2() { return B2; }
    public String getB3() { return B3; }
    public String getB4() { return B4; }
    public String getB5() { return B5; }
    public String getB6() { return B6; }
    public String getM1() { return M1; }
    public String getM2() { return M2; }
    public String getM3() { return M3; }
    public String getM4() { return M4; }
    public String getM5() { return M5; }
}
