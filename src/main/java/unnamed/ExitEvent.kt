package unnamed

/** The event that tells the maintenance pages (RefreshMaintenanceEvent) to refresh; nothing in the tree posts one yet. */
class ExitEvent
