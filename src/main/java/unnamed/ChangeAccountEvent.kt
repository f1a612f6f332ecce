package unnamed

/**
 * Posted on the SDK event bus once the user's phone number or e-mail address was changed.
 */
class ChangeAccountEvent
