/*
 * Unit picker callback on the add-product screen. It only writes the chosen item's text into the
 * unit field; the position is not used.
 */
package unnamed;

import com.gardarel.basiclib.activity.JxcBasicAddCommodityActivity;

public class CommodityUnitPickListener implements DialogUtils.ItemSelectCallback {
    final JxcBasicAddCommodityActivity activity;

    public CommodityUnitPickListener(JxcBasicAddCommodityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String itemText, int position) {
        activity.unitView.setText(itemText);
    }
}
