package com.Caldarel.ikaplayer;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface. The paths are relative to the base URL of the Retrofit instance that creates
 * it.
 */
public interface TmdbApi {

    // Cet appel recherchera une série par son titre pour trouver son ID TMDb.
    // Le @Query("query") correspondra au paramètre "?query=" dans l'URL de l'API.
    @GET("search/tv")
    Call<SeriesSearchResponse> searchSeries(@Query("query") String query);

    // Cet appel récupérera les détails complets d'une série à partir de son ID TMDb.
    // Le @Path("tv_id") correspondra à l'ID dans l'URL (ex: /tv/12345).
    @GET("tv/{tv_id}")
    Call<SeriesDetails> getSeriesDetails(@Path("tv_id") int seriesId);

}
