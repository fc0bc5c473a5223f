/*
 * Keeps one session model per country code in a concurrent in-memory map, backed by an encrypted
 * SharedPreferences file that storeSession and getSession use only when useLocalCacheOnly is
 * false. Each session stored or read tags Crashlytics with the start of its id. clearSession wipes
 * WebView storage and cookies but restores a configured set of cookies, resets SessionStore, and
 * drops the country's cached and persisted entries.
 */
package com.belravex.android.v2.commons.data.providers.security

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.belravex.android.util.SessionStore
import com.belravex.android.v2.commons.model.SessionModel
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
    Secure and Persistent Shared prefs
 */
@Singleton
class DefaultSecurityProvider(private val context: Context) : SecurityProviderContract {
    /**
     * This is a getter, so each access builds a new EncryptedSharedPreferences over the same file,
     * and masterKey, declared further down, is already set when it runs.
     */
    private val prefs: SharedPreferences
        get() = EncryptedSharedPreferences.create(
            context,
            FileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    companion object {
        const val FileName = "SecurityProvider"
        const val phpSessionIdKey = "sid"

    }

    private val masterKey: MasterKey = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()
    /**
     * Uses the same keys as the prefs entries, such as "token::FR", and is checked before prefs.
     */
    private val localCache = ConcurrentHashMap<String, SessionModel>()

    /**
     * While true, storeSession and getSession never open prefs, but clearSession always edits
     * them.
     */
    private var useLocalCacheOnly = true

    override suspend fun storeSession(session: SessionModel, countryCode: String) =
        withContext(Dispatchers.IO) {
            val sessionKey = getSessionKey(countryCode)
            tagSessionIDinFirebase(session)
            // The previous session is kept so that prefs are rewritten only when the id changes.
            val oldSession = localCache[sessionKey]
            localCache[sessionKey] = session

            // The cache is already updated, so the new session can be read even when nothing is
            // persisted.
            if (useLocalCacheOnly) return@withContext

            // An unchanged id skips the write, so the timestamp keeps the time the latest id was
            // first stored.
            if (oldSession?.sessionId != session.sessionId) {
                prefs.edit()
                    .putString(sessionKey, session.toJSON())
                    .putLong(getTokenTimestampKey(countryCode), System.currentTimeMillis())
                    .apply()
            }

        }

    override suspend fun getSession(countryCode: String): SessionModel? =
        withContext(Dispatchers.IO) {
            val sessionKey = getSessionKey(countryCode)
            val cachedSession = localCache[sessionKey]
            // On a cache miss, prefs are read only when persistence is enabled; otherwise null is
            // returned.
            if (cachedSession == null && !useLocalCacheOnly) {
                var savedSession: SessionModel? = null
                try {
                    savedSession = prefs.getString(sessionKey, null)?.let {
                         SessionModel.from(it)
                    }
                    savedSession?.let {
                        localCache[sessionKey] = it
                    }

                } catch (e: Exception) {
                    // A value that fails to decrypt or parse is reported, and the call returns
                    // null instead of throwing.
                    Firebase.crashlytics.recordException(e)
                }
                savedSession?.let { tagSessionIDinFirebase(it) }
                return@withContext savedSession
            }
            cachedSession?.let { tagSessionIDinFirebase(it) }
            cachedSession
        }

    override suspend fun clearSession(countryCode: String) {
        withContext(Dispatchers.IO) {
            // Persist cookies defined for logout
            withContext(Dispatchers.Main) {
                // Collects, before the wipe, the values of cookies listed by SessionStore on the
                // base origin; "a=1; b=2" with "b" listed keeps b=2.
                val cookiesToKeep = mutableMapOf<String, String>()
                val cookiesListToKeep = SessionStore.getCookiesKeepLogout()
                val baseWebsite = Uri.parse(SessionStore.getCountryBaseUrl())
                val scheme = baseWebsite.scheme ?: "https"
                val origin = "$scheme://${baseWebsite.host}"
                val cookies = CookieManager.getInstance().getCookie(origin)?.trim()?.split(";")
                if (!cookiesListToKeep.isNullOrEmpty()) {
                    cookiesListToKeep.forEach { cookieName ->
                        cookies?.forEach { cookie ->
                            val split = cookie.split("=")
                            if (split.size > 1) {
                                val name = split[0].trim()
                                val value = split[1].trim()
                                if (name == cookieName) {
                                    cookiesToKeep[cookieName] = value
                                }
                            }
                        }
                    }
                }
                // Everything is wiped first, and only the collected cookies are set again on the
                // origin.
                WebStorage.getInstance().deleteAllData()
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                cookiesToKeep.forEach {
                    CookieManager.getInstance()
                        .setCookie(origin, "${it.key}=${it.value}")
                }
            }
            // Blanks the tag written by tagSessionIDinFirebase.
            FirebaseCrashlytics.getInstance().setCustomKey(phpSessionIdKey, "")
            SessionStore.clearSession()
            SessionStore.clearCartItemsNumber()
            SessionStore.setNotificationUrl(null)

            val sessionKey = getSessionKey(countryCode)
            localCache.remove(sessionKey)

            // Prefs are edited whatever value useLocalCacheOnly holds.
            prefs.edit()
                .remove(sessionKey)
                .remove(getTokenTimestampKey(countryCode))
                .apply()
        }
    }

    private fun getSessionKey(countryCode: String) = "token::${countryCode}"
    private fun getTokenTimestampKey(countryCode: String) = "token::updated::${countryCode}"

    /**
     * An id longer than six characters is cut, so "abcdefgh" is tagged "abcdef"; a shorter id is
     * tagged whole.
     */
    private fun tagSessionIDinFirebase(session: SessionModel) {
        if (session.sessionId.length > 6) {
            val safeSessionId = session.sessionId.substring(0, 6)
            FirebaseCrashlytics.getInstance().setCustomKey(phpSessionIdKey, safeSessionId)

        } else {
            FirebaseCrashlytics.getInstance()
                .setCustomKey(phpSessionIdKey, session.sessionId)
        }
    }
}
