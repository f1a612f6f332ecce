package unnamed

/** Posted on the SDK event bus when the user's personal information (name, avatar) changed. */
class PersonalInfoEvent
