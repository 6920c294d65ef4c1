package org.meldetix.maepaysohsdk.models;

import java.io.Serializable;

/** A sitting MP; a candidate's mpid names one by id. */
public class ParliamentMember implements Serializable {
    /**
     * The OMI motion and question calls take this id as their mp query value.
     */
    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
