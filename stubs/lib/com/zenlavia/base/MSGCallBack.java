// Stand-in for the vendor cloud client's MSGCallBack: the caller's side of a HttpHandle request.
package com.zenlavia.base;

import cz.msebera.android.httpclient.Header;

public interface MSGCallBack {

    void onSuccess(BaseMsg msg);

    void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString);
}
