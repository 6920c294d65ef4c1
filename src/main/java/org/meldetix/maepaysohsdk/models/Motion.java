/*
 * Holds one motion an MP raised, as Gson fills it from /omi/motions. CurrentMPDetailActivity shows
 * its issue in a sideways list and builds its text from the dates, status, description and
 * respondent.
 */
package org.meldetix.maepaysohsdk.models;

public class Motion {
    private String issue;
    /**
     * Both dates stay as the server's strings; nothing here parses them.
     */
    private String submittedDate;
    private String house;
    private String session;
    private Description description;
    private String purpose;
    private String status;
    private String responseDate;
    private Respondent respondent;

    public String getIssue() { return issue; }
    public String getSubmittedDate() { return submittedDate; }
    public String getHouse() { return house; }
    public String getSession() { return session; }
    public Description getDescription() { return description; }
    public String getPurpose() { return purpose; }
    public String getStatus() { return status; }
    public String getResponseDate() { return responseDate; }
    public Respondent getRespondent() { return respondent; }
}
