package com.gardarel.mobilelib.util.json;

import java.io.Serializable;

/**
 * Reply envelope of every server call: code ("0" is OK), desc (message), data (the payload as
 * JSON text, parsed again by the callbacks) and original (the whole reply text, set by the
 * callback after parsing).
 */
public class JsonResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String desc;
    private String data;
    private String original;

    public JsonResult() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}
