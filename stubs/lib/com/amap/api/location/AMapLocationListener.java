// Stand-in for the AMap location SDK: AMapLocationListener, told each result of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
