package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * 高德定位工具类
 */
public class LocationHelper{
    public static void locateOnce(Context context, LocationCallback callback){
        // Each call builds its own client, and the listener keeps it so it can call stopLocation() after the
        // first non-null result.
        AMapLocationClient locationClient = new AMapLocationClient(context);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(60000L);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(new AmapLocationListener(callback, locationClient));
        locationClient.startLocation();
    }


    /**
     * Receives the location, or null when getErrorCode() is nonzero.
     */
    public interface LocationCallback{
        void onLocated(AMapLocation location);
    }
}
