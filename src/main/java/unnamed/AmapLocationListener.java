/*
 * Receives results from the AMap location client that LocationHelper.locateOnce creates, logs the
 * fields of a successful fix, and forwards either the fix or null to a
 * LocationHelper.LocationCallback. The listener holds the same client it is registered on, so it
 * can stop that client itself after the first non-null result. That turns a request set up with a
 * 60-second interval into a one-shot lookup.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Date;

final class AmapLocationListener implements AMapLocationListener{
    /**
     * Receives the outcome. LocationAddressListener is one implementation, and it writes the
     * address into a web page.
     */
    final LocationHelper.LocationCallback callback;
    /**
     * The client this listener is attached to, kept only so that stopLocation() can end the
     * request once a result arrives.
     */
    final AMapLocationClient client;

    AmapLocationListener(LocationHelper.LocationCallback callback, AMapLocationClient client){
        this.callback = callback;
        this.client = client;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation){
        // A null result is ignored, and neither the callback nor stopLocation() runs.
        if(amapLocation != null){
            // When getErrorCode() is zero the location is passed on; any other value passes null. Both
            // branches call stopLocation() after the callback.
            if(amapLocation.getErrorCode() == 0){
                //可在其中解析amapLocation获取相应内容。
                LogUtils.logNotice("---结果来源：" + amapLocation.getLocationType());
                LogUtils.logNotice("---纬度：" + amapLocation.getLatitude());
                LogUtils.logNotice("---经度：" + amapLocation.getLongitude());
                LogUtils.logNotice("---精度信息：" + amapLocation.getAccuracy());
                // getTime() is epoch milliseconds, and this formatter renders it in the device's
                // default time zone.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(amapLocation.getTime());
                LogUtils.logNotice("---定位时间：" + df.format(date));
                LogUtils.logNotice("---地址：" + amapLocation.getAddress());
                LogUtils.logNotice("---国家信息：" + amapLocation.getCountry());
                LogUtils.logNotice("---省信息：" + amapLocation.getProvince());
                LogUtils.logNotice("---城市信息：" + amapLocation.getCity());
                LogUtils.logNotice("---城区信息：" + amapLocation.getDistrict());
                LogUtils.logNotice("---街道信息：" + amapLocation.getStreet());
                LogUtils.logNotice("---街道门牌号：" + amapLocation.getStreetNum());
                LogUtils.logNotice("---城市编码：" + amapLocation.getCityCode());
                LogUtils.logNotice("---地区编码：" + amapLocation.getAdCode());

                // Passes the whole AMapLocation, so receivers can read any field, not only the
                // ones logged above.
                callback.onLocated(amapLocation);
                client.stopLocation();
            }else{
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                LogUtils.logErrorWithTag("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode()
                        + ", errInfo:" + amapLocation.getErrorInfo());
                callback.onLocated(null);
                client.stopLocation();
            }
        }
    }
}
