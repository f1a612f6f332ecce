package com.calverex.smart.theme.core.color;

import java.util.Map;

import unnamed.ColorSet;

/**
 * A theme's background colours B1 to B6 (each with its second shade _2) and its custom colours by
 * key, as colour ints and as the colour sets to draw over them.
 */
public interface IColorBackgroundBlender {
    int getB1();
    int getB1_2();
    int getB2();
    int getB2_2();
    int getB3();
    int getB3_2();
    int getB4();
    int getB4_2();
    int getB5();
    int getB5_2();
    int getB6();
    int getB6_2();

    ColorSet B1();
    ColorSet B1_2();
    ColorSet B2();
    ColorSet B2_2();
    ColorSet B3();
    ColorSet B3_2();
    ColorSet B4();
    ColorSet B4_2();
    ColorSet B5();
    ColorSet B5_2();
    ColorSet B6();
    ColorSet B6_2();

    ColorSet CustomColor(int color);

    int GetCustomColorByKeyColor(String key);

    int GetCustomColorByKeyColor(String key, int defaultColor);

    ColorSet CustomColorByKey(String key);

    ColorSet CustomColorByKey(String key, int defaultColor);

    Map<String, Integer> AllCustomColorUseColorInt();

    Map<String, ColorSet> AllCustomColorUseColorTextBlender();
}
