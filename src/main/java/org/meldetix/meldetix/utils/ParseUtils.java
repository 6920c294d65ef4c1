/*
 * Connects the app to a Parse server and keeps the voting state that the screens read.
 * registerParse initializes the SDK, stores the context in pContext, subscribes to the push
 * channel and records device details; it must run before any task here, since each task calls into
 * Parse, and the vote tasks read the device id through pContext. Each static entry point wraps an
 * inner AsyncTask in a throwaway ParseUtils, because the tasks are inner classes. A vote flows
 * from VotePartyToParseServer to GetVoterVoteParty to GetPartyVoteDataFromParse, which leave
 * partyID, your_voted_party, totalPartyVotesCount and the counts in PartyListActivity.mParties,
 * then refresh any registered screen.
 */
package org.meldetix.meldetix.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.parse.FindCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParsePush;
import com.parse.ParseQuery;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;

import org.meldetix.meldetix.R;
import org.meldetix.meldetix.models.HomeBannerAction;
import org.meldetix.meldetix.models.ServerMessage;
import org.meldetix.meldetix.ui.HomeActivity;
import org.meldetix.meldetix.ui.LetVotePartyActivity;
import org.meldetix.meldetix.ui.PartyListActivity;
import org.meldetix.maepaysohsdk.models.Party;

public class ParseUtils {

    /**
     * Set by registerParse or the public constructor; the tasks use it to read the device id and
     * to show toasts.
     */
    public static Context pContext;
    /**
     * Screens to refresh when vote data arrives; each is checked for null before use, so an unset
     * screen is simply skipped.
     */
    public static PartyListActivity partyListActivity;
    public static LetVotePartyActivity activityLetVoteParty;
    /**
     * Rows from the ServerMessage table, rebuilt on each fetch that returns at least one row.
     */
    public static ArrayList<ServerMessage> serverMessage = new ArrayList<>();
    /**
     * Id of the party this device voted for, as read from its Voter row; null when it has no vote
     * or the lookup failed.
     */
    public static String partyID = null;
    public static Party your_voted_party = null;
    /**
     * Sum of the counts matched to parties in mParties, which ViewUtils uses as the whole when it
     * computes percentages.
     */
    public static int totalPartyVotesCount = 0;

    private static String TAG = ParseUtils.class.getSimpleName();

    /**
     * Result of the TotalVotes query. It is an instance field, so only tasks created on the same
     * enclosing ParseUtils see it, as the task chained from GetVoterVoteParty does.
     */
    public List<ParseObject> totalVotes;

    /**
     * Shows a long toast and closes the screen when either Parse key is empty; the context must be
     * an Activity for the cast to succeed.
     */
    public static void verifyParseConfiguration(Context context) {
        if (TextUtils.isEmpty(AppConfig.PARSE_APPLICATION_ID) || TextUtils.isEmpty(AppConfig.PARSE_CLIENT_KEY)) {
            Toast.makeText(context, "Please configure your Parse Application ID and Client Key in AppConfig.java",
                    Toast.LENGTH_LONG).show();
            ((Activity)context).finish();
        }
    }

    public static void registerParse(Context context) {
        pContext = context;
        // Initialization comes first because the installation save, the subscription and every
        // task below call into Parse.
        Parse.initialize(new Parse.Configuration.Builder(pContext).applicationId(AppConfig.PARSE_APPLICATION_ID)
                .clientKey(AppConfig.PARSE_CLIENT_KEY).server(pContext.getString(R.string.parse_server_url)).build());
        ParseInstallation.getCurrentInstallation().saveInBackground();
        // The subscription result is only logged, and a failure does not stop the rest of
        // registration.
        ParsePush.subscribeInBackground(AppConfig.PARSE_CHANNEL,  new SaveCallback() {
            @Override
            public void done(ParseException e) {
                if (e == null) {
                    Log.e(TAG, "Successfully subscribed to Parse!");
                } else {
                    Log.e(TAG, "Subscribing to Parse failed: " + e.getMessage());
                }
            }
        });


        // Then fills in device details on the installation through a separate blocking task.
        new ParseUtils().new SaveInstallationToParse().execute();
    }

    /**
     * Assigns the static pContext, so it replaces the context that every task reads.
     */
    public ParseUtils(Context context) {
        this.pContext = context;
    }

    /**
     * Used only to create the enclosing instance that the inner task classes need.
     */
    private ParseUtils() {

    }

    public static void getVoterVoteParty() {
        // Reads this device's vote, then refreshes every party's count.
        new ParseUtils().new GetVoterVoteParty().execute();

    }

    public static void votePartyToParseServer(Party party) {
        new ParseUtils().new VotePartyToParseServer(party).execute();
    }

