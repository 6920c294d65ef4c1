/*
 * Holds one question an MP asked, filled from /omi/questions. It works like Motion but has a
 * single date and no purpose, status or response date.
 */
package org.meldetix.maepaysohsdk.models;

public class Question {
    private String issue;
    private String house;
    private String session;
    private String date;
    private Description description;
    private Respondent respondent;

    public String getIssue() { return issue; }
    public String getHouse() { return house; }
    public String getSession() { return session; }
    public String getDate() { return date; }
    public Description getDescription() { return description; }
    public Respondent getRespondent() { return respondent; }
}
