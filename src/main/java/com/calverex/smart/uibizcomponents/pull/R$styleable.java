package com.calverex.smart.uibizcomponents.pull;

/**
 * Each int indexes the array above it. For example, styleableFlagThree = 2 selects the third entry
 * of styleableArrayThree.
 */
public final class R$styleable {
    public static int[] styleableArrayOne = { 2130968682 };

    public static int styleableFlagZero = 0;

    public static int[] styleableArrayTwo = { 2130968727, 2130970340 };

    public static int styleableFlagOne = 1;

    public static int[] styleableArrayThree = { 2130970309, 2130970310, 2130970311 };

    public static int styleableFlagTwo = 1;

    public static int styleableFlagThree = 2;

    private R$styleable() {
    }
}
