/*
 * Adapts an app-level TopicsRequest to the platform Topics API. It gets TopicsManager from the
 * context and copies the ads SDK name and observation flag into a GetTopicsRequest.
 */
package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

/**
 * Lint checks are suppressed here, so callers must ensure the Topics API exists on the running
 * device.
 */
@SuppressLint(
    "NewApi",
    "ClassVerificationFailure"
)
class TopicsClient(context: Context) : TopicsClientBase(
    context.getSystemService(TopicsManager::class.java)
)
{

    /**
     * Only adsSdkName and shouldRecordObservation are carried over; any other request fields are
     * not set.
     */
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestBuilder.createBuilder()
                .setAdsSdkName(request.adsSdkName)
                .setShouldRecordObservation(request.shouldRecordObservation)
                .build()
    }
}
