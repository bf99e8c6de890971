/*
 * Hashes text with MD5 and writes the 16-byte digest as hex. encrypt only forwards to md5.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * MD5 摘要：UTF-8 字节的 MD5，32 位小写十六进制。
 */
public class Md5Utils {

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte such as -1 from being sign-extended, so
                // it prints as ff. %02x pads 0x0a to 0a, so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Checked exceptions become unchecked, so callers need no try. A null text also ends
            // up here, because its NullPointerException is caught.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 与 {@link #md5(String)} 相同（登录密码用它加密后比对）。
     */
    public static String encrypt(String text) {
        return md5(text);
    }
}
