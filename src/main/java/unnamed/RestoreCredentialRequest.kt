package unnamed

import android.os.Bundle

/** A request to create a restore credential (kept for the app's sign-in on a new device): its data. */
class RestoreCredentialRequest(val requestData: Bundle)
