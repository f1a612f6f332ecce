package com.calverex.device.tiny.business;

/**
 * Six string resource ids. They must match the packaged resources, so don't edit them by hand.
 */
public final class R$string {
    public static int firstStringId = 2132018190;
    public static int secondStringId = 2132018191;
    public static int thirdStringId = 2132018192;

    public static int fourthStringId=2132023719;
    public static int fifthStringId=2132024141;
    public static int sixthStringId=2132024142;

    private R$string() {
    }
}
