/*
 * Adds nothing to BaseProvider and keeps its constructor protected.
 */
package unnamed

class DefaultBase protected constructor() : BaseProvider()
