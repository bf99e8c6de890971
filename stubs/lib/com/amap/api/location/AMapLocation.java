// Stand-in for the AMap location SDK: AMapLocation, a fix from Android's LocationManager with the address Geocoder gives, or an error.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * Unlike the AMap SDK, which also reports Wi-Fi and other network fix types, this stub takes the
 * type from the Android provider name alone: a network fix counts as a cell fix, and any other
 * provider, such as passive, as the last-location cache.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    public static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;
    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_CELL = 6;
    public static final int LOCATION_TYPE_LAST_LOCATION_CACHE = 9;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNum = "";

    public AMapLocation(Location location) {
        super(location);
        if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            locationType = LOCATION_TYPE_GPS;
        } else if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
            locationType = LOCATION_TYPE_CELL;
        } else {
            locationType = LOCATION_TYPE_LAST_LOCATION_CACHE;
        }
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** Takes the address fields from a Geocoder result. */
    void setAddress(Address a) {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
            lines.append(a.getAddressLine(i));
        }
        address = lines.toString();
        country = text(a.getCountryName());
        province = text(a.getAdminArea());
        city = text(a.getLocality());
        district = text(a.getSubLocality());
        street = text(a.getThoroughfare());
        streetNum = text(a.getSubThoroughfare());
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    /** Empty: Android's Geocoder gives no city code. */
    public String getCityCode() {
        return "";
    }

    /** Empty: Android's Geocoder gives no area code. */
    public String getAdCode() {
        return "";
    }
}
