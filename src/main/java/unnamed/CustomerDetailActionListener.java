/*
 * Click handler for the customer detail screen's more button: it asks the detail activity to show
 * its action sheet, passing that activity's moreButton.
 */
package unnamed;

import android.view.View;

import com.gardarel.basiclib.activity.JxcBasicCustomerDetailActivity;

/**
 * 编辑｜删除
 */
public class CustomerDetailActionListener implements View.OnClickListener {

    private final JxcBasicCustomerDetailActivity detailActivity;

    public CustomerDetailActionListener(final JxcBasicCustomerDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View v) {
        detailActivity.showActionSheet(detailActivity.moreButton);
    }
}
