package unnamed

/** A home card's holder whose data is any value: the card holder base with no data type. */
typealias BaseCardViewHolder = BaseCardHolder<Any?>
