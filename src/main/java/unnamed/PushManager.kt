/*
 * Exposes IMessagePushManager as a singleton that forwards register and refresh to one
 * PushManagerImpl.
 */
package unnamed

import android.content.Context
import androidx.annotation.RequiresApi
import com.calverex.smart.messagepush.IMessagePushManager

object PushManager : IMessagePushManager {
    
    /**
     * Creates the implementation on the first register or refresh call.
     */
    private val managerLazy = lazy {
        PushManagerImpl()
    }
    
    private fun getManagerImpl(): PushManagerImpl {
        return managerLazy.value
    }
    
    @RequiresApi
    override fun register(context: Context) {
        getManagerImpl().register(context)
    }

    /** Registers the phone's push channel again. */
    @JvmStatic
    fun refresh() {
        getManagerImpl().refresh()
    }
}
