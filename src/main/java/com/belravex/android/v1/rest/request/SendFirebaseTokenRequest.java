/*
 * Carries the JSON body for the token POST. The constructor takes the session token, the firebase
 * token, the country, the environment and a notifications flag, and fills in the version, build
 * type and OS level itself. Every field is a String, so the flag and the SDK level are sent as
 * text.
 */
package com.belravex.android.v1.rest.request;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendFirebaseTokenRequest implements Serializable {

    /**
     * Candidate values for environment; the constructor does not check that its argument is one of
     * them.
     */
    public static final String ENVIRONMENT_PRODUCTION = "production";
    public static final String ENVIRONMENT_DEVELOPMENT = "development";

    @SerializedName("session")
    public String sessionToken;

    @SerializedName("firebase")
    public String firebaseToken;

    @SerializedName("country")
    public String country;

    @SerializedName("environment")
    public String environment;

    @SerializedName("version")
    public String version;

    @SerializedName("buildType")
    public String buildType;

    @SerializedName("notificationsEnabled")
    public String notificationsEnabled; //boolean

    @SerializedName("osVersion")
    public String osVersion; //integer

    public SendFirebaseTokenRequest(String sessionToken,
                                    String firebaseToken,
                                    String country,
                                    String environment,
                                    boolean notificationsEnabled) {
        this.sessionToken = sessionToken;
        this.firebaseToken = firebaseToken;
        this.country = country;
        this.environment = environment;
        // Version and build type are fixed literals here rather than read from the build
        // configuration.
        this.version = "4.0.2(403)";
        this.buildType = "release";
        this.notificationsEnabled = notificationsEnabled ? "true" : "false";
        // The running device's SDK_INT as text, e.g. 33 becomes "33".
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
    }
}
