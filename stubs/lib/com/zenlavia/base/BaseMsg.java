// Stand-in for the vendor cloud client's BaseMsg: a reply, its status (negative = error) and its message.
package com.zenlavia.base;

public class BaseMsg {
    private int stutes;
    private String msg;

    public int getStutes() {
        return stutes;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
