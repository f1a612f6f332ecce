package com.calverex.smart.encrypteddb;

/**
 * Attribute id arrays for styled-attribute lookups. A value is read back by its position in the
 * array, so reordering an array changes what each index returns.
 */
public final class R$styleable {
    private R$styleable() {
    }

    /**
     * Same values as attrIdsGroup17 in the exposure package's styleable class.
     */
    public static int[] attrIdsGroup1 = {16843173, 16843551, 16844359, 2130968655, 2130969894};

    public static int[] attrIdsGroup2 = {2130969873, 2130970751};

    public static int[] attrIdsGroup3 = {16842931, 2130969912, 2130969913, 2130969914, 2130969963, 2130969976, 2130969977};

    public static int[] attrIdsGroup4 = {2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654};

    public static int[] attrIdsGroup5 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969646, 2130969655, 2130969656, 2130969657, 2130971210};

    public static int[] attrIdsGroup6 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

    public static int[] attrIdsGroup7 = {16843173, 16844052};
}
