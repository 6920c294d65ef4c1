/*
 * Builds one Retrofit RestAdapter for the given base URL and hands it to the candidate helper and
 * the parliament helper. Each helper creates its own service interface from that adapter, so both
 * share its endpoint and JSON converter.
 */
package org.meldetix.maepaysohsdk;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Entry point of the election data API: one Retrofit adapter on the given base URL, shared by the
 * helpers.
 */
public class MeldeTixApiWrapper {
    private final CandidateAPIHelper mCandidateAPIHelper;
    private final OMIAPIHelper mOMIAPIHelper;

    public MeldeTixApiWrapper(String baseUrl) {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setConverter(new GsonConverter(new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build();
        mCandidateAPIHelper = new CandidateAPIHelper(restAdapter);
        mOMIAPIHelper = new OMIAPIHelper(restAdapter);
    }

    public CandidateAPIHelper getCandidateApiHelper() {
        return mCandidateAPIHelper;
    }

    public OMIAPIHelper getOMIApiHelper() {
        return mOMIAPIHelper;
    }
}
