package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The mini programs the user opened lately, for the intelligence page's recent mini programs card
 * (CardType.RECENTLY_USED_MINI). Nothing in the build records an opened mini program, so it holds
 * no value.
 */
object RecentlyUsedMiniManager {
    val liveData by lazy { MutableLiveData<List<Any>>() }
}
