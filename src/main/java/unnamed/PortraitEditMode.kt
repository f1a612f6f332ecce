package unnamed

/** How the user's avatar is changed: a photo from the album, one of the default icons, or not at all. */
enum class PortraitEditMode {
    TAKE_PHOTO,
    DEFAULT_ICON,
    DISABLE
}
