package unnamed;

/** The keys of the captcha check the cloud gave last (CaptchaManager.fetchSupport), kept for the process. */
public final class CaptchaSession {
    private static String verifyAppKey;
    private static String verifyToken;
    private static String apiServer;
    private static String verifyId;

    private CaptchaSession() {
    }

    public static void setVerifyAppKey(String value) { verifyAppKey = value; }
    public static void setVerifyToken(String value) { verifyToken = value; }
    public static void setApiServer(String value) { apiServer = value; }
    public static void setVerifyId(String value) { verifyId = value; }
}
