package unnamed

/**
 * The failure of a login call when no login kit service is registered to answer it.
 */
class ApiUnavailableError : LoginError("API_UNAVAILABLE", "login service unavailable")
