package unnamed

import android.adservices.topics.GetTopicsRequest

/** The platform's Topics request builder. */
object TopicsRequestBuilder {
    @JvmStatic
    fun createBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()
}
