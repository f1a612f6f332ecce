/*
 * Runs a one-shot Google sign-in through the AndroidX Credential Manager and hands the resulting
 * ID token to GoogleLoginManager. onCreate records the platform in secure preferences, then in a
 * coroutine checks for a client id, builds a request around a GoogleSignInOption and awaits
 * getCredential, after which handleSignIn unpacks the response. Each handled failure shows a toast
 * and finishes the activity through finishWithError. String lookups go through the context wrapped
 * by DynamicResource in attachBaseContext, and onDestroy releases the manager.
 */
package com.calverex.smart.social.google_login

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.crashcaught.report.api.ThingCrashService
import com.calverex.smart.dynamic.resource.DynamicResource
import com.calverex.smart.sdk.ThingSdk

import java.util.HashMap

import kotlinx.coroutines.launch

import unnamed.CredentialException
import unnamed.CustomTypeCredential
import unnamed.GoogleIdToken
import unnamed.GoogleLoginManager
import unnamed.GoogleSignInOption
import unnamed.InvalidGoogleIdTokenException
import unnamed.LifecycleScopes
import unnamed.ServiceLocator
import unnamed.ToastUtil

class ThingGoogleLoginActivity : AppCompatActivity() {

    /**
     * Both lateinit fields are assigned only inside the coroutine started in onCreate, so reading
     * them before that coroutine runs throws UninitializedPropertyAccessException.
     */
    private lateinit var credentialManager: CredentialManager
    private lateinit var signInWithGoogleOption: GoogleSignInOption

    /**
     * Shared exit for a missing client id, caught credential exceptions, invalid tokens and
     * unexpected credential types; the message comes through the overridden getResources.
     */
    private fun finishWithError() {
        ToastUtil.show(
            this,
            resources.getString(
                R.string.google_login_error
            )
        )
        finish()
    }

    private fun handleSignIn(result: GetCredentialResponse) {
        // Handle the successfully returned credential.
        val credential = result.credential
        when (credential) {
            // Custom credential; only the Google ID token type is accepted
            is CustomTypeCredential -> {
                // Only this custom credential type is parsed as a Google ID token; any other
                // custom type takes the else branch below and ends in finishWithError.
                if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdToken.createFrom(credential.data)
                        val idToken = googleIdTokenCredential.idToken
                        L.i(TAG, "handleSignIn: GoogleToken received")
                        // The token is sent under the "googleToken" extra with request code 1001
                        // and RESULT_OK; this success path does not call finish itself.
                        GoogleLoginManager.getInstance().dispatchResult(this, RESULT_CODE, RESULT_OK, Intent().apply {
                            putExtra("googleToken", idToken)
                        })
                    } catch (e: InvalidGoogleIdTokenException) {
                        L.e(TAG, "Received an invalid google id token response", e)
                        // Crash reporting is best effort: with no registered ThingCrashService or
                        // no application object the report is skipped, but the error toast and
                        // finish still happen.
                        val crashService =
                            ServiceLocator.getInstance().findService(ThingCrashService::class.java.name) as ThingCrashService?
                        if (crashService != null) {
                            val params: MutableMap<String, Any> = HashMap()
                            params["crash"] = e
                            if (ThingSdk.getApplication() != null) {
                                crashService.reportJavaCrash(
                                    ThingSdk.getApplication().getApplicationContext(),
                                    params
                                )
                            }
                        }
                        finishWithError()
                    }
                } else {
                    // Catch any unrecognized credential type here.
                    L.e(TAG, "Unexpected type of credential")
                    finishWithError()
                }
            }

            else -> {
                // Catch any unrecognized credential type here.
                L.e(TAG, "Unexpected type of credential")
                finishWithError()
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(DynamicResource.l(newBase))
    }

    /**
     * Returns the resources of the base context, which attachBaseContext replaced with the
     * DynamicResource wrapper, so R.string lookups here resolve through that wrapper.
     */
    override fun getResources(): Resources {
        return this.baseContext.resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Written before the credential request starts, so it is set even when the login later
        // fails.
        ThingSecurityPreferenceGlobalUtil.set("platform_key", "social_google")
        LifecycleScopes.of(this).launch {
            try {
                credentialManager = CredentialManager.create(this@ThingGoogleLoginActivity)

                val clientId = GoogleLoginManager.getInstance().getGoogleAppKey()
                // A null or "" key ends the coroutine through return@launch without calling
                // getCredential.
                if (clientId.isNullOrEmpty()) {
                    L.i(TAG, "Google App Key is null or empty, please set it")
                    finishWithError()
                    return@launch
                }
                // The key is read from the manager again here rather than reusing clientId.
                signInWithGoogleOption = GoogleSignInOption
                    .Builder(GoogleLoginManager.getInstance().getGoogleAppKey())
                    .build()
                val request: GetCredentialRequest =
                    GetCredentialRequest.Builder().addCredentialOption(signInWithGoogleOption).build()
                // Suspends until the credential flow returns; failures surfacing as
                // CredentialException are caught below, while other exception types are not caught
                // here.
                val result: GetCredentialResponse = credentialManager.getCredential(
                    this@ThingGoogleLoginActivity,
                    request
                )
                handleSignIn(result)
            } catch (e: CredentialException) {
                L.e(TAG, "new google login error.GetCredentialException:", e)
                finishWithError()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of this activity, whether or not a token was dispatched.
        GoogleLoginManager.getInstance().release()
    }

    companion object {
        private const val TAG = "ThingGoogleLoginNewAt"
        /**
         * Request code passed with every successful dispatchResult call.
         */
        private const val RESULT_CODE = 1001
    }
}
