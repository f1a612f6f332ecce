/*
 * Looks up and records, per target view, whether its guide mask was already shown, delegating
 * storage to the GuideShownProviderAndSaver constant that matches the view's id under a key built
 * from the view's tag.
 */
package com.calverex.smart.homepage.mask

import android.content.Context
import android.view.View
import com.calverex.smart.android.common.utils.L

object Helper {

    private const val SHOW_GUIDE_PREFIX = "show_guide_mask_on_view"

    private val TAG = Helper::class.java.simpleName

    private fun generateUniqueId(v: View): String {
        // The key comes from the tag, not the id, so views sharing a tag share one flag.
        return "${SHOW_GUIDE_PREFIX}_${v.tag}"
    }

    private fun saveShown(ctx: Context, targetView: View, shown: Boolean) {
        GuideShownProviderAndSaver.getById(targetView.id).run {
            // Unknown view ids save nothing.
            this ?: return@run
            if (this is IGuideShownSaver) {
                save(generateUniqueId(targetView), shown)
            }
        }
    }

    fun hasShown(ctx: Context, targetView: View): Boolean {
        val hasShown = GuideShownProviderAndSaver.getById(targetView.id).run {
            // A null lookup fails the type check, so a view with no matching id is reported as not
            // yet shown.
            if (this is IGuideShownProvider) {
                provide(generateUniqueId(targetView))
            } else {
                L.d(
                    TAG,
                    "${targetView.tag}'s guideView hasShown -> false"
                )
                false
            }
        }
        return hasShown
    }

    fun showOnce(ctx: Context, targetView: View) {
        saveShown(ctx, targetView, true)
    }
}
