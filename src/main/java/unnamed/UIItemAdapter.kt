package unnamed

/** The dark mode page's list adapter: the delegate list's adapter (setUp, setData). */
typealias UIItemAdapter = DelegateAdapter
