package unnamed

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

/** The light scene steps' album: the phone's picture picker, for a scene background of the user's own. */
class ActivityUtils {
    companion object {
        const val REQUEST_ALBUM = 0x1A1

        @JvmStatic
        fun open(activity: Activity) {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(intent, REQUEST_ALBUM)
            }
        }
    }
}
