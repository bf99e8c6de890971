/*
 * Answers a Cordova plugin call with a location fix. The address string goes back through the
 * callback context when the location passes EmptyUtils.isNotEmpty; otherwise the call fails with
 * "err".
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.gardarel.prod.fcloud.plugin.customPlugin;

import org.apache.cordova.CallbackContext;

public class LocationCallback implements LocationHelper.LocationCallback {
    final customPlugin plugin;
    final CallbackContext callbackContext;

    public LocationCallback(customPlugin plugin, CallbackContext callbackContext) {
        this.plugin = plugin;
        this.callbackContext = callbackContext;
    }

    @Override
    public void onLocated(AMapLocation location) {
        // Each call completes the CallbackContext exactly once, either by success or by error.
        if (EmptyUtils.isNotEmpty(location)) {
            callbackContext.success(location.getAddress());
            LogUtils.logError("--------------------------------getLocation-" + location.getAddress());
        } else {
            callbackContext.error("err");
        }
    }
}
