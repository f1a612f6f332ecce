package unnamed

import androidx.work.BackoffPolicy
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A work request of the project's own (WorkManager's WorkRequest has an internal constructor): its id, its work spec
 * and its tags, made by a [Builder] for one worker class.
 */
abstract class BaseWorkRequest(val id: UUID, val workSpec: WorkSpec, val tags: Set<String>) {

    abstract class Builder<B : Builder<B, W>, W : BaseWorkRequest>(workerClass: Class<out ListenableWorker>) {
        private val id: UUID = UUID.randomUUID()
        private val workSpec = WorkSpec(id.toString(), workerClass.name)
        private val tags = mutableSetOf(workerClass.name)
        private var backoffCriteriaSet = false

        fun getId(): UUID = id

        fun getWorkSpec(): WorkSpec = workSpec

        fun getTags(): Set<String> = tags

        fun isBackoffCriteriaSet(): Boolean = backoffCriteriaSet

        /** How a failed run is retried. */
        fun setBackoffCriteria(policy: BackoffPolicy, delay: Long, unit: TimeUnit): B {
            backoffCriteriaSet = true
            workSpec.backoffPolicy = policy
            workSpec.setBackoffDelayDuration(unit.toMillis(delay))
            return getThis()
        }

        abstract fun getThis(): B

        abstract fun buildInternal(): W

        fun build(): W = buildInternal()
    }
}
