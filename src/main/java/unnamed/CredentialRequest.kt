package unnamed

import android.os.Bundle

/** A credential of a type, with its data in a bundle. */
abstract class CredentialRequest(val type: String, val data: Bundle)
