/*
 * encryptAES turns a UTF-8 string into Base64 ciphertext in one call. Each call builds its own
 * Cipher, so calls share no cipher state.
 */
package com.zalnomex.freecharge.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC/PKCS5 with the module's 32-byte key, whose first 16 bytes are the IV; Base64
 * without line breaks.
 */
public class OhAes256 {
    private static final String KEY = "00000000000000000000000000000000";

    public String encryptAES(String value) throws Exception {
        // The UTF-8 byte length of KEY decides the AES key size that SecretKeySpec gets.
        byte[] key = KEY.getBytes("UTF-8");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // With key and IV both fixed, equal inputs always give equal ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(KEY.substring(0, 16).getBytes("UTF-8")));
        return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
