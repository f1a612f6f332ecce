package unnamed

/** Base of the providers; a subclass decides who may create it. */
abstract class BaseProvider
