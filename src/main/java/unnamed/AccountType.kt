package unnamed

/**
 * What an account input field holds; it picks the field's icon, label and input type.
 */
enum class AccountType {
    EMAIL,
    MOBILE,
    EMAIL_AND_MOBILE,
    LOGIN_ACCOUNT,
    LOGIN_PASSWORD
}
