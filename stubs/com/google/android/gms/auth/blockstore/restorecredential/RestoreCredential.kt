// Stand-in for Google Play services' Block Store restore credentials (play-services-auth-blockstore,
// not served), a Google service that can't be had here: this device has no Play services, so every
// request fails as the API not being connected (CommonStatusCodes.API_NOT_CONNECTED). It never
// creates a credential.
package com.google.android.gms.auth.blockstore.restorecredential

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object RestoreCredential {

    @JvmStatic
    fun getRestoreCredentialClient(context: Context): RestoreCredentialClient = NoPlayServicesClient

    interface RestoreCredentialClient {
        fun createRestoreCredential(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse>
    }

    private object NoPlayServicesClient : RestoreCredentialClient {
        override fun createRestoreCredential(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse> =
            Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))
    }
}
