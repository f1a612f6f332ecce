package unnamed

/**
 * The shared data source of a container's pager: the PageCallbackHolder that the container and
 * the providers on its pages (device list, room tabs) reach the ViewPager2 and its callbacks by.
 */
class DataSourceType : ShareDataSourceSupplier<PageCallbackHolder, String>() {

    override fun create(): PageCallbackHolder = PageCallbackHolder()
}
