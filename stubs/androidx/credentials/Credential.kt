// Stand-in for the Credential Manager library's Credential (androidx.credentials): a credential a
// sign-in returned, its type and its data.
package androidx.credentials

import android.os.Bundle

abstract class Credential(val type: String, val data: Bundle)
