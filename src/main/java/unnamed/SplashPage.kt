package unnamed

/** Marks the start-up (splash) page: the privacy dialog offers its region's extra choices only there. */
interface SplashPage
