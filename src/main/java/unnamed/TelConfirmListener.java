/*
 * Runs when the user confirms WebClient's call prompt. It opens the confirmed tel: URL with
 * ACTION_VIEW from the client's activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

class TelConfirmListener implements DialogUtils.ConfirmCallback {
    final WebClient client;
    final String url;

    TelConfirmListener(WebClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        Intent telIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        client.activity.startActivity(telIntent);
    }
}
