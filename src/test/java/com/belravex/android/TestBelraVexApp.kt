package com.belravex.android

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.belravex.stubs.keystore.AndroidKeyStoreStandIn
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * The host's part under Robolectric: a phone with WebView and a key store, whose manifest providers
 * are created before the application's onCreate, as Android does. The app's own start then runs
 * unchanged.
 */
class TestBelraVexApp : BelraVexApp() {
    override fun onCreate() {
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true)
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })
        AndroidKeyStoreStandIn.install()
        FirebaseApp.clearInstancesForTest()
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java)
            .create("com.belravex.android.firebaseinitprovider")
        super.onCreate()
    }
}
