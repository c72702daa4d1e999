/*
 * Declares travel-booking endpoints as a Retrofit interface, each returning an Observable that
 * runs its request on subscription. Every parameter travels in the URL, whether as a query map, a
 * path segment or the single HermesPNR query key.
 */
package net.brineren.api.rest;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import net.brineren.api.models.response.byaheko.AvailableFlight;
import net.brineren.api.models.response.byaheko.FareRule;
import net.brineren.api.models.response.byaheko.Itinerary;
import net.brineren.api.models.response.byaheko.Tax;
import net.brineren.api.models.response.byaheko.Transaction;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ByahekoApiService {

    @GET("/api/v2/travel/flights")
    Observable<AvailableFlight> getAvailableFlights(@QueryMap Map<String, String> params);

    @GET("/api/v2/travel/flights/farerule")
    Observable<FareRule> getFareRule(@QueryMap HashMap<String, Object> params);

    /**
     * Creating a transaction posts an empty body with the map in the query string, to a path
     * without the v2 segment.
     */
    @POST("/api/transactions")
    Observable<Transaction> createTransaction(@QueryMap HashMap<String, Object> params);

    @GET("/api/v2/travel/flights/tax/{id}")
    Observable<Tax> getTax(@Path("id") String id, @QueryMap HashMap<String, Object> params);

    @GET("/api/v2/biyaheko/reprint-itinerary")
    Observable<Itinerary> getItinerary(@Query("HermesPNR") String hermesPNR);
}
