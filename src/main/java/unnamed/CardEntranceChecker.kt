package unnamed

/** Where an intelligence card may show. */
enum class EntryType {
    ENTRY_TYPE_HOME_BANNER_CARDS,
    ENTRY_TYPE_INTELLIGENCE_TAB_CARDS,
    ENTRY_TYPE_FIXED,
    ENTRY_TYPE_MORE_SERVICES_CARDS,
    ENTRY_TYPE_ANY_CUSTOM_MINI_APP_CARDS
}

/**
 * Whether a card's entrance shows in a place. No caller tells a rule that hides one, so every
 * entrance shows (the plainest rule).
 */
class CardEntranceChecker private constructor() {
    fun isEntranceVisible(type: EntryType, entranceMark: String?): Boolean = true

    fun isEntryEnabled(type: EntryType, entranceMark: String?): Boolean = isEntranceVisible(type, entranceMark)

    companion object {
        private val instance = CardEntranceChecker()

        @JvmStatic
        fun getInstance(): CardEntranceChecker = instance
    }
}
