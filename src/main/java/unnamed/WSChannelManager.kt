/*
 * Process-wide singleton that forwards each IWSChannel call to a single ChannelImpl. That channel
 * is created lazily on the first call.
 */
package unnamed

import com.calverex.smart.ws.channel.api.IWSChannel
import com.calverex.smart.ws.channel.api.bean.WSChannelData
import com.calverex.smart.ws.channel.api.listener.IWSChannelListener

object WSChannelManager : IWSChannel {
    private val channelLazy = lazy { ChannelImpl() }
    private val channel by channelLazy

    override fun addListener(listener: IWSChannelListener) {
        channel.addListener(listener)
    }

    override fun getStatus(): Int {
        return channel.getStatus()
    }

    override fun send(data: WSChannelData): Boolean {
        return channel.send(data)
    }

    override fun connect() {
        channel.connect()
    }

    override fun removeListener(listener: IWSChannelListener) {
        channel.removeListener(listener)
    }

    /**
     * Not part of IWSChannel; it closes the shared channel.
     */
    fun disconnect() {
        channel.close()
    }

}
