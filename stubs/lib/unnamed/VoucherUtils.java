// Stand-in for the vendor cloud client's VoucherUtils: the vendor's licence voucher is not had, so there is none.
package unnamed;

import android.content.Context;

public class VoucherUtils {

    /** Always empty: no voucher is issued to this app. */
    public static String getVoucher(Context context) {
        return "";
    }
}
