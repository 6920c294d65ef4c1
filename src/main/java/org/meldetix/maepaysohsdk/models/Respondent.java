package org.meldetix.maepaysohsdk.models;

/** Who answered a motion or question. */
public class Respondent {
    /**
     * Shown as "name, position" below a motion's or question's text.
     */
    private String name;
    private String position;

    public String getName() { return name; }
    public String getPosition() { return position; }
}
