/*
 * Maps four service tiers to the int codes 0 to 3.
 */
package com.calverex.smart.homearmed.setting.bean;

public enum ServiceLevel {

    NO_SERVICE(0),
    ADVANCE(1),
    PROFRSSION(2),
    STANDARD(3);

    private int value;

    ServiceLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Reverses getValue for 0 to 3; any other number, such as -1 or 4, returns NO_SERVICE instead
     * of throwing.
     */
    public static ServiceLevel valueOf(int value){
        switch (value){
            case 0 : return NO_SERVICE;
            case 1 : return ADVANCE;
            case 2 : return PROFRSSION;
            case 3 : return STANDARD;
            default: return NO_SERVICE;
        }
    }
}
