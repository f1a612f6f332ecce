/*
 * Holds one Room P2PHistoryDatabase stored in thing_p2p_history.db. The property is null until
 * initialize runs, and only this object sets it.
 */
package unnamed

import android.app.Application
import androidx.room.Room
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.db.P2PHistoryDatabase

/** Opens the P2P history database once, at the start-up task ThingP2PHistoryPipeLine. */
object P2PInitializer {
    @Volatile
    @JvmStatic
    var database: P2PHistoryDatabase? = null
        private set

    @JvmStatic
    @Synchronized
    fun initialize(application: Application) {
        // Together with @Synchronized, this check builds the database once however often
        // initialize is called.
        if (database == null) {
            database = Room.databaseBuilder(application, P2PHistoryDatabase::class.java, "thing_p2p_history.db").build()
        }
    }
}
