// Stand-in for the AMap location SDK: AMapLocationClientOption, the mode (which providers) and the interval of a client.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** Hight_Accuracy uses GPS and network fixes, Battery_Saving network only, Device_Sensors GPS only. */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000L;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    /** Milliseconds between two results while the client runs. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
