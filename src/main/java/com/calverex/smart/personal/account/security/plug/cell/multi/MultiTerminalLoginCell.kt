/*
 * Shows a clickable multi-terminal login row only when the login manager reports the feature as
 * enabled. Binding sets the title and the click listener, and a click opens the route by its name.
 * Every resume asks the container to refresh this cell.
 */
package com.calverex.smart.personal.account.security.plug.cell.multi

import android.content.Context
import android.view.View
import com.calverex.smart.android.user.api.IBooleanCallback
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.security.plug.cell.base.ClickableTextCell
import com.calverex.smart.personal.setting.plug.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.MultiTerminalLoginManager
import unnamed.Router

@ArcherCell
class MultiTerminalLoginCell : ClickableTextCell(), View.OnClickListener {

    /**
     * Saved at bind time for onClick to use. It is null until the first bind.
     */
    private var context: Context? = null

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        this.context = viewHolder.itemView.context
        CellModel().also {
            it.setTitle(context?.getString(R.string.multi_terminal_login_title))
            viewHolder.bind(it)
        }
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        Router.open(Router.build(context, "multi_terminal_login"))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        containerControl.refresh(this)
    }

    /**
     * Suspends until the manager answers: onSuccess resumes with true, and any onError resumes
     * with false. The callback must fire exactly once, because a second resume throws
     * IllegalStateException and no resume leaves show suspended.
     */
    override suspend fun show(): Boolean = suspendCoroutine {
        MultiTerminalLoginManager.instance.checkEnabled(LoginResultCallback(it))
    }

    class LoginResultCallback: IBooleanCallback{
        private val continuation: Continuation<Boolean>

        constructor(continuation: Continuation<Boolean>){
            this.continuation = continuation
        }

        override fun onSuccess() {
            continuation.resumeWith(Result.success(true))
        }

        override fun onError(code: String?, error: String?) {
            continuation.resumeWith(Result.success(false))
        }

    }
}
