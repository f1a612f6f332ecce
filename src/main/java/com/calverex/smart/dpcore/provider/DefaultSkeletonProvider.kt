/*
 * Supplies a one-item RecyclerView adapter that shows a loading skeleton, either a looping Lottie
 * animation or a plain frame layout. getAdapter first calls resolveSkeletonConfig, which reads an
 * animation file name and an image-assets folder from the "Skeleton" object of the provider's
 * extension config. It picks the file by experiment flag and UI mode and passes the folder and
 * file pair to SkeletonAdapter, which chooses the view in onCreateViewHolder. bindData does
 * nothing, so the skeleton stays as it was when its view holder was created.
 */
package com.calverex.smart.dpcore.provider

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpcore.R
import com.calverex.smart.dpcore.provider.view.CustomLottieAnimationView
import com.calverex.smart.theme.ThingTheme
import unnamed.BaseDPCProvider
import unnamed.ExperimentFlags
import unnamed.ThemeModeChecker

class DefaultSkeletonProvider : BaseDPCProvider() {

    /**
     * Returns the assets folder first and the chosen animation file second; either is null when
     * the config or the "Skeleton" object is missing.
     */
    private fun resolveSkeletonConfig(): Pair<String?, String?> {
        val config = mExtParam?.config?.getJSONObject("Skeleton")
        
        var lottieFilePages = config?.getString("phone")
        val lottieFilePagesAdaptTablet = config?.getString("pad")
        val lottieFiledDark = config?.getString("phoneDark")
        val lottieFiledDarkPad = config?.getString("padDark")
        val lottieFolder = config?.getString("imageAssetsFolder")
        
        // A failing flag check counts as disabled, so the phone and phoneDark entries are used.
        val darkEnabled = try {
            ExperimentFlags.isEnabled()
        } catch (_: Throwable) {
            false
        }
        
        // With the flag on, the phone entry is never used: dark mode takes padDark and light mode
        // takes pad. With it off, dark mode takes phoneDark and light mode keeps phone. For
        // example, flag off and app UI mode 1 gives phoneDark.
        if (darkEnabled) {
            if (isDarkUiMode()) {
                lottieFilePages = lottieFiledDarkPad
            } else {
                lottieFilePages = lottieFilePagesAdaptTablet
            }
        } else {
            if (isDarkUiMode()) {
                lottieFilePages = lottieFiledDark
            }
        }
        
        return lottieFolder to lottieFilePages
    }

    /**
     * Mode 1 is always dark, mode 3 defers to the theme checker, and any other value, including
     * the 0 used when reading the mode throws, is light.
     */
    private fun isDarkUiMode(): Boolean {
        val appUiMode = try {
            ThingTheme.getAppUiMode()
        } catch (_: Exception) {
            0
        }
        return when (appUiMode) {
            1 -> true
            3 -> ThemeModeChecker.checker.isDark()
            else -> false
        }
    }

    /**
     * Asks the container to rebuild this provider's content; does nothing while no container is
     * attached.
     */
    override fun reloadProvider() {
        mIContainer?.refreshProvider(this)
    }

    override fun bindData(adapter: RecyclerView.Adapter<*>) {
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        val context = mContext
        val pair = resolveSkeletonConfig()
        return SkeletonAdapter(context, pair)
    }

    class SkeletonAdapter(
        private val context: Context?,
        private val skeletonPair: Pair<String?, String?>
    ) : RecyclerView.Adapter<SkeletonViewHolder>() {

        /**
         * Always exactly one row, the skeleton itself.
         */
        override fun getItemCount(): Int {
            return 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_default_skeleton, parent, false)
            
            val lottieView = view.findViewById<CustomLottieAnimationView>(R.id.lottie_skeleton)
            val frameLayout = view.findViewById<FrameLayout>(R.id.fl_skeleton)

            val folder = skeletonPair.first
            val animFile = skeletonPair.second

            // Without an animation file the static frame layout is shown and the Lottie view is
            // hidden.
            if (animFile == null) {
                lottieView.visibility = View.GONE
                frameLayout.visibility = View.VISIBLE
            } else {
                lottieView.visibility = View.VISIBLE
                frameLayout.visibility = View.GONE
                // Loops forever, restarting from the first frame on each cycle.
                lottieView.repeatCount = ValueAnimator.INFINITE
                lottieView.repeatMode = ValueAnimator.RESTART
                lottieView.setAnimation(animFile)
                lottieView.setImageAssetsFolder(folder)
                lottieView.E()
            }

            return SkeletonViewHolder(view)
        }

        override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {
        }
    }

    class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
