// Stand-in for the IoT platform SDK's AESUtil: AES with a key the caller sets (hex text in, plain text out).
package com.calverex.smart.android.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    private String algo = "AES";
    private byte[] keyValue;

    public void setALGO(String algo) {
        this.algo = algo;
    }

    public void setKeyValue(byte[] keyValue) {
        this.keyValue = keyValue;
    }

    private Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance(algo.contains("/") ? algo : algo + "/ECB/PKCS5Padding");
        byte[] k = new byte[16];
        System.arraycopy(keyValue, 0, k, 0, Math.min(16, keyValue.length));
        c.init(mode, new SecretKeySpec(k, "AES"));
        return c;
    }

    public String encrypt(String plain) throws GeneralSecurityException {
        return HexUtil.bytesToHexString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String hex) throws GeneralSecurityException {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(HexUtil.hexStringToBytes(hex)), StandardCharsets.UTF_8);
    }
}
