/*
 * Serves IHomeNavDescriber callers for a native home navigation bar: it gives a HomeNavFeatureBean
 * and the title and action text views found inside the given ThingHomeNavNative.
 */
package unnamed

import com.calverex.smart.native_uibizcomponents.R
import com.calverex.smart.uibizcomponents.home.nav.IHomeNavDescriber
import com.calverex.smart.uibizcomponents.home.nav.ThingHomeNavNative
import com.calverex.smart.uibizcomponents.home.nav.feature.HomeNavFeatureBean
import com.calverex.smart.widget.ThingTextView

class NativeHomeNavDescriber(private val nativeNav: ThingHomeNavNative) : IHomeNavDescriber {

    override val featureBean by lazy {
        HomeNavFeatureBean()
    }

    /**
     * The view is looked up once, on first access; if it is missing the result is null, and that
     * null stays cached.
     */
    private val firstTextView by lazy<ThingTextView?> {
        nativeNav.findViewById(R.id.k)
    }

    private val secondTextView by lazy<ThingTextView?> {
        nativeNav.findViewById(R.id.z)
    }

    override fun getTitleView(): ThingTextView? {
        return firstTextView
    }

    override fun getActionView(): ThingTextView? {
        return secondTextView
    }
}
