/*
 * Back button on the delivery list: it finishes the list activity directly, without setting a
 * result.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicDeliveryListActivity;

/**
 * 物流列表返回
 */
public class DeliveryListBackClickListener implements View.OnClickListener {

    private final JxcBasicDeliveryListActivity listActivity;

    public DeliveryListBackClickListener(final JxcBasicDeliveryListActivity listActivity){
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View v) {
        listActivity.finish();
    }
}
