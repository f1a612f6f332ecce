package com.calverex.smart.map.generalmap;

public final class R$string {
    /**
     * String resource ids. setupPrivacyHint concatenates privacyHintText and then privacyLinkText,
     * and only the second part is clickable.
     */
    public static int saveDescription = 2132021858;

    public static int searchHint = 2132024377;

    private R$string() {
    }

    public static int string7f141dc4 = 2132024772;

    public static int string7f141dc5 = 2132024773;

    public static int string7f141dc6 = 2132024774;

    public static int string7f141dc7 = 2132024775;

    public static int string7f141dc8 = 2132024776;

    public static int string7f141dc9 = 2132024777;

    public static int string7f141dca = 2132024778;

    public static int privacyHintText = 2132024780;

    public static int privacyLinkText = 2132024779;

    public static int activityTitle = 2132024781;
}
