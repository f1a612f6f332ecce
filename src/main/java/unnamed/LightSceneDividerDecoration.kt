package unnamed

/** The light scene location list's row gap: the lists' divider decoration. */
typealias LightSceneDividerDecoration = ListDividerDecoration
