// Stand-in for the vendor cloud client's AndroidBean: the request payload; the vendor's encryption is not had, so Encrypt keeps the text as it is.
package com.zenlavia.base.bean;

public class AndroidBean {
    public String packagename;
    public String appid;
    public String voucher;
    public String data;

    /** Sets the payload. It is NOT encrypted: the stand-in has no cipher and stores the text unchanged. */
    public void Encrypt(String beanStr, String key) {
        data = beanStr;
    }
}
