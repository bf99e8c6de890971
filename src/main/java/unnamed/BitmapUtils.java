package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Responsible for:
 * <ol>
 * <li>Choosing a sample factor (inSampleSize) to avoid loading large images at full resolution.</li>
 * <li>Reading EXIF orientation metadata so the caller can rotate if desired.</li>
 * </ol>
 *
 * Does NOT rotate; returns rotation degrees so the caller can apply it.
 */
public class BitmapUtils {

    /** Maximum pixel width allowed before we start sampling downward. */
    private static final int MAX_SIZE = 720;

    /**
     * Calculates the BitmapFactory.Options.inSampleSize factor. The requested width/height
     * arguments are not used.
     *
     * <ol>
     * <li>If width > MAX_SIZE -> return ceil(height / MAX_SIZE).</li>
     * <li>Else -> no scaling (1).</li>
     * </ol>
     *
     * Preconditions:
     * - options.inJustDecodeBounds = true set earlier so outWidth/outHeight populated.
     *
     * @param options   Decoder options containing metadata.
     * @param reqWidth  Requested width (ignored).
     * @param reqHeight Requested height (ignored).
     * @return sample factor (1 = full decode; >1 = downscale)
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight ) {

        //  Raw source height.
        final int height = options.outHeight ;

        //  Raw source width (decision factor).
        final int width = options.outWidth ;

        //  Default factor 1: decode the full image.
        int inSampleSize = 1;
        //  Threshold logic
        if ( width > MAX_SIZE ) {

            /* Use ceil to obtain >=1 integer factor. */
            inSampleSize = (int) Math.ceil(
                    //  Height divided by MAX_SIZE
                    (float) height / (float)MAX_SIZE );
        }//  End if

        // Only width decides whether to sample, and the factor comes from height. For example,
        // 1080x1920 gives ceil(1920 / 720) = 3, which BitmapFactory rounds down to a power of two,
        // so 2. A width of exactly 720, or -1 after a failed bounds decode, gives 1.
        return inSampleSize ;
    }

    /**
     * Reads the EXIF Orientation attribute and converts it to a rotation in degrees.
     * <ul>
     * <li>ORIENTATION_ROTATE_90 (6) -> 90</li>
     * <li>ORIENTATION_ROTATE_180 (3) -> 180</li>
     * <li>ORIENTATION_ROTATE_270 (8) -> 270</li>
     * </ul>
     * Other values, and IOException (stack trace printed), give 0.
     *
     * @param path File system path of the image.
     * @return rotation degrees (0, 90, 180, 270)
     */
    public static int readExifRotation(String path) {

        // Stays 0 for an IOException, a missing tag and the mirrored orientations (2, 4, 5, 7), so
        // those images are never flipped.
        int rotation = 0 ;

        try {

            //  Construct ExifInterface which parses the metadata chunk.
            ExifInterface exif = new ExifInterface(path);

            //  Query the orientation attribute (default NORMAL = 1).
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            //  Map orientation to rotation degrees.
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;

                default:
                    rotation = 0;
                    break;

            }//  End switch
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation ;
    }

    /**
     * Probes the image bounds, calculates inSampleSize via
     * {@link #calculateInSampleSize(android.graphics.BitmapFactory.Options, int, int)}, then decodes
     * the file with the computed options.
     *
     * @param context   Context used to obtain the PrefsHelper instance.
     * @param pathName  File system path of the source image.
     * @return decoded Bitmap (null if decoding fails)
     */
    public static Bitmap decodeSampledBitmap(Context context, String pathName) {

        //  Read dimensions only.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass returns null and only fills outWidth and outHeight. An unreadable file leaves
        // them at -1, so the sample is 1 and the second decode also returns null.
        options.inJustDecodeBounds = true ;

        /*  First pass decode populates outWidth/outHeight but returns null bitmap (expected).*/
        BitmapFactory.decodeFile(pathName, options);

        PrefsHelper prefsHelper = PrefsHelper.getInstance(context);

        int reqWidth = prefsHelper.getWidth() ;

        int reqHeight = prefsHelper.getHeight() ;

        //  Compute decode sample factor.
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight) ;

        //  Re-enable full decode.
        options.inJustDecodeBounds = false ;

        //  Decode actual bitmap with the sample factor.
        return BitmapFactory.decodeFile(pathName, options);

    }
}
