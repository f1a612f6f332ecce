/*
 * Initializes the security link for a home and, when the default gateway is not bound, checks for
 * a channel code before setup continues. initSecurity hands a LinkInitCallback to the link
 * service. Success goes straight to the listener. The bind-error failure starts a channel config
 * query, whose ChannelQueryCallback either opens a ChannelCodeDialog (results 1 or 2) or reports
 * init success. The service's dialog field is shared by these callbacks and keeps dialogs from
 * stacking.
 */
package com.calverex.smart.homearmed.channel

import android.content.Context
import com.calverex.sdk.security.link.api.AbsThingSecurityLink
import com.calverex.sdk.security.link.api.callback.IThingSecurityLinkCallback
import com.calverex.sdk.security.service.api.IThingSecurityChannel
import com.calverex.sdk.security.service.api.callback.IThingSecurityChannelCallback
import com.calverex.smart.homearmed.channel.api.AbsChannelService
import com.calverex.smart.homearmed.channel.api.listen.OnInitStatusListener
import com.calverex.smart.optimus.sdk.ThingOptimusSdk
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.ChannelCodeDialog
import unnamed.ServiceDelegate
import unnamed.ServiceLocator
import unnamed.ToastUtil

@ThingService
class ChannelService : AbsChannelService() {

    /**
     * Nullable: if the manager gives null, the bind-error branch skips the channel query and the
     * listener is never called.
     */
    private val securityChannel: IThingSecurityChannel? =
        ThingOptimusSdk.getManager(IThingSecurityChannel::class.java)

    private val linkService by ServiceDelegate<AbsThingSecurityLink>(AbsThingSecurityLink::class.java.name)

    /**
     * Shared by query callbacks; a new dialog is built only when this is null or no longer
     * showing.
     */
    var dialog: ChannelCodeDialog? = null

    override fun initSecurity(
        context: Context,
        id: Long,
        onInitStatusListener: OnInitStatusListener?
    ) {
        // With a null linkService the safe call skips init, and the listener hears nothing.
        linkService?.initWithHomeId(
            id,
            "",
            LinkInitCallback(onInitStatusListener, this, context)
        )
    }

    /**
     * 初始化信道bean结果回调
     */
    class LinkInitCallback(
        private val listener: OnInitStatusListener?,
        private val service: ChannelService,
        private val context: Context
    ) : IThingSecurityLinkCallback {
        override fun onSuccess(result: Boolean) {
            listener?.onInitSuccess()
        }

        override fun onFailure(code: String, detail: String) {
            // Only this code starts the channel query; any other failure code ends the flow
            // without calling the listener.
            if (code == "SERVICE_CODE_DEFAULT_BIND_ERROR") {
                //默认网关未绑定，可能设置了信道码
                //查询是否设置了信道码
                service.securityChannel
                    ?.queryChannelConfigInformation(
                        ChannelQueryCallback(
                            service,
                            context,
                            listener
                        )
                    )
            }
        }

        /**
         * 查询信道码信息回调
         */
        class ChannelQueryCallback(
            private val service: ChannelService, private val context: Context,
            private val listener: OnInitStatusListener?
        ) :
            IThingSecurityChannelCallback<Int> {
            override fun onSuccess(result: Int?) {
                // A null result or any other value, for example 0, takes the else branch and
                // reports init success.
                if ((result == 1 || result == 2)) {
                    //已设置 禁用界面弹框
                    if (service.dialog == null || service.dialog?.isShowing == false) {
                        service.dialog = ChannelCodeDialog(context)
                        service.dialog?.setMode(result!!)
                        service.dialog?.setInitStatusListener(listener)
                        service.dialog?.show()
                    }
                } else {
                    //未设置 走界面建网流程
                    listener?.onInitSuccess()
                }
            }

            override fun onFailure(code: String?, detail: String?) {
                // Toasts with the locator context rather than the captured one, and the listener
                // is not notified.
                ToastUtil.showToast(ServiceLocator.getContext(), detail)
            }
        }
    }

}
