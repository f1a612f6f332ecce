package unnamed

import java.io.Serializable

/** Base of the plain state holders that screens keep and hand on. */
abstract class BaseEntity : Serializable
