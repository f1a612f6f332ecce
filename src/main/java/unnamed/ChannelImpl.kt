/*
 * Keeps one websocket client and a status that goes DISCONNECTED → CONNECTING in connect(),
 * CONNECTED when the socket opens, and back to DISCONNECTED on close() or when the current
 * client's socket closes. Every status change goes through setStatus, which tells the listeners
 * only when the value really changes. connect(), close() and the onClose block all lock this
 * object, so a connect and a close on different threads cannot interleave their status changes.
 * send() works only while the channel is CONNECTED and the socket is open.
 */
package unnamed

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.ws.channel.api.IWSChannel
import com.calverex.smart.ws.channel.api.bean.WSChannelData
import com.calverex.smart.ws.channel.api.listener.IWSChannelListener
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * The websocket channel behind WSChannelManager. It keeps its listeners, tracks the connection
 * status and tells every listener of each status change and each received text message. Without a
 * server address connect() logs and leaves the channel disconnected.
 */
class ChannelImpl(private val serverUri: URI? = null) : IWSChannel {
    /**
     * Socket callbacks walk this list on the socket's thread while callers may add or remove
     * listeners. A copy-on-write list lets both happen without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<IWSChannelListener>()

    /**
     * Socket callbacks and the synchronized methods write this field, and getStatus and send read
     * it without the lock, so it must be volatile.
     */
    @Volatile
    private var status = IWSChannel.STATUS_DISCONNECTED

    private var client: WebSocketClient? = null

    override fun addListener(listener: IWSChannelListener) {
        // Adding the same listener twice keeps a single entry, so it hears each event once.
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: IWSChannelListener) {
        listeners.remove(listener)
    }

    override fun getStatus(): Int = status

    override fun send(data: WSChannelData): Boolean {
        // The field is copied into a local first, so the open check and the send use the same
        // client even if close() clears the field in between.
        val current = client
        if (status != IWSChannel.STATUS_CONNECTED || current == null || !current.isOpen) {
            return false
        }
        // A message whose data is null goes out as empty text.
        current.send(data.data ?: "")
        return true
    }

    @Synchronized
    override fun connect() {
        // The method returns while CONNECTING or CONNECTED, so calling it again never opens a
        // second socket. Because close() resets the status, connecting again after a close works.
        if (status != IWSChannel.STATUS_DISCONNECTED) {
            return
        }
        val uri = serverUri
        if (uri == null) {
            L.w(TAG, "connect() no server address, channel stays disconnected")
            return
        }
        setStatus(IWSChannel.STATUS_CONNECTING)
        client = object : WebSocketClient(uri) {
            override fun onOpen(handshakedata: ServerHandshake?) {
                L.i(TAG, "onOpen() httpStatus:${handshakedata?.httpStatus}")
                setStatus(IWSChannel.STATUS_CONNECTED)
            }

            override fun onMessage(message: String?) {
                val data = WSChannelData(message)
                listeners.forEach { it.onMessage(data) }
            }

            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                L.i(TAG, "onClose(code:$code, reason:$reason, remote:$remote)")
                synchronized(this@ChannelImpl) {
                    // close() clears or replaces client before this socket's close callback
                    // arrives. This identity check stops a stale socket from marking a newer
                    // connection as disconnected.
                    if (client !== this) {
                        return
                    }
                    setStatus(IWSChannel.STATUS_DISCONNECTED)
                }
            }

            override fun onError(ex: Exception?) {
                // Errors are only logged here, and the status is left unchanged.
                L.e(TAG, "onError:${ex?.message}")
            }
        }.also { it.connect() }
    }

    @Synchronized
    fun close() {
        client?.close()
        client = null
        // If the channel is already disconnected, setStatus does nothing, so listeners are not
        // told twice.
        setStatus(IWSChannel.STATUS_DISCONNECTED)
    }

    private fun setStatus(newStatus: Int) {
        // For example, calling close() twice notifies listeners only the first time.
        if (status == newStatus) {
            return
        }
        status = newStatus
        listeners.forEach { it.onStatusChanged(newStatus) }
    }

    private companion object {
        const val TAG = "speech_wschannel_ChannelImpl"
    }
}
