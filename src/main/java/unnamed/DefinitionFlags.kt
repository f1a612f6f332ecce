package unnamed

// Flag value for each definition key
var qualityFlags = mapOf(
    "ss" to 1,
    "normal" to (1 shl 1),
    "hd" to (1 shl 2),
    "ud" to (1 shl 3),
    "ssp" to (1 shl 4),
    "auto" to (1 shl 5),
    "audio" to 0xffff
)
    /**
     * Only this file can reassign the map. "audio" is 0xffff, so it includes every other
     * definition's bit.
     */
    private set
