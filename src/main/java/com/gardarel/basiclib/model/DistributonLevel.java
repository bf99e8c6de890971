/*
 * Serializable description of one distributor level: a name plus two int values, with no range
 * checks in any setter.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;

/**
 * A distributor level: its name, rebate in percent (0 to 100) and importance.
 */
public class DistributonLevel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String levelName;
    /**
     * A whole percent as an int, so 12.5 cannot be stored. The setter keeps any int it is given,
     * e.g. 150 or -5. Copying it into Customer's Double rebate widens it, so 15 becomes 15.0.
     */
    private int rebate;
    /**
     * Zero when unset. Nothing here defines which way higher values rank.
     */
    private int importance;

    public DistributonLevel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }
}
