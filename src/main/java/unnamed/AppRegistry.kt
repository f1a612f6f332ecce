package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import java.util.concurrent.CopyOnWriteArrayList

/** The mini apps that have shown their first page in this run, in that order. */
object AppRegistry {
    private val apps = CopyOnWriteArrayList<MiniApp>()

    fun add(app: MiniApp) {
        if (!apps.contains(app)) apps.add(app)
    }
}
