package unnamed

/** Posted when a system permission may have changed, so the permission settings read it again. */
class PermissionRefreshEvent