    /**
     * Seeds TotalVotes with one row per loaded party.
     */
    public static void populatePartyListToParseServer() {
        new ParseUtils().new PopulatePartyListToParseServer().execute();
    }

    public static void getPartyVoteData() {
        new ParseUtils().new GetPartyVoteDataFromParse().execute();
    }

    public static void getParseServerMessage(Activity activity) {
        new ParseUtils().new GetParseServerMessage(activity).execute();
    }

    public void convertFontServerMessage(ServerMessage serverMessage) {

    }

    /**
     * Fetches all ServerMessage rows and applies the ones it knows to the UI state. The query runs
     * through findInBackground, so its results are handled in the callback rather than by the time
     * doInBackground returns, and onPostExecute does nothing with them.
     */
    private class GetParseServerMessage extends AsyncTask<Void, Void, Void> {

        private Activity activity;
        public GetParseServerMessage(Activity activity) {
            this.activity = activity;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            ParseQuery<ParseObject> queryServerMessage = ParseQuery.getQuery("ServerMessage");
            queryServerMessage.findInBackground(new FindCallback<ParseObject>() {
                @Override
                public void done(List<ParseObject> parseObjects, ParseException e) {
                    // A failed query is only logged and leaves the earlier messages in place.
                    if (e != null) {
                        Log.d("queryServerMessage", "ParseObjects is null");
                    } else {
                        // An empty result also keeps the earlier messages.
                        if (!parseObjects.isEmpty()) {
                            // The server's messages replace those of an earlier fetch
                            ParseUtils.serverMessage.clear();
                            for (int i = 0; i < parseObjects.size(); i++) {
                                ParseObject parseObject = parseObjects.get(i);
                                ServerMessage serverMessage = new ServerMessage();

                                serverMessage.keyword = parseObject.getString("keyword");
                                serverMessage.message1 = parseObject.getString("message1");
                                serverMessage.message2 = parseObject.getString("message2");
                                serverMessage.message3 = parseObject.getString("message3");
                                serverMessage.message4 = parseObject.getString("message4");
                                serverMessage.message5 = parseObject.getString("message5");

                                ParseUtils.serverMessage.add(serverMessage);

                                System.out.println("Server Message is " + serverMessage);
                            }
                            // Messages are applied only after the whole list has been rebuilt.
                            processServerMessages();
                        }

                    }
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        /**
         * For each message with keyword "HomeBannerAction", copies message1 to message5 into the
         * shared banner as top text, bottom text, url, action bar title and target class name. It
         * then redraws the countdown header when the task was started from a HomeActivity. Other
         * keywords are ignored, and when several banner rows arrive the last one wins.
         */
        private void processServerMessages() {
            for(ServerMessage sm: serverMessage) {

                switch (sm.keyword) {
                    case "HomeBannerAction":
                        HomeBannerAction.homeBannerAction.messageToDisplayAtTop = sm.message1;
                        HomeBannerAction.homeBannerAction.messageToDisplayBottom = sm.message2;
                        HomeBannerAction.homeBannerAction.url = sm.message3;
                        HomeBannerAction.homeBannerAction.actionBarTitle = sm.message4;
                        HomeBannerAction.homeBannerAction.activityToGoClassName = sm.message5;

                        if (activity instanceof HomeActivity) {
                            ((HomeActivity)activity).setUICountDownHeaderLayout();
                        }


                        break;
                }
            }

        }
    }

    /**
     * Records a vote for a party once per device. It looks up a Voter row by device id, and only
     * when none exists does it save a new one and add one to that party's TotalVotes count.
     */
    private class VotePartyToParseServer extends AsyncTask<Void, Void, Void> {

        private Party party;
        // The message the vote ends with, none when this device has voted before
        private int toast;
        public VotePartyToParseServer(Party party) {
            this.party = party;
        }
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... params) {
            System.out.println("Entering doInBackground");

            // Blocking calls: this runs off the main thread, and onPostExecute follows the stored vote
            ParseQuery<ParseObject> queryVoter = ParseQuery.getQuery(AppConfig.PARSE_TABLE_VOTER);
            // Needs pContext to be set, as registerParse does.
            queryVoter.whereEqualTo(AppConfig.PARSE_COLUMN_IMEI, getDeviceIMEI(pContext));
            ParseObject parseUserObject = null;
            try {
                parseUserObject = queryVoter.getFirst();
            } catch (ParseException e) {
                // Only a device with no Voter row is a new voter
                if (e.getCode() != ParseException.OBJECT_NOT_FOUND) {
                    toast = R.string.server_error;
                    return null;
                }
            }

            // A device that already has a Voter row falls through with toast left at 0, so nothing
            // is written and no message shows.
            if (parseUserObject == null) {

                // Save, register voter into Parse Server
                try {
                    ParseObject parseObject = new ParseObject(AppConfig.PARSE_TABLE_VOTER);
                    parseObject.put(AppConfig.PARSE_COLUMN_IMEI, getDeviceIMEI(pContext));
                    parseObject.put(AppConfig.PARSE_COLUMN_APPROVED_PARTY_NUMBER, party.getApprovedPartyNumber());
                    parseObject.put(AppConfig.PARSE_COLUMN_PARTY_NAME, party.getPartyName());
                    parseObject.put(AppConfig.PARSE_COLUMN_PARTY_ID, party.getPartyId());
                    // The voter row is saved first so that it can be removed if the count cannot
                    // be updated.
                    parseObject.save();
                    // Add the voted party data to the Total Votes
                    ParseQuery<ParseObject> queryTotalVotes = ParseQuery.getQuery(AppConfig.PARSE_TABLE_TOTAL_VOTES);
                    queryTotalVotes.whereEqualTo(AppConfig.PARSE_COLUMN_PARTY_ID, party.getPartyId());
                    try {
                        // getFirst throws when the party has no TotalVotes row, which lands in the
                        // catch below and undoes the voter row.
                        ParseObject partyVotes = queryTotalVotes.getFirst();
                        // Added by the server, so that votes from several devices at once all count,
                        // also on a row that has no count yet
                        partyVotes.increment(AppConfig.PARSE_COLUMN_COUNT);
                        partyVotes.save();
                        partyID = partyVotes.getString(AppConfig.PARSE_COLUMN_PARTY_ID);
                        // The voted party is taken from LetVotePartyActivity.selectedParty, not
                        // from the party passed in.
                        your_voted_party = LetVotePartyActivity.selectedParty;
                        toast = R.string.vote_successful;

                    } catch (ParseException pe) {
                        System.out.println("ParseException caught " + pe.getMessage() + " from TotalVotes");
                        // The vote is not counted: this device has not voted
                        toast = R.string.server_error;
                        // If this delete fails, its exception reaches the outer catch, which again
                        // reports a server error.
                        parseObject.delete();
                    }
                } catch (ParseException pe) {
                    Log.e(TAG, "Save ParseUserObject caught ParseException " + pe.getMessage());
                    toast = R.string.server_error;
                }

            }

            System.out.println("Exiting doInbackground");
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A successful vote starts GetVoterVoteParty, which rereads this device's vote and
            // then all the counts.
            if (toast == R.string.vote_successful) {
                ParseUtils.getVoterVoteParty();
            }
            if (toast != 0) {
                Toast.makeText(pContext, pContext.getString(toast), Toast.LENGTH_SHORT).show();
            }
            // The vote screen is updated after every attempt, whether it succeeded or not.
            if (activityLetVoteParty != null) {
                activityLetVoteParty.reload_vote.clearAnimation();
                activityLetVoteParty.updateVoteStatus();
            }
        }
    }

    /**
     * Adds one TotalVotes row per party in PartyListActivity.mParties, holding its id, name and
     * approved number but no count. Each call adds new rows without checking for existing ones,
     * and a failed save skips only that party.
     */
    private class PopulatePartyListToParseServer extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            if (PartyListActivity.mParties != null) {
                for (int i = 0; i < PartyListActivity.mParties.size(); i++) {
                    try {
                        ParseObject parseObject = new ParseObject(AppConfig.PARSE_TABLE_TOTAL_VOTES);
                        parseObject.put(AppConfig.PARSE_COLUMN_PARTY_ID, PartyListActivity.mParties.get(i).getPartyId());
                        parseObject.put(AppConfig.PARSE_COLUMN_PARTY_NAME, PartyListActivity.mParties.get(i).getPartyName());
                        parseObject.put(AppConfig.PARSE_COLUMN_APPROVED_PARTY_NUMBER, PartyListActivity.mParties.get(i).getApprovedPartyNumber());
                        parseObject.save();

                    } catch (ParseException pe) {
                        System.out.println("ParseException caught");
                    }
                }
            }
            return null;
        }
    }

