package unnamed

import android.os.Bundle
import androidx.credentials.Credential

/** A credential of a type the Credential Manager doesn't know itself (such as a Google ID token), kept as its type and data. */
open class CustomTypeCredential(type: String, data: Bundle) : Credential(type, data)
