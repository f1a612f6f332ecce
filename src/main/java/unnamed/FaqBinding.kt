package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.smarthome.R

/** The light scene FAQ page's views: its header picture, its text and its back button. */
class FaqBinding private constructor(val root: View) {
    val headerImage: ImageView = root.findViewById(R.id.light_scene_faq_header)
    val titleText: TextView = root.findViewById(R.id.light_scene_faq_text)
    val backButton: View = root.findViewById(R.id.light_scene_faq_back)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FaqBinding = FaqBinding(inflater.inflate(R.layout.light_scene_faq, null, false))
    }
}
