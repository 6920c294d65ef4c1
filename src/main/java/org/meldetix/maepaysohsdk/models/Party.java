/*
 * Holds one party's registration details, leaders and contacts, with a getter and setter for each
 * field, so it can be filled by Gson or by hand. It is Serializable because it is nested in
 * Candidate, which is passed between screens. voteCount feeds SortedByVote, which orders parties
 * with the most votes first.
 */
package org.meldetix.maepaysohsdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A party; its JSON keys are those of the party_list assets.
 */
public class Party implements Serializable {
    /**
     * The JSON key "id" fills partyId. The annotation overrides any field naming policy, so the
     * API adapter's underscore policy does not turn this into "party_id".
     */
    @SerializedName("id")
    private String partyId;
    private String approvedPartyNumber;
    private String partyName;
    private String partyNameEnglish;
    /**
     * All the dates are stored as the source strings, with no parsing.
     */
    private String establishmentDate;
    /**
     * Kept as the source text, not a number; nothing here parses it.
     */
    private String memberCount;
    /**
     * Gson fills List fields with ArrayList, which keeps the object Serializable; each list is
     * null when its key is absent.
     */
    private List<String> leadership;
    private String establishmentApprovalDate;
    private String registrationApplicationDate;
    private String registrationApprovalDate;
    /**
     * The flag and seal are kept as plain strings; nothing here loads or checks them.
     */
    private String partyFlag;
    private String partySeal;
    private List<String> chairman;
    private String region;
    private String headquarters;
    private List<String> contact;
    private String policy;
    /**
     * A primitive int, so a party with no vote count reads as 0 and, under SortedByVote, sorts
     * after any party with a positive count.
     */
    private int voteCount;

    public String getPartyId() { return partyId; }
    public void setPartyId(String partyId) { this.partyId = partyId; }
    public String getApprovedPartyNumber() { return approvedPartyNumber; }
    public void setApprovedPartyNumber(String approvedPartyNumber) { this.approvedPartyNumber = approvedPartyNumber; }
    public String getPartyName() { return partyName; }
    public void setPartyName(String partyName) { this.partyName = partyName; }
    public String getPartyNameEnglish() { return partyNameEnglish; }
    public void setPartyNameEnglish(String partyNameEnglish) { this.partyNameEnglish = partyNameEnglish; }
    public String getEstablishmentDate() { return establishmentDate; }
    public void setEstablishmentDate(String establishmentDate) { this.establishmentDate = establishmentDate; }
    public String getMemberCount() { return memberCount; }
    public void setMemberCount(String memberCount) { this.memberCount = memberCount; }
    public List<String> getLeadership() { return leadership; }
    public void setLeadership(List<String> leadership) { this.leadership = leadership; }
    public String getEstablishmentApprovalDate() { return establishmentApprovalDate; }
    public void setEstablishmentApprovalDate(String date) { this.establishmentApprovalDate = date; }
    public String getRegistrationApplicationDate() { return registrationApplicationDate; }
    public void setRegistrationApplicationDate(String date) { this.registrationApplicationDate = date; }
    public String getRegistrationApprovalDate() { return registrationApprovalDate; }
    public void setRegistrationApprovalDate(String date) { this.registrationApprovalDate = date; }
    public String getPartyFlag() { return partyFlag; }
    public void setPartyFlag(String partyFlag) { this.partyFlag = partyFlag; }
    public String getPartySeal() { return partySeal; }
    public void setPartySeal(String partySeal) { this.partySeal = partySeal; }
    public List<String> getChairman() { return chairman; }
    public void setChairman(List<String> chairman) { this.chairman = chairman; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getHeadquarters() { return headquarters; }
    public void setHeadquarters(String headquarters) { this.headquarters = headquarters; }
    public List<String> getContact() { return contact; }
    public void setContact(List<String> contact) { this.contact = contact; }
    public String getPolicy() { return policy; }
    public void setPolicy(String policy) { this.policy = policy; }
    public int getVoteCount() { return voteCount; }
    public void setVoteCount(int voteCount) { this.voteCount = voteCount; }
}
