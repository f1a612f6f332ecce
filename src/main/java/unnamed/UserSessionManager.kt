package unnamed

/**
 * The signed-in user's session as the door lock router sees it (global_user_event): a sign-in or a
 * sign-out ends the last user's session, and with it the picture rotations cached for that user's
 * cameras. Our reading: no line tells more of what the session keeps.
 */
class UserSessionManager private constructor() {
    fun onLogin() {
        RotationCache.instance.clear()
    }

    fun onLogout() {
        RotationCache.instance.clear()
    }

    companion object {
        @JvmField
        val instance = UserSessionManager()
    }
}
