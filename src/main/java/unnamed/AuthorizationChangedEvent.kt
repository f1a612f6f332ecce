package unnamed

/** Posted on the app's event bus once the user's privacy authorizations were changed and saved. */
class AuthorizationChangedEvent
