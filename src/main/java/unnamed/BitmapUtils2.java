/*
 * Static helpers that convert images between Bitmap, Drawable and PNG byte arrays, scale bitmaps
 * with a Matrix, look up a file path for a content Uri through a managed MediaStore query, and
 * decode an image from resource bytes. The paired converters chain the single-step ones, so a null
 * at any step passes through as null. For example, drawableToBytes(null) returns null without
 * compressing anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils2 {

    private BitmapUtils2() {

    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the bytes produced.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public static Bitmap bytesToBitmap(byte[] bytes) {
        // An empty array is treated like null and returns null without calling the decoder.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // The drawable must be a BitmapDrawable; any other subclass makes this cast throw
        // ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        return new BitmapDrawable(bitmap);
    }

    public static byte[] drawableToBytes(Drawable drawable) {
        return bitmapToBytes(drawableToBitmap(drawable));
    }

    public static Drawable bytesToDrawable(byte[] bytes) {
        return bitmapToDrawable(bytesToBitmap(bytes));
    }

    public static Bitmap scaleBitmapToSize(Bitmap bitmap,
                                           int targetWidth, int targetHeight) {
        // Each factor is target size over current size, so a 200x100 bitmap scaled to 100x100
        // gives 0.5 and 1.0. The float cast avoids integer division, which would give 0 for the
        // first factor here.
        float scaleFactorX = targetWidth / (float) bitmap.getWidth();
        float scaleFactorY = targetHeight / (float) bitmap.getHeight();
        return scaleBitmapByFactor(bitmap, scaleFactorX, scaleFactorY);
    }

    public static Bitmap scaleBitmapByFactor(Bitmap bitmap,
                                             float scaleFactorX, float scaleFactorY) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactorX, scaleFactorY);
        // The matrix is applied to the full source area, and the true flag turns on filtering
        // while scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    /**
     * A null stream is ignored, and a failing close is rethrown as an unchecked RuntimeException.
     */
    private static void closeQuietly(InputStream inputStream) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }

    }

    public static String getRealPathFromUri(Uri contentUri, Activity activity) {
        try {
            String result = "";
            String[] proj = {MediaStore.Images.Media.DATA};
            // The bare external media root returns an empty string without running a query.
            if (contentUri.toString().equals("content://media/external")) {
                return "";
            } else {
                // Reads the DATA column of the first row. Any exception, such as a null cursor, a
                // missing column or an empty cursor, is caught below and yields an empty string.
                Cursor cursor = activity.managedQuery(contentUri, proj, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                result = cursor.getString(column_index);

                return result;

            }
        } catch (Exception e) {
            return "";

        }
    }

    public static Bitmap loadBitmapResource(int resId, Context context) {
        // The bytes come from ResourceLoader.getResourceBytes, and null or empty bytes make
        // bytesToBitmap return null.
        byte[] biData = ResourceLoader.getResourceBytes(context, resId);
        return BitmapUtils2.bytesToBitmap(biData);
    }
}
