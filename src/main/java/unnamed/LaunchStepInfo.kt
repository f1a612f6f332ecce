package unnamed

/**
 * One launch's checks: the chain of launch steps (BackTracker) the loading launcher runs from its
 * head: the unique code's config (MiniAppLaunchStep), a preview version's info (PreviewCheckStep),
 * the compliance switch (MiniAppComplianceChecker), then the launch of its page (CheckLauncher).
 */
class LaunchStepInfo {
    val checker: BackTracker? = object : BackTracker() {
        override fun check(builder: Builder, callback: com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback<com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult<*>>?): CheckState =
            next(builder, callback)
    }.also {
        it.setNext(MiniAppLaunchStep()).setNext(PreviewCheckStep()).setNext(MiniAppComplianceChecker()).setNext(CheckLauncher())
    }
}
