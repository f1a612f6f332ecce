package unnamed

/** Posted once the user has bound an e-mail address to the account. */
class BindEmailEvent
