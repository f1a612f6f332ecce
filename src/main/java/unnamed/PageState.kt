package unnamed

/** Where a container's page is: drawn first, render finished, or failed. */
enum class PageState {
    PAGE_DRAW_FINISH,
    PAGE_RENDER_FINISH,
    PAGE_FAILURE
}
