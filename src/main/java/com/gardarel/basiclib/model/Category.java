/*
 * Tree node for a product category. Each Category holds an id, a name and childLevel, a list of
 * further Category objects, so the depth is set only by the data.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

/**
 * A product category; childLevel holds its sub-categories.
 */
public class Category implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * Null until set, so a leaf may carry either a null or an empty list. Code walking the tree
     * must handle both.
     */
    private List<Category> childLevel;

    public Category() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Category> getChildLevel() {
        return childLevel;
    }

    public void setChildLevel(List<Category> childLevel) {
        this.childLevel = childLevel;
    }
}
