/*
 * Plain data holder for a named group of image items with a count and a selected flag.
 */
package unnamed;

import com.gardarel.mobilelib.imgupload.model.ImageItem;

import java.util.List;

public class ImageBucket {

    public int count=0;

    public String bucketName;

    public List<ImageItem> imageList;

    public boolean selected=false;

    @Override
    public String toString() {
        // imageList must be non-null here, since its own toString is called.
        return "ImageBucket{" + "count=" + count + ", bucketName='" + bucketName + '\'' + ", imageList=" + imageList.toString() + ", selected=" + selected + '}';
    }
}
