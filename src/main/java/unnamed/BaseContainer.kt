package unnamed

/** Base of the page and view containers. */
abstract class BaseContainer
