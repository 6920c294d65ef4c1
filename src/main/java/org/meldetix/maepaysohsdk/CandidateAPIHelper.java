/*
 * Runs candidate searches against GET /candidates on the shared RestAdapter. searchCandidateByName
 * turns each entry of the CandidateAPIPropertiesMap into a query parameter, then calls the
 * Retrofit service on the calling thread, so the activities run it inside an AsyncTask.
 */
package org.meldetix.maepaysohsdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.meldetix.maepaysohsdk.models.Candidate;
import org.meldetix.maepaysohsdk.utils.CandidateAPIProperties;
import org.meldetix.maepaysohsdk.utils.CandidateAPIPropertiesMap;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * Candidate calls; synchronous, so they throw RetrofitError on failure.
 */
public class CandidateAPIHelper {
    interface CandidateService {
        @GET("/candidates")
        List<Candidate> searchByName(@Query("name") String name, @QueryMap Map<String, String> options);
    }

    private final CandidateService mService;

    CandidateAPIHelper(RestAdapter restAdapter) {
        mService = restAdapter.create(CandidateService.class);
    }

    public List<Candidate> searchCandidateByName(String name, CandidateAPIPropertiesMap propertiesMap) {
        Map<String, String> options = new HashMap<>();
        for (Map.Entry<CandidateAPIProperties, Object> e : propertiesMap.entrySet()) {
            // The key is the enum name in lower case and the value is its String.valueOf text:
            // WITH_PARTY=true becomes with_party=true, and PARTY_ID=5 becomes party_id=5.
            options.put(e.getKey().name().toLowerCase(), String.valueOf(e.getValue()));
        }
        return mService.searchByName(name, options);
    }
}
