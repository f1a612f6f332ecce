package unnamed

/** Times the device list's first showing, from the page's start. */
internal class DefaultTraceRecorder : PageCountTracker("device-list")
