package unnamed

import com.calverex.stencil.base.activity.PadStyleAdapter

/** The pre-authorization page's tablet layout. */
class AuthPadStyleAdapter : PadStyleAdapter()
