package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.calverex.smart.personal.setting.plug.R

/** The views of the about page (layout personal_activity_about): its list and the ICP record line. */
class ActivityAboutBinding private constructor(val root: View) {
    val icpView: TextView = root.findViewById(R.id.icpView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAboutBinding =
            ActivityAboutBinding(inflater.inflate(R.layout.activity_about, null, false))
    }
}
