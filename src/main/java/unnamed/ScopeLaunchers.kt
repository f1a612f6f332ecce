package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts [block] in the scope; a page's lifecycle scope runs it only while the page is started. */
fun CoroutineScope.launchWhenActive(block: suspend CoroutineScope.() -> Unit): Job =
    if (this is LifecycleCoroutineScope) launchWhenStarted(block) else launch(block = block)

/** Starts [block] in the scope, for as long as the scope lives. */
fun CoroutineScope.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)
