/*
 * Checks connectivity and shows a network alert, loads party and district lists from bundled JSON
 * assets into static lists held by PartyListActivity and LocationListActivity, and fetches an MP's
 * questions and motions through OMIAPIHelper on background tasks. The offline path reads an asset
 * with loadJSONFromAsset and hands the text to a parser, which clears its target list and refills
 * it, so each load replaces what was there. The online path passes the candidate name through
 * Rabbit.zg2uni unless HomeActivity.lan is "mm", then starts an AsyncTask. That task's
 * onPostExecute writes a non-empty result into whichever of the two static detail-activity fields
 * is set, so callers must assign those fields before results arrive.
 */
package org.meldetix.meldetix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.meldetix.meldetix.ui.CandidateDetailActivity;
import org.meldetix.meldetix.ui.CurrentMPDetailActivity;
import org.meldetix.meldetix.ui.HomeActivity;
import org.meldetix.meldetix.ui.LocationListActivity;
import org.meldetix.meldetix.ui.PartyListActivity;
import org.meldetix.maepaysohsdk.OMIAPIHelper;
import org.meldetix.maepaysohsdk.models.Geo;
import org.meldetix.maepaysohsdk.models.Motion;
import org.meldetix.maepaysohsdk.models.Party;
import org.meldetix.maepaysohsdk.models.Properties;
import org.meldetix.maepaysohsdk.models.Question;

import retrofit.RetrofitError;

/**
 * Utility class to help working with internet connection
 */
public class InternetUtils {

    /**
     * Read by both background tasks in onPostExecute; a null field is skipped, and if both are
     * set, both activities receive the same result.
     */
    public static CandidateDetailActivity candidateDetailActivity;
    public static CurrentMPDetailActivity currentMPDetailActivity;


    /**
     * By calling this method, you can check that there is internet connection or not
     *
     * @param mContext Context from the calling activity
     * @return internet connection
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means there is no default network, which yields false before
        // isConnected is reached.
        return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * By calling this method, you can promote the user to open the network connection
     *
     * @param mActivity Activity that calls this method
     */

    public static void callNetworkConnectionFailDialog(Activity mActivity) {
        // The dialog only informs: the positive button's listener does nothing, and
        // setCancelable(false) on the shown dialog stops back presses and outside taps from
        // closing it, leaving the button as the only way out.
        new AlertDialog.Builder(mActivity)
                .setTitle("Network Connection Alert")
                .setMessage("Please open your network connection.")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show().setCancelable(false);
    }

    /**
     * Offline file as String to help members list populate for the app
     *
     * @param mActivity  context from calling activity
     * @param fileName specific assets json file to load
     * @return specific json string from assets
     */
    public static String loadJSONFromAsset(Activity mActivity, String fileName) {
        String json = null;
        try {
            InputStream is = mActivity.getAssets().open(fileName);
            // The buffer is sized from available() and filled by the single read call below, and
            // the whole byte array is then decoded.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Asset bytes are decoded as UTF-8 text.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // On an IOException the method returns null instead of the text.
            return null;
        }
        return json;
    }

    /**
     * based on language, we call the corresponding party json string
     *
     * @param mActivity context from calling activity
     */
    public static void getPartyListOffline(Activity mActivity) {
        String fileName;
        // Only "mm" selects party_list.json; "en", "my" and any other value fall through to
        // party_list_zawgyi.json, so for example lan "fr" loads the zawgyi file.
        switch(HomeActivity.lan){
            case "en" :
                fileName = "party_list_zawgyi.json";
                break;
            case "mm" : fileName = "party_list.json";
                break;
            case "my" :
                fileName = "party_list_zawgyi.json";
                break;
            default:
                fileName = "party_list_zawgyi.json";
                break;
        }

        String jsonFile = loadJSONFromAsset(mActivity, fileName);
        InternetUtils.getPartyListFromAssetsJson(jsonFile);
    }

    /**
     * Loads the district list json string from assets
     *
     * @param mActivity context from calling activity
     */
    public static void getGeoListOffline(Activity mActivity) {
        String jsonFile = loadJSONFromAsset(mActivity, "district_list.json");
        InternetUtils.getGeoListFromAssetsJson(jsonFile);

    }

