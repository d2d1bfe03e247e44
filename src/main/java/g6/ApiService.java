/*
 * Retrofit declarations for the panel's single endpoint, player_api.php. Which answer comes back
 * depends only on the query map that ApiParams builds. The account call returns a plain Call; the
 * lists come as RxJava Observables, converted by Gson.
 */
package g6;

import h6.AccountResponse;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import models.LiveCategory;
import models.LiveStream;
import models.Movie;
import models.SeriesCategory;
import models.VodCategory;
import models.VodStream;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The panel's player API. Without an action it answers the account; with one, that list. */
public interface ApiService {
    @GET("player_api.php")
    Call<AccountResponse> getAccountInfo(@QueryMap Map<String, String> params);

    /**
     * The action parameter picks the list, for example ApiParams.action("get_live_streams") for
     * this call.
     */
    @GET("player_api.php")
    Observable<List<LiveStream>> getLiveStreams(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<LiveCategory>> getLiveCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<VodStream>> getVodStreams(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<VodCategory>> getVodCategories(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<Movie>> getSeries(@QueryMap Map<String, String> params);

    @GET("player_api.php")
    Observable<List<SeriesCategory>> getSeriesCategories(@QueryMap Map<String, String> params);
}