    /**
     * Reads this device's Voter row to set partyID, and clears both partyID and your_voted_party
     * when there is none. It then starts GetPartyVoteDataFromParse on the same enclosing instance.
     */
    private class GetVoterVoteParty extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... param) {
            ParseQuery<ParseObject> queryVoter = ParseQuery.getQuery(AppConfig.PARSE_TABLE_VOTER);
            queryVoter.whereEqualTo(AppConfig.PARSE_COLUMN_IMEI, getDeviceIMEI(pContext));
            // Looked up before onPostExecute counts the votes with partyID
            ParseObject parseObject = null;
            try {
                parseObject = queryVoter.getFirst();
            } catch (ParseException e) {
                // No Voter row for this device, or no answer: shown as not voted
            }
            if (parseObject != null) {
                partyID = parseObject.getString(AppConfig.PARSE_COLUMN_PARTY_ID);
            } else {
                partyID = null;
                your_voted_party = null;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Created on this task's enclosing ParseUtils, so the counting step writes the
            // totalVotes of that same instance.
            new GetPartyVoteDataFromParse().execute();
        }
    }

    /**
     * Loads every TotalVotes row, then on the main thread copies each row's count onto the
     * matching party in PartyListActivity.mParties. It also totals the counts, finds the party
     * this device voted for, sorts the list by votes and refreshes the registered screens.
     */
    public class GetPartyVoteDataFromParse extends AsyncTask<Void, Void, Void> {


