package unnamed

/**
 * What a verification code is sent for; [type] is the login kit's code type.
 */
enum class VerifyCodeType(val type: Int) {
    REGISTER(1),
    LOGIN(2),
    RESET_PASSWORD(3),
    BIND(4);

    companion object {
        /**
         * The code a login page's viewType needs: 0 registers, 3 and 7 bind an account to the
         * user (complete information), every other type changes or resets a password.
         */
        @JvmStatic
        fun fromViewType(viewType: Int): VerifyCodeType = when (viewType) {
            0 -> REGISTER
            3, 7 -> BIND
            else -> RESET_PASSWORD
        }
    }
}
