/*
 * Puts the text of the item chosen in a selection dialog into the add screen's unit field,
 * whatever the item's index.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicProductAddActivity;

public class ProductTextInputCallback implements
		DialogUtils.ItemSelectCallback {
	final JxcBasicProductAddActivity activity;
	
	
	public ProductTextInputCallback(JxcBasicProductAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(String itemText, int which) {
		activity.unitText.setText(itemText);
	}

}
