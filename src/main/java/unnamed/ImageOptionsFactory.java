package unnamed;

import android.graphics.Bitmap;

public class ImageOptionsFactory {

    public static DisplayOptions defaultImageOptions() {
        // The default corner radius is 10.
        return createImageOptions(10);
    }

    public static DisplayOptions createImageOptions(final int radius) {
        return new DisplayOptions.Builder()
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setDisplayer(new RoundedCornerDisplayer(radius))
                .build();
    }
}
