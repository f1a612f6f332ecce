/*
 * Adjusts a WorkSpec for the running API level: below 26, specs needing battery-not-low or
 * storage-not-low are rerouted through ConstraintTrackingWorker, which receives the real worker's
 * class name in its input.
 */
package unnamed

import android.os.Build
import androidx.work.Data
import androidx.work.impl.Scheduler
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker

fun wrapWithConstraintWorker(workSpec: WorkSpec): WorkSpec {
    var spec = workSpec
    val constraints = workSpec.constraints
    val workerClassName = workSpec.workerClassName
    val isWrapped =
        workerClassName == ConstraintTrackingWorker::class.java.name
    // Only wrap if constraint tracking is required for this WorkSpec.
    val needsTracking = !isWrapped && (
        constraints.requiresBatteryNotLow() ||
        constraints.requiresStorageNotLow())
    // The copy keeps the original input and adds the real class name under the tracking worker's
    // argument key; isWrapped stops a spec from being wrapped twice.
    if (needsTracking) {
        val dataBuilder = Data.Builder()
            .putAll(workSpec.input)
            .putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName)
        val inputData = dataBuilder.build()
        spec =
            workSpec.copy(
                workerClassName = ConstraintTrackingWorker::class.java.name,
                input = inputData,
            )
    }
    return spec
}

fun fixWorkSpecForApi(
    schedulers: List<Scheduler>,
    workSpec: WorkSpec,
): WorkSpec {
    return if (Build.VERSION.SDK_INT >= 26) workSpec else wrapWithConstraintWorker(workSpec)
}
