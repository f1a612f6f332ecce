package unnamed

/** The face recognition page's kinds: the camera recognises faces itself (FACE), the cloud's service does (SERVICE), both (ALL), neither (NONE). */
object FaceRecognitionConstants {
    enum class RecognitionState {
        ALL, SERVICE, FACE, NONE
    }
}
