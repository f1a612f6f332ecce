package unnamed

import com.zenlanex.smart.gzlminiapp.core.check.IStepInfo

/** The launch under way: its checks, and the view (the loading page's debug line) told of each step. */
object StepInfoManager {
    @Volatile
    private var stepInfo: LaunchStepInfo? = null

    @Volatile
    private var stepListener: IStepInfo? = null

    @JvmStatic
    fun setStepInfo(info: LaunchStepInfo?) {
        stepInfo = info
    }

    @JvmStatic
    fun getChecker(): BackTracker? = stepInfo?.checker

    @JvmStatic
    fun getBackTracker(): BackTracker? = stepInfo?.checker

    @JvmStatic
    fun registerStepInfo(listener: IStepInfo?) {
        stepListener = listener
    }

    @JvmStatic
    fun report(info: String) {
        stepListener?.onStepInfo(info)
    }
}
