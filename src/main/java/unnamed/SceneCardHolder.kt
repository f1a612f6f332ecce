/*
 * Binds one scene UI model into a RecyclerView card. The title, a rounded card background at 20%
 * alpha of the scene color, a rounded image frame in the full color, and a white-tinted icon all
 * come from the model. A tap opens the scene through SceneHomeService, and a long press is handed
 * to the optional listener given to create. The companion create inflates the binding and builds
 * the holder, which RecyclerView then binds for each scene.
 */
package unnamed

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.base.R
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.theme.api.isDarkMode
import com.calverex.smart.scene.business.service.SceneHomeService
import com.calverex.smart.theme.ThingTheme

/**
 * Card for one scene. In edit mode no click or long-click listener is set, so the card does not
 * react to taps.
 * Compile-only: nothing in the build creates this holder.
 */
class SceneCardHolder(
    private val binding: ItemSceneBinding,
    private val longClickListener: ((View) -> Boolean)?,
    private val editMode: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vm: SpaceLargeCardSceneUiModel) {
        // This color is the fallback passed to ColorResolver.resolve for the model's background,
        // and it differs between dark and light theme.
        val defaultBgColor = if (isDarkMode()) {
            ThingTheme.B3().n7
        } else {
            ThingTheme.b1
        }

        binding.root.radius(
            ThingTheme.getDimen(binding.root.context, R.dimen.e),
            ColorUtils.withAlpha(ColorResolver.resolve(vm.background, defaultBgColor), 0.2f),
        )

        binding.title.text = vm.name ?: ""

        binding.rlImage.radius(
            ThingTheme.getDimen(binding.root.context, R.dimen.X),
            ColorResolver.resolve(vm.background, defaultBgColor)
        )

        // A null icon clears the image, so a reused holder does not keep the previous scene's
        // icon.
        vm.displayIcon?.let {
            // SRC_IN with white turns every non-transparent pixel of the icon white and keeps its
            // shape.
            binding.image.colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            binding.image.setImageURI(it)
        } ?: binding.image.setImageDrawable(null)

        if (!editMode) {
            binding.root.setOnClickListener({ view -> onItemClick(this, vm,view) })
            binding.root.setOnLongClickListener(
                { view ->
                    onItemLongClick(
                        this,
                        binding.root,
                        view,
                    )
                },
            )

        }
    }

    companion object {
        private fun onItemClick(
            holder: SceneCardHolder,
            vm: SpaceLargeCardSceneUiModel,
            view: View
        ) {
            // The click does nothing unless the root view's context is a FragmentActivity and the
            // scene id is non-empty.
            val activity = holder.binding.root.context
            if (activity is FragmentActivity) {
                if (vm.id?.isNotEmpty() == true) {
                    val sceneHomeService = serviceOf(SceneHomeService::class)
                    // If serviceOf yields null, the tap is ignored. The "home" tag is passed as
                    // the click source.
                    sceneHomeService?.handleSceneClick(activity, vm.id, "home")
                }
            }
        }


        private fun onItemLongClick (
            holder: SceneCardHolder,
            view: View,
            v: View
        ): Boolean {
            // With no listener this returns false, so the long press is not consumed.
            return holder.longClickListener?.invoke(view) ?: false
        }

        fun create(
            parent: ViewGroup,
            normalLongClickListener:((View) -> Boolean)?,
            isEditMode: Boolean
        ): SceneCardHolder {
            // attachToRoot is false because RecyclerView attaches item views itself. The parent
            // only supplies layout parameters.
            val binding = ItemSceneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return SceneCardHolder(binding, normalLongClickListener, isEditMode)
        }
    }
}
