/*
 * Attaches a PanelAIAgentFragment, tagged aiAgent, to each registered AddOnBinding once product AI
 * info arrives. f registers a binding, attaches a fragment at once if info is cached, then starts
 * the flow. c requests info by product id, b unregisters a binding, and e releases the request. A
 * result with no projects and no float project is ignored; a usable result is cached for later
 * bindings. a and d store flags and push changes to existing fragments, and attachFragment applies
 * the stored flags to new ones.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.panel.common.ai.PanelAIAgentFragment
import com.calverex.smart.panel.common.ai.ProductAIInfoBean
import com.calverex.smart.panel.common.api.addon.AIAgentAddOn

/**
 * 单独的AIAgentAddOn实现
 */
class PanelAiAgentAddOn : AIAgentAddOn {
    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val addOnBindings = mutableListOf<AddOnBinding>()

    private val business: ProductAiInfoRequest by lazy {
        ProductAiInfoRequest()
    }

    private var lastAiInfo: ProductAIInfoBean? = null

    /**
     * enabled keeps the last pull-down-disabled value and visible keeps the last floating-disabled
     * value; both start false.
     */
    private var enabled: Boolean = false
    private var visible: Boolean = false

    @MainThread
    private fun attachFragment(addOnBinding: AddOnBinding, aiAgentInfo: ProductAIInfoBean) {
        val fragment = PanelAIAgentFragment.newInstance(addOnBinding.context, aiAgentInfo).apply {
            setPullDownDisabled(enabled)
            setFloatingDisabled(visible)
        }
        addOnBinding.addFragment(fragment, PANEL_AI_AGENT_FRAGMENT_TAG)
    }

    private fun fetchAiInfo(pid: String) {
        // Both callbacks end in handleAiAgentsResult. A failure passes null, which leaves the
        // cache and the attached fragments unchanged.
        business.fetchProductAiInfo(pid, object : Business.ResultListener<ProductAIInfoBean> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                productAIInfoBean: ProductAIInfoBean?,
                s: String?
            ) {
                handleAiAgentsResult(null)
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                productAIInfoBean: ProductAIInfoBean?,
                s: String?
            ) {
                handleAiAgentsResult(productAIInfoBean)
            }

        })
    }

    @MainThread
    private fun handleAiAgentsResult(aiAgentInfo: ProductAIInfoBean?) {
        // An empty projectList with a null floatProject is dropped; a non-empty list or a set
        // floatProject is enough.
        aiAgentInfo?.takeIf { !it.projectList.isNullOrEmpty() || it.floatProject != null }?.let { info ->
            lastAiInfo = info
            addOnBindings.forEach { binding ->
                if (binding.findFragment(PANEL_AI_AGENT_FRAGMENT_TAG) == null) {
                    attachFragment(binding, info)
                }
            }
        }
    }

    @AnyThread
    override fun a(disabled: Boolean) {
        // Off the main thread, the same update is posted to mainHandler, so the flag and the
        // fragments change only on the main thread. The equality check skips repeated values.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            if (visible != disabled) {
                visible = disabled
                addOnBindings.forEach {
                    (it.findFragment(PANEL_AI_AGENT_FRAGMENT_TAG) as? PanelAIAgentFragment)?.setFloatingDisabled(
                        disabled
                    )
                }
            }
        } else {
            mainHandler.post {
                if (visible != disabled) {
                    visible = disabled
                    addOnBindings.forEach {
                        (it.findFragment(PANEL_AI_AGENT_FRAGMENT_TAG) as? PanelAIAgentFragment)?.setFloatingDisabled(
                            disabled
                        )
                    }
                }
            }
        }
    }

    @MainThread
    override fun b(addOnBinding: AddOnBinding) {
        addOnBindings.remove(addOnBinding)
    }

    @MainThread
    override fun c(addOnBinding: AddOnBinding) {
        val isAiAgentEnabled = addOnBinding.settings.isAiAgentEnabled
        if (!isAiAgentEnabled) {
            return
        }
        // A request goes out only when the settings allow it and the product id is non-empty. Its
        // result reaches every registered binding, not only this one.
        val productId = MiniAppArgsParser(addOnBinding.context).parseProductId()
        if (!productId.isNullOrEmpty()) {
            fetchAiInfo(productId)
        }
    }

    @AnyThread
    override fun d(pullDownDisabled: Boolean) {
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            if (enabled != pullDownDisabled) {
                enabled = pullDownDisabled
                addOnBindings.forEach {
                    (it.findFragment(PANEL_AI_AGENT_FRAGMENT_TAG) as? PanelAIAgentFragment)?.setPullDownDisabled(
                        pullDownDisabled
                    )
                }
            }
        } else {
            mainHandler.post {
                if (enabled != pullDownDisabled) {
                    enabled = pullDownDisabled
                    addOnBindings.forEach {
                        (it.findFragment(PANEL_AI_AGENT_FRAGMENT_TAG) as? PanelAIAgentFragment)?.setPullDownDisabled(
                            pullDownDisabled
                        )
                    }
                }
            }
        }
    }

    @MainThread
    override fun e() {
        business.onDestroy()
    }

    @MainThread
    override fun f(addOnBinding: AddOnBinding, startFlow: StartFlow) {
        addOnBindings.add(addOnBinding)
        // Cached info lets a new binding get its fragment without another request.
        lastAiInfo?.let { info ->
            attachFragment(addOnBinding, info)
        }
        startFlow.start()
    }

    companion object {
        private const val PANEL_AI_AGENT_FRAGMENT_TAG = "aiAgent"
    }

}
