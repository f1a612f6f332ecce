package unnamed

/** Where an intelligence card may show. */
enum class EntryType {
    ENTRY_TYPE_HOME_BANNER_CARDS
}

/**
 * Whether a card's entrance shows in a place. No caller tells a rule that hides one, so every
 * entrance shows (the plainest rule).
 */
class CardEntranceChecker private constructor() {
    fun isEntranceVisible(type: EntryType, entranceMark: String): Boolean = true

    companion object {
        private val instance = CardEntranceChecker()

        @JvmStatic
        fun getInstance(): CardEntranceChecker = instance
    }
}
