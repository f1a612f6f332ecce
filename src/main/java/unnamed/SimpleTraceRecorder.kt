package unnamed

/** Times a plain reload of the device list. */
internal class SimpleTraceRecorder : PageCountTracker("device-list-refresh")
