package com.calverex.smart.map.generalmap;

/**
 * View ids used with findViewById. The fields are non-final, so callers read them at run time
 * rather than copying them in as constants.
 */
public final class R$id {
    public static int id7f0a00c6 = 2131361990;

    public static int searchViewId = 2131363502;

    public static int id7f0a078b = 2131363723;

    public static int id7f0a0822 = 2131363874;

    public static int id7f0a08fa = 2131364090;

    public static int leftButtonId = 2131364742;

    public static int mapContainerId = 2131365030;

    public static int hintContainerId = 2131365060;

    public static int id7f0a0e3b = 2131365435;

    public static int id7f0a0e7f = 2131365503;

    public static int headerViewId = 2131365504;

    public static int id7f0a0e82 = 2131365506;

    public static int id7f0a1089 = 2131366025;

    public static int id7f0a1258 = 2131366488;

    public static int addressListId = 2131366489;

    public static int id7f0a1492 = 2131367058;

    public static int id7f0a1493 = 2131367059;

    public static int id7f0a1642 = 2131367490;

    public static int addressTextId = 2131367721;

    public static int privacyHintId = 2131368330;

    public static int titleViewId = 2131368523;

    private R$id() {
    }
}
