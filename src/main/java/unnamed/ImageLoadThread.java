/*
 * Loads one bitmap off the UI thread, first from a cached local file and otherwise through the
 * displayer. It stores the bitmap in the displayer's cache, then posts an ImageApplyRunnable that
 * reads this thread's fields to show it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.gardarel.mobilelib.imgupload.util.ImageDisplayer;

public class ImageLoadThread extends Thread{
    final ImageDisplayer displayer;
    final String filePath;
    final String cachedPath;
    final String netUrl;
    final boolean thumbnail;
    final ImageView imageView;
    /**
     * Written in run() and read by ImageApplyRunnable after the post. It stays null when both
     * sources fail.
     */
    Bitmap bitmap;

    public ImageLoadThread(ImageDisplayer displayer, String filePath, String cachedPath, String netUrl, boolean thumbnail, ImageView imageView){
        super();
        this.displayer = displayer;
        this.filePath = filePath;
        this.cachedPath = cachedPath;
        this.netUrl = netUrl;
        this.thumbnail = thumbnail;
        this.imageView = imageView;
    }

    @Override
    public void run(){
        try{
            // The file is decoded only when filePath equals cachedPath. Otherwise, or if decoding
            // returns null, the network URL is tried.
            if(filePath != null && filePath.equals(cachedPath)){
                bitmap = BitmapFactory.decodeFile(filePath);
            }

            if(bitmap == null){
                bitmap = displayer.loadBitmap(netUrl, this.thumbnail);
            }
        }catch(Exception e){

        }

        if(bitmap != null){
            // Thumbnails are cached under filePath plus "256256", so they never overwrite the
            // full-size entry.
            String path = thumbnail == true ? filePath + "256256": filePath;

            displayer.putBitmap(path, bitmap);
        }

        // Posted even when bitmap is null, so showBitmap runs for every request, including failed
        // ones.
        displayer.handler.post(new ImageApplyRunnable(this));
    }


}
