/*
 * Declares an abstract scene state that adds no members to BaseCoroutineState.
 */
package unnamed

abstract class BaseSceneState : BaseCoroutineState()
