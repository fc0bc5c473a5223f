/*
 * Holds the single result string that Gson reads from the token POST response.
 */
package com.belravex.android.v1.rest.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendFirebaseTokenResponse implements Serializable {

    @SerializedName("result")
    public String result;

}
