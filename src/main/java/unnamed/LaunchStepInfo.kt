package unnamed

/**
 * One launch's checks: the chain of launch steps (BackTracker) the loading launcher runs. The
 * first commit's steps (MiniAppLaunchStep, UniqueCodeCheckStep, PreviewCheckStep,
 * MiniAppComplianceChecker) are joined here as they come into the build; with none, there is no
 * checker and the launch waits for none.
 */
class LaunchStepInfo {
    val checker: BackTracker? = null
}