        @Override
        protected Void doInBackground(Void... params) {
            try {
                ParseQuery<ParseObject> queryTotalVotes = ParseQuery.getQuery(AppConfig.PARSE_TABLE_TOTAL_VOTES);


                // A failure leaves totalVotes as it was, which is null on a new instance, so the
                // counting below is skipped.
                totalVotes = queryTotalVotes.find();

                System.out.println("Number of parties that can be voted is " + totalVotes.size());
            } catch (ParseException pe) {
                System.out.println("ParseException Caught " + pe.getMessage() + " from DownloadPartyListAsync");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

            if (totalVotes != null) {
                // Reset so that the sum covers only this fetch; for example, rows with counts 3
                // and 5 for two listed parties give 8.
                totalPartyVotesCount = 0;

                // mParties must be non-null here. For each party the rows are scanned up to the
                // first row with its id, and a party with no row keeps its previous count.
                for (int p = 0; p < PartyListActivity.mParties.size(); p++) {
                    for (int i = 0; i < totalVotes.size(); i++) {

                        String partyID = totalVotes.get(i).getString(AppConfig.PARSE_COLUMN_PARTY_ID);

                        // This match depends only on p, so it repeats for each row scanned, and it
                        // needs at least one row to run at all.
                        if (ParseUtils.partyID != null) {

                            if (ParseUtils.partyID.equals(PartyListActivity.mParties.get(p).getPartyId())) {

                                your_voted_party = PartyListActivity.mParties.get(p);
                            }

                        }

                        if (PartyListActivity.mParties.get(p).getPartyId().equals(partyID)) {
                            PartyListActivity.mParties.get(p).setVoteCount(totalVotes.get(i).getInt(AppConfig.PARSE_COLUMN_COUNT));
                            totalPartyVotesCount += PartyListActivity.mParties.get(p).getVoteCount();
                            // Only the first row with this id counts, so duplicate rows for a
                            // party are not added twice.
                            break;
                        }

                    }
                }
            }

            // Sorting runs even when the fetch failed, using whatever counts the parties already
            // hold.
            ViewUtils.sortedByVote();

            if (partyListActivity != null) {
                partyListActivity.mAdapter.setParties(PartyListActivity.mParties);
            }

            if (activityLetVoteParty != null) {
                activityLetVoteParty.reload_vote.clearAnimation();
                activityLetVoteParty.updateVoteStatus();
            }
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Adds the model, device, SDK level, device id and app version to the current installation and
     * saves it, blocking. A failure is only logged.
     */
    private class SaveInstallationToParse extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                ParseInstallation parseInstallation = ParseInstallation.getCurrentInstallation();
                parseInstallation.put(AppConfig.PARSE_INSTALLATION_COLUMN_MODEL_NO, android.os.Build.MODEL);
                parseInstallation.put(AppConfig.PARSE_INSTALLATION_COLUMN_DEVICE, android.os.Build.DEVICE);
                parseInstallation.put(AppConfig.PARSE_INSTALLATION_COLUMN_ANDROID_VERSION, android.os.Build.VERSION.SDK);
                parseInstallation.put(AppConfig.PARSE_INSTALLATION_COLUMN_IMEI, InfoUtils.getDeviceIMEI(pContext));
                parseInstallation.put(AppConfig.PARSE_INSTALLATION_COLUMN_BUILD_VERSION, InfoUtils.getAppVersionName(pContext));
                parseInstallation.save();
            } catch (ParseException pe) {
                Log.e(TAG, "ParseException caught " + pe.getMessage());
            }
            return null;

        }
    }

    /**
     * Returns TelephonyManager.getDeviceId, the key by which Voter rows are found.
     */
    public static String getDeviceIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

}
