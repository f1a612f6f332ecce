/*
 * A WebSocket client that watches its own connection. Once opened, it checks the socket every 5
 * seconds on the main looper. While the socket is open, it sends a ping on a background executor
 * and schedules the next check. When it finds the socket closed, it tells the listener and hands a
 * reconnect task to TaskScheduler under one fixed key. That task completes or retries depending on
 * whether reconnectBlocking succeeds. onOpen starts the cycle and destroy stops it before closing.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.calverex.smart.android.common.task.ThingExecutor
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.ws.channel.listener.IPollingCheckTask
import com.calverex.smart.ws.channel.listener.IThingWebSocketListener
import java.net.URI
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

open class ThingWebSocketClient : WebSocketClient {
    companion object Companion {
    }

    /**
     * May be null; every notification goes through ?. so a null listener simply receives nothing.
     */
    private val webSocketListener: IThingWebSocketListener?

    @Volatile
    private var destroyed = false

    // Message 1001 drives the periodic connection check and heartbeat
    private val timerHandler: Handler = object : Handler(Looper.getMainLooper()) {

        // Only the open branch reschedules 1001, so after a drop the cycle stays stopped until
        // onOpen starts it again.
        override fun handleMessage(msg: Message) {
            if (!isOpen) {
                getListener()?.onConnectionChanged(false)
                submitReconnectTask()
            } else {
                submitHeartbeatTask()
                sendEmptyMessageDelayed(1001, 5000L)
            }
        }
    }

    constructor(uri: URI, webSocketListener: IThingWebSocketListener?) : super(uri) {
        this.webSocketListener = webSocketListener
    }

    private fun submitReconnectTask() {
        // Drops any pending check so no further heartbeat or reconnect is triggered while this
        // reconnect is in progress.
        timerHandler.removeMessages(1001)
        ThingExecutor.getInstance().submitDiscardOldestPolicy {
            TaskScheduler.schedule("polling_check_reconnect_task_key", PollingCheckTask(this))
        }
    }

    private fun submitHeartbeatTask() {
        // The ping runs off the main thread; any exception it throws is logged here and not passed
        // on, so the timer keeps running.
        ThingExecutor.getInstance().excutorCallerRunsPolicy {
            try {
                sendPing()
            } catch (e: Exception) {
                L.w(
                    "speech_wschannel_ThingWebSocketClient",
                    "sendHeart() sendPing Exception:${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    class PollingCheckTask(private val client: ThingWebSocketClient) : IPollingCheckTask {
        override fun execute(params: Map<String, Any>?) {
            try {
                // reconnectBlocking waits for the new handshake. On success, the scheduler key is
                // marked complete and the listener is told the connection is back; on failure, the
                // same key is retried.
                if (client.destroyed) {
                    TaskScheduler.complete("polling_check_reconnect_task_key")
                    return
                }
                if (client.reconnectBlocking()) {
                    TaskScheduler.complete("polling_check_reconnect_task_key")
                    if (client.destroyed) {
                        client.destroy()
                        return
                    }
                    client.getListener()?.onConnectionChanged(true)
                } else {
                    TaskScheduler.retry("polling_check_reconnect_task_key")
                }
            } catch (e: InterruptedException) {
                L.w(
                    "speech_wschannel_ThingWebSocketClient",
                    "reconnectWS() reconnectBlocking() error:${e.message}"
                )
                TaskScheduler.retry("polling_check_reconnect_task_key")
            }
        }
    }

    override fun onOpen(handshakedata: ServerHandshake?) {
        L.i(
            "speech_wschannel_ThingWebSocketClient",
            "onOpen() httpStatus:${handshakedata?.httpStatus}, httpStatusMsg:${handshakedata?.httpStatusMessage}"
        )
        // Clearing first means repeated opens never leave two check cycles queued at once.
        timerHandler.removeMessages(1001)
        timerHandler.sendEmptyMessageDelayed(1001, 5000L)
    }

    override fun onMessage(message: String?) {
        "onMessage(message:$message)"
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        L.i(
            "speech_wschannel_ThingWebSocketClient",
            "onClose(code:$code, reason:$reason, remote:$remote)"
        )
    }

    override fun onError(ex: Exception?) {
        L.e("speech_wschannel_ThingWebSocketClient", "onError:${ex?.message}")
        ex?.printStackTrace()
    }

    fun getListener(): IThingWebSocketListener? {
        return webSocketListener
    }

    fun destroy() {
        L.i("speech_wschannel_ThingWebSocketClient", "onDestroy()")
        // Stops the timer before closing; otherwise the next check would see the socket closed and
        // start a reconnect after a deliberate shutdown.
        destroyed = true
        timerHandler.removeMessages(1001)
        close()
    }
}
