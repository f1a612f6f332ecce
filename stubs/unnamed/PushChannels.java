// Stand-in for the push SDKs' channel layer (FCM, Umeng, XG, vivo, OPPO): turning a channel on, off and dropping its
// token. No push SDK is on this host; the channels in use are only kept here, and a token is never issued.
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PushChannels {

    private static final Set<String> ACTIVE = new CopyOnWriteArraySet<>();

    private PushChannels() {
    }

    static void use(String channel) {
        ACTIVE.add(channel);
    }

    private static void unregister(String channel) {
        ACTIVE.remove(channel);
    }

    public static void useFcm() {
        use("fcm");
    }

    public static void useVivo() {
        use("vivo");
    }

    public static void useOppo() {
        use("oppo");
    }

    public static void useUmeng() {
        use("umeng");
    }

    public static void useXg() {
        use("xg");
    }

    /** Umeng's own start; with no Umeng SDK there is nothing to start. */
    public static void initUmeng() {
    }

    public static void unregisterFcm() {
        unregister("fcm");
    }

    public static void unregisterVivo() {
        unregister("vivo");
    }

    public static void unregisterOppo() {
        unregister("oppo");
    }

    public static void unregisterUmeng() {
        unregister("umeng");
    }

    public static void unregisterXg() {
        unregister("xg");
    }

    /** No token is ever issued here, so there is none to drop. */
    public static void clearFcmToken() {
    }

    public static void clearVivoToken() {
    }

    public static void clearOppoToken() {
    }

    public static void clearXgToken() {
    }
}
