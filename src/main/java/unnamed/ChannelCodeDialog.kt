/*
 * A modal dialog that binds a security channel, either from a user-typed code or a default one, or
 * logs the user out, depending on mode. Each bind path calls the channel manager first and, only
 * on success, initialises the security link for the current home through initLink. The dialog is
 * dismissed only when both steps succeed. A loading spinner is shown before each network action
 * and hidden in every result callback. Any dismissal calls the listener's onInitSuccess.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ReplacementTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calverex.sdk.security.link.api.AbsThingSecurityLink
import com.calverex.sdk.security.link.api.callback.IThingSecurityLinkCallback
import com.calverex.sdk.security.service.api.IThingSecurityChannel
import com.calverex.sdk.security.service.api.callback.IThingSecurityChannelCallback
import com.calverex.security.armed.R
import com.calverex.smart.android.user.api.ILogoutCallback
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.homearmed.channel.api.listen.OnInitStatusListener
import com.calverex.smart.optimus.sdk.ThingOptimusSdk

class ChannelCodeDialog(context: Context, themeResId: Int) : Dialog(context,themeResId) {

    /**
     * These views are looked up lazily on first access, so they rely on the layout that initViews
     * sets.
     */
    private val etCode by lazy { findViewById<EditText>(R.id.D)}
    private val errorView by lazy { findViewById<TextView>(R.id.V0)}
    private val bindView by lazy { findViewById<TextView>(R.id.F0)}
    private val operationView by lazy { findViewById<TextView>(R.id.Z0)}


    private val securityChannel = ThingOptimusSdk.getManager(IThingSecurityChannel::class.java)
    private var initStatusListener:OnInitStatusListener? = null
    private var context = context

    /**
     * Selects the action of operationView: 1 binds the default channel, and any other value logs
     * out.
     */
    private var mode = 1

    init {
        // Together with setCanceledOnTouchOutside(false), this means neither the back key nor an
        // outside tap closes the dialog; it closes only through dismiss().
        setCancelable(false)
    }

    constructor(context: Context) : this(context, R.style.c) {
        initViews()
    }

    fun setInitStatusListener(listener:OnInitStatusListener?) {
        this.initStatusListener = listener
    }

    fun setMode(type:Int) {
        // The label follows the mode, so call this after the one-argument constructor has inflated
        // the layout.
        mode = type
        if(type == 1) {
            operationView.text = context.getString(R.string.i)
        } else {
            operationView.text = context.getString(R.string.U)
        }
    }

    //======== private ========//

    private fun bindChannelCode() {
        GlobalLoadingDialog.showLoading(context)
        // The code is sent as stored, not as displayed: UpperCaseTransformation only changes
        // rendering, so typing "ab1" sends "ab1" while the field shows "AB1".
        securityChannel.bindChannelCode(etCode.text.toString(), object :
            IThingSecurityChannelCallback<Boolean> {
            override fun onSuccess(t: Boolean?) {
                // A successful bind is not enough on its own; the link for the current home must
                // also initialise before the dialog closes.
                initLink(object : IThingSecurityChannelCallback<Boolean> {
                    override fun onSuccess(t: Boolean?) {
                        // Dismissing here fires the dismiss listener, so onInitSuccess runs before
                        // the spinner is hidden and the toast appears.
                        dismiss()
                        GlobalLoadingDialog.hideLoading()
                        ToastUtil.showToast(context, context.getString(R.string.L))
                    }

                    override fun onFailure(errCode: String?, errMsg: String?) {
                        GlobalLoadingDialog.hideLoading()
                        // Errors on this path appear inline and stay visible until the user edits
                        // the code.
                        errorView.text = errMsg
                        errorView.visibility = View.VISIBLE
                    }
                })
            }


            override fun onFailure(errCode: String?, errMsg: String?) {
                GlobalLoadingDialog.hideLoading()
                errorView.text = errMsg
                errorView.visibility = View.VISIBLE
            }
        })
    }


    /**
     * Reads the current home from the family service and starts the security link for it, passing
     * isWithNetWork to callback as the success value.
     */
    private fun initLink(callback: IThingSecurityChannelCallback<Boolean>) {
        val familyService =
            ServiceManager.getInstance().findServiceByKey(AbsFamilyService::class.java.name) as AbsFamilyService?
        if (null != familyService && familyService.getCurrentHomeId() == 0L) {
            callback.onFailure("-1", "NONE_FAMILY_ID")
        } else if (null != familyService) {
            val homeId = familyService.currentHomeId
            val safetyLink =
                ServiceManager.getInstance().findServiceByKey(AbsThingSecurityLink::class.java.name) as AbsThingSecurityLink?
            safetyLink?.initWithHomeId(homeId, "", object : IThingSecurityLinkCallback {
                override fun onFailure(errCode: String?, errMsg: String?) {
                    callback.onFailure(errCode, errMsg)
                }

                override fun onSuccess(isWithNetWork: Boolean?) {
                    callback.onSuccess(isWithNetWork)
                }
            })
        }
    }

    /**
     * On success the dialog closes, which still triggers onInitSuccess through the dismiss
     * listener; on error it stays open and shows a toast.
     */
    private fun logout2() {
        GlobalLoadingDialog.showLoading(context)
        ThingHomeSdk.getUserInstance().logout(object : ILogoutCallback {
            override fun onError(errorCode: String, errorMsg: String) {
                GlobalLoadingDialog.hideLoading()
                ToastUtil.showToast(context, errorMsg)
            }

            override fun onSuccess() {
                dismiss()
                GlobalLoadingDialog.hideLoading()
            }
        })
    }

    /**
     * Maps a–z one-to-one to A–Z for display only; digits and other characters are shown
     * unchanged.
     */
    class UpperCaseTransformation : ReplacementTransformationMethod() {
        override fun getOriginal(): CharArray {
            return charArrayOf(
                'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
                'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'
            )
        }

        override fun getReplacement(): CharArray {
            return charArrayOf(
                'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
            )
        }
    }

    private fun initViews() {
        setContentView(R.layout.m)

        etCode.run {
            transformationMethod = UpperCaseTransformation()
            addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(text: Editable?) {
                    // Any edit hides the previous bind error, so an old message does not stay next
                    // to new input.
                    errorView.visibility = View.GONE
                }

                override fun beforeTextChanged(
                    text: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {

                }

                override fun onTextChanged(
                    text: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {

                }
            })
        }

        bindView.setOnClickListener {
            bindChannelCode()
        }

        operationView.setOnClickListener {
            // The mode is read at click time, so a later setMode call changes the action even
            // while the dialog is showing.
            if(mode == 1) {
                bindDefaultChannel()
            } else {
                logout2()
            }
        }


        setOnDismissListener {
            if (null != initStatusListener) {
                initStatusListener!!.onInitSuccess()
            }
        }

        setCanceledOnTouchOutside(false)
    }


    //======== private ========//
    private fun bindDefaultChannel() {
        // This follows the same two-step bind as bindChannelCode, but without a typed code, and
        // failures appear as toasts rather than in errorView.
        GlobalLoadingDialog.showLoading(context)
        securityChannel.bindDefaultChannelCode(object :
            IThingSecurityChannelCallback<Boolean> {
            override fun onSuccess(t: Boolean?) {
                initLink(object : IThingSecurityChannelCallback<Boolean> {
                    override fun onSuccess(t: Boolean?) {
                        dismiss()
                        GlobalLoadingDialog.hideLoading()
                    }

                    override fun onFailure(errCode: String?, errMsg: String?) {
                        GlobalLoadingDialog.hideLoading()
                        ToastUtil.showToast(context, errMsg)
                    }
                })
            }

            override fun onFailure(errCode: String?, errMsg: String?) {
                GlobalLoadingDialog.hideLoading()
                ToastUtil.showToast(context, errMsg)
            }
        })
    }

    companion object
}
