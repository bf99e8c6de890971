package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A line of a stock check (CheckMain.checkDetailList).
 */
public class CheckDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    public CheckDetail() {
    }
}
