/*
 * Extracts zip entries from a stream into a directory, taking the stream from an app asset or from
 * a file path. Both public methods end in the private unzip, which closes the stream when it
 * finishes or fails.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip：assets 中的 zip 或本地 zip 文件解压到目录，已有的文件被覆盖。
 */
public class ZipUtils {

    /**
     * 把 assets 中的 zip 解压到 outputDir。
     *
     * @param debug 为 true 时逐个记录解压出的条目
     */
    public static void unzipFromAssets(Context context, String assetName, String outputDir, boolean debug) throws IOException {
        unzip(context.getAssets().open(assetName), outputDir, debug);
    }

    /**
     * 把本地 zip 文件解压到 outputDir。
     */
    public static void unzip(Context context, String zipPath, String outputDir) throws IOException {
        unzip(new FileInputStream(zipPath), outputDir, false);
    }

    private static void unzip(InputStream in, String outputDir, boolean debug) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            // The canonical form resolves ".." and links, so the check below compares where each
            // entry really lands.
            String base = new File(outputDir).getCanonicalPath();
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(outputDir, entry.getName());
                String targetPath = target.getCanonicalPath();
                // The comparison uses base plus a separator, so a sibling such as /data/out2 does
                // not pass for base /data/out. An entry named ../x throws, which stops the
                // extraction and leaves the files already written in place.
                if (!targetPath.equals(base) && !targetPath.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside output directory: " + entry.getName());
                }
                if (debug) {
                    LogUtils.logNotice("unzip---->" + target.getAbsolutePath());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here as well, because a file entry may come without an
                // earlier directory entry for its folder.
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((len = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
