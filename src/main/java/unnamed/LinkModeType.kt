package unnamed

/** A pairing's link mode: the first commit's ConnectionMode (the "config_mode" numbers the pages pass). */
typealias LinkModeType = ConnectionMode
