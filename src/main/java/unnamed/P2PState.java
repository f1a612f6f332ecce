package unnamed;

/**
 * The P2P steps of a multi-camera view whose outcome OnMultiP2PListener.onP2PStateChanged tells:
 * the session's connection and the preview.
 */
public enum P2PState {
    CONNECT, PREVIEW
}
