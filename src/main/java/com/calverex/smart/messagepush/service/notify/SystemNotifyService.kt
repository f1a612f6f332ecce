/*
 * Forwards posted notifications and music-playback metadata as broadcasts that only receivers in
 * this app's own package get. In onCreate, a RemoteController is registered with AudioManager so
 * that its onClient callbacks can turn track changes into MUSIC broadcasts via sendMusicBroadcast
 * and sendNotificationBroadcast. Each posted notification reads three config values from
 * tangramApi on the callback thread. handleNotification then runs on an executor, where it parses,
 * filters and broadcasts the notification, or reports a music app start. The shared filter sees
 * both posted and removed notifications, and a disconnected listener is rebound by toggling the
 * component and requesting a rebind.
 */
package com.calverex.smart.messagepush.service.notify

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaMetadataRetriever.METADATA_KEY_ALBUM
import android.media.MediaMetadataRetriever.METADATA_KEY_ARTIST
import android.media.MediaMetadataRetriever.METADATA_KEY_TITLE
import android.media.RemoteController
import android.os.Build
import android.os.IBinder
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils
import androidx.annotation.RequiresApi
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.thingtangramapi.TangramApiService
import unnamed.AppPackage
import unnamed.BroadcastActions
import unnamed.MusicAppChecker
import unnamed.MusicReporter
import unnamed.NotificationParser
import unnamed.NotifyFilter
import unnamed.NotifyType
import unnamed.OrderAppType
import unnamed.ServiceLocator
import unnamed.ThreadPools

@RequiresApi
class SystemNotifyService : NotificationListenerService(), RemoteController.OnClientUpdateListener {
    private var remoteController: RemoteController? = null
    private var audioManager: AudioManager? = null

