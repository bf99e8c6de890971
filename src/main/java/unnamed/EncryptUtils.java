/*
 * Encrypts and decrypts strings through one shared instance. Both directions build a fresh Cipher
 * in cipher() from the UTF-8 bytes of key and iv. Any failure, such as a bad key, iv or input, is
 * printed and returned as null.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加解密（DES/CBC/PKCS5Padding），密文为 Base64 文本。key 至少 8 字节，iv 为 8 字节。
 */
public class EncryptUtils {
    private static final EncryptUtils instance = new EncryptUtils();

    public static EncryptUtils getInstance() {
        return instance;
    }

    /**
     * @return Base64 密文，失败时为 null
     */
    public String encrypt(String key, String data, String iv) {
        try {
            // Plaintext is encoded as UTF-8, and the ciphertext is Base64 without line breaks,
            // which is the form decrypt reads back.
            byte[] result = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return 明文，失败时为 null
     */
    public String decrypt(String key, String data, String iv) {
        try {
            byte[] result = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 key bytes and throws when there are fewer. A CBC iv that is
        // not 8 bytes makes init throw; both cases reach the callers' catch.
        cipher.init(mode, factory.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return cipher;
    }
}
