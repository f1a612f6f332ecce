package unnamed

import com.calverex.smart.dpcore.container.base.IContainer

/**
 * What the providers and plugins of a container are handed in onCreate: the container seen only
 * through IContainer.
 */
class ContainerProxy(container: DpcContainer) : IContainer by container
