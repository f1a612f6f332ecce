package unnamed

/** Runs blocks on the main thread, always posted (also from the main thread itself). */
object MainThreadPoster {

    fun post(block: () -> Unit) = MainThreadRunner.post(block)
}
