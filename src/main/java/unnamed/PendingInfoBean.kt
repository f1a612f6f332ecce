package unnamed

/**
 * Home invitations the user has not answered: [first] as owner, [second] as admin.
 */
class PendingInfoBean(val first: PendingCount?, val second: PendingCount?) {
    class PendingCount(val count: Int)
}