    /**
     * Expects an object whose "data" array holds one party object per entry, and fills
     * PartyListActivity.mParties with a Party for each. Every key read here is required: a missing
     * key throws a JSONException that is caught outside the loop, so parties parsed before the bad
     * entry stay in the list and the rest are dropped.
     */
    public static void getPartyListFromAssetsJson(String rule) {
        try {
            JSONObject rule_array = new JSONObject(rule);

            //Get the result object
            JSONArray array = rule_array.getJSONArray("data");

            // Clearing happens only after the "data" array was found, so text without "data"
            // leaves the previous list untouched.
            PartyListActivity.mParties.clear();

            for (int i = 0; i < array.length(); i++) {

                //Get each object from data array
                JSONObject onePartyObject = array.getJSONObject(i);

                Party party = new Party();
                party.setPartyId(onePartyObject.getString("id"));
                party.setApprovedPartyNumber(onePartyObject.getString("approved_party_number"));
                party.setPartyName(onePartyObject.getString("party_name"));
                party.setPartyNameEnglish(onePartyObject.getString("party_name_english"));
                party.setEstablishmentDate(onePartyObject.getString("establishment_date"));
                party.setMemberCount(onePartyObject.getString("member_count"));

                JSONArray leaderShip = onePartyObject.getJSONArray("leadership");

                List<String> leaderShips = new ArrayList<>();
                // Leadership, chairman and contact are JSON arrays copied element by element into
                // string lists; an empty array gives an empty list.
                for (int l = 0; l < leaderShip.length(); l++) {
                    leaderShips.add(leaderShip.getString(l));
                }

                party.setLeadership(leaderShips);
                party.setEstablishmentApprovalDate(onePartyObject.getString("establishment_approval_date"));
                party.setRegistrationApplicationDate(onePartyObject.getString("registration_application_date"));
                party.setRegistrationApprovalDate(onePartyObject.getString("registration_approval_date"));
                party.setApprovedPartyNumber(onePartyObject.getString("approved_party_number"));
                party.setPartyFlag(onePartyObject.getString("party_flag"));
                party.setPartySeal(onePartyObject.getString("party_seal"));

                JSONArray chairMan = onePartyObject.getJSONArray("chairman");

                List<String> chairMans = new ArrayList<>();
                for (int c = 0; c < chairMan.length(); c++) {
                    chairMans.add(chairMan.getString(c));
                }

                party.setChairman(chairMans);
                party.setRegion(onePartyObject.getString("region"));
                party.setHeadquarters(onePartyObject.getString("headquarters"));

                JSONArray contact = onePartyObject.getJSONArray("contact");
                List<String> contacts = new ArrayList<>();
                for (int con = 0; con < contact.length(); con++) {
                    contacts.add(contact.getString(con));
                }
                party.setContact(contacts);


                party.setPolicy(onePartyObject.getString("policy"));


                PartyListActivity.mParties.add(party);
            }
            System.out.println("partylist is " + PartyListActivity.mParties);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same shape as the party parser, but each entry only contributes its nested "properties"
     * object, copied field by field into a Properties attached to a new Geo.
     */
    public static void getGeoListFromAssetsJson(String rule) {


        try {
            JSONObject rule_array = new JSONObject(rule);

            //Get the result object
            JSONArray array = rule_array.getJSONArray("data");

            // As with parties, the old list is cleared only once "data" exists, and a failure
            // mid-loop keeps the geos added so far.
            LocationListActivity.mGeos.clear();

            for (int i = 0; i < array.length(); i++) {

                //Get each object from data array
                JSONObject oneGeoObject = array.getJSONObject(i);

                Geo geo = new Geo();

                JSONObject onePropertyObject = oneGeoObject.getJSONObject("properties");
                Properties properties = new Properties();
                properties.setST(onePropertyObject.getString("ST"));
                properties.setSTPCODE(onePropertyObject.getString("ST_PCODE"));
                properties.setDTPCODE(onePropertyObject.getString("DT_PCODE"));
                // Shape_Leng and Shape_Area are read as doubles, while the other properties are
                // read as strings.
                properties.setShapeLeng(onePropertyObject.getDouble("Shape_Leng"));
                properties.setShapeArea(onePropertyObject.getDouble("Shape_Area"));
                properties.setDTMya(onePropertyObject.getString("DT_Mya"));
                properties.setMyanmar3(onePropertyObject.getString("Myanmar3"));
                properties.setZawgyione(onePropertyObject.getString("ZawGyiOne"));
                properties.setState(onePropertyObject.getString("state_name"));

                geo.setProperties(properties);

                LocationListActivity.mGeos.add(geo);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For every language except "mm" the name is passed through Rabbit.zg2uni before the lookup;
     * with "mm" it is sent unchanged.
     */
    public static void getMPMotions(OMIAPIHelper mOMIAPIHelper, String candidateName, Activity mActivity) {
        switch(HomeActivity.lan) {
            case "mm" :
                break;
            default :
                candidateName = Rabbit.zg2uni(candidateName, mActivity);
                break;
        }
        System.out.println("Candidate name is "+candidateName);
        // GetMPMotions is a non-static inner class, so a fresh InternetUtils instance is created
        // just to construct it; execute returns at once and the result arrives later in
        // onPostExecute.
        new InternetUtils().new GetMPMotions(mOMIAPIHelper).execute(candidateName);
    }

    public static void getMPQuestions(OMIAPIHelper mOMIAPIHelper, String candidateName, Activity mActivity) {
        switch(HomeActivity.lan) {
            case "mm" :
                break;
            default :
                candidateName = Rabbit.zg2uni(candidateName, mActivity);
                break;
        }
        // Same pattern as getMPMotions, but it starts the question lookup.
        new InternetUtils().new GetMPQuestions(mOMIAPIHelper).execute(candidateName);
    }

    /**
     * Get List of Questions of the MP from OMN API
     */
    private class GetMPQuestions extends AsyncTask<String, Void, List<Question>> {

        private OMIAPIHelper mOMIAPIHelper;
        private boolean exceptionCaught = false;

        /**
         * Keeps the helper used by doInBackground; the candidate name comes from the execute
         * argument.
         */
        public GetMPQuestions(OMIAPIHelper mOMIAPIHelper) {
            this.mOMIAPIHelper = mOMIAPIHelper;
        }

        @Override
        protected List<Question> doInBackground(String... strings) {

            try {
                // Only the first execute argument is used as the member name.
                return mOMIAPIHelper.getQuestionsFromMember(strings[0]);

            } catch (RetrofitError re) {
                Log.e("Error", "caught RetrofitError status code :" + re);

                exceptionCaught = true;
            } catch (RuntimeException e) {
                exceptionCaught = true;
                Log.e("Error", "caught Runtime exception :" + e);
            }
            // Retrofit errors and other runtime exceptions are logged and turned into an empty
            // list, so onPostExecute always gets a non-null list, and a failed call looks the same
            // as a member with no questions.
            return new ArrayList<>();
        }


        @Override
        protected void onPostExecute(List<Question> questions) {
            super.onPostExecute(questions);
            System.out.println("Questions is " + questions);
            // Only a non-empty result replaces an activity's list, so questions shown earlier stay
            // in place when a fetch returns nothing.
            if (questions.size() > 0) {

                if (candidateDetailActivity != null) {
                    // The static list is set before the update call, so anything the update reads
                    // from that field already holds the new result.
                    CandidateDetailActivity.mMPQuestions = questions;
                    candidateDetailActivity.updateUIQuestion();

                }

                if (currentMPDetailActivity != null) {
                    CurrentMPDetailActivity.mMPQuestions = questions;
                    currentMPDetailActivity.updateUIQuestion();
                }

            }
        }
    }

    /**
     * Get List of Motions of the MP from OMN API
     */
    private class GetMPMotions extends AsyncTask<String, Void, List<Motion>> {

        private OMIAPIHelper mOMIAPIHelper;
        private boolean exceptionCaught = false;

        public GetMPMotions(OMIAPIHelper mOMIAPIHelper) {
            this.mOMIAPIHelper = mOMIAPIHelper;
        }

        @Override
        protected List<Motion> doInBackground(String... strings) {

            try {
                // The motion lookup mirrors the question task: first argument only, with the same
                // error handling below.
                return mOMIAPIHelper.getMotionsFromMember(strings[0]);

            } catch (RetrofitError re) {
                Log.e("Error", "caught RetrofitError status code :" + re);

                exceptionCaught = true;
            } catch (RuntimeException e) {
                exceptionCaught = true;
                Log.e("Error", "caught Runtime exception :" + e);
            }
            // As in GetMPQuestions, any caught error becomes an empty list, which onPostExecute
            // then ignores.
            return new ArrayList<>();
        }


        @Override
        protected void onPostExecute(List<Motion> motions) {
            super.onPostExecute(motions);
            System.out.println("Motions is " + motions);
            // An empty list leaves both activities' motions untouched; otherwise each non-null
            // activity receives the list and its updateUIMotion is called.
            if (motions.size() > 0) {

                if (candidateDetailActivity != null) {
                    CandidateDetailActivity.mMPMotions = motions;
                    candidateDetailActivity.updateUIMotion();
                }

                if (currentMPDetailActivity != null) {
                    CurrentMPDetailActivity.mMPMotions = motions;
                    currentMPDetailActivity.updateUIMotion();
                }



            }
        }
    }

}
