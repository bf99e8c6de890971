/*
 * Serializable holder pairing a list of Guser with a list of GuserDepart. The lists are supplied
 * through a constructor or setters and returned unchanged by the getters.
 */
package com.gardarel.basiclib.model;

import java.io.Serializable;
import java.util.List;

public class DepartAndGuser implements Serializable {

    private static final long serialVersionUID = 3679334702780897973L;

    private List<Guser> gusers;

    private List<GuserDepart> departs;

    /**
     * Leaves both lists null until the setters are called.
     */
    public DepartAndGuser() {

    }

    /**
     * Assigns the given list references directly, so later changes to those lists show through the
     * getters.
     */
    public DepartAndGuser(List<Guser> gusers, List<GuserDepart> departs) {
        super();
        this.gusers = gusers;
        this.departs = departs;
    }

    public List<Guser> getGusers() {
        return gusers;
    }

    public void setGusers(List<Guser> gusers) {
        this.gusers = gusers;
    }

    public List<GuserDepart> getDeparts() {
        return departs;
    }

    public void setDeparts(List<GuserDepart> departs) {
        this.departs = departs;
    }
}
