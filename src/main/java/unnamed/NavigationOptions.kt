package unnamed

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.IdRes
import androidx.navigation.NavDestination

/**
 * Equals and hashCode use every field, including popUpToRoute. When a route is given, popUpToId
 * holds a hash derived from that route rather than -1.
 */
class NavigationOptions(
    val isSingleTop: Boolean,
    val isRestoreState: Boolean,
    @param:IdRes @field:IdRes @get:IdRes val popUpToId: Int,
    val isPopUpToInclusive: Boolean,
    val isPopUpToSaveState: Boolean,
    @param:AnimRes @param:AnimatorRes @field:AnimRes @get:AnimRes @get:AnimatorRes val enterAnim: Int,
    @param:AnimRes @param:AnimatorRes @field:AnimRes @get:AnimRes @get:AnimatorRes val exitAnim: Int,
    @param:AnimRes @param:AnimatorRes @field:AnimRes @get:AnimRes @get:AnimatorRes val popEnterAnim: Int,
    @param:AnimRes @param:AnimatorRes @field:AnimRes @get:AnimRes @get:AnimatorRes val popExitAnim: Int
) {

    /**
     * The route to pop up to; its id is derived from this route.
     */
    private var popUpToRoute: String? = null

    /**
     * Route form: the id is NavDestination.createRoute(route).hashCode(). Two options with the
     * same route therefore also share popUpToId.
     */
    constructor(
        isSingleTop: Boolean,
        isRestoreState: Boolean,
        popUpToRoute: String?,
        isPopUpToInclusive: Boolean,
        isPopUpToSaveState: Boolean,
        @AnimRes @AnimatorRes enterAnim: Int,
        @AnimRes @AnimatorRes exitAnim: Int,
        @AnimRes @AnimatorRes popEnterAnim: Int,
        @AnimRes @AnimatorRes popExitAnim: Int
    ) : this(
        isSingleTop,
        isRestoreState,
        NavDestination.createRoute(popUpToRoute).hashCode(),
        isPopUpToInclusive,
        isPopUpToSaveState,
        enterAnim,
        exitAnim,
        popEnterAnim,
        popExitAnim
    ) {
        // Set after delegation because the primary constructor takes no route. Options built
        // through the id form keep it null.
        this.popUpToRoute = popUpToRoute
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just a NavigationOptions type check.
        if (javaClass != other?.javaClass) return false
        other as NavigationOptions

        return isSingleTop == other.isSingleTop &&
                isRestoreState == other.isRestoreState &&
                popUpToId == other.popUpToId &&
                popUpToRoute == other.popUpToRoute &&
                isPopUpToInclusive == other.isPopUpToInclusive &&
                isPopUpToSaveState == other.isPopUpToSaveState &&
                enterAnim == other.enterAnim &&
                exitAnim == other.exitAnim &&
                popEnterAnim == other.popEnterAnim &&
                popExitAnim == other.popExitAnim
    }

    override fun hashCode(): Int {
        // 31-multiplier combination over the same fields equals compares. A field added to equals
        // must be added here too, or equal objects could hash differently.
        var result = if (isSingleTop) 1 else 0
        result = 31 * result + if (isRestoreState) 1 else 0
        result = 31 * result + popUpToId
        result = 31 * result + (popUpToRoute?.hashCode() ?: 0)
        result = 31 * result + if (isPopUpToInclusive) 1 else 0
        result = 31 * result + if (isPopUpToSaveState) 1 else 0
        result = 31 * result + enterAnim
        result = 31 * result + exitAnim
        result = 31 * result + popEnterAnim
        result = 31 * result + popExitAnim
        return result
    }

    /**
     * Builder for [NavigationOptions].
     */
    class Builder {
        private var singleTop = false
        private var restoreState = false

        /**
         * -1 means no pop-up target until a setter runs.
         */
        @IdRes
        private var popUpToId = -1
        private var popUpToRoute: String? = null
        private var popUpToInclusive = false
        private var popUpToSaveState = false

        /**
         * -1 is kept for any animation that is never set, here and in the three below.
         */
        @AnimRes
        @AnimatorRes
        private var enterAnim = -1

        @AnimRes
        @AnimatorRes
        private var exitAnim = -1

        @AnimRes
        @AnimatorRes
        private var popEnterAnim = -1

        @AnimRes
        @AnimatorRes
        private var popExitAnim = -1

        /**
         * Sets the destination id to pop up to and clears any route set before.
         *
         * @param destinationId Destination id to pop up to
         * @param inclusive         true to include the popUpToId in the popped destinations
         * @param saveState    true to save the state of the popped destinations
         * @return this Builder
         */
        @JvmOverloads
        fun setPopUpToId(
            @IdRes destinationId: Int,
            inclusive: Boolean,
            saveState: Boolean = false
        ): Builder {
            popUpToId = destinationId
            // Clears the route so build takes the id path. Whichever pop-up setter runs last wins.
            popUpToRoute = null
            popUpToInclusive = inclusive
            popUpToSaveState = saveState
            return this
        }

        /**
         * Sets the route to pop up to and resets the destination id.
         *
         * @param route     Route used to match the route to pop up to
         * @param inclusive     whether the given route should be popped
         * @param saveState whether the popped destinations' states should be saved
         * @return this Builder
         */
        @JvmOverloads
        fun setPopUpToRoute(route: String?, inclusive: Boolean, saveState: Boolean): Builder {
            popUpToRoute = route
            // The id is reset because build derives it from the route. Passing a null route leaves
            // no target, with id -1.
            popUpToId = -1
            popUpToInclusive = inclusive
            popUpToSaveState = saveState
            return this
        }

        /**
         * @param restoreState Whether the saved state associated with the
         * destination being navigated to should be restored
         * @return this Builder
         */
        fun setRestoreState(restoreState: Boolean): Builder {
            this.restoreState = restoreState
            return this
        }

        /**
         * @param singleTop Whether this navigation action should launch as singleTop
         * @return this Builder
         */
        fun setSingleTop(singleTop: Boolean): Builder {
            this.singleTop = singleTop
            return this
        }

        /**
         * @param animResId An Animator or Animation resource ID
         * @return this Builder
         */
        fun setEnterAnim(@AnimRes @AnimatorRes animResId: Int): Builder {
            enterAnim = animResId
            return this
        }

        /**
         * @param animResId An Animator or Animation resource ID
         * @return this Builder
         */
        fun setExitAnim(@AnimRes @AnimatorRes animResId: Int): Builder {
            exitAnim = animResId
            return this
        }

        /**
         * @param animResId An Animator or Animation resource ID
         * @return this Builder
         */
        fun setPopEnterAnim(@AnimRes @AnimatorRes animResId: Int): Builder {
            popEnterAnim = animResId
            return this
        }

        /**
         * @param animResId An Animator or Animation resource ID
         * @return this Builder
         */
        fun setPopExitAnim(@AnimRes @AnimatorRes animResId: Int): Builder {
            popExitAnim = animResId
            return this
        }

        /**
         * @return the constructed NavigationOptions
         */
        fun build(): NavigationOptions {
            // Local copy of the var so the null check smart-casts it for the route constructor.
            val popUpToRoute = popUpToRoute
            // A route takes priority, and its hash replaces the builder's popUpToId.
            return if (popUpToRoute != null) {
                NavigationOptions(
                    singleTop, restoreState, popUpToRoute, popUpToInclusive, popUpToSaveState,
                    enterAnim, exitAnim, popEnterAnim, popExitAnim
                )
            } else NavigationOptions(
                singleTop, restoreState, popUpToId, popUpToInclusive, popUpToSaveState,
                enterAnim, exitAnim, popEnterAnim, popExitAnim
            )
        }
    }
}
