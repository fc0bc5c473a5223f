package com.belravex.android.util.interceptors;

import androidx.annotation.NonNull;

import com.belravex.android.v2.base.compatibility.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends every request with the app's user agent: the system "http.agent" (empty when unset)
 * prefixed with the app identifier, as the Ktor client does.
 */
public class OKHTTPUserAgentInterceptor implements Interceptor {

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        String httpAgent = System.getProperty("http.agent");
        Request request = chain.request().newBuilder()
                .header("User-Agent", AppUtils.INSTANCE.customUserAgent((httpAgent != null ? httpAgent : "") + " "))
                .build();
        return chain.proceed(request);
    }
}
