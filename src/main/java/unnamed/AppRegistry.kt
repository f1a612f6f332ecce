package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import java.util.concurrent.CopyOnWriteArrayList

/** The mini apps of this run, in the order they were registered: at launch (MiniAppLaunchStep) or on their first page. */
object AppRegistry {
    private val apps = CopyOnWriteArrayList<MiniApp>()

    fun add(app: MiniApp) {
        if (!apps.contains(app)) apps.add(app)
    }
}
