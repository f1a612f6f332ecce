package unnamed

/** A page's holder of its listeners; the profile page makes one and adds none. */
class ListenerHolder
