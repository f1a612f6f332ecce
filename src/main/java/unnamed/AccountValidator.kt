package unnamed

import android.util.Patterns

/**
 * Format checks on the account a user types: a phone number (digits, an optional leading "+",
 * 5 to 20 digits) or an e-mail address.
 */
object AccountValidator {
    private val PHONE = Regex("^\\+?[0-9]{5,20}$")

    @JvmStatic
    fun isValidPhone(account: String?): Boolean {
        return !account.isNullOrEmpty() && PHONE.matches(account)
    }

    @JvmStatic
    fun isValidEmail(account: String?): Boolean {
        return !account.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(account).matches()
    }
}
