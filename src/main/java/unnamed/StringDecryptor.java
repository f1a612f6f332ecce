package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the app's stored keys (AES, the key's UTF-8 bytes), and says whether the family pages
 * offer a location entrance: only when a map service is registered.
 */
public final class StringDecryptor {
    private static final String[] MAP_SERVICES = {
            "com.calverex.smart.map.AbsGoogleMapService",
            "com.calverex.smart.map.AbsAmapService",
            "com.calverex.smart.map.AbsHWmapService",
    };

    private StringDecryptor() {
    }

    /** The decrypted text, or null when the data or key is missing or does not decrypt. */
    public static String decrypt(String data, String key) {
        if (data == null || key == null || key.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(data.getBytes(StandardCharsets.ISO_8859_1));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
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
