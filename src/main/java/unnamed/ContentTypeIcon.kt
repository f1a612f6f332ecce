/*
 * Pairs an optional content type string with an optional drawable resource id.
 */
package unnamed

import androidx.annotation.DrawableRes

open class ContentTypeIcon(val type: String?, @DrawableRes val icon: Int?)
