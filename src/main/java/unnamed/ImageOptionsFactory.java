/*
 * Builds Universal Image Loader display options that decode images to RGB_565 and draw them with
 * rounded corners.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptionsFactory {

    public static DisplayImageOptions defaultImageOptions() {
        // Uses a default corner radius of 10, passed on to RoundedBitmapDisplayer.
        return createImageOptions(10);
    }

    public static DisplayImageOptions createImageOptions(final int radius) {
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        return new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
    }
}
