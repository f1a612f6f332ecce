package com.calverex.smart.social.auth.manager.ui;

public final class R$string {
    /**
     * The ids are not contiguous: stringSeventh skips 2132025657 and stringTenth skips 2132025661.
     * Look each one up by name, not by offset.
     */
    public static int stringFirst = 2132017267;
    public static int stringSecond = 2132023977;
    public static int stringThird = 2132025653;
    public static int stringFourth = 2132025654;
    public static int stringFifth = 2132025655;
    public static int stringSixth = 2132025656;
    public static int stringSeventh = 2132025658;
    public static int stringEighth = 2132025659;
    public static int stringNinth = 2132025660;
    public static int stringTenth = 2132025662;
    public static int stringEleventh = 2132025663;
    public static int stringTwelfth = 2132025664;

    private R$string() {
    }
}
