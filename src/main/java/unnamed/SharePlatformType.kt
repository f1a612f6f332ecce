package unnamed

/** The share platforms the share panel offers; [type] is the name the panel's config uses. */
enum class SharePlatformType(val type: String) {
    TIKTOK("tiktok"),
    OTHER("other")
}
