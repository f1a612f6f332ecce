package unnamed

/** A social login request: the platform type (e.g. "social_google"), its sign-in token and the user's country code. */
class SocialLoginBean(val type: String, val token: String?, val countryCode: String?)
