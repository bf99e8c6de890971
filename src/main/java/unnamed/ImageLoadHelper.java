/*
 * Sends image paths to the Universal Image Loader singleton, turning each into a full URI first.
 * The path is used unchanged, placed under the gateway's file-server path, given an appended
 * suffix, or made a local file URI. The three methods that check the path pass null when it is
 * empty, so the view still goes to the loader instead of being skipped.
 */
package unnamed;

import android.widget.ImageView;

public class ImageLoadHelper{
    public static void display(String path, ImageView imageView){
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        if(EmptyUtils.isNotEmpty(path)){
            imageLoader.displayImage(path, imageView);
        }else{
            imageLoader.displayImage(null, imageView);
        }

    }


    public static void displayFromServer(String path, ImageView imageView){
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if(EmptyUtils.isNotEmpty(path)){
            // For path "a/b.png" the URL is GATEWAY_URL followed by
            // "/cportalFileServer/files/a/b.png".
            String url = AppConfig.GATEWAY_URL + "/cportalFileServer/files/" + path;
            LogUtils.logNotice("ImgUrl--------------->" + url);
            imageLoader.displayImage(url, imageView);
        }else{
            imageLoader.displayImage(null, imageView);
        }
    }


    public static void displayWithSuffix(String path, ImageView imageView, String suffix){
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        if(EmptyUtils.isNotEmpty(path)){
            // The suffix follows the path directly, with no separator added.
            String url = AppConfig.GATEWAY_URL + "/cportalFileServer/files/" + path + suffix;
            LogUtils.logErrorWithTag("ImgNetUrl", url);
            imageLoader.displayImage(url, imageView);
        }else{
            imageLoader.displayImage(null, imageView);
        }
    }


    public static void displayLocalFile(String path, ImageView imageView){
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        String url = "file://" + path;
        imageLoader.displayImage(url, imageView);
    }
}
