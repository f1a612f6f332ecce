package unnamed

/** The card adapters' holder, under the name GateWayCardAdapter gives it. */
typealias CardViewHolder<T> = BaseCardHolder<T>
