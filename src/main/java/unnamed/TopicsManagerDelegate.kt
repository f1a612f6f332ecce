package unnamed

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build

/** The device's ad topics for an ads SDK, on the platform's Topics API. */
abstract class TopicsManagerDelegate {

    abstract suspend fun getTopics(request: TopicsRequest): TopicList

    companion object {
        /** The Topics client of this device, or null where the platform has no Topics service. */
        @JvmStatic
        fun from(context: Context): TopicsManagerDelegate? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE &&
                context.getSystemService(TopicsManager::class.java) != null
            ) TopicsClient(context) else null
    }
}
