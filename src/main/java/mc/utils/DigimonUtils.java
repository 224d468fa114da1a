/*
 * Encrypts strings with AES in CBC mode and returns Base64 text with no line breaks. The key and
 * the IV are both derived once, from the secret passed to the constructor.
 */
package mc.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DigimonUtils {
	private String iv;
	private Key key;
	
	public DigimonUtils(String secretKey) throws UnsupportedEncodingException {
		// The secret must have at least 16 characters, or substring throws.
		this.iv = secretKey.substring(0, 16); // 16byte
		// The key is the first 16 UTF-8 bytes of the secret, giving a 128-bit AES key; for
		// example, a 20-character ASCII secret contributes bytes 0 to 15.
		byte[] keyBytes = new byte[16];
		byte[] b = secretKey.getBytes("UTF-8");
		int length = b.length;
		if (length > keyBytes.length) {
			length = keyBytes.length;
		}
		System.arraycopy(b, 0, keyBytes, 0, length);
		SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
		this.key = keySpec;
	}
	
	public String encrypt(String value) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes()));
		byte[] encrypted = c.doFinal(value.getBytes("UTF-8"));
		String s = new String(Base64.encodeToString(encrypted, Base64.NO_WRAP));
		return s;
	}
}
