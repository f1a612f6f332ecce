package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.smarthome.R

/** The row under a paged list while its next page can come ("Loading more…"). */
class LoadMoreFooter {
    fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.security_load_more_footer, parent, false)
}
