/*
 * Verifies that the host container can run what the IDE project needs. check stores the builder
 * and callback in fields, asks JsonRPC2 for basic params with this object as the reply handler,
 * and returns WAITING, so those fields must be set before the request goes out. onSuccess records
 * the widget flag, then runs checkKits and checkJssdkVersion in that order, and the first failure
 * is reported and stops the chain. checkJssdkVersion may answer at once, or it may start a jssdk
 * fetch whose lambda later calls next or reports an error through the same fields.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult
import com.zenlanex.smart.gzlminiapp.core.version.GZLMiniAppVersion
import com.zenlanex.smart.gzlminiapp.ide.bean.GZLIDEBasicParamsBean
import com.zenlanex.smart.gzlminiapp.ide.callback.IGZLRPCCallback
import com.zenlanex.smart.gzlminiapp.ide.impl.JsonRPC2
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Asks the IDE for basic params over RPC, compares kit versions and then the jssdk version, and
 * goes on to the next check only if both pass.
 */
class IdeaVersionCompareCheck : BaseCheck(), IGZLRPCCallback<GZLIDEBasicParamsBean> {

    private var resultCallback: IGZLResultCallback<GZLCheckResult<Any>>? = null
    private var builder: BackTracker.Builder? = null

    /**
     * Returns a finished result, or, when it starts a fetch, a failure whose data is true so that
     * onSuccess waits instead of reporting. Status -1 fails at once, status 2 compares against the
     * stored local version, and any other status fetches first.
     */
    private fun checkJssdkVersion(jssdkVersion: String): GZLCheckResult<Boolean> {
        if (jssdkVersion.isEmpty()) {
            return GZLCheckResult(false, "10001", "get jssdk version fail")
        }

        when (VersionTypeUtils.getStatus()) {
            -1 -> {
                return GZLCheckResult(false, "10001", "jssdk download failed")
            }
            2 -> {
                val curVersion = VersionTypeUtils.getLocalVersion()?:""
                if (curVersion.isEmpty()) {
                    return GZLCheckResult(false, "10001", "jssdk version is empty")
                }
                // The comparison alone sets success; the code and message stay attached even when
                // it passes.
                return GZLCheckResult(isVersionNewer(jssdkVersion, curVersion), "10001", "jssdk version not match")
            }
            else -> {
                VersionTypeUtils.fetchJssdk { result ->
                    if (result?.isSuccess == true) {
                        val fetchedVersion = VersionTypeUtils.getLocalVersion()?:""
                        if (fetchedVersion.isNotEmpty() && isVersionNewer(jssdkVersion, fetchedVersion)) {
                            next(builder, resultCallback)
                        } else {
                            resultCallback?.onResult(GZLCheckResult(false, "10001", "jssdk version not match"))
                        }
                    } else {
                        resultCallback?.onResult(
                            GZLCheckResult(
                                result?.isSuccess == true,
                                result?.errorCode,
                                result?.errorMessage
                            )
                        )
                    }
                }
                // Marks the result as pending: it is a failure carrying data true, and the fetch
                // lambda above delivers the real outcome.
                return GZLCheckResult(false, true)
            }
        }
    }

    /**
     * Argument order matters: the current version goes first, and the result is true only when
     * VersionComparator.compare returns exactly 1 for (curVersion, targetVersion).
     */
    private fun isVersionNewer(targetVersion: String, curVersion: String): Boolean {
        return 1 == VersionComparator.compare(curVersion, targetVersion)
    }

    /**
     * Compares every kit the IDE requires, except the host's own kit under either naming, with the
     * container's kit versions. It fails on the first kit whose container version compares as -1
     * against the required one.
     */
    private fun checkKits(kits: Map<String, String>): GZLCheckResult<Any> {
        val containerKits = GZLMiniAppVersion.getContainerKits()
        val tmpKit = HashMap<String, String>()
        containerKits.forEach {
            // Names are normalized by dropping hyphens and lowercasing, so Base-Kit and basekit
            // match; the IDE kit names are normalized the same way at lookup.
            tmpKit[it.key.replace("-", "").lowercase()] = it.value
        }
        // LinkedHashMap keeps the IDE's order, so the kit that is reported is the first failing
        // one in that order.
        val tmpRPC = LinkedHashMap<String, String>()
        tmpRPC.putAll(kits)
        tmpRPC.remove(KitNameHolder.getKitName() + "Kit")
        tmpRPC.remove(KitNameHolder.getKitId() + "-kit")
        tmpRPC.forEach {
            try {
                if (VersionComparator.compare(
                        tmpKit[it.key.replace("-", "").lowercase()],
                        it.value
                    ) == -1
                ) {
                    val i18nLog = String.format(
                        MiniAppUtils.getContext().resources.getString(R.string.gzl_ide_kit_match_error),
                        it.key, it.value
                    )
                    Logger.debug(ContextHolder.getTag(), i18nLog)
                    return GZLCheckResult(false, i18nLog)
                }
            } catch (e: Exception) {
                val i18nLog = String.format(
                    MiniAppUtils.getContext().resources.getString(R.string.gzl_ide_kit_match_error), it.key, it.value
                )
                Logger.debug(ContextHolder.getTag(), i18nLog)
                return GZLCheckResult(false, i18nLog)
            }
        }
        return GZLCheckResult(true)
    }


    override fun check(
        builder: BackTracker.Builder?,
        callback: IGZLResultCallback<GZLCheckResult<Any>>?
    ): CheckState {
        Logger.verbose(ContextHolder.getTag() + " IdeaVersionCompareCheck", " start IdeaVersionCompareCheck...")
        this.resultCallback = callback
        this.builder = builder
        JsonRPC2.requestBasicParams(this)
        return CheckState.WAITING
    }

    override fun onFail(msg: String) {
        Logger.debug(ContextHolder.getTag(), msg)
        resultCallback?.onResult(GZLCheckResult(false, "10001", msg))
    }

    override fun onSuccess(result: GZLIDEBasicParamsBean?) {
        if (result != null) {
            // Set before the checks, so the flag is recorded even when a check fails.
            builder?.setWidget(result.isWidget)
            val kitCompare = checkKits(result.kits?:emptyMap())
            if(!kitCompare.isSuccess) {
                Logger.error(ContextHolder.getTag() + " IdeaVersionCompareCheck", " KIT compare error")
                resultCallback?.onResult(kitCompare)
                return
            }
            val jssdkCompare = checkJssdkVersion(result.jssdkVersion?:"")
            // A failure with data true is the pending-fetch marker from checkJssdkVersion, so only
            // a failure without that marker is reported here.
            if(!jssdkCompare.isSuccess&& jssdkCompare.data!=true) {
                Logger.error(ContextHolder.getTag() + " IdeaVersionCompareCheck", "framework compare error")
                resultCallback?.onResult(GZLCheckResult(jssdkCompare.isSuccess, jssdkCompare.errorMessage))
                return
            }
            // The pending fetch continues the chain or reports the result itself.
            if (!jssdkCompare.isSuccess) {
                return
            }
            Logger.info(ContextHolder.getTag() + " IdeaVersionCompareCheck", "rpc onSuccess")
            next(builder, resultCallback)
        } else {
            resultCallback?.onResult(GZLCheckResult(false, "10001", "get basic params fail"))
        }
    }
}
