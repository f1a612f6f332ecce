package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

/** The signed-in account as the pairing pages ask after it. */
class AccountProvider private constructor() {

    /** The account: signed in or not. */
    class Account internal constructor() {
        fun isLoggedIn(): Boolean = ThingHomeSdk.getUserInstance().isLogin
    }

    private val account = Account()

    fun get(): Account = account

    companion object {
        @JvmStatic
        val instance = AccountProvider()
    }
}
