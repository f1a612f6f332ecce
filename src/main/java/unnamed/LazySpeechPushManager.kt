package unnamed

import android.content.Context
import androidx.annotation.RequiresApi
import com.calverex.smart.speechpush.manager.ISpeechPushManager

object LazySpeechPushManager : ISpeechPushManager {
    /**
     * The implementation is created on first access, so the first initialize call creates it.
     */
    private val serviceLazy by lazy {
       SpeechPushManagerImpl()
    }
    private val service get() = serviceLazy

    @RequiresApi
    fun initialize(context: Context) {
        service.startService(context)
    }
}
