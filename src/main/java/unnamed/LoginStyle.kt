package unnamed

/**
 * The look of the login screens: LOGIN1 is the default layout set, the others its variants.
 */
enum class LoginStyle {
    LOGIN1,
    LOGIN1_NEWLOGIN,
    LOGIN2,
    LOGIN3
}
