package unnamed

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.example.smarthome.R

/** The first-time guide of the whole-house (DIY) home: what the page shows, with one button. */
object DiyHomeGuideDialog {

    class Builder(private val context: Context) {
        fun create(): Dialog = AlertDialog.Builder(context)
            .setTitle(R.string.diy_home_guide_title)
            .setMessage(R.string.diy_home_guide_message)
            .setPositiveButton(R.string.diy_home_guide_ok, null)
            .create()
    }
}
