/*
 * Writes the located address into the page by calling its JavaScript setAddress function, or
 * passes a fixed failure text when no location is given.
 */
package unnamed;

import android.webkit.WebView;

import com.amap.api.location.AMapLocation;

public final class LocationAddressListener implements LocationHelper.LocationCallback{
    final WebView webView;

    public LocationAddressListener(WebView webView){
        this.webView = webView;
    }

    @Override
    public void onLocated(AMapLocation location){
        if(EmptyUtils.isNotEmpty(location)){
            // 转义后放入JS单引号字符串
            String address = String.valueOf(location.getAddress()).replace("\\", "\\\\").replace("'", "\\'");
            // Backslashes were doubled before quotes were escaped, so O'Neil\ becomes O\'Neil\\. A
            // null address becomes "null".
            webView.loadUrl("javascript:setAddress(\'" + address + "\')");
        }else{
            webView.loadUrl("javascript:setAddress(\'定位失败\')");
        }
    }

}
