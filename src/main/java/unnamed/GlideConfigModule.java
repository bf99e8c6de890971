/*
 * Glide module that makes Glide decode bitmaps as ARGB_8888, with four bytes per pixel and an
 * alpha channel, instead of its lower-memory default. It registers no extra components.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

/**
 * Glide 配置：使用 DecodeFormat.PREFER_ARGB_8888 对图片进行解码
 */
public class GlideConfigModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide registry) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
