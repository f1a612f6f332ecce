package unnamed

/** A device group was dissolved. */
class GroupDissolvedEvent(val groupId: Long)
