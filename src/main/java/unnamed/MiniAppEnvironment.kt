package unnamed

import com.zenlanex.smart.gzlminiapp.ide.impl.IDEJSBridge

/**
 * The environment a mini app runs in while the developer IDE debugs it; the IDE's handlers are
 * handed it. Its script bridge keeps the pages' React Native listeners.
 */
open class MiniAppEnvironment {
    open val jsBridge: IDEJSBridge? = null
}
