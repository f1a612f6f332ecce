package unnamed

/** The account page's nested row lists' adapter: the delegate list's adapter (bind, setItems). */
typealias UIListAdapter = DelegateAdapter
