/*
 * Message handler for the add-product screen. It acts only on messages whose what is 20001,
 * casting obj to a list and its first element to a Product; other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;
import com.gardarel.basiclib.model.Product;

import java.util.List;

public class CommodityHandler extends Handler {
    final JxcBasicAddCommodityActivity activity;

    public CommodityHandler(JxcBasicAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 20001) {
            List list = (List) msg.obj;
            // An empty list here throws IndexOutOfBoundsException, and a non-Product first element
            // throws ClassCastException.
            Product productInfo = (Product) list.get(0);
        }
    }
}
