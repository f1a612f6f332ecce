package unnamed

/**
 * Base of the proxies a container makes to stand one provider for several
 * (DpcContainer.createMultiProviderProxy).
 */
abstract class BaseProviderAdapter
