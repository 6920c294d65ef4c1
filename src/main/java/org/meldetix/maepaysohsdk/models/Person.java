package org.meldetix.maepaysohsdk.models;

import java.io.Serializable;

/** A candidate's mother or father. */
public class Person implements Serializable {
    /**
     * Parsed from an object holding a name, not from a plain string.
     */
    private String name;

    public String getName() { return name; }
}
