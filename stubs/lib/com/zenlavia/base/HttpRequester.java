// Stand-in for the vendor cloud client's HttpRequester: one shared loopj AsyncHttpClient; a method name is a path under baseUrl.
package com.zenlavia.base;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

public class HttpRequester {
    /** Where the vendor cloud is; there is none here, so it is whatever a caller sets. */
    public static String baseUrl = "";
    private static HttpRequester instance;
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static synchronized HttpRequester getInstance() {
        if (instance == null) {
            instance = new HttpRequester();
        }
        return instance;
    }

    public void get(String method, RequestParams params, ResponseHandlerInterface handler) {
        client.get(baseUrl + method, params, handler);
    }

    public void post(String method, RequestParams params, ResponseHandlerInterface handler) {
        client.post(baseUrl + method, params, handler);
    }
}
