/*
 * Thin wrappers over the Universal Image Loader singleton that build an image URL and display it
 * into an ImageView. An empty URL still calls displayImage with null, so the loader clears the
 * view or shows its empty-URI image instead of leaving a stale one.
 */
package unnamed;

import android.widget.ImageView;

public class ImageLoaderUtils 
{
    /**
     * 加载图片
     *
     * @param imageUrl
     * @param imageView
     */
    public static void loadImage(String imageUrl, ImageView imageView) 
    {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        if (EmptyUtils.isNotEmpty(imageUrl)) 
        {
			loader.displayImage(imageUrl, imageView);
		} else
		{
			loader.displayImage(null, imageView);
		}
    }

    /**
     * 加载图片
     *
     * @param imageUrl
     * @param imageView
     */
    public static void loadCportalImage(String imageUrl, ImageView imageView) 
    {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        if (EmptyUtils.isNotEmpty(imageUrl)) 
        {
        	// A relative file name is placed under the server's file path, for example "a/b.jpg"
        	// becomes SERVER_URL_WITH_PORT + "/cportalFileServer/files/a/b.jpg".
        	loader.displayImage(RuntimeConfig.SERVER_URL_WITH_PORT+"/cportalFileServer/files/" + imageUrl, imageView);
		} else
		{
			loader.displayImage(null, imageView);
		}
    }

    /**
     * 加载带后缀的图片
     *
     * @param imageUrl
     * @param imageView
     * @param suffix
     */
    public static void loadImageWithSuffix(String imageUrl, ImageView imageView, String suffix) 
    {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        if (EmptyUtils.isNotEmpty(imageUrl)) 
        {
        	// The suffix is appended with no separator, for example "p.jpg" with "_s" gives
        	// ".../files/p.jpg_s". The result is logged under the tag ImgNetUrl.
        	String netUrl = RuntimeConfig.SERVER_URL_WITH_PORT+"/cportalFileServer/files/" + imageUrl + suffix;
        	LogUtils.logErrorWithTag("ImgNetUrl", netUrl);
			loader.displayImage(netUrl, imageView);
		} else
		{
			loader.displayImage(null, imageView);
		}
    }

    public static void loadLocalImage(String url, ImageView imageView)
    {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage((new StringBuilder("file://")).append(url).toString(), imageView);
	}
}
