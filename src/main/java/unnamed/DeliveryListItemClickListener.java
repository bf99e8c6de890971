/*
 * Opens the delivery add page for result 5001 with the tapped Delivery under "intent_data " and
 * the update-delivery title id. The same page therefore serves both adding and editing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDeliveryAddActivity;
import com.gardarel.basiclib.activity.JxcBasicDeliveryListActivity;
import com.gardarel.basiclib.model.Delivery;

/**
 * 物流列表条目点击回调
 */
public class DeliveryListItemClickListener implements AdapterView.OnItemClickListener {

    private final JxcBasicDeliveryListActivity listActivity;

    public DeliveryListItemClickListener(final JxcBasicDeliveryListActivity listActivity){
        this.listActivity = listActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read from the adapter at tap time, so it includes rows appended by later pages.
        Delivery delivery = listActivity.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_data ", delivery);
        bundle.putInt("TITLE_ID_key ", R.string.base_updateDelivery);
        listActivity.startActivityForResultWithExtras(JxcBasicDeliveryAddActivity.class, bundle, 5001);
    }
}
