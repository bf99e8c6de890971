/*
 * Handler tied to the product add screen; for a message whose what is 20001 it reads the first
 * product from msg.obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;
import com.gardarel.basiclib.model.Product;

import java.util.List;

public class ProductAddHandler extends Handler {
    final JxcBasicProductAddActivity activity;

    public ProductAddHandler(JxcBasicProductAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 20001) {
            // msg.obj must be a non-empty List of products: an empty list throws
            // IndexOutOfBoundsException and any other type throws ClassCastException.
            Product curProduct = ((List<Product>) msg.obj).get(0);
        }
    }
}
