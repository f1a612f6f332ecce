package unnamed

/** What ISktCamera.createTask makes a camera task from; no line of the tree reads a member. */
class CameraParams
