package unnamed;

/**
 * The voice-assistant whose binding or authorization page is being shown; a customized page
 * service can give each its own texts and images.
 */
public enum PageType {
    GOOGLE_HOME,
    AMAZON_ALEXA
}
