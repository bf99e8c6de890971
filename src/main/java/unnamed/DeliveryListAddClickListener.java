/*
 * Starts the delivery add page for result 5001 with only the add-delivery title id in the Bundle.
 * DeliveryListItemClickListener opens the same page with the same request code but also passes the
 * delivery to edit.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDeliveryAddActivity;
import com.gardarel.basiclib.activity.JxcBasicDeliveryListActivity;

/**
 * 物流列表添加按钮
 */
public class DeliveryListAddClickListener implements View.OnClickListener {

    private final JxcBasicDeliveryListActivity listActivity;

    public DeliveryListAddClickListener(final JxcBasicDeliveryListActivity listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("TITLE_ID_key ", R.string.base_addDelivery);
        listActivity.startActivityForResultWithExtras(JxcBasicDeliveryAddActivity.class, bundle, 5001);
    }
}
