/*
 * Reads the whole content of a raw or drawable resource into a byte array and returns null on any
 * failure.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 读取资源的原始字节
 */
public class ResourceLoader {

    /**
     * @return 资源 resId（如 drawable、raw）的文件字节，读取失败时为 null
     */
    public static byte[] getResourceBytes(Context context, int resId) {
        try {
            InputStream in = context.getResources().openRawResource(resId);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                // Copies in 4 KB chunks until read returns -1, so a resource of any size is read
                // in full.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            } finally {
                // Closing in finally releases the stream even when a read fails.
                in.close();
            }
        } catch (Exception e) {
            // A missing resource id or a read error is logged and gives null, so callers must
            // check the result.
            e.printStackTrace();
            return null;
        }
    }
}
