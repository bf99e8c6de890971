/*
 * Thin wrappers over FileUtils plus an assets copy: each path operation forwards to FileUtils, and
 * copyFile opens the named asset and streams it to the destination path.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 文件与 assets 拷贝工具
 */
public class AssetCopier {

    /**
     * 把 assets 中的文件拷贝到 destPath（覆盖），父目录不存在时创建。
     *
     * @return 是否拷贝成功
     */
    public static boolean copyFile(Context context, String assetName, String destPath) {
        // Any failure, including a missing asset reported by open, is printed and returned as
        // false instead of thrown.
        try {
            return FileUtils.copyStreamToPath(destPath, context.getAssets().open(assetName));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 文件或目录是否存在 */
    public static boolean exists(String path) {
        return FileUtils.exists(path);
    }

    /** 创建目录（含父目录） */
    public static void createDir(String path) {
        FileUtils.createDirectory(path);
    }

    /** 删除文件；是目录时连同其内容一起删除 */
    public static boolean deleteFile(String path) {
        return FileUtils.deleteRecursively(path);
    }

    /** 删除目录及其内容 */
    public static boolean deleteDir(String path) {
        return FileUtils.deleteRecursively(path);
    }

    /** 删除目录中的内容，目录本身保留 */
    public static void clearDirectory(String path) {
        // listFiles returns null when path does not exist or is not a directory, so nothing is
        // deleted in that case.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils.deleteRecursively(child.getAbsolutePath());
            }
        }
    }

    /** 文件不存在时创建它（及其父目录） */
    public static void ensureFile(String filePath) throws IOException {
        File file = new File(filePath);
        // Only a missing file is created; an existing file keeps its content.
        if (!file.exists()) {
            FileUtils.createParentDirectories(filePath);
            file.createNewFile();
        }
    }
}
