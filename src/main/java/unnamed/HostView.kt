package unnamed

/** A view that hosts child components and shares its view settings with them. */
interface HostView {
    val helper: ViewConfig
}
