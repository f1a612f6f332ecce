// Stand-in for the IoT platform SDK's ThingNetworkApi: LAN payload decryption (AES-ECB with the device's local key).
package com.calverex.smart.android.device;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ThingNetworkApi {

    public static byte[] parseAesData(byte[] data, String localKey) {
        if (data == null || localKey == null || localKey.length() < 16) return null;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(localKey.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
