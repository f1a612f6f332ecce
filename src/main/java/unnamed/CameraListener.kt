package unnamed

/** A listener of an SKT camera (ISktCamera.subscribe/unsubscribe); no line of the tree names a member. */
interface CameraListener
