package com.belravex.android

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.belravex.android.util.SessionStore
import com.belravex.android.v1.rest.BelraVexServiceCreator
import com.belravex.stubs.keystore.AndroidKeyStoreStandIn
import com.belravex.stubs.store.StoreHostServer
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import retrofit2.Retrofit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The host's part under Robolectric: a phone with WebView and a key store, trusting the store stand-in's
 * certificate as it trusts the real store's, whose manifest providers are created before the
 * application's onCreate, as Android does. The app's own start then runs unchanged.
 */
class TestBelraVexApp : BelraVexApp() {
    override fun onCreate() {
        // A phone's VM: Retrofit picks its platform (answers on the main thread) from this name.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Retrofit.Builder()
        System.setProperty("java.vm.name", vm)
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply {
            packageName = "com.google.android.webview"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.webview"; enabled = true }
        })
        AndroidKeyStoreStandIn.install()
        StoreHostServer.trustItsCertificate()
        // A new process: nothing kept in memory by the previous test's app survives.
        SessionStore.setPendingNotification(null)
        SessionStore.setNotificationUrl(null)
        FirebaseApp.clearInstancesForTest()
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java)
            .create("com.belravex.android.firebaseinitprovider")
        super.onCreate()
        // Also new in a new process: the v1 REST client, with its response cache in this app's folder.
        BelraVexServiceCreator.refresh()
    }
}
