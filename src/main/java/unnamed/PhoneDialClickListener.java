/*
 * Dial-button handler that opens the dialer with the item's mobile number, started through the
 * activity held by the adapter's host screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gardarel.basiclib.model.Guser;

class PhoneDialClickListener implements View.OnClickListener {
    final GuserDetailAdapter adapter;
    final Guser item;

    PhoneDialClickListener(GuserDetailAdapter adapter, Guser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public
    void onClick(View v) {
        // ACTION_DIAL only fills in the dialer and needs no call permission. A null mobile gives
        // the text tel:null.
        Uri uri = Uri.parse("tel:" + item.getMobile());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        adapter.activity.activity.startActivity(intent);
    }
}
