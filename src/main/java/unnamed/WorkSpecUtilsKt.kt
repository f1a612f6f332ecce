package unnamed

import android.os.Build
import androidx.work.Data
import androidx.work.impl.Scheduler
import androidx.work.impl.workers.ConstraintTrackingWorker

/**
 * Swaps the worker for ConstraintTrackingWorker and keeps the real class name in the input data
 * under the argument key. A spec whose worker is already ConstraintTrackingWorker is never wrapped
 * twice.
 */
fun wrapWithConstraintWorker(workSpec: scf): scf {
    var spec = workSpec
    val constraints = workSpec.j
    val workerClassName = workSpec.c
    val isWrapped =
        workerClassName == ConstraintTrackingWorker::class.java.name
    // Only wrap if constraint tracking is required for this WorkSpec.
    val needsTracking = !isWrapped && (
        constraints.f() ||
        constraints.i())
    if (needsTracking) {
        val dataBuilder = Data.Builder()
            .putAll(workSpec.e)
            .putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName)
        val inputData = dataBuilder.build()
        spec =
            workSpec.e(
                c = ConstraintTrackingWorker::class.java.name,
                e = inputData,
            )
    }
    return spec
}

fun fixWorkSpecForApi(
    schedulers: List<Scheduler>,
    workSpec: scf,
): scf {
    // From API 26 the spec is returned unchanged; below that it may be wrapped.
    return if (Build.VERSION.SDK_INT >= 26) workSpec else wrapWithConstraintWorker(workSpec)
}
