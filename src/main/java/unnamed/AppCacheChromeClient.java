/*
 * Grants the WebView more app-cache room whenever it fills, always doubling the request: 1 MB
 * needed gives 2 MB.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * App缓存客户端
 */
final class AppCacheChromeClient extends WebChromeClient {
    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(2 * spaceNeeded);
    }
}
