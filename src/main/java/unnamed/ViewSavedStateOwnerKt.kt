/*
 * Stores the owner in the view-tree saved-state tag that AndroidX lookups read; Java callers see
 * the function as set.
 */
package unnamed

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

@JvmName("set")
fun View.setSavedStateOwner(owner: SavedStateRegistryOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
