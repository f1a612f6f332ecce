package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * The launch checks of a mini app that a page hosts itself (GZLThirdPartyFragment): the chain head
 * of LaunchStepInfo's steps (the unique code's config, a preview version's info, the compliance
 * switch) without its last step, CheckLauncher, since the hosting page loads the mini app itself.
 */
class MiniAppChecker : BackTracker() {
    init {
        setNext(MiniAppLaunchStep()).setNext(PreviewCheckStep()).setNext(MiniAppComplianceChecker())
    }

    override fun check(builder: Builder, callback: IGZLResultCallback<GZLCheckResult<*>>?): CheckState =
        next(builder, callback)
}
