package unnamed

/**
 * Hides the middle of an account for display: "13812345678" becomes "138****5678",
 * "alice@example.com" becomes "al***@example.com". Short or empty values come back unchanged.
 */
object UsernameMasker {
    @JvmStatic
    fun mask(account: String?): String? {
        if (account.isNullOrEmpty()) return account
        val at = account.indexOf('@')
        if (at > 0) {
            val keep = minOf(2, at)
            return account.substring(0, keep) + "***" + account.substring(at)
        }
        if (account.length < 7) return account
        return account.substring(0, 3) + "****" + account.substring(account.length - 4)
    }
}
