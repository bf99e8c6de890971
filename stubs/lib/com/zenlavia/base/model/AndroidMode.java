// Stand-in for the vendor cloud client's AndroidMode: a reply payload; the vendor's decryption is not had, so Decrypt returns the text as it is.
package com.zenlavia.base.model;

public class AndroidMode {
    public String data;

    /** The payload. It is NOT decrypted: the stand-in has no cipher and returns the text unchanged. */
    public String Decrypt(String key) {
        return data;
    }
}
