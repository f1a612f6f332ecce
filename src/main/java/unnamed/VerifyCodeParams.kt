package unnamed

/**
 * Where a verification code goes: the account (e-mail or phone number) and its country code;
 * sid is the session of a logged-in user who asks for it, or null.
 */
class VerifyCodeParams(val sid: String?, val account: String?, val countryCode: String?)
