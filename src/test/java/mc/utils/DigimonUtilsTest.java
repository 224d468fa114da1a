/*
 * Decrypts DigimonUtils' output with the JDK's own AES/CBC/PKCS5Padding cipher, which proves the
 * scheme encrypt uses without relying on any decrypt method of its own.
 */
package mc.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies a working android.util.Base64, which the plain android.jar does not.
 */
@RunWith(RobolectricTestRunner.class)
public class DigimonUtilsTest {
    /** The key's first 16 bytes are both the AES key and the IV; the result is Base64 without wrapping. */
    @Test
    public void encryptsWithTheKeyAsIvAndDecryptsBack() throws Exception {
        String key = "abcdefghijklmnopqrstuvwx";
        String sealed = new DigimonUtils(key).encrypt("펫친구 member 42");

        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The 24-character key gives 16 bytes from its first 16 ASCII characters, an AES-128 key;
        // the last 8 characters are not used.
        byte[] k16 = key.substring(0, 16).getBytes("UTF-8");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k16, "AES"), new IvParameterSpec(k16));
        assertEquals("펫친구 member 42", new String(c.doFinal(Base64.decode(sealed, Base64.NO_WRAP)), "UTF-8"));
        // indexOf gives -1 only when the Base64 text holds no line break.
        assertEquals(-1, sealed.indexOf('\n'));
    }
}
