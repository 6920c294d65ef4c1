/*
 * Serializable holder of a constituency name, nested in Candidate so it can travel in an Intent.
 */
package org.meldetix.maepaysohsdk.models;

import java.io.Serializable;

public class Constituency implements Serializable {
    private String name;

    public String getName() { return name; }
}
