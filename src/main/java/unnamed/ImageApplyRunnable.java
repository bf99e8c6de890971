/*
 * ImageLoadThread posts this to the displayer's handler, so the loaded bitmap, which may be null,
 * is shown on that handler's thread.
 */
package unnamed;

import com.gardarel.mobilelib.imgupload.util.ImageDisplayer;

class ImageApplyRunnable implements Runnable{
    final ImageLoadThread task;

    ImageApplyRunnable(ImageLoadThread task){
        this.task = task;
    }

    @Override
    public void run(){
        ImageDisplayer.showBitmap(this.task.displayer, this.task.imageView, this.task.bitmap,
                this.task.filePath);
    }
}
