package unnamed

import android.content.Context
import android.content.Intent
import com.zenlanex.smart.gzlminiapp.core.view.GZLActivity

/** The container page that shows a mini app page of a type: every type opens in GZLActivity, which reads its type from the extras. */
object PageIntentFactory {
    @JvmStatic
    fun createIntent(context: Context, pageType: String?): Intent = Intent(context, GZLActivity::class.java)
}
