package unnamed;

/** The web token the cloud gives the signed-in user for the app's web pages. */
public final class TokenManager {
    private static String token;

    private TokenManager() {
    }

    public static synchronized void saveToken(String newToken) {
        token = newToken;
    }

    public static synchronized void clearToken() {
        token = null;
    }
}
