/*
 * Holds the five tab URLs that Gson reads from the menu response, and lets the caller rewrite them
 * in place. updateUrls() applies the same two replacements to each non-null URL, reading the
 * country code from SessionStore again for each field.
 */
package com.belravex.android.v1.rest.response;

import com.google.gson.annotations.SerializedName;
import com.belravex.android.util.SessionStore;

import java.io.Serializable;

public class TabsUrlResponse implements Serializable {
    @SerializedName("home")
    public String home;
    @SerializedName("cart")
    public String cart;
    @SerializedName("account")
    public String account;
    @SerializedName("help")
    public String help;
    @SerializedName("favorites")
    public String favorites;

    // Swaps the base URL and strips the "/<country>/" segment from each tab URL
    public void updateUrls(String fromBaseUrl, String toBaseUrl) {
        // Both replace calls change every occurrence. With country xx, home A/xx/page, fromBaseUrl
        // A and toBaseUrl B, the first step gives B/xx/page and the second gives B/page. Tabs
        // absent from the JSON stay null and are skipped.
        if (home != null)
            home = home.replace(fromBaseUrl, toBaseUrl).replace("/"+ SessionStore.getCountryCode()+"/", "/");
        if (cart != null)
            cart = cart.replace(fromBaseUrl, toBaseUrl).replace("/"+ SessionStore.getCountryCode()+"/", "/");
        if (account != null)
            account = account.replace(fromBaseUrl, toBaseUrl).replace("/"+ SessionStore.getCountryCode()+"/", "/");
        if (help != null)
            help = help.replace(fromBaseUrl, toBaseUrl).replace("/"+ SessionStore.getCountryCode()+"/", "/");
        if (favorites != null)
            favorites = favorites.replace(fromBaseUrl, toBaseUrl).replace("/"+ SessionStore.getCountryCode()+"/", "/");
    }
}
