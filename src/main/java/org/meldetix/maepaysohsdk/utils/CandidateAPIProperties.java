package org.meldetix.maepaysohsdk.utils;

/**
 * Options of a candidate search; each is sent as its lower-case name.
 */
public enum CandidateAPIProperties {
    /**
     * Sent as with_party; true fills each Candidate's party.
     */
    WITH_PARTY,
    /** Only the candidates of the party with this id. */
    PARTY_ID
}
