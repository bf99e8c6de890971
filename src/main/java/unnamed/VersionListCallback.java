/*
 * Handles the reply to H5VersionUtils.queryAppVersions. Code "0" with non-empty data is parsed as
 * a JSON array of Apply and passed to the callback with true. Empty data or an empty list reports
 * false with null. Any other code only shows the server's description as a toast, and the callback
 * is not called.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.R;
import unnamed.ApplyCallbacks.OnApplyResult;

import java.util.List;

final class VersionListCallback extends JsonCallback<String>
{

    final Activity activity;
    final OnApplyResult callback;

    VersionListCallback(Activity host, Activity context, OnApplyResult resulCallback)
    {
        super(host);
        this.activity = context;
        callback = resulCallback;
    }

    /**
     * Left empty so that no loading indicator appears when the request starts.
     */
    @Override
    public void showLoading()
    {
    }

    @Override
    public void onResult(JsonResult r)
    {
        // Any loading dialog is dismissed before the result is examined, whatever the code.
        LoadingDialogUtils.dismiss();
        if("0".equals(r.getCode()))
        {
            AnalyticsUser.logInfo("query", activity.getString(R.string.version_list));
            String data = r.getData();
            if(EmptyUtils.isNotEmpty(data))
            {
                List list = JsonUtils.parseArray(data, Apply.class);
                if(EmptyUtils.isNotEmpty(list))
                {
                    if(EmptyUtils.isNotEmpty(callback))
                        callback.onResult(true, list);
                } else
                {
                    callback.onResult(false, null);
                }
            } else
            {
                callback.onResult(false, null);
            }
        } else
        {
            ToastUtils.showToast(activity, r.getDesc());
        }
    }
}
