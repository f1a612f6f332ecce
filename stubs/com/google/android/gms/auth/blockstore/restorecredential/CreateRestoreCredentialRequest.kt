// Stand-in for Google Play services' Block Store restore credentials (play-services-auth-blockstore,
// not served): the request to create a restore credential, its data in a bundle.
package com.google.android.gms.auth.blockstore.restorecredential

import android.os.Bundle

class CreateRestoreCredentialRequest(val requestBundle: Bundle)
