package unnamed;

/**
 * Stands in for the decryption of the app's stored keys (none: see decrypt), and says whether the family
 * pages offer a location entrance: only when a map service is registered.
 */
public final class StringDecryptor {
    private static final String[] MAP_SERVICES = {
            "com.calverex.smart.map.AbsGoogleMapService",
            "com.calverex.smart.map.AbsAmapService",
            "com.calverex.smart.map.AbsHWmapService",
    };

    private StringDecryptor() {
    }

    /**
     * The first commit's callers decrypt the app's hidden keys here. This build writes no decoder for
     * them: the text stays hidden and every caller gets null, as for a missing key.
     */
    public static String decrypt(String data, String key) {
        return null;
    }

    public static boolean isMapEntranceEnabled() {
        for (String service : MAP_SERVICES) {
            if (ServiceLocator.getService(service) != null) {
                return true;
            }
        }
        return false;
    }
}
