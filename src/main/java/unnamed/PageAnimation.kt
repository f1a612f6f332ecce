package unnamed

/** How a mini app page comes in: pushed (navigateTo), the mini app's first page, or replacing the pages (reLaunch). */
enum class PageAnimation {
    navigatorTo,
    openMiniApp,
    reLaunch
}
