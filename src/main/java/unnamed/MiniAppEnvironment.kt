package unnamed

/**
 * The environment a mini app runs in while the developer IDE debugs it; the IDE's handlers are
 * handed it. No handler in the tree reads a member of it.
 */
open class MiniAppEnvironment
