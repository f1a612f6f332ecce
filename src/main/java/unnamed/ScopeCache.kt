package unnamed

import com.zenlanex.smart.gzlminiapp.core.bean.TTTScopeInfo

/** The granted permission scopes of the running app: none is kept until a grant is cached. */
class ScopeCache private constructor() {
    private val scopeInfo: TTTScopeInfo? = null

    fun getScopeInfo(): TTTScopeInfo? = scopeInfo

    companion object {
        private val INSTANCE = ScopeCache()

        @JvmStatic
        fun getInstance(): ScopeCache = INSTANCE
    }
}
