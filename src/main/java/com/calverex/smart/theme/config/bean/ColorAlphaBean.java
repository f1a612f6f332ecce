/*
 * Holds nine alpha values for the neutral colours as a value object with no setters. The full
 * constructor sets each of N1 to N9 by position, and the getters return them as stored, with no
 * range check.
 */
package com.calverex.smart.theme.config.bean;

import androidx.annotation.Keep;

/**
 * Alphas of the neutral colours N1 to N9, drawn as black or white over a background.
 */
@Keep
public class ColorAlphaBean {
    private float N1;
    private float N2;
    private float N3;
    private float N4;
    private float N5;
    private float N6;
    private float N7;
    private float N8;
    private float N9;

    /**
     * Leaves all nine alphas at the float default of 0f.
     */
    public ColorAlphaBean() {
    }

    /**
     * Arguments map by position, n1 to N1 through n9 to N9, so swapping two of them changes which
     * neutral gets which alpha.
     */
    public ColorAlphaBean(float n1, float n2, float n3, float n4, float n5, float n6, float n7, float n8, float n9) {
        N1 = n1;
        N2 = n2;
        N3 = n3;
        N4 = n4;
        N5 = n5;
        N6 = n6;
        N7 = n7;
        N8 = n8;
        N9 = n9;
    }

    public float getN1() { return N1; }
    public float getN2() { return N2; }
    public float getN3() { return N3; }
    public float getN4() { return N4; }
    public float getN5() { return N5; }
    public float getN6() { return N6; }
    public float getN7() { return N7; }
    public float getN8() { return N8; }
    public float getN9() { return N9; }
}
