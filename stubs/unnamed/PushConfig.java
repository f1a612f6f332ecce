// Stand-in for the push SDKs' configuration (FCM, Umeng, XG, vivo, OPPO and the platform's aggregated push): which
// push SDKs the app carries and which of them the app switches off. No push SDK is carried on this host, so none is
// present and none is switched off.
package unnamed;

public final class PushConfig {

    private PushConfig() {
    }

    public static boolean hasFcm() {
        return false;
    }

    public static boolean hasUmeng() {
        return false;
    }

    public static boolean hasXg() {
        return false;
    }

    public static boolean hasVivo() {
        return false;
    }

    public static boolean hasOppo() {
        return false;
    }

    public static boolean hasThingPush() {
        return false;
    }

    public static boolean isFcmDisabled() {
        return false;
    }

    public static boolean isUmengDisabled() {
        return false;
    }

    public static boolean isXgDisabled() {
        return false;
    }

    public static boolean isVivoDisabled() {
        return false;
    }

    public static boolean isOppoDisabled() {
        return false;
    }
}
