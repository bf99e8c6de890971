package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Sends log files to LogConfig.uploadUrl through ReportHelper.uploadFile; a file is deleted once
 * the server accepts it. Call from the main thread (the result comes back on its Handler).
 */
public class UploadManager {

    private static UploadManager instance;

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * Sends every file in the directory.
     */
    public void upload(Context context, String directory) {
        File[] files = new File(directory).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            uploadFile(context, file.getPath());
        }
    }

    /**
     * Sends one file, if it exists.
     */
    public void uploadFile(Context context, final String path) {
        if (!new File(path).isFile()) {
            return;
        }
        ReportHelper.uploadFile(context, path, new UploadCallback2<String>() {
            @Override
            public void onResult(int code, String desc) {
                if (code == LogConfig.RESULT_SUCCESS) {
                    new File(path).delete();
                }
            }
        });
    }
}
