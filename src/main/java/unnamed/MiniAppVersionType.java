package unnamed;

/** Which version of a mini program opens: the released one, a preview (experience) or a development build. */
public enum MiniAppVersionType {
    VERSION_RELEASE,
    VERSION_PREVIEW,
    VERSION_DEVELOP
}
