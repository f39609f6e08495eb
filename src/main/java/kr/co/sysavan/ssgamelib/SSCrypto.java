package kr.co.sysavan.ssgamelib;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES with a key made from the caller's seed (at most 16 characters); text goes in and out as Base64. */
public final class SSCrypto {

    static SecretKeySpec keyOf(String seed) {
        return new SecretKeySpec(Arrays.copyOf(seed.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    public String encryptText(String seed, String text) throws Exception {
        SecretKeySpec key = keyOf(seed);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(key.getEncoded()));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
    }

    public String decryptText(String seed, String base64) throws Exception {
        SecretKeySpec key = keyOf(seed);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(key.getEncoded()));
        return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    /** The older scheme, kept for the stored keys: AES/ECB, the same text always gives the same Base64. */
    public static final class LegacySimpleCrypto {
        private LegacySimpleCrypto() {
        }

        public static String encrypt(String seed, String cleartext) throws Exception {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(seed));
            return Base64.encodeToString(cipher.doFinal(cleartext.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        }
    }
}
