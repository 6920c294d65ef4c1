/*
 * Fetches parliament data from the /omi endpoints: the list of MPs, and the motions or questions
 * of one MP, passed as the mp query parameter. Each public method forwards straight to the
 * Retrofit service and blocks until the response is parsed.
 */
package org.meldetix.maepaysohsdk;

import java.util.List;

import org.meldetix.maepaysohsdk.models.Motion;
import org.meldetix.maepaysohsdk.models.ParliamentMember;
import org.meldetix.maepaysohsdk.models.Question;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Parliament (MP) calls; a member is named by MP id or by name. Synchronous: RetrofitError on
 * failure.
 */
public class OMIAPIHelper {
    interface OMIService {
        @GET("/omi/mps")
        List<ParliamentMember> mps();

        /**
         * member is sent unchanged as the mp query value; CurrentMPDetailActivity passes the MP's
         * id.
         */
        @GET("/omi/motions")
        List<Motion> motions(@Query("mp") String member);

        @GET("/omi/questions")
        List<Question> questions(@Query("mp") String member);
    }

    private final OMIService mService;

    OMIAPIHelper(RestAdapter restAdapter) {
        mService = restAdapter.create(OMIService.class);
    }

    public List<ParliamentMember> getParliamentMembers() {
        return mService.mps();
    }

    public List<Motion> getMotionsFromMember(String member) {
        return mService.motions(member);
    }

    public List<Question> getQuestionsFromMember(String member) {
        return mService.questions(member);
    }
}
