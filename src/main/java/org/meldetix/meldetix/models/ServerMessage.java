package org.meldetix.meldetix.models;

/**
 * One row of the backend's ServerMessage class.
 */
public class ServerMessage {

    /**
     * All fields are public and null until set.
     */
    public String keyword;
    public String message1;
    public String message2;
    public String message3;
    public String message4;
    public String message5;
}
