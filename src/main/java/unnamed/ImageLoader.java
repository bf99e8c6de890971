/*
 * Loads an image from a URL or a resource id into an ImageView through Glide, tied to the
 * activity's lifecycle. Both versions use the same loading placeholder and full disk caching; only
 * the URL version fades in, over 100 ms.
 */
package unnamed;

import android.app.Activity;
import android.widget.ImageView;

import com.gardarel.basiclib.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {
    public static void loadImage(Activity activity, ImageView imageView, String url) {
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .placeholder(R.mipmap.loading_defalt_long)
                .crossFade(100)
                .into(imageView);
    }

    public static void loadImage(Activity activity, ImageView imageView, int src) {
        Glide.with(activity).load(src)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                .placeholder(R.mipmap.loading_defalt_long)
                .into(imageView);
    }
}
