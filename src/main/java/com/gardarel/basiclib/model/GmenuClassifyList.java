/*
 * Serializable wrapper with a single resultList field holding GmenuClassify entries. The list is
 * null until set, and the getter returns the stored reference.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

/**
 * The data of /appMenuType/queryShowFirstList: the menu categories in resultList.
 */
public class GmenuClassifyList implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<GmenuClassify> resultList;

    public GmenuClassifyList() {
    }

    public List<GmenuClassify> getResultList() {
        return resultList;
    }

    public void setResultList(List<GmenuClassify> resultList) {
        this.resultList = resultList;
    }
}
