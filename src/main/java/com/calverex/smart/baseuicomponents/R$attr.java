package com.calverex.smart.baseuicomponents;

/**
 * Attribute resource IDs; attrResIdB's value recurs in many R$styleable arrays.
 */
public final class R$attr {
    public static int attrResIdA = 2130970288;
    public static int attrResIdB = 2130970923;
    public static int thingThemeId = com.example.smarthome.R.attr.thingThemeId;

    private R$attr() {
    }
}
