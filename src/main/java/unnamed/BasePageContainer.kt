/*
 * Abstract subclass of BaseContainer that declares no members of its own.
 */
package unnamed

abstract class BasePageContainer: BaseContainer() {
}
