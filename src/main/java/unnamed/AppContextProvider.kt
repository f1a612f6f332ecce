package unnamed

import android.content.Context
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.commonbiz.api.family.OnFamilyChangeObserver
import com.calverex.smart.home.sdk.ThingHomeSdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's context, the login state and the current home, for code without a screen or family
 * service at hand.
 */
object AppContextProvider {

    private val familyService: AbsFamilyService?
        get() = ServiceLocator.getService(AbsFamilyService::class.java.name)

    private val homeIdState: MutableStateFlow<Long> by lazy {
        MutableStateFlow(currentHomeId()).also { state ->
            familyService?.registerFamilyChangeObserver(object : OnFamilyChangeObserver {
                override fun onFamilyShift(familyId: Long, familyName: String?) {
                    state.value = familyId
                }
            })
        }
    }

    @JvmStatic
    fun getContext(): Context = ServiceLocator.getAppContext()

    @JvmStatic
    val isLogin: Boolean
        get() = ThingHomeSdk.getUserInstance().isLogin

    /** The current home's id; 0 with no home. */
    @JvmStatic
    val homeId: Long
        get() = currentHomeId()

    @JvmStatic
    fun currentHomeId(): Long = familyService?.currentHomeId ?: 0L

    /** The current home's id, then each home switched to. */
    @JvmStatic
    fun homeIdFlow(): Flow<Long> = homeIdState
}
