package com.calverex.smart.device.list.management;

/**
 * Attribute id arrays. Each index_N field is a position within such an array, counted from 0.
 */
public final class R$styleable {

    private R$styleable() {}

    public static int[] styleable_2130969463 = { 2130969463, 2130970669, 2130970670 };

    public static int index_0 = 0;

    public static int[] styleable_2130969757 = { 2130969757, 2130969758, 2130970613, 2130971226 };

    public static int index_1 = 1;

    public static int index_2 = 2;

    public static int index_3 = 3;

    public static int[] styleable_2130970326 = { 2130970326 };
}
