/*
 * Item click handler for the list dialog that closes the dialog, then reports the clicked string
 * and its position to the callback.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final Dialog dialog;
    final DialogUtils.ItemSelectCallback callback;

    ListItemClickListener(Dialog dialog, DialogUtils.ItemSelectCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        dialog.dismiss();
        // The cast holds because showListDialog backs the list with an ArrayAdapter<String>, and
        // position 0 is the first list entry.
        String item = (String) parent.getAdapter().getItem(position);
        callback.onItemSelected(item, position);
    }
}
