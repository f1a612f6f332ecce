package unnamed

/** What the activation chain's links hand on (ChainInterceptor.forward); no line reads a member of it. */
class ChainRequest
