package unnamed

import com.calverex.sdk.security.enums.ModeType

/**
 * An arm event that ArmedModeActions' hub posts to the mode buttons (ArmedHomeView posts them as its arm session
 * drives it): arming (with the run's count and total), disarming, the end of a run, a reset, an empty state and an
 * error.
 */
abstract class ArmedEvent {
    class CountdownEvent : ArmedEvent()

    class ErrorEvent : ArmedEvent()

    class DisarmEvent : ArmedEvent()

    class ResetEvent : ArmedEvent()

    class AlarmEvent(val mode: ModeType, val currentCount: Int, val totalCount: Int) : ArmedEvent()

    class ProgressEvent(val mode: ModeType, val currentCount: Int, val totalCount: Int) : ArmedEvent()
}
