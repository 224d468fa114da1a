/*
 * Hashes a string to SHA-256 hex, always 64 characters because each of the 32 digest bytes becomes
 * two.
 */
package kr.mibemex.offerwall_sdk.util;

import java.security.MessageDigest;

public class HashUtil {
    /** SHA-256 of the UTF-8 bytes, as lower-case hex. */
    public static String hash(String value) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // The byte is printed unsigned, so -1 gives "ff" and 10 gives "0a".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
