/*
 * Starts the login privacy check when the "privacy_and_logoff" block runs. It then removes the
 * block from the container's auto-start list on a later message-loop turn. It also calls the
 * privacy service's onDestroy when its own lifecycle ends.
 */
package com.calverex.smart.homepage.common.block.common

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.api.loginapi.LoginPrivacyService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.homepage.api.BaseLogicBlock
import com.calverex.smart.homepage.api.LogicContainer

class PrivacyAndLogOffLogic(
    private val container: LogicContainer,
    private val activity: FragmentActivity
) : BaseLogicBlock(activity, "privacy_and_logoff") {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Runs after the base cleanup, and is skipped when the privacy service is missing.
        serviceOf(LoginPrivacyService::class)?.onDestroy();
    }

    override fun run(bundle: Bundle?) {
        serviceOf(LoginPrivacyService::class)?.checkPrivacy(activity)
        // Leave the auto-start list only after the current run has finished
        Handler().post {
            container.removeFromAutoStart("privacy_and_logoff")
        }
    }
}
