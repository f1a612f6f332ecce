package com.calverex.sensor.rangefinder;

public final class R$string {
    private R$string() {
    }

    /**
     * These fields are non-final static ints, not compile-time constants. Because of that they
     * cannot be used as switch case labels, and each read goes to the field.
     */
    public static int stringOne = 2132023106;

    public static int stringTwo = 2132025246;

    public static int stringThree = 2132025247;

    public static int stringFour = 2132025248;

    public static int stringFive = 2132025249;

    public static int stringSix = 2132025251;

    public static int stringSeven = 2132025252;

    public static int stringEight = 2132025253;

    public static int stringNine = 2132025254;

    public static int stringTen = 2132025256;

    public static int stringEleven = 2132025258;

    public static int stringTwelve = 2132025259;

    public static int stringThirteen = 2132025260;

    public static int stringFourteen = 2132025261;

    public static int stringFifteen = 2132025262;

    public static int stringSixteen = 2132025263;
}
