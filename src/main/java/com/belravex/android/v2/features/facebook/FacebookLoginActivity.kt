/*
 * Runs the Facebook login through an activity result contract and finishes with the outcome once
 * the contract returns. onCreate must register the launcher before onStart starts the login. The
 * view model's flag keeps a recreated activity from launching the login twice. Success and failure
 * both finish with RESULT_OK and are told apart by a TOKEN or ERROR extra, while cancellation
 * finishes with RESULT_CANCELED and no data.
 */
package com.belravex.android.v2.features.facebook

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels

import com.facebook.CallbackManager
import com.facebook.login.LoginClient
import com.facebook.login.LoginManager
import com.belravex.android.R

import dagger.hilt.android.AndroidEntryPoint

import kotlin.jvm.JvmStatic

/**
 * Runs the Facebook login flow and closes automatically, returning the result,
 * once the user has decided on granting access to the app.
 */
@AndroidEntryPoint
class FacebookLoginActivity : Hilt_FacebookLoginActivity() {

    private var callbackManager: CallbackManager? = null

    private lateinit var launcher: ActivityResultLauncher<Collection<String>>

    private val viewModel: FacebookLoginViewModel by viewModels()

    /**
     * Callback registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facebook_login)

        // The same callback manager feeds the contract and also receives the onActivityResult
        // calls below.
        val callbackManager = CallbackManager.Factory.create()
        this.callbackManager = callbackManager
        launcher = registerForActivityResult(
            LoginManager.getInstance().createLogInActivityResultContract(callbackManager)
        ) { result ->
            val loginResult = getLoginResultFromIntent(result.data)
            // A missing or unreadable result falls through to the error branch.
            when (loginResult?.code ?: LoginClient.Result.Code.ERROR) {
                LoginClient.Result.Code.SUCCESS -> {
                    // A success without a token still finishes, with an empty TOKEN string.
                    val token = loginResult?.token?.token ?: ""
                    Intent().also { intent ->
                        intent.putExtra("TOKEN", token)
                        setResult(RESULT_OK, intent)
                    }
                    finish()
                }
                LoginClient.Result.Code.CANCEL -> {
                    setResult(RESULT_CANCELED)
                    finish()
                }
                else -> {
                    // Without an error message, the fallback 'login_error' is sent.
                    val error = loginResult?.errorMessage ?: "login_error"
                    Intent().also { intent ->
                        intent.putExtra("ERROR", error)
                        setResult(RESULT_OK, intent)
                    }
                    finish()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The flag is kept in saved state, so after rotation or process restore the pending login
        // is not launched again.
        if (!viewModel.isDoingLogin()) {
            viewModel.doLogin(launcher)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val RESULT_KEY = "com.facebook.LoginFragment:Result"

        @JvmStatic
        fun getLoginResultFromIntent(intent: Intent?): LoginClient.Result? {
            if (intent == null) return null

            // The class loader must be set before reading, or the parcelable result stored under
            // RESULT_KEY cannot be unmarshalled.
            intent.setExtrasClassLoader(LoginClient.Result::class.java.classLoader)
            return intent.getParcelableExtra(RESULT_KEY)
        }
    }
}
