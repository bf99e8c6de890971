package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 内置 H5 包 assets/www.zip 的摘要，用来判断它与上次解压时是否不同。
 */
public class HtmlHashUtils {

    /**
     * @return www.zip 内容的 MD5（小写十六进制）；读不到时为 ""
     */
    public static String computeHash(Context context) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            InputStream in = context.getAssets().open("www.zip");
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
            } finally {
                // The finally block closes the asset stream even when a read throws.
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // The & 0xff mask prints a negative byte such as -1 as "ff", and %02x pads 0x0a to
                // "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
