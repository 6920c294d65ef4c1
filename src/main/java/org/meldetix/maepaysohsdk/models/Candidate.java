/*
 * Holds one candidate as Gson fills it from the /candidates response, with read-only getters. It
 * is Serializable so CandidateListActivity can pass it in an Intent, which in turn needs Person,
 * Constituency and Party to be Serializable too.
 */
package org.meldetix.maepaysohsdk.models;

import java.io.Serializable;

/**
 * A candidate. birthdate is in seconds since 1970; mpid is set for sitting MPs; party is joined
 * only when the search asks for it.
 */
public class Candidate implements Serializable {
    private String name;
    /**
     * A boxed Long, so a missing birthdate reads as null rather than 0; since the value is in
     * seconds, multiply by 1000 to get the milliseconds java.util.Date expects.
     */
    private Long birthdate;
    private String education;
    private String occupation;
    private String ethnicity;
    private String religion;
    private String wardVillage;
    private Person mother;
    private Person father;
    private String legislature;
    private Constituency constituency;
    private String photoUrl;
    private String mpid;
    /**
     * partyId is the bare number. party is the joined object and stays null unless the search sent
     * with_party.
     */
    private Integer partyId;
    private Party party;

    public String getName() { return name; }
    public Long getBirthdate() { return birthdate; }
    public String getEducation() { return education; }
    public String getOccupation() { return occupation; }
    public String getEthnicity() { return ethnicity; }
    public String getReligion() { return religion; }
    public String getWardVillage() { return wardVillage; }
    public Person getMother() { return mother; }
    public Person getFather() { return father; }
    public String getLegislature() { return legislature; }
    public Constituency getConstituency() { return constituency; }
    public String getPhotoUrl() { return photoUrl; }
    public String getMpid() { return mpid; }
    public Integer getPartyId() { return partyId; }
    public Party getParty() { return party; }
}
