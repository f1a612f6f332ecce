package unnamed

/** The kinds of package a mini app unpacks: its own, or a hosted function mini app's. */
enum class PackageType(val dirName: String) {
    MINIAPP("miniapp"),
    FUNCTIONAL("functional")
}
