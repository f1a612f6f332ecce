package unnamed

/** The LINE sign-in's set-up, as the account page hands it to the LINE sign-in kit. */
class LineLoginConfig private constructor() {
    companion object {
        @JvmStatic
        fun create(): LineLoginConfig = LineLoginConfig()
    }
}
