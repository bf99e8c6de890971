/*
 * Queries MediaStore's external image table newest first and groups each row into an ImageBucket
 * keyed by its album display name. A LinkedHashMap keeps the albums in the order of their newest
 * image, and each album's images stay newest first. The result is kept in a process-wide instance
 * and returned as it is until a refresh is asked for or getInstance receives a different Context.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's images from MediaStore, grouped by album (bucket), newest first. The list is kept
 * and built again only on refresh or for another context.
 */
public class BucketLoader {

    private static BucketLoader instance;

    private final Context context;
    private List<ImageBucket> buckets;

    private BucketLoader(Context context) {
        this.context = context;
    }

    public static synchronized BucketLoader getInstance(Context context) {
        // Contexts are compared by reference, so another Context object, even one from the same
        // app, replaces the instance and drops the cached list.
        if (instance == null || instance.context != context) {
            instance = new BucketLoader(context);
        }
        return instance;
    }

    public List<ImageBucket> loadBuckets(boolean refresh) {
        if (refresh || buckets == null) {
            buckets = queryBuckets();
        }
        return buckets;
    }

    private List<ImageBucket> queryBuckets() {
        Map<String, ImageBucket> map = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageItem item = new ImageItem();
                    // Column indexes follow the order of columns: 0 is the id, 1 the album name, 2
                    // the file path and 3 the display name.
                    item.imageId = cursor.getString(0);
                    item.sourcePath = cursor.getString(2);
                    item.fileName = cursor.getString(3);
                    // A missing display name falls back to the last segment of the path, so
                    // /sdcard/DCIM/a.jpg gives a.jpg.
                    if (item.fileName == null && item.sourcePath != null) {
                        item.fileName = new File(item.sourcePath).getName();
                    }
                    String name = cursor.getString(1);
                    // Rows with a null album name all go into one bucket, since LinkedHashMap
                    // accepts a null key.
                    ImageBucket bucket = map.get(name);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = name;
                        bucket.imageList = new ArrayList<>();
                        map.put(name, bucket);
                    }
                    bucket.imageList.add(item);
                    bucket.count++;
                }
            } finally {
                cursor.close();
            }
        }
        // A null cursor yields an empty list, not null.
        return new ArrayList<>(map.values());
    }
}
