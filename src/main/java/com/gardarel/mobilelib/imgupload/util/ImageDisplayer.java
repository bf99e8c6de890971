/*
 * Shows a picture in an ImageView from a thumbnail file, a local source file or an http(s) URL.
 * display chooses the path, tags the view with it and answers from an in-memory LRU cache when it
 * can. On a miss it clears the view and starts an ImageLoadThread with this instance, the path and
 * whether scaling is needed. loadBitmap, putBitmap and showBitmap are the public steps for
 * decoding, caching and delivering a result. The view's tag holds the last requested path, which
 * is how results meant for an earlier request on a recycled view are dropped.
 */
package com.gardarel.mobilelib.imgupload.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ImageLoadThread;

/**
 * 本地图片（或网络地址）显示：有缩略图时先用缩略图，否则用原图缩小；解码在ImageLoadThread里做，
 * 结果放进内存缓存，再回到主线程设给ImageView（ImageView被复用时只显示最后请求的那张）。
 */
public class ImageDisplayer {
    /** Thumbnails are decoded to about this size. */
    private static final int THUMB_SIZE = 256;
    /**
     * One shared instance, so every caller shares the same cache.
     */
    private static ImageDisplayer instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Capacity is an eighth of the heap limit in bytes, since sizeOf counts bytes; a 256 MB limit
     * allows 32 MB of bitmaps before the least recently used are evicted.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    private ImageDisplayer() {
    }

    public static synchronized ImageDisplayer with(Context context) {
        if (instance == null) {
            instance = new ImageDisplayer();
        }
        return instance;
    }

    public void display(ImageView imageView, String thumbPath, String sourcePath) {
        display(imageView, thumbPath, sourcePath, true);
    }

    /**
     * showThumb: show the thumbnail file if it exists, else a scaled-down source; false shows the
     * source at full size.
     */
    public void display(ImageView imageView, String thumbPath, String sourcePath, boolean showThumb) {
        // The thumbnail file is used only when requested and present on disk; otherwise the source
        // path is used.
        boolean hasThumb = showThumb && !TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists();
        String path = hasThumb ? thumbPath : sourcePath;
        if (TextUtils.isEmpty(path)) {
            imageView.setImageDrawable(null);
            return;
        }
        // True when a thumbnail was wanted but only the source is available, so the source must be
        // scaled down.
        boolean thumbnail = showThumb && !hasThumb;
        // The tag marks the latest request; showBitmap compares against it to ignore results for
        // earlier paths.
        imageView.setTag(path);
        // Scaled entries get a key suffix, so a scaled and a full-size decode of the same file are
        // cached separately.
        Bitmap cached = cache.get(thumbnail ? path + "256256" : path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Cleared before loading so a reused view does not keep showing its previous picture.
        imageView.setImageDrawable(null);
        // A local file that needs no scaling is decoded as it is; anything else goes through loadBitmap.
        String localPath = !thumbnail && new File(path).exists() ? path : null;
        new ImageLoadThread(this, path, localPath, path, thumbnail, imageView).start();
    }

    /** Decodes a file path or an http(s) URL, scaled to about THUMB_SIZE when thumbnail. Runs off the main thread. */
    public Bitmap loadBitmap(String url, boolean thumbnail) throws IOException {
        byte[] data;
        // Remote images are read fully into memory and then decoded from the bytes, scaled only
        // when thumbnail is set.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                data = readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } else if (!thumbnail) {
            return BitmapFactory.decodeFile(url);
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass with inJustDecodeBounds reads only width and height, which sampleSize
            // needs; the second pass decodes the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(url, options);
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(url, options);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (thumbnail) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        // Doubles while both halved sides stay at least THUMB_SIZE: 1000 × 800 gives 2 (500 ×
        // 400), since 1000 / 4 = 250 falls below 256.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        return sample;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    /** On the main thread: shows bitmap if the view still waits for path. */
    public static void showBitmap(ImageDisplayer displayer, ImageView imageView, Bitmap bitmap, String path) {
        // A null bitmap, e.g. from a failed decode, leaves the view empty; a tag changed by a
        // later display call marks the result as stale.
        if (bitmap != null && path != null && path.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
