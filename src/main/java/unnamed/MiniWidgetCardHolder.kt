package unnamed

/** The mini-program widget card's holder type: a home card holder. */
typealias MiniWidgetCardHolder<T> = BaseCardHolder<T>
