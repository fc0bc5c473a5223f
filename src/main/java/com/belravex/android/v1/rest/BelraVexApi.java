/*
 * Declares the two Retrofit calls of this REST client: a GET that fetches the tab URLs for a store
 * code, and a POST that sends a token request as the body. Both return unexecuted Call objects
 * that the caller must execute or enqueue.
 */
package com.belravex.android.v1.rest;

import com.belravex.android.v1.rest.request.SendFirebaseTokenRequest;
import com.belravex.android.v1.rest.response.SendFirebaseTokenResponse;
import com.belravex.android.v1.rest.response.TabsUrlResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BelraVexApi {

    /**
     * Sends GET menu?store=<storeCode>, resolved against the base URL.
     */
    @GET("menu")
    Call<TabsUrlResponse> getTabUrls(
            @Query("store") String storeCode
    );

    /**
     * Posts to firebase relative to the base URL; the body is serialized by whichever converter
     * the Retrofit instance was built with.
     */
    @POST("firebase")
    Call<SendFirebaseTokenResponse> sendFirebaseTokenToServer(
            @Body SendFirebaseTokenRequest sendFirebaseTokenRequest
    );

}
