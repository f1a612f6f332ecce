/*
 * Base for a singly linked chain in which each interceptor passes requests or proceed signals to
 * an optional successor.
 */
package unnamed

import com.calverex.smart.activator.core.kit.active.chains.IInterface

abstract class ChainInterceptor : IInterface {
    private var next: ChainInterceptor? = null

    fun forward(request: ChainRequest) {
        // With no successor set, the call stops here.
        next?.handleRequest(request)
    }

    fun proceedToNext() {
        next?.proceed()
    }

    open fun proceed() {
        proceedToNext()
    }

    fun setNext(next: ChainInterceptor) {
        this.next = next
    }
}
