/*
 * Rebuilds the outgoing request as a shell command string, logs it under CURL_TAG, and then hands
 * the same request object to the chain.
 */
package com.belravex.android.v2.commons.http

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request as an equivalent curl command at debug level, then sends it unchanged.
 */
class CurlLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val curl = StringBuilder("curl -X ${request.method}")
        request.headers.forEach { (name, value) ->
            curl.append(" -H '$name: $value'")
        }
        request.body?.let { body ->
            body.contentType()?.let { curl.append(" -H 'Content-Type: $it'") }
            // Copying a one-shot or duplex body into a buffer would consume it before the real
            // send, so such bodies are left out of the command.
            if (!body.isOneShot() && !body.isDuplex()) {
                val buffer = Buffer()
                body.writeTo(buffer)
                // Each single quote becomes '\'' so the body stays inside one quoted shell
                // argument; for example, it's turns into it'\''s.
                curl.append(" --data '${buffer.readUtf8().replace("'", "'\\''")}'")
            }
        }
        curl.append(" '${request.url}'")
        Log.d(CURL_TAG, curl.toString())
        return chain.proceed(request)
    }

    private companion object {
        const val CURL_TAG = "HTTP(CURL)"
    }
}
