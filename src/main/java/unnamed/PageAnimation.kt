package unnamed

/** How a mini app page comes in: pushed (navigateTo), the mini app's first page, replacing the pages (reLaunch), or at once (none: a page reopened from the cache). */
enum class PageAnimation {
    none,
    navigatorTo,
    openMiniApp,
    reLaunch
}
