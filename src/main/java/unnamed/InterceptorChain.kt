package unnamed

import com.zenlanex.smart.gzlminiapp.core.view.nativator.INavigatorInterceptor

/** Runs a navigation through its interceptors in order; each one goes on with proceed or ends it. */
class InterceptorChain(
    private val interceptors: List<INavigatorInterceptor>,
    private var request: NavigationRequest,
    private val index: Int = 0
) {
    fun request(): NavigationRequest = request

    fun proceed(request: NavigationRequest) {
        if (index >= interceptors.size) return
        interceptors[index].intercept(InterceptorChain(interceptors, request, index + 1))
    }
}
