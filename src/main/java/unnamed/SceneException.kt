/*
 * Exception subclass for scene errors that carries only a message.
 */
package unnamed

class SceneException(message: String) : Exception(message)
