package unnamed

/** The camera card module's card made with the page's activity: the large camera card. */
typealias ActivityCardHandler = HomeProLargeCameraCard
