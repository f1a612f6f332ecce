package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment

/**
 * An environment a developer tool runs a mini app in: the IDE's environment (MiniAppHost's) that
 * is also the mini app's JavaScript environment, which the mini app switches to.
 */
abstract class ToolEnvironment : MiniAppEnvironment(), IServiceJSEnvironment<Any?, Any?>
