package unnamed

/** Another name of ListenerRegistry, under which the minor data's event handler is reached. */
typealias ListenerManager<T> = ListenerRegistry<T>
