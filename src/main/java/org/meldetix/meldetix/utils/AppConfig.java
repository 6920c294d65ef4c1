/*
 * Holds shared string constants that name app keys, a channel, tables and column names; the code
 * refers to them by name so the spellings stay in one place.
 */
package org.meldetix.meldetix.utils;

public class AppConfig {

    public static final String PARSE_APPLICATION_ID = "YOUR_PARSE_APPLICATION_ID";
    public static final String PARSE_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";
    public static final String PARSE_CHANNEL = "TaraVote";
    public static final String PARSE_COLUMN_PARTY_ID = "partyID";
    public static final String PARSE_TABLE_VOTER = "Voter";
    /**
     * This key and the one below share the value "imei"; one serves a column on the voter table,
     * the other a field on the installation record.
     */
    public static final String PARSE_COLUMN_IMEI = "imei";
    public static final String PARSE_INSTALLATION_COLUMN_IMEI = "imei";
    public static final String PARSE_INSTALLATION_COLUMN_DEVICE = "device";
    public static final String PARSE_INSTALLATION_COLUMN_MODEL_NO = "modelNo";
    public static final String PARSE_INSTALLATION_COLUMN_BUILD_VERSION = "taraVoteBuildVersion";
    public static final String PARSE_INSTALLATION_COLUMN_ANDROID_VERSION = "androidVersion";
    public static final String PARSE_COLUMN_APPROVED_PARTY_NUMBER = "partyApprovedNumber";
    public static final String PARSE_COLUMN_PARTY_NAME = "partyName";
    public static final String PARSE_COLUMN_COUNT = "count";
    public static final String PARSE_TABLE_TOTAL_VOTES = "TotalVotes";
}