    /**
     * Resolved once on first use, and any lookup exception yields null. With no api, every config
     * read in onNotificationPosted falls back to false, false and 0.
     */
    private val tangramApi: TangramApiService? by lazy {
        try {
            ServiceLocator.get(TangramApiService::class.java.name) as TangramApiService?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * One instance is shared: accept runs on executor threads from handleNotification, and
     * onRemoved runs on the listener callback thread.
     */
    private val filter by lazy {
        NotifyFilter()
    }


    /**
     * Tags content as MUSIC under AppPackage.Music.packageName. The MUSIC type lets even empty or
     * null content through the emptiness check in sendNotificationBroadcast, which is how
     * onClientChange can signal a cleared player with "".
     */
    private fun sendMusicBroadcast(musicInfo: String?) {
        val musicInfoPair = Pair(musicInfo, NotifyType.MUSIC)
        sendNotificationBroadcast(AppPackage.Music.packageName, musicInfoPair)
    }

    /**
     * 注册 全局监听音乐播放的RemoteController
     */
    private fun registerRemoteController() {
        // Passing this as the listener routes the onClient callbacks below to this service.
        remoteController = RemoteController(ServiceLocator.context, this)
        audioManager = ServiceLocator.context.getSystemService(AUDIO_SERVICE) as AudioManager
        val isRegistered = audioManager?.registerRemoteController(remoteController)
        // isRegistered is null when audioManager is null, and the synchronization mode is only set
        // on a true result.
        if (isRegistered == true) {
            try {
                // The IllegalArgumentException is caught so that the registration result is still
                // logged.
                remoteController?.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }
        L.i(TAG, "registerRemoteController registered:$isRegistered")
    }

    /**
     * 发送来自系统的消息广播
     *
     * @param packageName 应用包名
     * @param contentPair 第一个参数为内容 第二个参数为消息类型
     */
    private fun sendNotificationBroadcast(packageName: String?, contentPair: Pair<String?, NotifyType>) {
        // Drops empty content unless the type is MUSIC. For example, ("", MUSIC) is sent, while
        // ("", other) and (null, other) are dropped.
        if (TextUtils.isEmpty(contentPair.first) && contentPair.second != NotifyType.MUSIC) {
            return
        }
        L.i(TAG, "sendNotificationBroadcast:" + contentPair.first)
        val mIntent = Intent()
        // setPackage limits delivery to this app. Receivers must read the extras "packageName",
        // "content" and "notify_type", where the type is sent as the enum's name string.
        mIntent.action = BroadcastActions.notifyAction(this)
        mIntent.setPackage(this.packageName)
        mIntent.putExtra("packageName", packageName)
        mIntent.putExtra("content", contentPair.first)
        mIntent.putExtra("notify_type", contentPair.second.name)
        sendBroadcast(mIntent)
    }

    /**
     * 重绑监听
     */
    fun rebindListener() {
        // The component is toggled first on every version, and requestRebind is added only on API
        // 24 (N) and above.
        toggleListenerComponent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(ComponentName(applicationContext, SystemNotifyService::class.java))
        }
    }

    /**
     * 切换服务组件(重绑)
     */
    private fun toggleListenerComponent() {
        val pm = packageManager
        // The order is disable then enable; reversing it would leave the listener component
        // disabled.
        pm.setComponentEnabledSetting(ComponentName(this, SystemNotifyService::class.java), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 1)
        pm.setComponentEnabledSetting(ComponentName(this, SystemNotifyService::class.java), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1)
    }

    /**
     * 取消注册 全局监听音乐播放的RemoteController
     */
    private fun unregisterRemoteController() {
        // If registration never ran, audioManager is still null and this call does nothing.
        audioManager?.unregisterRemoteController(remoteController)
    }

    override fun onBind(intent: Intent?): IBinder? {
        L.i(TAG, "onBind")
        return super.onBind(intent)
    }

    /**
     * Only clearing == true has an effect: it reports a stop and broadcasts empty MUSIC content.
     * False is only logged.
     */
    override fun onClientChange(clearing: Boolean) {
        L.i(TAG, "onClientChange: $clearing")
        if (clearing) {
            MusicReporter.reportStop()
            sendMusicBroadcast("")
        }
    }

    override fun onClientMetadataUpdate(metadataEditor: RemoteController.MetadataEditor?) {
        // The artist defaults to "" and is trimmed, while the album and title default to the
        // literal string "null". With title "T" and artist "A" the result is "T - A"; with a blank
        // artist it is just "T". A null editor gives null info, which is still broadcast because
        // the type is MUSIC.
        val artist = metadataEditor?.getString(METADATA_KEY_ARTIST, "")?.trim()
        val album = metadataEditor?.getString(METADATA_KEY_ALBUM, "null")
        val title = metadataEditor?.getString(METADATA_KEY_TITLE, "null")
        L.i(TAG, "artist: $artist, album: $album, title: $title")
        val infoStr = if (TextUtils.isEmpty(artist)) title else "$title - $artist"
        MusicReporter.reportInfo(infoStr)
        sendMusicBroadcast(infoStr)
    }

    override fun onClientPlaybackStateUpdate(state: Int) {}

    /**
     * Ignores state and position, and re-broadcasts whatever MusicReporter.currentInfo() returns.
     */
    override fun onClientPlaybackStateUpdate(state: Int, stateChangeTimeMs: Long, currentPosMs: Long, speed: Float) {
        L.i(TAG, "onClientPlaybackStateUpdate: $state")
        sendMusicBroadcast(MusicReporter.currentInfo())
    }

    override fun onClientTransportControlUpdate(transportControlFlags: Int) {}

    override fun onCreate() {
        super.onCreate()
        L.i(TAG, "SystemNotifyService onCreate")
        try {
            // Registration failures are swallowed, so the service still starts and handles
            // notifications without music metadata callbacks.
            registerRemoteController()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        L.i(TAG, "SystemNotifyService onDestroy")
        //取消注册 全局监听音乐播放的RemoteController
        unregisterRemoteController()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        L.i(TAG, "onListenerConnected")
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        L.i(TAG, "onListenerDisconnected")
        try {
            // Exceptions from rebinding, such as those from setComponentEnabledSetting, are
            // swallowed so that the disconnect callback completes.
            rebindListener()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNotificationPosted(notification: StatusBarNotification?) {
        super.onNotificationPosted(notification)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?, rankingMap: NotificationListenerService.RankingMap?) {
        val packageName = sbn?.packageName
        L.i(TAG, "packageName:$packageName, isOngoing:${sbn?.isOngoing}, isClearable:${sbn?.isClearable}")
        // The config is read here, before the handoff, so the executor task uses the values as
        // they were when the notification was posted.
        val identifierDemotionMsgFilter = tangramApi?.path("wearable:config")?.valueBoolean("identifierDemotionMsgFilter", false) ?: false
        val identifierFilterAllOngoing = tangramApi?.path("wearable:config")?.valueBoolean("identifierFilterAllOngoing", false) ?: false
        val ongoingValidPeriod = tangramApi?.path("wearable:config")?.valueLong("ongoingValidPeriod", 0L) ?: 0L
        L.i(
            TAG,
            "identifierDemotionMsgFilter:$identifierDemotionMsgFilter, identifierFilterAllOngoing:$identifierFilterAllOngoing" +
                    ", ongoingValidPeriod:$ongoingValidPeriod"
        )
        // Heavy work leaves the callback thread, and a null sbn means nothing is scheduled.
        ThreadPools.getExecutor().execute {
            sbn?.let {
                handleNotification(packageName, it, identifierDemotionMsgFilter, identifierFilterAllOngoing, ongoingValidPeriod)
            }
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        // Removals go to the same filter instance that accept consults for ongoing notifications.
        filter.onRemoved(sbn)
    }

    private fun handleNotification(
        packageName: String?, sbn: StatusBarNotification, identifierDemotionMsgFilter: Boolean, identifierFilterAllOngoing: Boolean,
        ongoingValidPeriod: Long
    ) {
        // A null package name skips all handling.
        packageName?.apply {
            // 非外卖类、非音乐类App的通知按普通消息处理
            if (!OrderAppType.isSystemPackage(this) && !MusicAppChecker.isMusicApp(this)) {
                // The return exits handleNotification. Skipping the music check loses nothing,
                // because this branch only runs for non-music apps.
                val contentPair = NotificationParser.parse(sbn) ?: return
                //对于持续型通知，未开启降级时才做过滤
                if (sbn.isOngoing && identifierDemotionMsgFilter.not()) {
                    if (identifierFilterAllOngoing) {
                        //过滤全部持续型通知
                        return
                    }
                    if (filter.accept(sbn, contentPair, ongoingValidPeriod).not()) {
                        //消息不符合通过条件时，直接return
                        return
                    }
                }
                //开始发送消息
                sendNotificationBroadcast(this, contentPair)
            }
            //如果是音乐类App，需要判断是否开始播放
            if (MusicAppChecker.isMusicApp(this)) {
                // This check is independent of isSystemPackage, so a music package reports a start
                // even when it is also a system package.
                MusicReporter.reportStart(this)
            }
        }
    }

    companion object {
        private const val TAG = "SystemNotifyService_TAG"
    }
}
