package unnamed

import android.content.Context
import android.widget.Toast

/**
 * Short toasts of the login screens; an empty text shows nothing.
 */
class LoginToastUtils {
    companion object {
        @JvmStatic
        fun showToast(context: Context?, text: String?) {
            if (context == null || text.isNullOrEmpty()) return
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
