package unnamed

import android.content.Context

/**
 * The phone's push registration: register picks the push channel and registers it
 * (PushChannelHelper); refresh drops the channel and its token and registers again.
 */
class PushManagerImpl {
    fun register(context: Context) {
        PushChannelHelper.getInstance().init()
    }

    fun refresh() {
        PushChannelHelper.getInstance().release()
        PushChannelHelper.getInstance().init()
    }
}
