package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Asks the platform's TopicsManager for the topics; a subclass builds the platform request. With
 * no manager (no Topics service on the device) there are no topics.
 */
abstract class TopicsClientBase(private val mTopicsManager: TopicsManager?) : TopicsManagerDelegate() {

    abstract fun buildRequest(request: TopicsRequest): GetTopicsRequest

    override suspend fun getTopics(request: TopicsRequest): TopicList {
        val manager = mTopicsManager ?: return TopicList(emptyList())
        val response = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            manager.getTopics(
                buildRequest(request),
                Runnable::run,
                object : OutcomeReceiver<GetTopicsResponse, Exception> {
                    override fun onResult(result: GetTopicsResponse) = cont.resume(result)
                    override fun onError(error: Exception) = cont.resumeWithException(error)
                }
            )
        }
        return TopicList(response.topics.map { TopicItem(it.taxonomyVersion, it.modelVersion, it.topicId) })
    }
}
