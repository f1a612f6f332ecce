package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import com.calverex.smart.sdk.ThingBaseSdk

/** The contacts the incoming call's number belongs to, read when the app may read the contacts. */
object PermissionHelper {
    fun checkPermission(): Boolean =
        ContextCompat.checkSelfPermission(ThingBaseSdk.getApplication(), Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED

    /** The contact's name for the number, or null (no number, no permission or no such contact). */
    fun getContactName(number: String?): String? {
        if (number.isNullOrEmpty() || !checkPermission()) return null
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        ThingBaseSdk.getApplication().contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
